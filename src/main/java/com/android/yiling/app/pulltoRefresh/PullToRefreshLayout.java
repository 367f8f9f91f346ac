/*
 * Turns vertical drags into a pull offset that shifts the head, content and footer together,
 * driven by a small state machine. dispatchTouchEvent grows pullDownY or pullUpY and flips state
 * against the head and footer heights; on release it fires the listener and settles through
 * moveTo, whose animator keeps calling requestLayout. onLayout places the three children from the
 * current offset. refreshFinish or loadmoreFinish sets DONE, which blocks dragging until a delayed
 * reset returns to INIT and offset zero.
 */
package com.android.yiling.app.pulltoRefresh;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.android.yiling.app.R;

/**
 * 下拉刷新、上拉加载的布局。布局文件里只放一个实现了Pullable的内容控件（如PullableListView），
 * 头部（refresh_head）和底部（load_more）由这里加上：子控件依次为头部、内容、底部。
 * 内容能下拉时往下拖过头部高度松手就调用onRefresh，能上拉时往上拖过底部高度松手就调用onLoadMore，
 * 处理完后调用refreshFinish/loadmoreFinish收起。
 */
public class PullToRefreshLayout extends FrameLayout {

	/** 刷新/加载结果：成功 */
	public static final int SUCCEED = 0;
	/** 刷新/加载结果：失败 */
	public static final int FAIL = 1;

	// 状态
	private static final int INIT = 0;// 初始
	private static final int RELEASE_TO_REFRESH = 1;// 释放刷新
	private static final int REFRESHING = 2;// 正在刷新
	private static final int RELEASE_TO_LOAD = 3;// 释放加载
	private static final int LOADING = 4;// 正在加载
	private static final int DONE = 5;// 操作完毕

	/**
	 * Only INIT and the two release states let a drag move the view; REFRESHING, LOADING and DONE
	 * ignore moves.
	 */
	private int state = INIT;
	private OnRefreshListener mListener;

	/** 下拉的距离（>=0）和上拉的距离（<=0） */
	private float pullDownY = 0;
	/**
	 * At most one of pullDownY and pullUpY is usually non-zero, since a pull in one direction is
	 * only started while the other is zero.
	 */
	private float pullUpY = 0;
	/** 松手即刷新/加载的距离，为头部/底部的高度 */
	private float refreshDist = 200;
	/**
	 * Both distances are overwritten by the measured heights in every onLayout, so the 200
	 * defaults only apply before the first layout.
	 */
	private float loadmoreDist = 200;
	/**
	 * Last finger Y, used to turn each move into a delta.
	 */
	private float lastY;
	/**
	 * Shared by moveTo and ACTION_DOWN so a new touch or move cancels the running settle.
	 */
	private ValueAnimator mAnimator;

	private View headView, pullableView, loadmoreView;
	private TextView refreshStateText, loadStateText;

	public PullToRefreshLayout(Context context) {
		super(context);
	}

	public PullToRefreshLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnRefreshListener(OnRefreshListener listener) {
		mListener = listener;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// Must run before the head is added at index 0, so the content has to be the only child
		// declared in the layout file.
		pullableView = getChildAt(0);
		LayoutInflater inflater = LayoutInflater.from(getContext());
		headView = inflater.inflate(R.layout.refresh_head, this, false);
		loadmoreView = inflater.inflate(R.layout.load_more, this, false);
		addView(headView, 0);
		addView(loadmoreView);
		refreshStateText = (TextView) headView.findViewById(R.id.state_tv);
		loadStateText = (TextView) loadmoreView.findViewById(R.id.loadstate_tv);
		// INIT resets both texts; the other states change only their own text.
		changeState(INIT);
	}

	private void changeState(int to) {
		state = to;
		// DONE has no case, so the result text stays visible until the delayed reset.
		switch (state) {
		case INIT:
			refreshStateText.setText("下拉刷新");
			loadStateText.setText("上拉加载更多");
			break;
		case RELEASE_TO_REFRESH:
			refreshStateText.setText("释放立即刷新");
			break;
		case REFRESHING:
			refreshStateText.setText("正在刷新...");
			break;
		case RELEASE_TO_LOAD:
			loadStateText.setText("释放立即加载");
			break;
		case LOADING:
			loadStateText.setText("正在加载...");
			break;
		}
	}

	/**
	 * 完成刷新操作，显示刷新结果。注意：刷新完成后一定要调用这个方法
	 *
	 * @param refreshResult SUCCEED代表成功，FAIL代表失败
	 */
	public void refreshFinish(int refreshResult) {
		refreshStateText.setText(refreshResult == SUCCEED ? "刷新成功" : "刷新失败");
		finish();
	}

	/**
	 * 加载完毕，显示加载结果。注意：加载完成后一定要调用这个方法
	 *
	 * @param loadResult SUCCEED代表成功，FAIL代表失败
	 */
	public void loadmoreFinish(int loadResult) {
		loadStateText.setText(loadResult == SUCCEED ? "加载成功" : "加载失败");
		finish();
	}

