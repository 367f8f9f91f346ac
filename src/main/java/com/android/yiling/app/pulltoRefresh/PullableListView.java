/*
 * Tells PullToRefreshLayout when a list may start a pull: down when the first row is fully shown
 * at the top, up when the last row is fully shown at the bottom, and both when the list is empty.
 */
package com.android.yiling.app.pulltoRefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 可下拉/上拉的ListView：滚到顶部时能下拉，滚到底部时能上拉，没有数据时都可以。
 */
public class PullableListView extends ListView implements Pullable {

	public PullableListView(Context context) {
		super(context);
	}

	public PullableListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PullableListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public boolean canPullDown() {
		// An empty list has no rows to scroll, so both directions are allowed.
		if (getCount() == 0) {
			return true;
		}
		// 第一项完全露出
		return getFirstVisiblePosition() == 0 && getChildAt(0) != null && getChildAt(0).getTop() >= 0;
	}

	@Override
	public boolean canPullUp() {
		if (getCount() == 0) {
			return true;
		}
		// 最后一项完全露出
		int last = getLastVisiblePosition();
		// Child indices count from the first visible position; with first visible 10 and last 14
		// the last row is child 4.
		return last == getCount() - 1 && getChildAt(last - getFirstVisiblePosition()) != null
				&& getChildAt(last - getFirstVisiblePosition()).getBottom() <= getMeasuredHeight();
	}
}
