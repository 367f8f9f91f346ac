/*
 * Reacts to connectivity broadcasts by logging whether a connected active network exists, with its
 * type name; it keeps no state and ignores other actions.
 */
package com.android.yiling.app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

/**
 * 登录后由AppService注册，监听网络连接变化（android.net.conn.CONNECTIVITY_CHANGE），
 * 记下应用当前是在线还是离线，退出登录时注销。
 */
public class OnlineOfflineReceiver extends BroadcastReceiver {

	private static final String TAG = "OnlineOfflineReceiver";

	@Override
	public void onReceive(Context context, Intent intent) {
		if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
			ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			// A missing service or no active network is logged as offline.
			NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
			if (info != null && info.isConnected()) {
				Log.i(TAG, "网络已连接（在线）：" + info.getTypeName());
			} else {
				Log.i(TAG, "网络已断开（离线）");
			}
		}
	}
}
