/*
 * Shows a progress report as an expandable list of areas for a date range. Both date fields start
 * at the current date, and a load starts at once. The query button reloads with the dates
 * currently shown. Each load runs on a worker thread that checks connectivity, fetches the list
 * through JingYingDataService and posts a result code to mHandler. On the UI thread, mHandler
 * builds the adapter, expands every group, shows any message and stops the loading animation.
 * Tapping a child row opens the detail screen for that area, with both dates passed along.
 */
package com.android.yiling.app.activity.page;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.yiling.app.R;
import com.android.yiling.app.activity.BaseActivity;
import com.android.yiling.app.activity.page.bean.VisitProgressVO;
import com.android.yiling.app.business.JingYingDataService;
import com.android.yiling.app.business.PlatformService;
import com.android.yiling.app.util.DateUtil;

import java.util.List;

/**
 * 进度报表
 */

public class JingYingDataProgressChartActivity extends
        BaseActivity implements android.view.View.OnClickListener,
        ExpandableListView.OnChildClickListener {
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
     * 标题的Button 查询
     */
    private Button bt_query;


    /**
     * 动画ImageView
     */
    private ImageView anim;
    /**
     * 组数据
     */
    private List<VisitProgressVO> ls_jVos;
    /**
     * 适配器
     */
    private JingYingDataProgressChartAdapter jAdapter;
    /**
     * 逻辑层
     */
    private JingYingDataService jService;

    /**
     * 组控件ExpandableListView
     */
    private ExpandableListView ex_lv;

    /**
     * 开始时间
     */
    private TextView tv_start_date;
    /**
     * 结束时间
     */
    private TextView tv_end_date;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: setView sets the layout that initView's lookups need, and initData
        // reads the date fields and starts a load, so those fields must exist first.
        super.onCreate(savedInstanceState);
        setView();
        initView();
        initData();
        initListener();
    }

    private void setView() {
        setContentView(R.layout.activity_yiling_progress_chart);
        lltt = (LinearLayout) findViewById(R.id.ll_tittle);
        tv_tt = (TextView) lltt.findViewById(R.id.tv_title_text);
        iv_back = (ImageView) lltt.findViewById(R.id.iv_tittle_back);
        bt_query = (Button) lltt.findViewById(R.id.bt_tittle_right);
        // The right-hand title button is made visible here and serves as this screen's query
        // button.
        bt_query.setVisibility(View.VISIBLE);
        tv_tt.setText("进度报表");
    }

    private void initView() {
        anim = (ImageView) findViewById(R.id.anim);

        ex_lv = (ExpandableListView) findViewById(R.id.ex_lv);
        tv_start_date = (TextView) findViewById(R.id.tv_start_date);
        tv_end_date = (TextView) findViewById(R.id.tv_end_date);
    }

    private void initData() {
        jService = new JingYingDataService(this);
        // 设置当前日期
        String startDate = DateUtil.getCurrentDate();
        // The end date copies the start date, so the first load covers a single day.
        String endDate = startDate;
        tv_start_date.setText(startDate);
        tv_end_date.setText(endDate);

        // The first load starts before initListener runs, so the listeners are attached while data
        // is still loading.
        getVisitProgress();
    }

    private void initListener() {
        iv_back.setOnClickListener(this);
        ex_lv.setOnChildClickListener(this);
        tv_start_date.setOnClickListener(this);
        tv_end_date.setOnClickListener(this);
        bt_query.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_tittle_back:
                finish();
                break;
            case R.id.tv_start_date:
                // The flag is true for the start field and false for the end field; both fields
                // are passed in either case.
                showDateDialog(tv_start_date, tv_end_date, true);
                break;
            case R.id.tv_end_date:
                showDateDialog(tv_start_date, tv_end_date, false);
                break;
            case R.id.bt_tittle_right:
                // Re-queries using whatever dates the two fields show now, including any changes
                // made through the date dialogs.
                getVisitProgress();
                break;
        }
    }

    /**
     * 获取进度报表
     */
    private void getVisitProgress() {
        // The animation started here is stopped only in mHandler, which does so for every result
        // code.
        showLoading(anim, true);
        new Thread(new Runnable() {

            @Override
            public void run() {
                if (!PlatformService.getInstance(
                        JingYingDataProgressChartActivity.this).isConnected()) {
                    // Returns before fetching, so ls_jVos keeps the list from any earlier load.
                    mHandler.sendEmptyMessage(NO_NETWORK);
                    return;
                }
                // The dates go to the service exactly as the text fields display them.
                ls_jVos = jService.getProgressChart(getSellerCode(),
                        tv_start_date.getText().toString(),
                        tv_end_date.getText().toString());
                // Only null counts as failure; an empty list is reported as success and treated as
                // "no data" in mHandler.
                if (ls_jVos != null) {
                    mHandler.sendEmptyMessage(LOAD_SUCCESS);
                } else {
                    mHandler.sendEmptyMessage(LOAD_FAIL);
                }
            }
        }).start();
    }

    // 加载成功
    private final int LOAD_SUCCESS = 1;
    // 加载失败
    private final int LOAD_FAIL = 0;
    // 无网络
    private final int NO_NETWORK = -1;
    /**
     * The Handler is built while the activity is constructed, so it binds to that thread's looper
     * and its callback runs on the UI thread.
     */
    Handler mHandler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                // 加载成功
                case LOAD_SUCCESS:
                    // An empty result shows the same message as a failure, and the adapter is not
                    // replaced, so any earlier list stays on screen.
                    if (ls_jVos.size() == 0) {
                        showMessage("暂无信息");
                    } else {
                        jAdapter = new JingYingDataProgressChartAdapter(
                                JingYingDataProgressChartActivity.this, ls_jVos);
                        ex_lv.setAdapter(jAdapter);

                        // The count is taken before any group is expanded, so it equals the number
                        // of groups; with 3 areas it is 3, and groups 0 to 2 get expanded.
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
            showLoading(anim, false);
            // Returning false lets the Handler's own handleMessage run after this callback.
            return false;
        }
    });

    @Override
    public boolean onChildClick(ExpandableListView parent, View v,
                                int groupPosition, int childPosition, long id) {
        Intent intent = new Intent(this,
                JingYingDataProgressChartDetailActivity.class);
        // Both positions index ls_jVos directly: the group gives the region name, and the child
        // position selects the province within that group's detail list.
        String daQu = ls_jVos.get(groupPosition).getAreaName();
        String province = ls_jVos.get(groupPosition).getDetali()
                .get(childPosition).getAreaName();
        intent.putExtra("daQu", daQu);
        intent.putExtra("province", province);
        intent.putExtra("startDate", tv_start_date.getText().toString());
        intent.putExtra("endDate", tv_end_date.getText().toString());
        startActivity(intent);
        // Returning false tells the list that the click was not consumed.
        return false;
    }
}
