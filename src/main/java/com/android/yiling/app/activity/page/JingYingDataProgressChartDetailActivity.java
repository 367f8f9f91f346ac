/*
 * Shows target-progress details for one region and province over a date range. The list screen
 * passes the region, province and dates as Intent extras. onCreate reads them, then loads on a
 * worker thread that checks connectivity and fetches the data through JingYingDataService with the
 * seller code. A result code goes to mHandler, which builds the adapter, expands every group,
 * shows any message and stops the loading animation. Expanding a group hands the list back to the
 * adapter and refreshes it.
 */
package com.android.yiling.app.activity.page;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.yiling.app.R;
import com.android.yiling.app.activity.BaseActivity;
import com.android.yiling.app.activity.page.bean.ProgressChartDetailVO;
import com.android.yiling.app.business.JingYingDataService;
import com.android.yiling.app.business.PlatformService;

import java.util.List;

/**
 * 指标进度详情
 */
public class JingYingDataProgressChartDetailActivity extends
        BaseActivity implements android.view.View.OnClickListener,
        ExpandableListView.OnGroupExpandListener {

    private final static String TAG = "JingYingDataProgressCha";
    List<View> ls_parent_views;
    /**
     * 标题的TextView
     */
    private TextView tv_tt;
    /**
     * 标题的LinearLayout
     */
    private LinearLayout lltt;
    /**
     * 标题的ImageView 返回
     */
    private ImageView iv_back;

    /**
     * 组数据
     */
    private List<ProgressChartDetailVO> ls_jVos;
    /**
     * 适配器
     */
    private JingYingDataProgressChartDetailAdapter jAdapter;
    /**
     * 动画ImageView
     */
    private ImageView anim;
    /**
     * 逻辑层
     */
    private JingYingDataService jService;
    /**
     * 大区
     */
    private String daQu;
    /**
     * 省区
     */
    private String province;
    /**
     * 开始日期
     */
    private String startDate;
    /**
     * 结束日期
     */
    private String endDate;
    /**
     * 组控件ExpandableListView
     */
    private ExpandableListView ex_lv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView();
        // parseIntent runs between initView and initData because getVisitProgressDetail, started
        // from initData, sends the four fields that parseIntent fills.
        initView();
        // 接收上一页传来的参数
        parseIntent();

        initData();
        initListener();
    }

    private void parseIntent() {
        Bundle bundle = getIntent().getExtras();
        // A key missing from the extras leaves its field as an empty string, and that empty value
        // is still sent to the service.
        startDate = bundle.getString("startDate", "");
        endDate = bundle.getString("endDate", "");
        daQu = bundle.getString("daQu", "");
        province = bundle.getString("province", "");
    }

    private void setView() {
        setContentView(R.layout.activity_yiling_progress_chart_detail);
        lltt = (LinearLayout) findViewById(R.id.ll_tittle);
        tv_tt = (TextView) lltt.findViewById(R.id.tv_title_text);
        iv_back = (ImageView) lltt.findViewById(R.id.iv_tittle_back);
        tv_tt.setText("指标进度详情");

    }

    private void initView() {
        anim = (ImageView) findViewById(R.id.anim);

        ex_lv = (ExpandableListView) findViewById(R.id.ex_lv);

    }

    private void initData() {
        jService = new JingYingDataService(this);
        getVisitProgressDetail();
    }

    private void initListener() {
        iv_back.setOnClickListener(this);
        // The expand listener is set after the load starts, but groups only appear once mHandler
        // has installed the adapter, so jAdapter exists by the time any group is expanded.
        ex_lv.setOnGroupExpandListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_tittle_back:
                finish();
                break;
        }
    }

    @Override
    public void onGroupExpand(int groupPosition) {
        // This runs for each expandGroup call in mHandler too, so with N groups the adapter is
        // refreshed N times right after loading.
        jAdapter.setData(ls_jVos, groupPosition);
        jAdapter.notifyDataSetChanged();
    }

    // 加载成功
    private final int LOAD_SUCCESS = 1;
    // 加载失败
    private final int LOAD_FAIL = 0;
    // 无网络
    private final int NO_NETWORK = -1;
    /**
     * Bound to the looper of the thread that constructs the activity, so results from the worker
     * thread are handled on the UI thread.
     */
    Handler mHandler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                // 加载成功
                case LOAD_SUCCESS:
                    // An empty list shows the same message as a failure and leaves any existing
                    // adapter in place.
                    if (ls_jVos.size() == 0) {
                        showMessage("暂无信息");
                    } else {

                        jAdapter = new JingYingDataProgressChartDetailAdapter(
                                JingYingDataProgressChartDetailActivity.this,
                                ls_jVos);
                        ex_lv.setAdapter(jAdapter);

                        // The count is taken while every group is still collapsed, so it equals
                        // the group count; for example, 2 groups expand groups 0 and 1.
                        int count = ex_lv.getCount();
                        for (int i = 0; i < count; i++) {
                            ex_lv.expandGroup(i);
                        }
                    }
                    break;
                // 加载失败
                case LOAD_FAIL:
                    showMessage("暂无信息");
                    break;
                case NO_NETWORK:
                    showMessage("暂无网络");
                    break;
                default:
                    break;
            }
            // Runs for every result code, balancing the showLoading call in
            // getVisitProgressDetail.
            showLoading(anim, false);
            return false;
        }
    });


    // 获取指标进度详情
    private void getVisitProgressDetail() {
        showLoading(anim, true);
        new Thread(new Runnable() {

            @Override
            public void run() {
                if (!PlatformService.getInstance(
                        JingYingDataProgressChartDetailActivity.this)
                        .isConnected()) {
                    // Returns before calling the service, so ls_jVos keeps any earlier value.
                    mHandler.sendEmptyMessage(NO_NETWORK);
                    return;
                }
                ls_jVos = jService.getProgressChartDetail(getSellerCode(),
                        startDate, endDate, daQu, province);
                // Only null is reported as failure; an empty list goes to LOAD_SUCCESS and is
                // handled there.
                if (ls_jVos != null) {
                    mHandler.sendEmptyMessage(LOAD_SUCCESS);
                } else {
                    mHandler.sendEmptyMessage(LOAD_FAIL);
                }
            }
        }).start();
    }
}
