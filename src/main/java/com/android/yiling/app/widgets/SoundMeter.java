/*
 * Wraps one MediaRecorder at a time: start creates and runs it, stop ends and frees it, and
 * getAmplitude reads it in between. A null mRecorder means not recording. After a failed start,
 * this lets start be called again, and stop and getAmplitude return false and 0.
 */
package com.android.yiling.app.widgets;

import android.content.Context;
import android.media.MediaRecorder;

/**
 * 录音并检测音量：start(文件路径)开始录到该文件，stop()结束并返回是否录成，
 * 录音期间getAmplitude()给出当前音量等级（约0-12，界面按它切换音量图片）。
 */
public class SoundMeter {

	/** getMaxAmplitude最大为32767，除以它得到约0-12的等级 */
	private static final double AMP_STEP = 2700.0;

	private MediaRecorder mRecorder = null;

	/** 录音只用到路径，不需要context */
	public SoundMeter(Context context) {
	}

	/** 开始录音，name为录音文件的完整路径 */
	public void start(String name) {
		if (mRecorder != null) {
			return;
		}
		mRecorder = new MediaRecorder();
		try {
			// MediaRecorder requires this order: source, format, encoder, output file, prepare,
			// then start.
			mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
			mRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
			mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
			mRecorder.setOutputFile(name);
			mRecorder.prepare();
			mRecorder.start();
		} catch (Exception e) {
			// 没有录音权限或麦克风被占用
			e.printStackTrace();
			mRecorder.release();
			mRecorder = null;
		}
	}

	/** 结束录音，录音文件保存成功返回true */
	public boolean stop() {
		if (mRecorder == null) {
			return false;
		}
		boolean saved = true;
		try {
			mRecorder.stop();
		} catch (RuntimeException e) {
			// 录音时间太短，没有录到数据
			e.printStackTrace();
			saved = false;
		}
		mRecorder.release();
		mRecorder = null;
		return saved;
	}

	/** 当前音量等级，没在录音时为0 */
	public double getAmplitude() {
		if (mRecorder == null) {
			return 0;
		}
		// 32767 / 2700 is about 12.1, the top level.
		return mRecorder.getMaxAmplitude() / AMP_STEP;
	}
}
