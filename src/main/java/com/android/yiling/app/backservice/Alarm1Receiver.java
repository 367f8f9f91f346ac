/*
 * On each broadcast it receives, deletes the saved unsubmitted visit stored under
 * "VisitPharmacyMainVO" in the "VisitShare" preferences, logging before and after.
 */
package com.android.yiling.app.backservice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.android.yiling.app.util.SharedPreferencesUtils;

public class Alarm1Receiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		System.out.println("开始删除未提交的拜访！");
		SharedPreferencesUtils share = new SharedPreferencesUtils(context, "VisitShare");
		share.RemoveShare("VisitPharmacyMainVO");
		System.out.println("删除了未提交的拜访！");
		
	}

}
