/*
 * Menu screen for trips. The back icon closes it, one row opens trip reporting, and the other
 * opens the shared query screen for trips.
 */
package com.android.yiling.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.android.yiling.app.R;

public class TripActivity extends BaseActivity implements View.OnClickListener {

	private ImageView mIvBack;
	private RelativeLayout mRlTripReport;
	private RelativeLayout mRlTripQuery;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_trip);
		initViews();
		initListener();
	}
	
	private void initViews() {
		mIvBack = (ImageView) findViewById(R.id.iv_back);
		mRlTripReport = (RelativeLayout) findViewById(R.id.rl_trip_report);
		mRlTripQuery = (RelativeLayout) findViewById(R.id.rl_trip_query);
	}
	
	private void initListener() {
		mIvBack.setOnClickListener(this);
		mRlTripReport.setOnClickListener(this);
		mRlTripQuery.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {		
		case R.id.iv_back:
			onBackPressed();
			break;
		// Opens the trip report screen with no extras.
		case R.id.rl_trip_report:
			Intent intent1 = new Intent();
			intent1.setClass(TripActivity.this, TripReportActivity.class);
			startActivity(intent1);
			break;
		// The "title" extra tells the shared query screen which query it serves. The training menu
		// passes a different title to the same screen.
		case R.id.rl_trip_query:
			Intent intent2 = new Intent();
			intent2.putExtra("title", "行程查询");
			intent2.setClass(this, CheckAttendanceActivity.class);
			startActivity(intent2);
			break;	
		}
	}
}
