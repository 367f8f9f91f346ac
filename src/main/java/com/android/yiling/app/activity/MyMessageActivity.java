/*
 * Personal menu screen with three click targets: back, personal settings, and the data traffic
 * statistics screen, each handled in one onClick switch on the view id.
 */
package com.android.yiling.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.android.yiling.app.R;
import com.android.yiling.app.dataFlow.DataFlowStatisticsActivity;

public class MyMessageActivity extends BaseActivity implements View.OnClickListener {
	private ImageView mIvBack;
	private RelativeLayout mRlPersonalSetting;
	private RelativeLayout mRlTrafficStatistics;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_message);
		mIvBack = (ImageView) findViewById(R.id.iv_back);
		mRlPersonalSetting = (RelativeLayout) findViewById(R.id.rl_personal_setting);
		mRlTrafficStatistics = (RelativeLayout) findViewById(R.id.rl_traffic_statistics);

		mIvBack.setOnClickListener(this);
		mRlPersonalSetting.setOnClickListener(this);
		mRlTrafficStatistics.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Any view id not listed falls to default and does nothing.
		switch (v.getId()) {
		case R.id.iv_back:
			onBackPressed();
			break;
		case R.id.rl_personal_setting:
			Intent intent = new Intent();
			intent.setClass(MyMessageActivity.this,
					PersonalSettingActivity.class);
			startActivity(intent);
			break;
		case R.id.rl_traffic_statistics:
			// Builds the intent with the two-argument constructor, which sets the same target
			// class as setClass above.
			startActivity(new Intent(MyMessageActivity.this,
					DataFlowStatisticsActivity.class));
			break;
		default:
			break;
		}
	}
}
