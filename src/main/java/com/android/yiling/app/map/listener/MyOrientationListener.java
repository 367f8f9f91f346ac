/*
 * Follows the phone's heading from the orientation sensor and passes it to one
 * OnOrientationListener. Readings that moved more than one degree since the previous event are
 * reported. start() registers and stop() unregisters; a device without the sensor or without
 * SensorManager gets no callbacks.
 */
package com.android.yiling.app.map.listener;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * 方向传感器监听：start()后手机朝向改变时回调onOrientationChanged，
 * x为顺时针0-360度（0为正北），地图用它转动我的位置箭头；stop()停止监听。
 */
public class MyOrientationListener implements SensorEventListener {

	private SensorManager mSensorManager;
	private OnOrientationListener mOnOrientationListener;
	/**
	 * Starts at 0, so the first reading is compared with 0.
	 */
	private float lastX;

	public MyOrientationListener(Context context) {
		mSensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
	}

	/** 开始监听 */
	@SuppressWarnings("deprecation")
	public void start() {
		if (mSensorManager == null) {
			return;
		}
		Sensor sensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
		// On a device without an orientation sensor, start() does nothing.
		if (sensor != null) {
			mSensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI);
		}
	}

	/** 停止监听 */
	public void stop() {
		if (mSensorManager != null) {
			// Removes this listener from every sensor it was registered for.
			mSensorManager.unregisterListener(this);
		}
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onSensorChanged(SensorEvent event) {
		if (event.sensor.getType() == Sensor.TYPE_ORIENTATION) {
			float x = event.values[SensorManager.DATA_X];
			// 变化超过1度才通知，避免地图频繁刷新
			if (Math.abs(x - lastX) > 1.0 && mOnOrientationListener != null) {
				mOnOrientationListener.onOrientationChanged(x);
			}
			// Updated on every event, not only on notified ones, so each reading is compared with
			// the one just before it.
			lastX = x;
		}
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	/**
	 * May be null; readings are then still tracked but reported to no one.
	 */
	public void setOnOrientationListener(OnOrientationListener onOrientationListener) {
		this.mOnOrientationListener = onOrientationListener;
	}

	public interface OnOrientationListener {
		void onOrientationChanged(float x);
	}
}
