package com.android.yiling.app.pulltoRefresh;

/**
 * 可下拉/上拉的控件
 */
public interface Pullable {
	/**
	 * 判断是否能下拉
	 */
	public boolean canPullDown();

	/**
	 * 判断是否能上拉
	 */
	public boolean canPullUp();
}
