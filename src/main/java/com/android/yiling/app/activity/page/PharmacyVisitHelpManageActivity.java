/*
 * Shows a menu screen with a back button and two rows, each of which opens CheckUserQueryActivity
 * with a different "title" extra, so one target screen serves both entries and tells them apart
 * only by that string. onCreate runs setView, initView, initData and initListener in that order,
 * because initListener dereferences view fields that the earlier steps look up.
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

public class PharmacyVisitHelpManageActivity extends BaseActivity implements View.OnClickListener {
	private TextView							tv_tt;
	private ImageView							iv_back;
	private LinearLayout						lltt;
	private RelativeLayout						rl_visit_query,rl_visit;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setView();
		initView();
		initData();
		initListener();
	}

	private void setView() {
		setContentView(R.layout.activity_yiling_pharmacy_visit_help_manage);
		lltt = (LinearLayout) findViewById(R.id.ll_tittle);
		// The title text and back icon are looked up inside the ll_tittle container rather than
		// across the whole layout.
		tv_tt = (TextView) lltt.findViewById(R.id.tv_title_text);
		iv_back = (ImageView) lltt.findViewById(R.id.iv_tittle_back);
		tv_tt.setText("协助拜访管理");
	}

	private void initView() {
		rl_visit = (RelativeLayout) findViewById(R.id.rl_visit);
		rl_visit_query = (RelativeLayout) findViewById(R.id.rl_visit_query);
	}

	private void initData() {}

	private void initListener() {
		iv_back.setOnClickListener(this);
		rl_visit.setOnClickListener(this);
		rl_visit_query.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Clicks from any view other than these three ids fall through and do nothing.
		switch (v.getId()) {
		case R.id.iv_tittle_back:
			finish();
			break;
		case R.id.rl_visit:
			// Both branches build the same kind of intent; only the title extra differs.
			Intent i1 = new Intent(this, CheckUserQueryActivity.class);
			i1.putExtra("title", "被协访人列表");
			startActivity(i1);
			break;
		case R.id.rl_visit_query:
			Intent i2 = new Intent();
			i2.putExtra("title", "协助拜访查询");
			i2.setClass(this, CheckUserQueryActivity.class);
			startActivity(i2);
			break;
		}
	}
}
