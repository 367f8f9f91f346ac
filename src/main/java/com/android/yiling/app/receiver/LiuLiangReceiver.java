/*
 * Tracks this app's own network traffic per month by reading the per-uid byte counters once a
 * second and storing the running mobile totals in a month row through LiuLiangService. onReceive
 * finds the app's uid, then a background thread loops while flag is true. Each pass first writes
 * DownFlow and UpFlow, updating the month's existing row or inserting a new one. It then samples
 * received and sent bytes, converts them to KB and adds the change since the last sample to the
 * Wi-Fi or the mobile totals.
 */
package com.android.yiling.app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.TrafficStats;

import com.android.yiling.app.business.LiuLiangService;
import com.android.yiling.app.model.LiuLiangVO;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * A connectivity change or "LOGIN" broadcast starts a polling thread unless one is already running,
 * sharing this receiver's counters.
 */
public class LiuLiangReceiver extends BroadcastReceiver{
	private LiuLiangService liuLiangService;
	private LiuLiangVO liuLiangVO;
	/**
	 * Running mobile-data totals in KB, written to the month row on each pass.
	 */
	private long DownFlow=0;
	private long UpFlow;
	/**
	 * Last sampled cumulative received and sent counts for the uid, in KB. They start at 0, so the
	 * first delta is the whole count reported at that moment.
	 */
	private long rxdata;
	private long txdata;
	/**
	 * Hold the previous sample during an update so the change since then can be taken.
	 */
	private long DownData;
	private long UpData;
	/**
	 * Running Wi-Fi totals in KB, kept apart from the mobile ones.
	 */
	private long DownWifi;
	private long UpWifi;
	private Context mContext;
	@Override
	public void onReceive(Context context, Intent intent) {

		if(intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION) || intent.getAction().equals("LOGIN")){
			// Only one polling thread runs per receiver instance; a later broadcast while it is
			// alive is ignored.
			if (pollThread != null && pollThread.isAlive()) {
				return;
			}
			mContext = context;
			List<PackageInfo> list = mContext.getPackageManager().getInstalledPackages(0);
			for (int i = 0; i < list.size(); i++) {
				PackageInfo info = list.get(i);
				// Polling starts for this app's own package, because its uid is what the traffic
				// counters read.
				if( (info.packageName ).equals(mContext.getPackageName())){
					final int appid = info.applicationInfo.uid;
					liuLiangService = new LiuLiangService(mContext);
					liuLiangVO = new LiuLiangVO();
					SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM");
					// The month key is computed once, so a thread that keeps running into the next
					// month still writes to the row of the month it started in.
					final String month = dateFormat.format(new Date());
					// 每秒保存本月移动数据流量并按网络类型累计新增流量(KB)
					pollThread = new Thread(new Runnable() {
						@Override
						public void run() {
							// Loops until disablePolling clears flag; enablePolling sets it back to true.
							while (flag) {
								try {
									Thread.sleep(1000);
									List<LiuLiangVO>  voList =  liuLiangService.getTime(month);
									if(voList.size()>0){
									
										// If getTime returns several rows, only the first one is
										// updated.
										int id = voList.iterator().next().getId();
										liuLiangVO.setId(id);
										liuLiangVO.setTime(month);
										liuLiangVO.setDown(""+DownFlow);
										liuLiangVO.setUp(""+UpFlow);
										liuLiangService.update(liuLiangVO);
									}else{
										liuLiangVO.setTime(month);
										liuLiangVO.setDown(""+DownFlow);
										liuLiangVO.setUp(""+UpFlow);
										liuLiangService.insert(liuLiangVO);
									}
									// The network type is read after saving, so the values written
									// on each pass are the totals from the previous pass.
									ConnectivityManager connectivityManager  = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);  
									if( connectivityManager != null){
										 NetworkInfo networkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);  
										 if( networkInfo != null && networkInfo.isConnected()){
											 // Example: previous rxdata of 100 KB and a new
											 // reading of 130,000 bytes gives 126 KB after integer
											 // division, so 26 KB is added.
											 DownData = rxdata;
											 rxdata = TrafficStats.getUidRxBytes(appid);
											 rxdata = rxdata / 1024;
											 DownWifi += (rxdata - DownData);
											 UpData = txdata;
											 txdata = TrafficStats.getUidTxBytes(appid);
											 txdata = txdata / 1024;
											 UpWifi += ( txdata - UpData);
										 }else{	 
												// Any state other than a connected Wi-Fi network,
												// including no connection, is counted as mobile
												// data.
												DownData = rxdata;
												rxdata = TrafficStats.getUidRxBytes(appid);
												rxdata = rxdata / 1024;
												DownFlow += (rxdata - DownData);
												UpData = txdata;
												txdata = TrafficStats.getUidTxBytes(appid);
												txdata = txdata / 1024;
												UpFlow += ( txdata - UpData);
									   }
									}	
										
								} catch (InterruptedException e) {
									e.printStackTrace();
								}
							}
						}
					});
					pollThread.start();
				}
			}
		}
	}
	private Thread pollThread;
	private boolean flag = true;
	/**
	 * The loop stops only after its current sleep and save finish. A thread started by a later
	 * broadcast runs its loop only if enablePolling has set flag back to true.
	 */
	public void disablePolling(){
		this.flag = false;
	}
	public void enablePolling(){
		this.flag = true;
	}
}
