/*
 * Picks a random char in 19968..40869, the basic CJK ideograph range.
 */
package com.android.yiling.app.activity.page;

public class UtilChar {
	// 随机产生汉字
	public static char getRandomChar() {
		return (char) ((int) (Math.random() * 20902.0) + 19968);
	}
}
