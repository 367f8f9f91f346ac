/*
 * Acts as a menu for patient activities: the edit entry opens PatientActiveAddActivity, the query
 * entry opens CheckUserQueryActivity titled for patient activity queries, and the back arrow
 * closes the screen.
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
 * 患者活动管理
 */
public class PatientActiveManageActivity extends BaseActivity implements
		View.OnClickListener{

	private ImageView iv_back;
	private LinearLayout lltt;
	private TextView tv_tt;

	private ImageView anim;
	private RelativeLayout rl_edite;
	private RelativeLayout rl_query;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setView();
		initView();
		initData();
		initListener();
	}

	private void setView() {
		setContentView(R.layout.activity_yiling_patient_active_manage);
		// Title views are looked up inside the ll_tittle container rather than the whole layout.
		lltt = (LinearLayout) findViewById(R.id.ll_tittle);
		tv_tt = (TextView) lltt.findViewById(R.id.tv_title_text);
		iv_back = (ImageView)lltt.findViewById(R.id.iv_tittle_back);
		tv_tt.setText("患者活动管理");
	}

	private void initView() {
		anim = (ImageView) findViewById(R.id.anim);
		rl_edite = (RelativeLayout) findViewById(R.id.rl_edite);
		rl_query = (RelativeLayout) findViewById(R.id.rl_query);
		

	}
	
	private void initData(){
		
	}
	
	private void initListener() {
		iv_back.setOnClickListener(this);
		rl_edite.setOnClickListener(this);
		rl_query.setOnClickListener(this);
		
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		
			case R.id.iv_tittle_back:
				finish();
				break;
			
			case R.id.rl_edite:
				startActivity(new Intent(PatientActiveManageActivity.this,PatientActiveAddActivity.class));
				break;
				
			case R.id.rl_query:
				// This is the same title extra the add screen passes from its title button, so
				// both routes open the query screen the same way.
				Intent intent = new Intent();
				intent.putExtra("title", "患者活动查询");
				intent.setClass(PatientActiveManageActivity.this, CheckUserQueryActivity.class);
				startActivity(intent);
				break;
			
			default:
				break;
		}
	}

}
