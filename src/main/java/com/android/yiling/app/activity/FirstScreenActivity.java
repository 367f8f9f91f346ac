/*
 * Splash screen that opens LoginActivity 1.5 seconds after creation and then closes itself;
 * pressing back first cancels the pending switch.
 */
package com.android.yiling.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.android.yiling.app.R;

public class FirstScreenActivity extends BaseActivity {
	private static final String TAG = "FirstScreenActivity";
	private Handler mHander;
	private final int MSG_FINISH = 1;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.first_screen_layout);
		mHander = new Handler(){
			@Override
			public void handleMessage(Message msg) {
				if(msg.what == MSG_FINISH){
					Intent intent = new Intent();
					intent.setClass(FirstScreenActivity.this, LoginActivity.class);
					startActivity(intent);
					FirstScreenActivity.this.finish();
				}
			} 
		};
		// The delay is in milliseconds; this pending message is what onBackPressed removes.
		mHander.sendEmptyMessageDelayed(MSG_FINISH, 1500);
	}
	
	@Override
	public void onBackPressed() {
		// Removing the queued message keeps LoginActivity from opening after the user has already
		// left this screen.
		if (mHander.hasMessages(MSG_FINISH)) {
			mHander.removeMessages(MSG_FINISH);
		}
		super.onBackPressed();
	}
}
