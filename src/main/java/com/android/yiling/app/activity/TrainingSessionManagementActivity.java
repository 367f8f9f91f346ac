/*
 * Menu screen for training sessions. The back icon closes it and each of two rows opens a
 * different screen.
 */
package com.android.yiling.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.android.yiling.app.R;

public class TrainingSessionManagementActivity extends BaseActivity implements View.OnClickListener{

	private ImageView mIvBack;
	private RelativeLayout mRlTrainingFill;
	private RelativeLayout mRlTrainingQuery;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_training_session_management);
		mIvBack = (ImageView) findViewById(R.id.iv_back);
		mRlTrainingFill = (RelativeLayout) findViewById(R.id.rl_training_fill);
		mRlTrainingQuery = (RelativeLayout) findViewById(R.id.rl_training_query);
		mIvBack.setOnClickListener(this);
		mRlTrainingFill.setOnClickListener(this);
		mRlTrainingQuery.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {	
		case R.id.iv_back:
			onBackPressed();
			break;
		// Opens the fill-in screen with no extras.
		case R.id.rl_training_fill:
			Intent intent1 = new Intent();
			intent1.setClass(TrainingSessionManagementActivity.this, TrainingSessionFillActivity.class);
			startActivity(intent1);
			break;
		// The query view is shared with other menus. The "title" extra is its only input here, so
		// the shared screen relies on it to tell which query it is serving.
		case R.id.rl_training_query:
			Intent intent2 = new Intent();
			intent2.putExtra("title", "会议培训查询");
			intent2.setClass(this, CheckAttendanceActivity.class);
			startActivity(intent2);
			break;
		}
	}
}
