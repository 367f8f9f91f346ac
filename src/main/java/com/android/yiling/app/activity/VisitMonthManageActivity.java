/*
 * Opens the monthly visit plan menu and, on start, uploads any visit plan records saved offline.
 * initData reads the OffLines list from the MonthShare preferences and calls Submit for each
 * record. Each call shows the uploading dialog and starts its own thread, which checks the
 * connection, sends the record's three JSON parts through VisitContentService and posts the result
 * to handler. On the main thread, handler closes the dialog and, on success, drops the sent record
 * from the stored list, then rewrites or deletes the OffLines key. The four menu rows each open
 * their own screen.
 */
package com.android.yiling.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.yiling.app.R;
import com.android.yiling.app.business.PlatformService;
import com.android.yiling.app.business.VisitContentService;
import com.android.yiling.app.model.VisitMonthEditOffLineVO;
import com.android.yiling.app.util.SharedPreferencesUtils;

import java.util.List;

/***
 *  拜访计划月度管理
 */
public class VisitMonthManageActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Result codes that Submit's thread posts to handler; SUBMIT_SUCCESS carries the sent record
     * in obj, and the other two carry the text to show.
     */
    private final static int SUBMIT_SUCCESS = 256;
    private final static int SUBMIT_FAIL = 257;
    private final static int NETWORK_FAIL = 258;
    private LinearLayout lltt;
    private ImageView ivback;
    private TextView tvtt;
    /**
     * Offline records read in initData; handler removes records from it as uploads succeed, and it
     * is the list written back to preferences.
     */
    private List<VisitMonthEditOffLineVO> offlines;
    /**
     * Preference store named MonthShare that holds the OffLines list.
     */
    private SharedPreferencesUtils share;
    // 编辑
    private RelativeLayout rl_edite;
    private RelativeLayout rl_query;
    private RelativeLayout rl_dc_analysis;
    private RelativeLayout rl_frequncy_count;

    @Override
    protected void onCreate(Bundle savedInstanctState) {
        super.onCreate(savedInstanctState);
        // setView must run first because it sets the layout that initView looks up.
        setView();
        initView();
        initData();
        initListener();
    }

    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case SUBMIT_SUCCESS:
                    cancelHintDialog();
                    // Only the record that was sent leaves the stored offline records.
                    offlines.remove(msg.obj);
                    // Example: with three stored records and two successes, the list holds one
                    // record and is saved again; after the third success the key is removed.
                    if (offlines.isEmpty()) {
                        share.RemoveShare("OffLines");
                    } else {
                        share.setObject("OffLines", offlines);
                    }
                    showMessage("离线数据提交成功");
                    break;
                case SUBMIT_FAIL:
                    // A failed record stays in the list and in preferences, so it is sent again
                    // the next time this screen is created.
                    cancelHintDialog();
                    showMessage((String) msg.obj);
                    break;
                case NETWORK_FAIL:
                    cancelHintDialog();
                    showMessage((String) msg.obj);
                    break;
                default:
                    break;
            }
            // Returning false lets the Handler's own handleMessage run after this callback.
            return false;
        }
    });

    private void setView() {
        setContentView(R.layout.activity_month_manage_main);
        lltt = (LinearLayout) findViewById(R.id.ll_tittle);
        ivback = (ImageView) lltt.findViewById(R.id.iv_tittle_back);
        tvtt = (TextView) lltt.findViewById(R.id.tv_title_text);
        tvtt.setText(getResString(R.string.icon_month));

    }

    private void initView() {
        rl_edite = (RelativeLayout) findViewById(R.id.month_manage_main_rl_edite);
        rl_query = (RelativeLayout) findViewById(R.id.month_manage_main_rl_query);
        rl_dc_analysis = (RelativeLayout) findViewById(R.id.month_manage_main_rl_dc_analysis);
        rl_frequncy_count = (RelativeLayout) findViewById(R.id.month_manage_main_rl_frequency_count);
    }

    private void initData() {
        // 统一提交保存的离线数据
        share = new SharedPreferencesUtils(VisitMonthManageActivity.this.getApplicationContext(), "MonthShare");
        // A null or empty result skips uploading.
        offlines = share.getObject("OffLines", null);
        if (offlines != null && offlines.size() > 0) {
            // Each record starts its own upload thread, so uploads may finish in any order, and
            // every result closes the hint dialog.
            for (int i = 0; i < offlines.size(); i++) {
                Submit(offlines.get(i));
            }
        }
    }

    private void initListener() {
        rl_edite.setOnClickListener(this);
        rl_query.setOnClickListener(this);
        rl_dc_analysis.setOnClickListener(this);
        rl_frequncy_count.setOnClickListener(this);
        ivback.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {

        Intent intent = null;
        switch (v.getId()) {
            case R.id.iv_tittle_back:
                VisitMonthManageActivity.this.onBackPressed();
                break;
            case R.id.month_manage_main_rl_edite:
                intent = new Intent(VisitMonthManageActivity.this, VisitMonthManageEditesActivity.class);
                startActivity(intent);
                break;
            case R.id.month_manage_main_rl_query:
                intent = new Intent(VisitMonthManageActivity.this, VisitMonthManageQueryActivity.class);
                startActivity(intent);
                break;
            case R.id.month_manage_main_rl_dc_analysis:
                intent = new Intent(VisitMonthManageActivity.this, VisitMonthManageDcContentAnalysisActivity.class);
                startActivity(intent);
                break;
            case R.id.month_manage_main_rl_frequency_count:
                intent = new Intent(VisitMonthManageActivity.this, VisitMonthManageFrequencyCountActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }

    }

    /**
     * 提交数据
     *
     * @param m 离线数据
     */
    private void Submit(final VisitMonthEditOffLineVO m) {
        // The dialog is shown on the calling thread before the worker starts.
        showHintDialog(R.string.uploading);
        new Thread(new Runnable() {
            @Override
            public void run() {
                VisitContentService visitContentService = new VisitContentService(VisitMonthManageActivity.this.getApplicationContext());
                // The message is obtained from handler, so sendToTarget below delivers it to
                // handler's thread.
                Message mess = handler.obtainMessage();
                // Without a connection the record is not sent and NETWORK_FAIL reports it; the
                // record stays stored.
                if (PlatformService.getInstance(VisitMonthManageActivity.this.getApplicationContext()).isConnected()) {
                    // The record is sent as its entity, detail and activity JSON strings; a false
                    // result becomes SUBMIT_FAIL.
                    boolean success = visitContentService.InsertVisitPlanManage(m.getEntityJson(), m.getDetailJson(), m.getActivityJson());
                    if (success) {
                        mess.what = SUBMIT_SUCCESS;
                        // The record object itself is passed so handler can remove that entry from
                        // offlines.
                        mess.obj = m;
                        mess.sendToTarget();
                    } else {
                        mess.what = SUBMIT_FAIL;
                        mess.obj = "离线数据提交失败，请返回或重试";
                        mess.sendToTarget();
                    }
                } else {
                    mess.what = NETWORK_FAIL;
                    mess.obj = "暂无网络，请检查网络后重试";
                    mess.sendToTarget();
                }
            }

        }).start();

    }

}
