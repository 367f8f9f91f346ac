package com.android.yiling.app.util;

/**
 * 设备信息
 *
 */
public class DeviceInfo {
	/**屏幕的宽度*/
	public static int SCREEN_WIDTH;
	/**屏幕的高度*/
	public static int SCREEN_HEIGHT;
	/**屏幕的像素密度*/
	public static float SCREEN_DENSITY;
}
