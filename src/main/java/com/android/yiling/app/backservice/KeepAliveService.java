/*
 * A started service that does no work of its own: onBind returns null and onStartCommand returns
 * START_STICKY on each start.
 */
package com.android.yiling.app.backservice;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * 登录和退出时由AppService启动的常驻服务：它只在后台运行，让应用进程不被轻易回收，
 * 推送和网络状态的接收器因此能一直工作；被系统杀掉后会重新启动。
 */
public class KeepAliveService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		return START_STICKY;
	}
}
