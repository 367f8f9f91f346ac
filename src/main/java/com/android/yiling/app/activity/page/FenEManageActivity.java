/*
 * Menu screen for share management: it sets the title and opens the edit screen or the query
 * screen depending on which row is tapped, while the back icon closes it.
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

public class FenEManageActivity extends BaseActivity implements View.OnClickListener {

	private LinearLayout lltt;
	private TextView tv_tt;
	private ImageView iv_back;
	private ImageView anim;
	private RelativeLayout rl_query;
	private RelativeLayout rl_edite;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setView();
		initView();
		initData();
		initListener();
	}
	
	private void setView(){
		setContentView(R.layout.activity_yiling_fene_manage);
		// The title text and back icon are looked up inside the title bar layout rather than in
		// the whole content view.
		lltt=(LinearLayout)findViewById(R.id.ll_tittle);
		tv_tt=(TextView)lltt.findViewById(R.id.tv_title_text);
		iv_back=(ImageView)lltt.findViewById(R.id.iv_tittle_back);
		tv_tt.setText("份额管理");
	}
	
	private void initView(){
		anim=(ImageView) findViewById(R.id.anim);
		rl_edite = (RelativeLayout) findViewById(R.id.rl_edite);
		rl_query = (RelativeLayout) findViewById(R.id.rl_query);
	}
	
	private void initData(){
		
	}
	
	private void initListener(){
		iv_back.setOnClickListener(this);
		rl_edite.setOnClickListener(this);
		rl_query.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Each row starts a new activity without finishing this one, so leaving either screen
		// returns here.
		switch (v.getId()) {
		case R.id.iv_tittle_back:
			this.finish();
			break;
		case R.id.rl_edite:
			Intent queryE = new Intent(this,FenECompetingEditeActivity.class);
			startActivity(queryE);
			break;
		case R.id.rl_query:
			Intent queryQ = new Intent();
			queryQ.setClass(this, FenECompetingQueryActivity.class);
			startActivity(queryQ);
			break;
		}
		
	}

}
