/*
 * Fetches the ordered approval steps for one work-order type and seller on a background thread,
 * then shows them as a vertical stack of inflated rows. onCreate must run setView before
 * parseIntent, because parseIntent writes the title into the view that setView finds. initData
 * starts the fetch only when both intent extras are non-empty. The worker thread stores the step
 * array in positions and posts a status code to mHandler, whose callback runs on the main thread.
 * On success loadData rebuilds the rows from positions, and every outcome hides the loading image.
 */
package com.android.yiling.app.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.yiling.app.R;
import com.android.yiling.app.business.PlatformService;
import com.android.yiling.app.business.WorkWaitingService;
import com.android.yiling.app.constants.StringConstants;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class WorkWaitingFlowChart extends BaseActivity implements View.OnClickListener {
    private View childView;
    private ImageView iv_back;
    private TextView tv_tt;
    private LinearLayout lltt,ll_main;
    //动态加载
    private LayoutInflater inflater;
    /**
     * Per-row holders kept in the same order as ls_view and positions; each loadData call rebuilds
     * them.
     */
    private List<ViewInstance> ls_view_instance;
    private List<View> ls_view;
    private ImageView anim;
    //传过来的工单类型
    private String ModuleGuid;
    //传过来业务员编码
    private String SellerCode;
    //流程图的字符串
    private String[] positions;
    /**
     * Status codes that the worker thread in getProcess posts and mHandler reads.
     */
    private final int LOAD_SUCCESS = 0;
    private final int LOAD_FAIL = 1;
    private final int NO_NETWORK = -1;
    /**
     * Built while the activity is constructed on the main thread, so it binds to the main looper
     * and its callback may touch views. Whichever message arrives, the loading image started in
     * getProcess is then hidden.
     */
    Handler mHandler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case LOAD_SUCCESS:
                    loadData();
                    break;
                case LOAD_FAIL:
                    showMessage("流程图数据获取失败");
                    break;
                case NO_NETWORK:
                    showMessage("暂无网络");
                default:
                    break;
            }
            showLoading(anim, false);
            return false;
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView();
        initView();
        parseIntent();
        initData();
        initListener();
    }

    /**
     * 解析intent
     */
    private void parseIntent() {
        // Either extra may be null here; initData later rejects null or empty values before any
        // request is made.
        ModuleGuid = getIntent().getStringExtra("ModuleGuid");
        SellerCode = getIntent().getStringExtra("SellerCode");

        // 缺少工单类型时由initData提示
        if (ModuleGuid == null) {
            return;
        }

        // Each check is independent and the keys are distinct, so at most one matches and replaces
        // the default title. An unknown key keeps the title set in setView.
        if (ModuleGuid.equals("FYGL-FYSQ-GDZC")) {
            tv_tt.setText(StringConstants.ShenPiAry[0]);
        }
        if (ModuleGuid.equals("FYGL-FYSQ-FKSQB")) {
            tv_tt.setText(StringConstants.ShenPiAry[1]);
        }
        if (ModuleGuid.equals("FYGL_FYSQ_CCSQ")) {
            tv_tt.setText(StringConstants.ShenPiAry[2]);
        }
        if (ModuleGuid.equals("FYGL-FYSQ-CCZJBG")) {
            tv_tt.setText(StringConstants.ShenPiAry[3]);

        }
        if (ModuleGuid.equals("FYGL-YWZDFSXSQ")) {
            tv_tt.setText(StringConstants.ShenPiAry[4]);
        }
        if (ModuleGuid.equals("FYGL-FYSQ-JZD")) {
            tv_tt.setText(StringConstants.ShenPiAry[5]);
        }
        if (ModuleGuid.equals("FYGL-FYSQ-SCBPOAHDSQB")) {
            tv_tt.setText(StringConstants.ShenPiAry[6]);
        }
        if (ModuleGuid.equals("FYGL-FYSQ-WZCG")) {
            tv_tt.setText(StringConstants.ShenPiAry[7]);
        }
        if (ModuleGuid.equals("FYGL-FYSQ-BSCCBSQD")) {
            tv_tt.setText(StringConstants.ShenPiAry[8]);
        }

        if (ModuleGuid.equals("FYGL_FYBXD")) {
            tv_tt.setText(StringConstants.HeXiaoAry[0]);
        }

        if (ModuleGuid.equals("FYGL_FYBXD_CZ")) {
            tv_tt.setText(StringConstants.HeXiaoAry[1]);
        }

        if (ModuleGuid.equals("FYGL-FYBX-CLFBXD")) {
            tv_tt.setText(StringConstants.HeXiaoAry[2]);
        }

        if (ModuleGuid.equals("FYGL-YWZDFSXHX")) {
            tv_tt.setText(StringConstants.HeXiaoAry[3]);
        }


    }

    /**
     * 设置界面标题
     */
    private void setView() {
        setContentView(R.layout.activity_workwaiting_flow_chart);
        lltt = (LinearLayout) findViewById(R.id.ll_tittle);
        iv_back = (ImageView) lltt.findViewById(R.id.iv_tittle_back);
        tv_tt = (TextView) lltt.findViewById(R.id.tv_title_text);

        tv_tt.setText("审批流程图");

    }

    /**
     * 实例化资源文件
     */
    private void initView() {
        ll_main = (LinearLayout) findViewById(R.id.ll_main);
        anim = (ImageView) findViewById(R.id.anim);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // loadData inflates rows with this inflater, so it must exist before getProcess can post a
        // success message.
        inflater = LayoutInflater.from(getApplicationContext());
        // The request needs both the order type and the seller code. If either is null or empty,
        // no request starts and the loading image is never shown.
        if (ModuleGuid != null && !ModuleGuid.equals("") && SellerCode != null
                && !SellerCode.equals("")) {
            getProcess();
        } else {
            showMessage("没有获取到工单类型或者人员编码，请返回并重试");
        }
    }

    private int mark;

    /**
     * Runs on the main thread after LOAD_SUCCESS. It first clears the old rows so a repeated load
     * does not duplicate them, then inflates one row per step. With three steps, the rows get ids
     * 0, 1 and 2 and are inserted at those indexes, so they appear in array order.
     */
    private void loadData() {
        ll_main.removeAllViews();
        ls_view_instance = new ArrayList<ViewInstance>();
        ls_view = new ArrayList<View>();
        mark = 0;
        // 添加子view

        for (int i = 0; i < positions.length; i++) {
          childView = inflater.inflate(R.layout.item_workwaiting_flow_chart,
                        null);
            // mark mirrors i so that setShareData can tell which row is the first.
            mark = i;
            childView.setId(mark);

            getViewInstance(childView);

            // getViewInstance has just appended this row's holder, so index i in the list is the
            // holder for childView.
            setShareData(ls_view_instance.get(i), i);
            ll_main.addView(childView, mark);
        }
    }

    /**
     * 动态添加item的布局
     *
     * @param instance
     * @param position
     */
    private void setShareData(final ViewInstance instance, int position) {
        // Labels the row's button with its step name. mark equals the row index here, so only row
        // 0 hides its iv_down image; with three steps, rows 1 and 2 show it.
        instance.getBtn().setText(positions[position]);
        if (mark == 0) {

            instance.getIv().setVisibility(View.GONE);

        }
    }

    /**
     * 加载所有的动态里面的view
     *
     * @param childView
     */
    private void getViewInstance(View childView) {
        // The holder records the row id, its iv_down image and its bt_position button. The holder
        // and the row view are appended together, which keeps both lists index-aligned.
        ViewInstance instance = new ViewInstance();
        instance.setId(childView.getId());
        instance.setIv((ImageView) childView.findViewById(R.id.iv_down));
        instance.setBtn((Button) childView.findViewById(R.id.bt_position));

        ls_view_instance.add(instance);
        ls_view.add(childView);
    }

    /**
     * Name：initListener
     *
     * @explain：初始化监听
     */
    private void initListener() {
        iv_back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.iv_tittle_back:
                onBackPressed();
                break;
        }
    }

    /**
     * Name：ViewInstance
     *
     * @explain：内部子类，存储所有需要动态item的资源文件
     */
    private class ViewInstance implements Serializable {
        private static final long serialVersionUID = 1L;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public ImageView getIv() {
            return iv;
        }

        public void setIv(ImageView iv) {
            this.iv = iv;
        }

        public Button getBtn() {
            return btn;
        }

        public void setBtn(Button btn) {
            this.btn = btn;
        }

        private int id;
        private ImageView iv;
        private Button btn;

    }

    /**
     * 获取审批流程
     */
    private void getProcess() {
        // The loading image stays visible until mHandler handles one of the three status codes.
        showLoading(anim, true);
        new Thread(new Runnable() {
            @Override
            public void run() {

                // Connectivity is checked on the worker thread; without a connection no request is
                // made and only NO_NETWORK is posted.
                if (!PlatformService.getInstance(getApplicationContext())
                        .isConnected()) {
                    mHandler.sendEmptyMessage(NO_NETWORK);
                    return;
                }
                WorkWaitingService mService = new WorkWaitingService(
                        WorkWaitingFlowChart.this);
                // positions is written here on the worker thread, and loadData reads it only after
                // the LOAD_SUCCESS message. A null result is reported as LOAD_FAIL.
                positions = mService.getProcess(SellerCode, ModuleGuid);
                if (positions != null) {
                    mHandler.sendEmptyMessage(LOAD_SUCCESS);
                } else {
                    mHandler.sendEmptyMessage(LOAD_FAIL);
                }
            }
        }).start();
    }
}
