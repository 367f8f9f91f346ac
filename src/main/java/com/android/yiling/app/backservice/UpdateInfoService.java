/*
 * Polls for new announcements on an IntentService worker thread. It reads the latest stored time,
 * loads announcements after it through AnnouncementService and stores them. It then replaces
 * notification 100 and broadcasts "zx_broadcast_new_announcement" so open screens can refresh.
 * Nothing happens when no new items come back.
 */
package com.android.yiling.app.backservice;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.android.yiling.app.R;
import com.android.yiling.app.activity.AnnouncementActivity;
import com.android.yiling.app.business.AnnouncementService;
import com.android.yiling.app.model.AnnouncementVO;
import com.android.yiling.app.util.DateUtil;
import com.android.yiling.app.util.StringUtil;

import java.util.List;

public class UpdateInfoService extends IntentService {

	/**
	 * Android creates services through the no-argument constructor; the empty name only labels the
	 * worker thread.
	 */
	public UpdateInfoService() {
		super("");
	}
	
	public UpdateInfoService(String name) {
		super(name);
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		System.out.println("轮询.....");
		this.updateAnnouncement();// 公告
	}
	
	private void updateAnnouncement(){
		AnnouncementService service = new AnnouncementService(UpdateInfoService.this);
		
		String lastestTime = service.getLastestTime();
		// The stored time is already "yyyy-MM-dd HH:mm:ss" text; with no stored time, the start of
		// today (translateTimestampForward(0)) in that form is the starting point.
		if(StringUtil.isBlank(lastestTime)){
			lastestTime = DateUtil.translateTimestamp(String.valueOf(DateUtil.translateTimestampForward(0)), "yyyy-MM-dd HH:mm:ss");
		}
		
		// Still blank only if the fallback conversion yields nothing, in which case the poll is
		// skipped.
		if (!StringUtil.isBlank(lastestTime)) {
			System.out.println("轮询公告.................." + lastestTime);
			List<AnnouncementVO> result = service.loadAnnouncement(lastestTime);
			if(result != null && result.size() > 0){
				service.insertList(result);
				
				// Cancelling first and re-posting with the same id 100 keeps at most one
				// announcement notification.
				NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
				// Cancel the persistent notification.  
				nm.cancel(100);
				
				//定义Notification的各种属性  
		        Intent intent = new Intent(UpdateInfoService.this, AnnouncementActivity.class);  
		        // With request code 0 and no flags, every poll gets the same PendingIntent, which
		        // opens AnnouncementActivity.
		        PendingIntent pendingIntent = PendingIntent.getActivity(UpdateInfoService.this, 0, intent, 0);  
		          
		        
		        NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext());
			    // The title counts this batch, e.g. three new items give "通知公告[3]", and the text
			    // shows only the first item's title; auto-cancel removes it when tapped.
			    builder.setContentTitle("通知公告["+result.size()+"]")  
			        .setContentText(result.get(0).getTitle())                                     //设置通知的内容  
			        .setTicker("云途助手提醒您: 有新的通知公告信息.")                                                //通知首次出现在通知栏，带上升动画效果的  
			        .setSmallIcon(R.drawable.zxs)                //设置通知小ICON
			        .setAutoCancel(true)  
			        .setContentIntent(pendingIntent)  
			        .setDefaults(Notification.DEFAULT_SOUND)  ;
			    
		        //利用NotificationManager发出通知  
		        nm.notify(100, builder.build());  
		        
		        Intent batchIntent = new Intent("zx_broadcast_new_announcement");
		        UpdateInfoService.this.sendBroadcast(batchIntent);
			}
		}
	}

}
