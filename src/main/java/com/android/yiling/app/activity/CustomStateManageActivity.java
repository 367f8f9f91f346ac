/*
 * A menu screen for customer status. It sets its title; the report, query and rl_state_weidu_query
 * rows each start their own activity, and the back icon closes the screen.
 */
package com.android.yiling.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.yiling.app.R;

/**
 * 客户状态管理
 */

public class CustomStateManageActivity extends BaseActivity implements View.OnClickListener{

	private LinearLayout lltt;
	private ImageView iv_back;
	private TextView tv_tt;
	private RelativeLayout rl_state_report;
	private RelativeLayout rl_state_query;
	private RelativeLayout rl_state_weidu_query;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		
		// setView runs first because it calls setContentView, and both the title lookup and the
		// findViewById calls in initView depend on that layout.
		setView();
		initView();
		initListener();
	}

	private void setView() {
		setContentView(R.layout.activity_customstate_manage);
		lltt = (LinearLayout) findViewById(R.id.ll_tittle);
		iv_back = (ImageView) lltt.findViewById(R.id.iv_tittle_back);
		tv_tt = (TextView) lltt.findViewById(R.id.tv_title_text);
		tv_tt.setText("客户状态管理");
	}

	private void initView() {
		rl_state_report = (RelativeLayout) findViewById(R.id.rl_state_report);
		rl_state_query = (RelativeLayout) findViewById(R.id.rl_state_query);
		rl_state_weidu_query = (RelativeLayout) findViewById(R.id.rl_state_weidu_query);
	}
	
	private void initListener() {
		rl_state_report.setOnClickListener(this);
		rl_state_query.setOnClickListener(this);
		rl_state_weidu_query.setOnClickListener(this);
		iv_back.setOnClickListener(this);
	}

	/**
	 * Each listed id starts the matching activity with an explicit Intent and no extras. The back
	 * icon uses onBackPressed, and any other id does nothing.
	 */
	public void onClick(View view) {
		int id = view.getId();
		switch(id) {
		case R.id.rl_state_report:
			startActivity(new Intent(this,CustomStateReportActivity.class));
			break;
		case R.id.rl_state_query:
			startActivity(new Intent(this,CustomStateQueryActivity.class));
			break;
		case R.id.rl_state_weidu_query:
			startActivity(new Intent(this,CustomStateWeiDuQueryActivity.class));
			break;
		case R.id.iv_tittle_back:
			onBackPressed();
			break;
		}
	}
}