	/** 结果显示一秒后收起 */
	private void finish() {
		// Setting DONE here makes ACTION_MOVE stop early, so the view cannot be dragged while the
		// result is shown.
		state = DONE;
		// After 1000 ms the texts go back to INIT and the offset animates to zero.
		postDelayed(new Runnable() {
			@Override
			public void run() {
				changeState(INIT);
				moveTo(0, 0);
			}
		}, 1000);
	}

	private boolean canPullDown() {
		// Content that does not implement Pullable never starts a pull.
		return pullableView instanceof Pullable && ((Pullable) pullableView).canPullDown();
	}

	private boolean canPullUp() {
		return pullableView instanceof Pullable && ((Pullable) pullableView).canPullUp();
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			lastY = ev.getY();
			// Cancelling lets the finger take over from the current offset instead of fighting a
			// settle animation.
			if (mAnimator != null) {
				mAnimator.cancel();
			}
			break;
		case MotionEvent.ACTION_MOVE:
			// 除以2作为拖动的阻力
			float dy = (ev.getY() - lastY) / 2;
			lastY = ev.getY();
			if (state != INIT && state != RELEASE_TO_REFRESH && state != RELEASE_TO_LOAD) {
				break;
			}
			// An ongoing pull-down keeps going in either direction; a new one starts only when
			// nothing is pulled up, the finger goes down and the content is at its top.
			if (pullDownY > 0 || (pullUpY == 0 && dy > 0 && canPullDown())) {
				// Clamped at 0, so pushing back up ends the pull-down there instead of becoming a
				// pull-up in the same move.
				pullDownY = Math.max(0, pullDownY + dy);
				// With a 200 px head, pullDownY 210 selects RELEASE_TO_REFRESH and dropping back
				// to 190 returns to INIT.
				changeState(pullDownY >= refreshDist ? RELEASE_TO_REFRESH : INIT);
			} else if (pullUpY < 0 || (dy < 0 && canPullUp())) {
				pullUpY = Math.min(0, pullUpY + dy);
				changeState(-pullUpY >= loadmoreDist ? RELEASE_TO_LOAD : INIT);
			} else {
				break;
			}
			// The new offset takes effect through onLayout.
			requestLayout();
			// 正在拖动时内容控件不再处理这次触摸（不滚动、不触发点击）
			ev.setAction(MotionEvent.ACTION_CANCEL);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// mListener is called without a null check, so setOnRefreshListener must be called
			// before a pull can pass the threshold.
			if (state == RELEASE_TO_REFRESH) {
				changeState(REFRESHING);
				mListener.onRefresh(this);
			} else if (state == RELEASE_TO_LOAD) {
				changeState(LOADING);
				mListener.onLoadMore(this);
			}
			// 刷新/加载中停在头部/底部高度，否则收回
			if (pullDownY != 0 || pullUpY != 0)
				moveTo(state == REFRESHING ? refreshDist : 0, state == LOADING ? -loadmoreDist : 0);
			break;
		}
		// super always gets the (possibly cancelled) event, and returning true claims the whole
		// gesture for this layout.
		super.dispatchTouchEvent(ev);
		return true;
	}

	/** 用动画移动到给定的下拉/上拉距离 */
	private void moveTo(final float toDown, final float toUp) {
		if (mAnimator != null) {
			mAnimator.cancel();
		}
		final float fromDown = pullDownY;
		final float fromUp = pullUpY;
		// Animates a fraction f from 0 to 1 over 200 ms; both offsets follow it.
		mAnimator = ValueAnimator.ofFloat(0, 1).setDuration(200);
		mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				float f = (Float) animation.getAnimatedValue();
				// Each offset moves between its start and target by f; from 300 to 200, f 0.5
				// gives 250.
				pullDownY = fromDown + (toDown - fromDown) * f;
				pullUpY = fromUp + (toUp - fromUp) * f;
				requestLayout();
			}
		});
		mAnimator.start();
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// Release thresholds follow the head and footer heights as measured.
		refreshDist = headView.getMeasuredHeight();
		loadmoreDist = loadmoreView.getMeasuredHeight();
		// For example pullDownY 120 with a 200 px head puts the head at -80 to 120 and the content
		// top at 120.
		int offset = (int) (pullDownY + pullUpY);
		int contentBottom = offset + pullableView.getMeasuredHeight();
		headView.layout(0, offset - headView.getMeasuredHeight(), headView.getMeasuredWidth(), offset);
		pullableView.layout(0, offset, pullableView.getMeasuredWidth(), contentBottom);
		// The footer sits right under the content, so a negative offset raises both into view.
		loadmoreView.layout(0, contentBottom, loadmoreView.getMeasuredWidth(),
				contentBottom + loadmoreView.getMeasuredHeight());
	}

	/**
	 * 刷新加载回调接口
	 */
	public interface OnRefreshListener {
		/** 刷新操作 */
		void onRefresh(PullToRefreshLayout pullToRefreshLayout);

		/** 加载操作 */
		void onLoadMore(PullToRefreshLayout pullToRefreshLayout);
	}
}
