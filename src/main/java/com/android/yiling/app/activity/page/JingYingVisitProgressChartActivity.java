/*
 * Shows visit target progress grouped by 大区, with each group's detail rows nested below, for a
 * month range picked on screen. Query1 copies both month fields, then fetches the list for
 * getSellerCode() on a worker thread through PharmacyVisitService. It posts a code to mHandler,
 * which builds the expandable adapter and expands the groups. Tapping a child row opens the detail
 * screen with that group's and row's area names and the current dates.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.yiling.app.R;
import com.android.yiling.app.activity.BaseActivity;
import com.android.yiling.app.activity.page.bean.VisitProgressVO;
import com.android.yiling.app.business.PharmacyVisitService;
import com.android.yiling.app.business.PlatformService;
import com.android.yiling.app.util.DateUtil;

import java.util.List;

/**
 * 经营单位-指标进度
 */
public class JingYingVisitProgressChartActivity extends BaseActivity implements View.OnClickListener, ExpandableListView.OnChildClickListener {
    private ImageView iv_back;
    private LinearLayout lltt;
    private TextView tv_tt;
    private Button bt_query;
    private ImageView anim;
    private ExpandableListView ex_lv;

    private TextView mTvStartDate;
    private TextView mTvEndDate;

    private PharmacyVisitService pService;

    private RelativeLayout rl_ex;

    /**
     * Replaced by each query on the worker thread and read by the handler and onChildClick. Group
     * positions in the expandable list index into it.
     */
    private List<VisitProgressVO> ls_current;
    JingYingDataProgressChartAdapter jAdapter;

    private String startdate;
    private String enddate;

    /**
     * One code each for a non-null result, a null result and no connection.
     */
    private final int LOAD_SUCCESS = 2;
    private final int LOAD_FAIL = 3;
    private final int NO_NETWORK = -1;

    /**
     * Created on the main thread during construction, so its callback can change views after the
     * worker thread posts a code.
     */
    Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case LOAD_SUCCESS:
                    // A non-null but empty list still arrives as LOAD_SUCCESS. It hides the list
                    // and shows a message, just as a null result does.
                    if (ls_current.size() == 0) {
                        rl_ex.setVisibility(View.GONE);
                        showMessage("暂无信息");
                    } else {
                        rl_ex.setVisibility(View.VISIBLE);
                        jAdapter = new JingYingDataProgressChartAdapter(JingYingVisitProgressChartActivity.this, ls_current);
                        ex_lv.setAdapter(jAdapter);

                        // 默认展开
                        int count = ex_lv.getCount();
                        // Expands groups by index so all detail rows show without tapping; count
                        // is read once before the loop.
                        for (int i = 0; i < count; i++) {
                            ex_lv.expandGroup(i);
                        }
                    }
                    break;
                case LOAD_FAIL:
                    rl_ex.setVisibility(View.GONE);
                    showMessage("当前时间暂无信息");
                    break;
                case NO_NETWORK:
                    rl_ex.setVisibility(View.GONE);
                    showMessage("暂无网络");
                    break;
            }
            // Runs for every message, so the loading indicator never stays up after a query ends.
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
     * The screen reads no extras; the dates come only from its own fields.
     */
    private void parseIntent() {
    }

    private void setView() {
        setContentView(R.layout.activity_yiling_jingying_progresschart_list);
        lltt = ((LinearLayout) findViewById(R.id.ll_tittle));
        tv_tt = (TextView) lltt.findViewById(R.id.tv_title_text);
        iv_back = (ImageView) lltt.findViewById(R.id.iv_tittle_back);
        bt_query = (Button) lltt.findViewById(R.id.bt_tittle_right);
        bt_query.setVisibility(View.VISIBLE);
        tv_tt.setText("指标进度");
    }

    private void initView() {
        anim = (ImageView) findViewById(R.id.anim);
        rl_ex = (RelativeLayout) findViewById(R.id.rl_ex);
        ex_lv = (ExpandableListView) findViewById(R.id.ex_lv);

        mTvStartDate = (TextView) findViewById(R.id.tv_start_date);
        mTvEndDate = (TextView) findViewById(R.id.tv_end_date);
    }

    private void initData() {
        pService = new PharmacyVisitService(this);

        // Both fields start at the same month value from DateUtil.getStartMonth(), so the first
        // query covers one month.
        mTvStartDate.setText(DateUtil.getStartMonth());
        mTvEndDate.setText(DateUtil.getStartMonth());

        Query1();
    }

    private void initListener() {
        iv_back.setOnClickListener(this);
        mTvStartDate.setOnClickListener(this);
        mTvEndDate.setOnClickListener(this);
        bt_query.setOnClickListener(this);
        ex_lv.setOnChildClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_start_date:
                showMonthDateDialog(mTvStartDate, mTvEndDate, true, DateUtil.getAndroidYearMonth());
                break;
            case R.id.tv_end_date:
                showMonthDateDialog(mTvStartDate, mTvEndDate, false, DateUtil.getAndroidYearMonth());
                break;
            case R.id.bt_tittle_right:
                // The query button always reloads the whole grouped list; this screen has no
                // drill-down levels.
                Query1();
                break;
            case R.id.iv_tittle_back:
                // Back closes the screen directly, since there is no level to step up from.
                finish();
                break;
        }
    }

    private void Query1() {
        showLoading(anim, true);
        // The dates are copied on the main thread before the worker starts, so the worker never
        // touches views. Later edits to the fields do not change a running query.
        startdate = mTvStartDate.getText().toString();
        enddate = mTvEndDate.getText().toString();
        new Thread(new Runnable() {
            @Override
            public void run() {
                PlatformService ps = PlatformService.getInstance(JingYingVisitProgressChartActivity.this);
                boolean isConnected = ps.isConnected();
                if (isConnected) {
                    // The network fetch runs on the worker thread. A null result leads to
                    // LOAD_FAIL below.
                    ls_current = pService.getJingYingData(getSellerCode(), startdate, enddate);
                } else {
                    mHandler.sendEmptyMessage(NO_NETWORK);
                    // Returning here prevents a second message from being sent after NO_NETWORK.
                    return;
                }

                if (ls_current != null) {
                    mHandler.sendEmptyMessage(LOAD_SUCCESS);
                } else {
                    mHandler.sendEmptyMessage(LOAD_FAIL);
                }
            }
        }).start();
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        // The dates are read when the row is clicked, not from the last query. If the fields were
        // changed without querying again, the detail screen gets the new dates.
        Intent intent = new Intent(this, JingYingDataProgressChartDetailActivity.class);
        String daQu = ls_current.get(groupPosition).getAreaName();
        // The province passed on is the child row's area name.
        String province = ls_current.get(groupPosition).getDetali().get(childPosition).getAreaName();
        // Extra keys daQu, province, startDate and endDate are what the detail activity receives.
        intent.putExtra("daQu", daQu);
        intent.putExtra("province", province);
        intent.putExtra("startDate", mTvStartDate.getText().toString());
        intent.putExtra("endDate", mTvEndDate.getText().toString());

        startActivity(intent);
        // Returning false reports the child click as not handled by this listener.
        return false;
    }
}
