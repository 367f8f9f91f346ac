/*
 * Draws a grey full ring and an orange arc that runs clockwise from 12 o'clock, with a sweep of
 * mProgress percent of a turn. The value is written as text in the centre. The setters store the
 * value and call invalidate, so onDraw reads it on the next frame.
 */
package com.android.yiling.app.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆形进度条：灰色底环上画出进度弧，圆心写百分比。进度按百分数给出（85.5 表示 85.5%）。
 */
public class MyProgressView extends View {

	private Paint mRingPaint;
	private Paint mTextPaint;
	private RectF mOval = new RectF();
	/** 进度，0-100 */
	private double mProgress;

	public MyProgressView(Context context) {
		this(context, null);
	}

	public MyProgressView(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = getResources().getDisplayMetrics().density;
		mRingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		mRingPaint.setStyle(Paint.Style.STROKE);
		// Stroke and text sizes are dp scaled by screen density: 8 at density 2 is 16 px.
		mRingPaint.setStrokeWidth(8 * density);
		mRingPaint.setStrokeCap(Paint.Cap.ROUND);
		mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		mTextPaint.setTextAlign(Paint.Align.CENTER);
		mTextPaint.setTextSize(18 * density);
		mTextPaint.setColor(Color.parseColor("#333333"));
	}

	/** 设置进度（百分数） */
	public void setProgress(double progress) {
		mProgress = progress;
		invalidate();
	}

	/** 设置进度，服务器给的是文字（可能带%或为空），不是数字时按0显示 */
	public void setProgress(String progress) {
		double value = 0;
		try {
			// "85.5%" gives 85.5; null, or text that isn't a number, throws and leaves 0.
			value = Double.parseDouble(progress.replace("%", "").trim());
		} catch (Exception e) {
			e.printStackTrace();
		}
		setProgress(value);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float half = mRingPaint.getStrokeWidth() / 2;
		float size = Math.min(getWidth(), getHeight());
		float left = (getWidth() - size) / 2 + half;
		float top = (getHeight() - size) / 2 + half;
		// A centred square, inset by half the stroke so the ring isn't clipped: 300x200 px with a
		// 16 px stroke gives 58,8 to 242,192.
		mOval.set(left, top, left + size - 2 * half, top + size - 2 * half);
		// 底环
		mRingPaint.setColor(Color.parseColor("#E5E5E5"));
		canvas.drawArc(mOval, 0, 360, false, mRingPaint);
		// 进度弧，从正上方顺时针画，超过100按满圈
		mRingPaint.setColor(Color.parseColor("#FF8C00"));
		// Only the arc is clamped: 85.5 sweeps 307.8 degrees, 150 a full turn and -5 nothing,
		// while the text still shows the raw value.
		float sweep = (float) (Math.max(0, Math.min(mProgress, 100)) * 360 / 100);
		canvas.drawArc(mOval, -90, sweep, false, mRingPaint);
		// 百分比文字
		String text = String.format("%.1f%%", mProgress);
		float y = mOval.centerY() - (mTextPaint.descent() + mTextPaint.ascent()) / 2;
		canvas.drawText(text, mOval.centerX(), y, mTextPaint);
	}
}
