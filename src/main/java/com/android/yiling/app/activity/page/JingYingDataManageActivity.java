/*
 * Menu screen for business data: each row opens a separate activity through one onClick switch
 * keyed on view id. The 协访 query row is made visible only when the session role exists and does
 * not contain "代表". setView must run before initView and initListener because both look views up
 * in the inflated layout.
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
import com.android.yiling.app.activity.YeJiActivity;
import com.android.yiling.app.util.UserSession;

// 经营数据管理
public class JingYingDataManageActivity extends BaseActivity implements
		View.OnClickListener {
	private LinearLayout lltt;
	private ImageView iv_back;
	private TextView tv_tt;
	private RelativeLayout rl_progress_chart; // 进度表图表
	private RelativeLayout rl_visit_progress; // 拜访进度

	/**
	 * Its visibility comes from the layout unless initView switches it to VISIBLE for the allowed
	 * roles.
	 */
	private RelativeLayout rl_xiefang_query;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setView();
		initView();
		initListener();
	}
	
	private void setView() {
		// The content view is set here first; every later findViewById depends on it.
		setContentView(R.layout.activity_yiling_jingying_manage);
		lltt = (LinearLayout) findViewById(R.id.ll_tittle);
		tv_tt = (TextView) lltt.findViewById(R.id.tv_title_text);
		iv_back = (ImageView) lltt.findViewById(R.id.iv_tittle_back);
		tv_tt.setText("经营数据");
	}

	private void initView() {
		rl_progress_chart = (RelativeLayout) findViewById(R.id.rl_progress_chart);
		rl_visit_progress = (RelativeLayout) findViewById(R.id.rl_visit_progress);
		rl_xiefang_query = (RelativeLayout) findViewById(R.id.rl_xiefang_query);
		// If the session or its role is null, the row keeps the layout's visibility and no role
		// test is made.
		if(UserSession.getInstance(this)!=null&&UserSession.getInstance(this).getRole()!=null){
		if (!UserSession.getInstance(this).getRole().contains("代表"))
			rl_xiefang_query.setVisibility(View.VISIBLE);
		}
		
	}

	private void initListener() {
		iv_back.setOnClickListener(this);
		rl_progress_chart.setOnClickListener(this);
		rl_visit_progress.setOnClickListener(this);
		findViewById(R.id.rl_yeji).setOnClickListener(this);
		// The click listener is attached for every role; whether the row can be tapped depends
		// only on its visibility.
		findViewById(R.id.rl_xiefang_query).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_tittle_back:
			finish();
			break;
		case R.id.rl_progress_chart:
			Intent intent1 = new Intent(this,
					JingYingVisitProgressChartActivity.class);
			startActivity(intent1);
			break;
		case R.id.rl_visit_progress:
			Intent intent3 = new Intent(this,
					JingYingDataVisitProgressActivity.class);
			startActivity(intent3);
			break;
		case R.id.rl_yeji:
			Intent intentYeji = new Intent(JingYingDataManageActivity.this,
					YeJiActivity.class);
			startActivity(intentYeji);
			break;
		case R.id.rl_xiefang_query:
			// Opens HelpVisitActivity, which queries the current month as soon as it starts.
			Intent intent = new Intent();
			intent.setClass(this, HelpVisitActivity.class);
			startActivity(intent);
			break;
		}
	}
}
