/*
 * Handles broadcasts from the JPush push SDK by branching on the intent action: most actions are
 * only logged, while opening a notification reads the JSON in its EXTRA value and starts a screen
 * chosen by its numeric Type field. onReceive builds a dump of every extra through printBundle
 * before branching, and getType turns the EXTRA text into one of the TYPE_ constants, with
 * TYPE_ERROR as the fallback.
 */
package com.android.yiling.app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.android.yiling.app.activity.AnnouncementActivity;
import com.android.yiling.app.activity.WorkWaitingActivity;
import com.android.yiling.app.activity.page.UpdateInfoManageActivity;
import com.android.yiling.app.util.StringUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class JPushReceiver extends BroadcastReceiver {
	
	private static final String TAG = "JPush";
	
	/**
	 * Type codes match the integer in the pushed JSON's Type field, and 0 also stands for a
	 * missing or unreadable payload.
	 */
	private final int TYPE_ERROR = 0;
	
	private final int TYPE_ANNOUNCEMENT = 1;
	
	private final int TYPE_WORK_ITEM = 2;
	
	private final int TYPE_UPDATE_PHARMACY = 3;

    @Override
	public void onReceive(Context context, Intent intent) {
		
        Bundle bundle = intent.getExtras();
        System.out.println("[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));

        if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
            String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
            Log.d(TAG, "[MyReceiver] 接收Registration Id : " + regId);
                        
        } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
        	Log.d(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));
        
        } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
        	Log.d(TAG, "[MyReceiver] 接收到推送下来的通知");
            int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
            String notiTitle = bundle.getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE");
            System.out.println("接收到推送下来的通知ID: " + notifactionId);
            System.out.println("接收到推送下来的通知title: " + notiTitle);
        	
        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
            Log.d(TAG, "[MyReceiver] 用户点击打开了通知");
            
            // The EXTRA value is the JSON text that getType parses, for example {"Type":2}.
            String str = bundle.getString("cn.jpush.android.EXTRA");
            
            int type = this.getType(str);
            System.out.println("type = " + type);
            
            // For {"Type":2} this opens the pending work order list; a number outside 0 to 3
            // reaches default and opens nothing.
            switch (type) {
			case TYPE_ERROR:
				// 无法识别类型时同样打开信息更新界面
				System.out.println("打开信息更新界面...");
				
				// An unknown or absent type leads to the same screen and the same extra as
				// TYPE_UPDATE_PHARMACY.
				Intent errIntent = new Intent(context, UpdateInfoManageActivity.class);
				// FLAG_ACTIVITY_NEW_TASK is required because a receiver's Context is not an
				// Activity; CLEAR_TOP brings an existing instance forward and drops the activities
				// above it.
				errIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
				// Both branches that open UpdateInfoManageActivity pass the JPush extra with the
				// value 1.
				errIntent.putExtra("JPush", 1);
				context.startActivity(errIntent);
				break;
				
			case TYPE_ANNOUNCEMENT:
				// 跳转到公告界面
				Intent AnnIntent = new Intent(context, AnnouncementActivity.class);
				AnnIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
				context.startActivity(AnnIntent);
				break;
				
			case TYPE_WORK_ITEM:
				// 跳转到待办工单界面
				System.out.println("打开待办工单页面...");
				
				Intent workItmIntent = new Intent(context, WorkWaitingActivity.class);
				workItmIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
				context.startActivity(workItmIntent);
				break;
				
			case TYPE_UPDATE_PHARMACY:
				// 跳转到信息资料管理界面
				System.out.println("打开信息更新界面...");
				
				Intent pharIntent = new Intent(context, UpdateInfoManageActivity.class);
				pharIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
				pharIntent.putExtra("JPush", 1);
				context.startActivity(pharIntent);
				break;

			default:
				break;
			}
            
        } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
        	Log.d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));
        	
        } else if("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
        	// The connection state defaults to false when the extra is absent.
        	boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
        	Log.w(TAG, "[MyReceiver]" + intent.getAction() + " connected state change to "+connected);
        	
        } else {
        	Log.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
        }
    	
	}
	
	/**
	 * Formats each extra as a "key:..., value:..." line. The notification id and the connection
	 * flag use their typed getters because they are not strings; every other key is read as a
	 * String, so a non-string value shows as null.
	 */
	private static String printBundle(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
        	
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            
            } else if(key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            
            } else {
            	sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        
        }
        return sb.toString();
    }
	
	/**
	 * Returns 0 (TYPE_ERROR) for blank text, for text that is not a JSON object, or when Type is
	 * missing or not numeric, because the JSONException is caught and type keeps its initial 0.
	 * {"Type":3} gives 3, and getInt also accepts a numeric string such as "3".
	 */
	private int getType(String extra) {
		System.out.println("extra = " + extra);
		int type = 0;
		
		if (StringUtil.isBlank(extra)) {
			type = this.TYPE_ERROR;
		} else {
			try {
				JSONObject json = new JSONObject(extra);
				type = json.getInt("Type");
				
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		
		return type;
	}

}
