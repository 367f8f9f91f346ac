/*
 * Shows a drill-down table of visit progress, moving from 大区 to 省区 to 区办 to individual people, for
 * a chosen date range. Query1 runs on a worker thread and picks a level from which of its three
 * filter names are filled. It then posts a success or fail code to mHandler. On the main thread,
 * mHandler stores ls_current as that level's cached list, installs a new adapter with the matching
 * first-column mode and sets currentLevel. Row clicks remember the clicked name and query the next
 * level down. The back button steps up a level, reusing cached lists, and closes the screen from
 * the top level.
 */
package com.android.yiling.app.activity.page;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.yiling.app.R;
import com.android.yiling.app.activity.BaseActivity;
import com.android.yiling.app.activity.page.bean.JingYingDataVO;
import com.android.yiling.app.business.PharmacyVisitService;
import com.android.yiling.app.business.PlatformService;
import com.android.yiling.app.util.DateUtil;
import com.android.yiling.app.util.StringUtil;

import java.util.List;

/**
 * 经营单位-拜访进度表
 */
public class JingYingVisitProgressActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * Replaced on every level change; onItemClick reads the clicked row from whichever adapter is
     * installed at that moment.
     */
    private JingYingVisitProgressAdapter adapter;
    private ListView lv;
    /**
     * The worker thread in Query1 only checks this list for rows; on success the handler copies
     * its reference into the cache for the chosen level.
     */
    private List<JingYingDataVO> ls_current;
    /**
     * Per-level caches, indexed 1 to 4 like currentLevel, so the back button can redisplay a
     * higher level without querying again.
     */
    private List<JingYingDataVO> ls_mt1;
    private List<JingYingDataVO> ls_mt2;
    private List<JingYingDataVO> ls_mt3;
    private List<JingYingDataVO> ls_mt4;
    private String yearMonth;

    /**
     * Message codes come in success/fail pairs, one pair per drill-down level; Query1 chooses the
     * pair and mHandler reacts to it.
     */
    private final int QUERY_1_SUCCESS = 2;
    private final int QUERY_1_FALSE = 3;
    private final int QUERY_2_SUCCESS = 4;
    private final int QUERY_2_FALSE = 5;
    private final int QUERY_3_SUCCESS = 6;
    private final int QUERY_3_FALSE = 7;
    private final int QUERY_4_SUCCESS = 8;
    private final int QUERY_4_FALSE = 9;
    private final int NO_NETWORK = -1;

    /**
     * Created while the activity is constructed on the main thread, so the callback runs on the
     * main thread and may update views posted from the worker thread.
     */
    Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case NO_NETWORK:
                    showMessage("暂无网络");
                    break;
                case QUERY_1_SUCCESS:
                    // Each success case changes four things together: the level, the header label,
                    // the cached list and the adapter mode (0 to 3). This keeps the column header
                    // matching the field the adapter shows in the first column.
                    currentLevel = 1;
                    tv1.setText("大区");
                    ls_mt1 = ls_current;
                    adapter = new JingYingVisitProgressAdapter(JingYingVisitProgressActivity.this, ls_mt1, 0);
                    lv.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                    break;
                case QUERY_1_FALSE:
                    // A fail code only shows a message, so the previous level, list and header
                    // stay on screen.
                    showMessage("当前时间暂无大区信息");
                    break;
                case QUERY_2_SUCCESS:
                    currentLevel = 2;
                    tv1.setText("省区");
                    ls_mt2 = ls_current;
                    adapter = new JingYingVisitProgressAdapter(JingYingVisitProgressActivity.this, ls_mt2, 1);
                    lv.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                    break;
                case QUERY_2_FALSE:
                    showMessage("当前时间暂无省区信息");
                    break;
                case QUERY_3_SUCCESS:
                    currentLevel = 3;
                    tv1.setText("区办");
                    ls_mt3 = ls_current;
                    adapter = new JingYingVisitProgressAdapter(JingYingVisitProgressActivity.this, ls_mt3, 2);
                    lv.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                    break;
                case QUERY_3_FALSE:
                    showMessage("当前时间暂无区办信息");
                    break;
                case QUERY_4_SUCCESS:
                    currentLevel = 4;
                    tv1.setText("姓名");
                    ls_mt4 = ls_current;
                    adapter = new JingYingVisitProgressAdapter(JingYingVisitProgressActivity.this, ls_mt4, 3);
                    lv.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                    break;
                case QUERY_4_FALSE:
                    showMessage("当前时间暂无人员信息");
                    break;
            }
            // Runs after every message, including failures and no network, so the loading
            // indicator is hidden once each query finishes.
            showLoading(anim, false);
            return false;
        }
    });

    private LinearLayout lltt;
    private Button bt_query;
    private TextView tv_tt;
    private ImageView iv_back;

    private ImageView anim;
    private TextView tv1;
    /**
     * Holds 1 to 4 while the screen is open; the back button lowering it to 0 closes the activity.
     */
    private int currentLevel = 1;

    private TextView mTvStartDate;
    private TextView mTvEndDate;

    private PharmacyVisitService pService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Setup order matters: the layout must be set before views are looked up, and initData
        // writes into the date views, so it runs after initView. Listeners are attached last.
        setView();
        initView();
        parseIntent();
        initData();
        initListener();
    }

    private void parseIntent() {
        // Falls back to the current year-month when the extra is missing or blank.
        yearMonth = getIntent().getStringExtra("yearMonth");
        if (StringUtil.isBlank(yearMonth)) {
            yearMonth = DateUtil.getCurrentYearMonth();
        }
    }

    private void setView() {
        setContentView(R.layout.activity_yiling_jingying_visitprogress_list);
        lltt = ((LinearLayout) findViewById(R.id.ll_tittle));
        tv_tt = (TextView) lltt.findViewById(R.id.tv_title_text);
        iv_back = (ImageView) lltt.findViewById(R.id.iv_tittle_back);
        bt_query = (Button) lltt.findViewById(R.id.bt_tittle_right);
        // The title bar's right button is shown and acts as the query button.
        bt_query.setVisibility(View.VISIBLE);
        tv_tt.setText("拜访进度");
    }

    private void initView() {
        lv = (ListView) findViewById(R.id.lv);
        anim = (ImageView) findViewById(R.id.anim);
        tv1 = (TextView) findViewById(R.id.tv1);
        mTvStartDate = (TextView) findViewById(R.id.tv_start_date);
        mTvEndDate = (TextView) findViewById(R.id.tv_end_date);
    }

    private void initData() {
        pService = new PharmacyVisitService(this);

        // Both ends default to today, so the first load covers a single day.
        mTvStartDate.setText(DateUtil.getCurrentDate());
        mTvEndDate.setText(DateUtil.getCurrentDate());

        // All three names are blank, so Query1 chooses the level-1 (大区) codes.
        Query1(mTvStartDate.getText().toString(), mTvEndDate.getText().toString(), "", "", "");
    }

    private void initListener() {
        iv_back.setOnClickListener(this);
        lv.setOnItemClickListener(this);

        mTvStartDate.setOnClickListener(this);
        mTvEndDate.setOnClickListener(this);
        bt_query.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_start_date:
                showDateDialog(mTvStartDate, mTvEndDate, true);
                break;
            case R.id.tv_end_date:
                showDateDialog(mTvStartDate, mTvEndDate, false);
                break;
            case R.id.bt_tittle_right:
                // Re-runs the query for the current depth with the names remembered from earlier
                // row clicks, so new dates apply without leaving the level. Example: at level 3
                // after clicking area A and province P, the call passes ("A", "P", "") and gets
                // level-3 codes.
                switch (currentLevel) {
                    case 1:
                        Query1(mTvStartDate.getText().toString(), mTvEndDate.getText().toString(), "", "", "");
                        break;
                    case 2:
                        Query1(mTvStartDate.getText().toString(), mTvEndDate.getText().toString(), AreaName, "", "");
                        break;
                    case 3:
                        Query1(mTvStartDate.getText().toString(), mTvEndDate.getText().toString(), AreaName, ProvinceName, "");
                        break;
                    case 4:
                        Query1(mTvStartDate.getText().toString(), mTvEndDate.getText().toString(), AreaName, ProvinceName, QuBan);
                        break;
                }
                break;
            case R.id.iv_tittle_back:
                // Back moves up one level. From level 1 the value reaches 0, which closes the
                // screen.
                currentLevel--;
                if (currentLevel <= 0) {
                    finish();
                } else {
                    switch (currentLevel) {
                        case 4:
                            tv1.setText("姓名");
                            break;
                        case 3:
                            tv1.setText("区办");
                            // With no cached level-3 rows, only the header text changes.
                            if (ls_mt3 == null || ls_mt3.size() <= 0) {
                                break;
                            }
                            adapter = new JingYingVisitProgressAdapter(JingYingVisitProgressActivity.this, ls_mt3, 2);
                            lv.setAdapter(adapter);
                            adapter.notifyDataSetChanged();
                            break;
                        case 2:
                            tv1.setText("省区");
                            if (ls_mt2 == null || ls_mt2.size() <= 0) {
                                break;
                            }
                            adapter = new JingYingVisitProgressAdapter(JingYingVisitProgressActivity.this, ls_mt2, 1);
                            lv.setAdapter(adapter);
                            adapter.notifyDataSetChanged();
                            break;
                        case 1:
                            tv1.setText("大区");
                            // If the top level was never loaded, the top-level query runs again
                            // instead of showing an empty cache.
                            if (ls_mt1 == null || ls_mt1.size() <= 0) {
                                Query1(mTvStartDate.getText().toString(), mTvEndDate.getText().toString(), "", "", "");
                                break;
                            }
                            adapter = new JingYingVisitProgressAdapter(JingYingVisitProgressActivity.this, ls_mt1, 0);
                            lv.setAdapter(adapter);
                            adapter.notifyDataSetChanged();
                            break;
                    }
                }
                break;
        }
    }

    /**
     * Names of the rows clicked at levels 1 to 3. They are not cleared when going back; the query
     * button ignores deeper names by passing "" for them at higher levels.
     */
    private String AreaName = "";
    private String ProvinceName = "";
    private String QuBan = "";

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A click at level n queries level n+1 using the clicked row's own names. Level 4 has no
        // case, so clicking a person row starts no query.
        switch (currentLevel) {
            case 1:
                if (ls_mt1 == null) return;
                tv1.setText("大区");
                // The remembered name comes from the adapter's item, while the query reads ls_mt1
                // at the same position. The level-1 adapter is always built on ls_mt1, so both
                // refer to the same row.
                AreaName = ((JingYingDataVO) adapter.getItem(position)).getAreaName();
                Query1(mTvStartDate.getText().toString(), mTvEndDate.getText().toString(), ls_mt1.get(position).getAreaName(), "", "");
                break;
            case 2:
                if (ls_mt2 == null) return;
                tv1.setText("省区");
                ProvinceName = ((JingYingDataVO) adapter.getItem(position)).getProvinceName();
                // Level-2 rows carry their area name too, so the query gets both the area and the
                // province from the clicked row.
                Query1(mTvStartDate.getText().toString(), mTvEndDate.getText().toString(), ls_mt2.get(position).getAreaName(), ls_mt2.get(position).getProvinceName(), "");
                break;
            case 3:
                if (ls_mt3 == null) return;
                tv1.setText("区办");
                QuBan = ((JingYingDataVO) adapter.getItem(position)).getQuban();
                Query1(mTvStartDate.getText().toString(), mTvEndDate.getText().toString(), ls_mt3.get(position).getAreaName(), ls_mt3.get(position).getProvinceName(), ls_mt3.get(position).getQuban());
                break;
        }
    }

    /**
     * Shows the loading indicator, then checks connectivity off the main thread. Blankness of the
     * three names, as judged by StringUtil.isBlank, picks which pair of level codes is sent to
     * mHandler.
     */
    private void Query1(final String startDate, final String endDate, final String AreaName, final String ProvinceName, final String Quban) {
        showLoading(anim, true);
        new Thread(new Runnable() {
            @Override
            public void run() {
                PlatformService ps = PlatformService.getInstance(JingYingVisitProgressActivity.this);
                boolean isConnected = ps.isConnected();
                if (isConnected) {
                    int success = QUERY_1_SUCCESS;
                    int fail = QUERY_1_FALSE;
                    // The checks run in order and later ones override earlier ones. ("A","","")
                    // gives level 2. ("A","P","") fails this check but passes the next, giving
                    // level 3. Any non-blank Quban gives level 4. ("","","") keeps the level-1
                    // default.
                    if (!StringUtil.isBlank(AreaName) && StringUtil.isBlank(ProvinceName)) {
                        success = QUERY_2_SUCCESS;
                        fail = QUERY_2_FALSE;
                    }
                    if (!StringUtil.isBlank(ProvinceName) && StringUtil.isBlank(Quban)) {
                        success = QUERY_3_SUCCESS;
                        fail = QUERY_3_FALSE;
                    }
                    if (!StringUtil.isBlank(Quban)) {
                        success = QUERY_4_SUCCESS;
                        fail = QUERY_4_FALSE;
                    }

                    // A null or empty list sends the fail code for the chosen level, and the
                    // handler then only shows a message.
                    if (ls_current != null && ls_current.size() > 0) {
                        mHandler.sendEmptyMessage(success);
                    } else {
                        mHandler.sendEmptyMessage(fail);
                    }
                } else
                    mHandler.sendEmptyMessage(NO_NETWORK);
            }
        }).start();
    }
}
