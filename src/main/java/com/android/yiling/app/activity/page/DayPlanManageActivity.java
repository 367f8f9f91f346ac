/*
 * Shows two entries, a day plan and a day plan query, and decides which screen the day plan entry
 * opens. Tapping the day plan entry starts a background chain. First a server date is fetched into
 * format. The handler then starts a second thread that checks whether the plan is already
 * submitted. That thread posts its outcome back to the same handler, which opens
 * DayPlanVisitActivity or shows a message. When there is no network at either step, code -1 opens
 * the visit screen in offline mode.
 */
package com.android.yiling.app.activity.page;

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
import com.android.yiling.app.activity.BaseActivity;
import com.android.yiling.app.business.PharmacyService;
import com.android.yiling.app.business.PlatformService;
import com.android.yiling.app.business.VisitEffectService;
import com.android.yiling.app.util.DateUtil;
import com.android.yiling.app.util.StringUtil;
import com.android.yiling.app.util.UserSession;

import java.util.Calendar;

/**
 * <b>描述:</b>日计划管理<br>
 */

public class DayPlanManageActivity extends BaseActivity implements
        View.OnClickListener {
    private LinearLayout lltt;
    private TextView tv_tt;
    private ImageView iv_back;
    private RelativeLayout rl_day_plan;
    private RelativeLayout rl_day_plan_query;
    private ImageView anim;
    /**
     * Server date written by the worker thread in getTime and read in handler case 2; only its
     * non-blankness is checked, its value is not used further.
     */
    private String format;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setView must run before initListener, because iv_back is only found here.
        setView();
        initView();
        initData();
        initListener();
    }

    private void setView() {
        setContentView(R.layout.activity_yiling_day_plan_manage);
        lltt = (LinearLayout) findViewById(R.id.ll_tittle);
        // Title widgets are looked up inside the ll_tittle container rather than the whole layout.
        tv_tt = (TextView) lltt.findViewById(R.id.tv_title_text);
        iv_back = (ImageView) lltt.findViewById(R.id.iv_tittle_back);
        tv_tt.setText("日计划管理");
    }

    private void initView() {
        anim = (ImageView) findViewById(R.id.anim);
        rl_day_plan = (RelativeLayout) findViewById(R.id.rl_day_plan);
        rl_day_plan_query = (RelativeLayout) findViewById(R.id.rl_day_plan_query);
    }

    private void initData() {
    }

    private void initListener() {
        iv_back.setOnClickListener(this);
        rl_day_plan.setOnClickListener(this);
        rl_day_plan_query.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_tittle_back: // 返回
                finish();
                break;
            case R.id.rl_day_plan: // 日计划
                // Disabled to block repeat taps while the chain runs. It is re-enabled on the
                // offline path (case -1) or once the submit check has produced a result.
                rl_day_plan.setClickable(false);
                getTime();
                break;
            case R.id.rl_day_plan_query: // 日计划查询
                Intent intent = new Intent();
                intent.putExtra("title", "日计划查询");
                intent.setClass(this, CheckUserQueryActivity.class);
                startActivity(intent);
                break;
        }
    }

    private void getTime() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The server date acts as the first reachability check; a blank or null value
                // stops the chain at case 2.
                if (PlatformService.getInstance(DayPlanManageActivity.this)
                        .isConnected() == false) {
                    handler.sendEmptyMessage(-1);
                    return;
                }
                PharmacyService service = new PharmacyService(
                        DayPlanManageActivity.this);
                format = service.getServerDate();
                handler.sendEmptyMessage(2);
            }
        }).start();
    }

    /**
     * Built in a field initializer during construction on the main thread, so its callback runs on
     * the main looper and may touch views.
     */
    Handler handler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    showMessage((String) msg.obj);
                    break;
                case 1:
                    // The service returns the string "true" when a plan exists; any other
                    // non-empty string opens the planning form.
                    if (((String) msg.obj).equals("true")) {
                        showMessage("当日已提交过拜访计划");
                    } else {
                        Intent intent = new Intent(DayPlanManageActivity.this,
                                DayPlanVisitActivity.class);
                        // Only this online path passes the "working" extra; the offline path in
                        // case -1 starts the same activity without it.
                        intent.putExtra("working", " ");
                        startActivity(intent);
                    }
                    break;
                case -1:
                    rl_day_plan.setClickable(true);
                    showMessage("暂无网络，填写离线数据");
                    Intent intent = new Intent(DayPlanManageActivity.this,
                            DayPlanVisitActivity.class);
                    startActivity(intent);
                    break;
                case 2:
                    if (format != null && !StringUtil.isBlank(format)) {
                        IsSubmitVisitWayInfo();
                    } else {
                        showMessage("验证是否已提交计划拜访失败，请返回或重试");
                    }
                    break;
            }
            // Runs after every message code, including unlisted ones, so the spinner and hint
            // dialog are always cleared.
            showLoading(anim, false);
            cancelHintDialog();
            return false;
        }
    });

    // 检查当日（或次日）的拜访计划是否已提交，新疆截止时间为10点，其他地区为8点
    private void IsSubmitVisitWayInfo() {
        // The dialog stays up until the worker posts 0, 1 or -1, and the handler closes it after
        // each of those.
        showHintDialog("验证是否已提交..");
        new Thread(new Runnable() {
            private int end;
            private String submitResult;

            @Override
            public void run() {
                if (PlatformService.getInstance(DayPlanManageActivity.this)
                        .isConnected() == false) {
                    handler.sendEmptyMessage(-1);
                    return;
                }
                VisitEffectService service = new VisitEffectService(
                        DayPlanManageActivity.this);
                Message msg = handler.obtainMessage();
                Calendar calendar = Calendar.getInstance();
                // Minutes since midnight. For example, 09:30 gives 9*60+30 = 570, which is within
                // Xinjiang's 600 so today is checked. The same 570 exceeds the other regions' 480,
                // so tomorrow is checked.
                int k = calendar.get(Calendar.HOUR_OF_DAY) * 60
                        + calendar.get(Calendar.MINUTE);
                if (UserSession.getInstance(DayPlanManageActivity.this)
                        .getProvinceName().contains("新疆")) {
                    end = 10 * 60;
                } else {
                    end = 8 * 60;
                }
                // The bound is inclusive: at 08:00, k = 480 still checks today, while at 08:01 it
                // moves on to tomorrow.
                if (k >= 0 && k <= end) {
                    submitResult = service.isWayPlanSubmit(getSellerCode(),
                            DateUtil.getBaseDate(0));
                } else {
                    submitResult = service.isWayPlanSubmit(getSellerCode(),
                            DateUtil.getTomoData1());
                }
                rl_day_plan.setClickable(true);
                // A null or empty result becomes code 0 with an error text; anything else is
                // passed on unchanged as code 1.
                if (submitResult == null || submitResult.equals("")) {
                    msg.what = 0;
                    msg.obj = "验证是否已提交计划拜访失败，请返回或重试";
                    msg.sendToTarget();
                } else {
                    msg.what = 1;
                    msg.obj = submitResult;
                    msg.sendToTarget();
                }
            }
        }).start();

    }

}
