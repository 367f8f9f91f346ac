/*
 * Entry menu for 客情 maintenance with two rows. The edit row opens KeqingAddActivity without
 * expecting a result. The query row opens CheckUserQueryActivity, passing "客情维护查询" under the
 * "title" key; the back icon closes the screen.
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
 * 
 * 客情维护
 */
public class KeqingManageActivity extends BaseActivity implements View.OnClickListener {

	private RelativeLayout rl_edite,rl_query;
	private LinearLayout lltt;
	private TextView tv_tt;
	private ImageView iv_back, anim;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setView();
		initView();
		initData();
		initListener();
	}

	private void setView() {
		setContentView(R.layout.activity_yiling_keqing_manage);
		lltt = (LinearLayout) findViewById(R.id.ll_tittle);
		tv_tt = (TextView) lltt.findViewById(R.id.tv_title_text);
		iv_back = (ImageView) lltt.findViewById(R.id.iv_tittle_back);
		tv_tt.setText("客情维护");
	}

	private void initView() {
		anim = (ImageView) findViewById(R.id.anim);
		rl_edite = (RelativeLayout) findViewById(R.id.rl_edite);
		rl_query = (RelativeLayout) findViewById(R.id.rl_query);

	}

	private void initListener() {
		
		iv_back.setOnClickListener(this);
		rl_edite.setOnClickListener(this);
		rl_query.setOnClickListener(this);


	}

	@Override
	public void onClick(View v) {
		Intent i;
		int id = v.getId();
		// Started without a result, since KeqingAddActivity closes itself after a successful
		// submit.
		if (id == R.id.rl_edite) { //编辑
			startActivity(new Intent(KeqingManageActivity.this,KeqingAddActivity.class));
				
		} else if (id == R.id.rl_query) { //查询
			i = new Intent();
			// The query screen receives its heading text under the "title" key.
			i.putExtra("title", "客情维护查询");
			i.setClass(KeqingManageActivity.this, CheckUserQueryActivity.class);
			startActivity(i);

		} else if (id == R.id.iv_tittle_back) {
			finish();
		}

	}

	/**
	 * Empty; kept in the onCreate sequence.
	 */
	private void initData() {


	}

}
