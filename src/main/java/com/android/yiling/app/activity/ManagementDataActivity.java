/*
 * Shows a menu screen whose back icon and three rows are all handled by this activity's onClick:
 * back closes the screen, and each row opens ManagementDayTargetActivity,
 * ManagementMonthTargetActivity or ManagementDayFaHuoActivity.
 */
package com.android.yiling.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.android.yiling.app.R;

public class ManagementDataActivity extends BaseActivity implements View.OnClickListener {

	private ImageView iv_back;
	private RelativeLayout rl_day_target;
	private RelativeLayout rl_month_target;
	private RelativeLayout rl_day_fahuo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Listeners are attached only after setView and initView have looked up the views, since
		// initListener calls setOnClickListener on those fields.
		super.onCreate(savedInstanceState);
		setView();
		initView();
		initData();
		initListener();
	}

	private void setView() {
		setContentView(R.layout.activity_data_management);
		iv_back = (ImageView) findViewById(R.id.iv_back);
	}

	private void initView() {
		rl_day_target = (RelativeLayout) findViewById(R.id.rl_day_target);
		rl_month_target = (RelativeLayout) findViewById(R.id.rl_month_target);
		rl_day_fahuo = (RelativeLayout) findViewById(R.id.rl_day_fahuo);

	}

	private void initListener() {
		iv_back.setOnClickListener(this);
		rl_day_target.setOnClickListener(this);
		rl_month_target.setOnClickListener(this);
		rl_day_fahuo.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// The screens are matched by view id, and each row starts its activity with a new explicit
		// Intent that carries no extras.
		switch (v.getId()) {
		case R.id.iv_back:
			onBackPressed();
			break;
		case R.id.rl_day_target:
			this.startActivity(new Intent(this, ManagementDayTargetActivity.class));
			break;
		case R.id.rl_month_target:
			this.startActivity(new Intent(this, ManagementMonthTargetActivity.class));
			break;
		case R.id.rl_day_fahuo:
			this.startActivity(new Intent(this, ManagementDayFaHuoActivity.class));
			break;
		}
	}

	private void initData() {

	}

}
