/*
 * Process-wide singleton that answers questions about the device from the Context it was first
 * created with: whether any network is connected, whether the active one is Wi-Fi or another type,
 * and the telephony device id. getInstance must succeed once with a non-null context before the
 * instance exists; later calls return that same instance whatever context they pass.
 */
package com.android.yiling.app.business;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.util.Log;

public class PlatformService {
	/**
	 * None Network State
	 */
	public static final int NETWORK_STATE_NONE = 0;
	
	/**
	 * Wifi Network State
	 */
	public static final int NETWORK_STATE_WIFI = 1;
	
	/**
	 * Data Connect State
	 */
	public static final int NETWORK_STATE_DATA = 2;
	
	private static PlatformService platformService;
	
	private Context mContext = null;
	private PlatformService(Context context){
		this.mContext = context;
	}
	
	/**
	 * Get Instance
	 * @param context : Context
	 * @return PlatformService
	 */
	public static PlatformService getInstance(Context context){
		if(platformService == null){
			synchronized (PlatformService.class) {
				if(platformService == null){
					// A null context on the first call returns null and leaves the singleton
					// unset, so a later call with a real context can still create it.
					if(context == null){
						Log.d("", "PlatformService --- getInstance(context); Error: context cannot null.");
						return null;
					}
					platformService = new PlatformService(context);
				}
			}
		}
		
		return platformService;
	}
	
	/**
	 * Network is available
	 * @return boolean
	 */
	public boolean isConnected(){
		ConnectivityManager connMgr = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
		if(connMgr != null){
			NetworkInfo wifiInfo = connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
			// A connected Wi-Fi network counts even when it is not the active one; otherwise the
			// active network decides.
			if(wifiInfo!=null&&wifiInfo.isConnected()){
				return true;
			}
			NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
			if(networkInfo!=null&&networkInfo.isConnected()){
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Show network state
	 * @return int
	 */
	public int getNetworkState(){
		ConnectivityManager connectivityManager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivityManager != null) {
			NetworkInfo info = connectivityManager.getActiveNetworkInfo();
			if (info != null && info.isConnected()) {
				// Any connected type other than Wi-Fi, not just mobile data, is reported as
				// NETWORK_STATE_DATA.
				if (info.getType() == ConnectivityManager.TYPE_WIFI) {
					return NETWORK_STATE_WIFI;
				} else {
					return NETWORK_STATE_DATA;
				}
			}
		}
		return NETWORK_STATE_NONE;
	}
	
	public String getIMEI(){
		TelephonyManager telManager = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
		// Without a telephony service the method returns null.
		if(telManager != null){
			Log.e("123", "ss");
			return telManager.getDeviceId();
		}else{
			return null;
		}
	}
}
