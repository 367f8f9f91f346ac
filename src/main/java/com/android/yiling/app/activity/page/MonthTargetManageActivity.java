/*
 * Entry screen for month-plan targets with two choices: one row opens the approval flow and the
 * other opens a user query screen. onCreate sets the layout and title, then binds the two rows.
 * The clicks on both rows and on the back arrow all go through one onClick that switches on the
 * view ID.
 */
package com.android.yiling.app.activity.page;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.yiling.app.R;
import com.android.yiling.app.activity.BaseActivity;

/**
 * 类说明：月计划进入页
 */
public class MonthTargetManageActivity extends BaseActivity implements View.OnClickListener{
	private LinearLayout lltt;
	private TextView tv_tt;
	private ImageView iv_back;
	
	private RelativeLayout rl_month_target_approval,rl_month_target_query;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setView();
		initView();
		initData();
		initListener();
	}
	
	private void setView(){
		setContentView(R.layout.activity_yiling_month_target_manage);
		lltt = (LinearLayout) findViewById(R.id.ll_tittle);
		tv_tt = (TextView) lltt.findViewById(R.id.tv_title_text);
		iv_back = (ImageView) lltt.findViewById(R.id.iv_tittle_back);
		tv_tt.setText("月计划指标管理");
	}
	
	private void initView(){
		rl_month_target_approval = (RelativeLayout) findViewById(R.id.rl_month_target_approval);
		rl_month_target_query = (RelativeLayout) findViewById(R.id.rl_month_target_query);
	}
	
	private void initData(){
		
	}
	
	private void initListener(){
		iv_back.setOnClickListener(this);
		rl_month_target_approval.setOnClickListener(this);
		rl_month_target_query.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The back arrow closes this screen and returns to the previous one.
		case R.id.iv_tittle_back:
			finish();
			break;
		// Approval opens MonthTargetApproveActivity with no extras.
		case R.id.rl_month_target_approval:
			startActivity(new Intent(MonthTargetManageActivity.this,MonthTargetApproveActivity.class));
			break;
		case R.id.rl_month_target_query:
			// CheckUserQueryActivity gets its screen title through the title extra, which is set
			// here for the month-target query.
			Intent intent = new Intent();
			intent.putExtra("title", "月指标查询");
			intent.setClass(MonthTargetManageActivity.this,CheckUserQueryActivity.class);
			startActivity(intent);
			break;
		}
	}
	
}
