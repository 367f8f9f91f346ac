/*
 * Menu screen for customer lists. Each of three rows starts its own list activity: members,
 * patients or resident doctors. The back icon closes the screen. Nothing is loaded, and no state
 * is kept between clicks.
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
 * 我的客户
 */
public class MyClientManageActivity extends BaseActivity implements View.OnClickListener {
	private LinearLayout lltt;
	private TextView tv_tt;
	private ImageView iv_back;
	private ImageView anim;
	/**
	 * Each row opens the list screen for one kind of customer.
	 */
	private RelativeLayout rl_vip, rl_patient, rl_doctor;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setView();
		initView();
		initData();
		initListener();
	}

	private void setView() {
		setContentView(R.layout.activity_yiling_myclient_manage);
		// The title widgets are looked up inside the title bar layout, not across the whole view.
		lltt = (LinearLayout) findViewById(R.id.ll_tittle);
		tv_tt = (TextView) lltt.findViewById(R.id.tv_title_text);
		iv_back = (ImageView) lltt.findViewById(R.id.iv_tittle_back);
		tv_tt.setText("我的客户");
	}

	private void initView() {
		anim = (ImageView) findViewById(R.id.anim);
		rl_vip = (RelativeLayout) findViewById(R.id.rl_vip);
		rl_patient = (RelativeLayout) findViewById(R.id.rl_patient);
		rl_doctor = (RelativeLayout) findViewById(R.id.rl_doctor);
	}

	private void initData() {

	}

	private void initListener() {
		iv_back.setOnClickListener(this);
		rl_vip.setOnClickListener(this);
		rl_patient.setOnClickListener(this);
		rl_doctor.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		// Clicks are told apart by view id, and each row case starts one activity and breaks.
		switch (v.getId()) {
		case R.id.iv_tittle_back:
			this.finish();
			break;
		case R.id.rl_vip:
			Intent iv = new Intent(this, MyClientVipQueryListActivity.class);
			startActivity(iv);
			break;
		case R.id.rl_patient:
			Intent ip = new Intent(this, MyClientPatientQueryListActivity.class);
			startActivity(ip);
			break;
		case R.id.rl_doctor:
			Intent id = new Intent(this, MyClientDoctorQueryListActivity.class);
			startActivity(id);
			break;		
		default:
			break;
		}
	}
}
