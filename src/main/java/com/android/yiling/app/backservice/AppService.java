/*
 * Turns the "LOGIN" and "LOGOUT" actions into app-wide setup and teardown. startCommand dispatches
 * to doLogin, which binds the push alias, starts the keep-alive and announcement services,
 * registers the two connectivity receivers, enables traffic polling and then rebroadcasts "LOGIN".
 * doLogout disables polling and unregisters the receivers. Both receivers are created once in the
 * constructor and reused across logins.
 */
package com.android.yiling.app.backservice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.android.yiling.app.receiver.LiuLiangReceiver;
import com.android.yiling.app.receiver.OnlineOfflineReceiver;
import com.android.yiling.app.util.UserSession;

import java.util.Set;

/**
 * 功能说明：用来监听登录和退出
 */

public class AppService {

	private Context mContext;
	/**
	 * doLogin sets this to true; doLogout leaves it unchanged.
	 */
	public boolean isLoginInited = false;

	public static final String LOGIN_IN = "LOGIN";
	public static final String LOGIN_OUT = "LOGOUT";

	private BroadcastReceiver mReceiver;
	private BroadcastReceiver mLiuLiangReceiver;

	public AppService(Context context) {
		// The application context outlives any activity, so receivers registered on it stay valid
		// after the calling screen closes.
		this.mContext = context.getApplicationContext();
		init();
	}

	private void init() {
		this.mReceiver = new OnlineOfflineReceiver();
		this.mLiuLiangReceiver = new LiuLiangReceiver();
	}
	/**
	 * Any other action, including null, is ignored.
	 */
	public void startCommand(String action){
		if(LOGIN_IN.equals(action)){
			doLogin();
		} else if (LOGIN_OUT.equals(action)){
			doLogout();
		}
	}
	/**
	 * Binds the push alias to the seller code, starts the keep-alive service and the announcement
	 * poll and registers both connectivity receivers; calling it twice without a logout registers
	 * them again.
	 */
	private void doLogin(){
		isLoginInited = true;
		JPushInterface.setAliasAndTags(mContext, UserSession.getInstance(mContext).getSeller_code(), null, mTagsCallback);// 推送
		Intent liveService = new Intent(mContext, KeepAliveService.class);

		mContext.startService(liveService);
		mContext.startService(new Intent(mContext, UpdateInfoService.class));// 公告轮询

		IntentFilter netFilter = new IntentFilter();
		netFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
		mContext.registerReceiver(mReceiver, netFilter);

		IntentFilter liuLiangFilter = new IntentFilter();
		liuLiangFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
		mContext.registerReceiver(mLiuLiangReceiver, liuLiangFilter);
		((LiuLiangReceiver) mLiuLiangReceiver).enablePolling();
		// Sent last, so listeners see the login only after the receivers and services are up.
		Intent i = new Intent(LOGIN_IN);
		mContext.sendBroadcast(i);

	}
	private void doLogout(){
		// Resets the "killed" flag in the default preferences before teardown; commit writes
		// synchronously.
		SharedPreferences shared = PreferenceManager
				.getDefaultSharedPreferences(mContext);
		SharedPreferences.Editor editor = shared.edit();
		editor.putBoolean("killed", false);
		editor.commit();
		JPushInterface.setAliasAndTags(mContext, UserSession.getInstance(mContext).getSeller_code(), null, mTagsCallback);
		Intent liveService = new Intent(mContext, KeepAliveService.class);
		mContext.startService(liveService);

		((LiuLiangReceiver) mLiuLiangReceiver).disablePolling();
		try {
		mContext.unregisterReceiver(mLiuLiangReceiver);
		mContext.unregisterReceiver(mReceiver);} catch (Exception e){
			e.printStackTrace();
		}


	}
	/**
	 * Shared by login and logout and only logs the result: 0 is success, 6002 a timeout, and any
	 * other code an error.
	 */
	private final TagAliasCallback mTagsCallback = new TagAliasCallback() {

		@Override
		public void gotResult(int code, String alias, Set<String> tags) {
			switch (code) {
			case 0:
				Log.i("zx-info", "Set tag and alias success");
				break;

			case 6002:
				Log.i("zx-error", "Failed to set alias and tags due to timeout. Try again after 60s.");
				break;

			default:
				Log.e("zx-error", "Failed with errorCode = " + code);
			}
		}

	};
}
