/*
 * Offers to download the speech companion app. install() shows a confirm dialog; confirming opens
 * the component download URL that SpeechUtility reports in a browser, and declining just closes
 * the dialog.
 */
package com.android.yiling.app.iflytek.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.iflytek.cloud.SpeechUtility;

/**
 * 本地/混合听写要用手机上的讯飞语记（语音服务）。没有安装时，install()询问用户，
 * 用户同意就用浏览器打开语记的下载地址。
 */
public class ApkInstaller {

	/**
	 * Showing an AlertDialog needs a context that can host a window, such as an Activity.
	 */
	private Context mContext;

	public ApkInstaller(Context context) {
		this.mContext = context;
	}

	public void install() {
		new AlertDialog.Builder(mContext)
				.setTitle("提示")
				.setMessage("检测到您未安装语记！\n是否前往下载语记？")
				.setPositiveButton("确认前往", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						// The URL is read only when the user confirms, not when the dialog is
						// built.
						String url = SpeechUtility.getUtility().getComponentUrl();
						Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
						// NEW_TASK lets startActivity work even when mContext is not an Activity.
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(intent);
					}
				})
				.setNegativeButton("残忍拒绝", null)
				.show();
	}
}
