/*
 * Entry menu for leave features: a back button and four rows, all routed through one onClick by
 * view id. The apply, history and make-up-leave rows each start their activity with an explicit
 * intent. The report-back row only shows a placeholder toast.
 */
package com.android.yiling.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.android.yiling.app.R;

public class LeaveManageActivity extends BaseActivity implements View.OnClickListener
{
	private ImageView		mIvBack;
	private RelativeLayout	mRlLeaveApply;
	private RelativeLayout	mRlLeaveHistory;
	private RelativeLayout	mRlReportBack;
	private RelativeLayout	mRlBuJiaApply;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate( savedInstanceState );

		setContentView( R.layout.activity_leave_manage );

		initViews();
		initListener();
	}

	/**
	 * Must run before initListener, which attaches this activity as click listener to the fields
	 * set here.
	 */
	private void initViews()
	{
		mIvBack = (ImageView) findViewById( R.id.iv_back );
		mRlLeaveApply = (RelativeLayout) findViewById( R.id.rl_leave_apply );
		mRlLeaveHistory = (RelativeLayout) findViewById( R.id.rl_leave_history );
		mRlReportBack = (RelativeLayout) findViewById( R.id.rl_leave_back );
		mRlBuJiaApply = (RelativeLayout) findViewById( R.id.rl_bujia_apply );
	}

	private void initListener()
	{
		mIvBack.setOnClickListener( this );
		mRlLeaveApply.setOnClickListener( this );
		mRlLeaveHistory.setOnClickListener( this );
		mRlReportBack.setOnClickListener( this );
		mRlBuJiaApply.setOnClickListener( this );
	}

	@Override
	public void onClick(View v)
	{
		Intent intent;
		switch (v.getId())
		{
			case R.id.iv_back:
				onBackPressed();
				break;
			case R.id.rl_leave_apply:// 请假申请
				intent = new Intent();
				intent.setClass( this, LeaveApplyActivity.class );
				startActivity( intent );
				break;
			case R.id.rl_leave_history:// 历史记录
				intent = new Intent();
				intent.setClass( this, LeaveHistoryActivity.class );
				startActivity( intent );
				break;
			// This row starts no screen; it only shows a long "pending" toast.
			case R.id.rl_leave_back:// 销假
				Toast.makeText( this, "待定...", Toast.LENGTH_LONG ).show();
				break;
			case R.id.rl_bujia_apply:// 补假申请
				intent = new Intent();
				intent.setClass( this, BuJiaApplyActivity.class );
				startActivity( intent );
				break;
			default:
				break;
		}
	}
}
