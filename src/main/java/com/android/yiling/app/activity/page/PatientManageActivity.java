/*
 * Entry menu for patient management. After the title bar is set up, it wires the back arrow and
 * two rows: one opens PatientAddActivity and the other opens PatientActiveManageActivity.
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
 * 患者管理  入口
 */
public class PatientManageActivity extends BaseActivity implements View.OnClickListener {
	private TextView tv_tt;
	private ImageView iv_back;
	private ImageView anim;
	private RelativeLayout rl_edite;
	private LinearLayout lltt;
	private RelativeLayout rl_active_manage;

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setView();
		initView();
		initData();
		initListener();
	}

	/**
	 * The title views are looked up inside the ll_tittle container rather than the whole layout,
	 * so they must exist within that container.
	 */
	private void setView(){
		setContentView(R.layout.activity_yiling_patient_manage);
		lltt = (LinearLayout) findViewById(R.id.ll_tittle);
		tv_tt = (TextView) lltt.findViewById(R.id.tv_title_text);
		iv_back = (ImageView) lltt.findViewById(R.id.iv_tittle_back);
		tv_tt.setText("患者管理");
	}
	
	private void initView(){
		anim = (ImageView)findViewById(R.id.anim);
		rl_edite = ( RelativeLayout)findViewById(R.id.rl_edite);
		rl_active_manage = ( RelativeLayout)findViewById(R.id.rl_active_manage);

	}
	
	private void initData(){
	}


	private void initListener(){
		iv_back.setOnClickListener(this);
		rl_edite.setOnClickListener(this);
		rl_active_manage.setOnClickListener(this);
	}
	/**
	 * Each row starts its screen without extras or a request code, so no result comes back here.
	 */
	public void onClick(View v) {
		switch (v.getId()){
		case R.id.iv_tittle_back:
			finish();
			break;
			
		case R.id.rl_edite:
			Intent intent = new Intent(this,PatientAddActivity.class);
			startActivity(intent);
			break;
			
		case R.id.rl_active_manage:	
			// The intent variable declared in the previous case stays in scope across the switch,
			// but it must be assigned here because that case's assignment does not run on this
			// path.
			intent = new Intent();
			intent.setClass(this, PatientActiveManageActivity.class);
			startActivity(intent);
			break;
		default:
			break;
		}
	}


	
}
