/*
 * Shows the business weekly-plan menu, where only the fill and query rows are visible and
 * clickable. Tapping fill shows a spinner and starts a background thread that checks connectivity
 * and asks WeekPlanFillService whether a plan may be edited now. The thread reports the outcome to
 * the UI-thread handler as code 0, 1 or 2, and the handler either opens the fill screen or shows a
 * message. Tapping query opens CheckAttendanceActivity with a title extra.
 */
package com.android.yiling.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.yiling.app.R;
import com.android.yiling.app.business.PlatformService;
import com.android.yiling.app.business.WeekPlanFillService;

/**
 * 业务周计划管理
 * 
 * 
 */
public class WeekPlanYewuManageActivity extends BaseActivity implements View.OnClickListener {
	
	private RelativeLayout mRlWeekPlanFill;
	private RelativeLayout mRlWeekPlanQuery;
	
	private RelativeLayout mRlWeekPlanReply;
	private RelativeLayout mRlWeekFill;
	private RelativeLayout mRlWeekQuery;
	
	private TextView tv_tittle;

	private ImageView mIvBack;
	/**
	 * Loading indicator that showLoading toggles while the edit check runs in the background.
	 */
	private ImageView anim;
	/**
	 * Created in onCreate before any click can reach isEditePlan, so the worker thread always sees
	 * it set.
	 */
	WeekPlanFillService wService;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_week);
		wService = new WeekPlanFillService(this);
		mIvBack = (ImageView) findViewById(R.id.iv_back);
		anim = (ImageView) findViewById(R.id.anim);
		tv_tittle = (TextView) findViewById(R.id.title);
		tv_tittle.setText("业务周计划管理");
		mRlWeekPlanFill = (RelativeLayout) findViewById(R.id.rl_week_plan_fill);
		mRlWeekPlanQuery = (RelativeLayout) findViewById(R.id.rl_week_plan_query);
		
		mRlWeekPlanReply = (RelativeLayout) findViewById(R.id.rl_week_plan_reply);
		mRlWeekFill = (RelativeLayout) findViewById(R.id.rl_week_fill);
		mRlWeekQuery = (RelativeLayout) findViewById(R.id.rl_week_query);
		// Only the fill and query rows stay visible, and only they and the back icon get this
		// activity as their click listener.
		mRlWeekPlanReply.setVisibility(View.GONE);
		mRlWeekFill.setVisibility(View.GONE);
		mRlWeekQuery.setVisibility(View.GONE);
		mIvBack.setOnClickListener(this);

		mRlWeekPlanFill.setOnClickListener(this);
		mRlWeekPlanQuery.setOnClickListener(this);
	}

	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.iv_back:
			onBackPressed();
			break;
		case R.id.rl_week_plan_fill:// 业务周计划填写
			isEditePlan();
			break;
		case R.id.rl_week_plan_query: // 业务周计划查询
			intent = new Intent();
			// CheckAttendanceActivity receives its heading through the "title" extra.
			intent.putExtra("title", "业务周计划查询");
			intent.setClass(this, CheckAttendanceActivity.class);
			startActivity(intent);
			break;
			
		case R.id.rl_week_plan_reply:
			intent = new Intent();
			intent.setClass(WeekPlanYewuManageActivity.this, WeekPlanReplyActivity.class);
			startActivity(intent);
			
			break;
		case R.id.rl_week_fill:
			intent = new Intent();
			intent.setClass(WeekPlanYewuManageActivity.this, WeeklyReportActivity.class);
			startActivity(intent);
			break;
		case R.id.rl_week_query:
			intent = new Intent();
			intent.putExtra("title", "业务周计划管理");
			intent.setClass(this, CheckAttendanceActivity.class);
			startActivity(intent);
			break;
		}
	}

	/**
	 * Built during field initialisation, which happens on the main thread, so the handler is bound
	 * to the main Looper and handleMessage can safely touch views and start activities. Returning
	 * false lets the Handler's own handleMessage run as well.
	 */
	Handler handler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			case 0 :
				showMessage("当天不可填写周计划(可填写日期为：周五、周六、周日)", true);
				break;
			case 1 :
				Intent intent = new Intent();
				intent.setClass(WeekPlanYewuManageActivity.this, WeekPlanFillMainActivity.class);
				startActivity(intent);
				break;
			case 2 :
				showMessage("暂无网络");
				break;
			}
			// Hides the spinner after every code, so the indicator that isEditePlan started is
			// cleared on each outcome.
			showLoading(anim, false);
			return false;
		}
	});
	/**
	 * Runs the connectivity and edit-permission checks off the UI thread and reports back through
	 * handler: 2 means no network (the service is not called), 1 means editing is allowed, and 0
	 * means it is not.
	 */
	private void isEditePlan() {
		showLoading(anim, true);
		new Thread(new Runnable() {
			@Override
			public void run() {
				if (!PlatformService.getInstance(WeekPlanYewuManageActivity.this).isConnected()) {
					handler.sendEmptyMessage(2);
					return;
				}
				if (wService.isEditeYewuPlan()) {
					handler.sendEmptyMessage(1);
				} else {
					handler.sendEmptyMessage(0);
				}
			}
		}).start();
	}
}
