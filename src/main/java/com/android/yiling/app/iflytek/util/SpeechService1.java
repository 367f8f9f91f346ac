/*
 * Dictation with an optional recording, built on SpeechService's static helpers. When mType is 1,
 * doIflytek sets a timestamped wav path before listening and returns it at once. When the last
 * result arrives, showAudio checks that the file exists and then shows its length and a delete
 * button in the two TextViews it was given. initIflytek must be called before doIflytek.
 */
package com.android.yiling.app.iflytek.util;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.android.yiling.app.R;
import com.android.yiling.app.util.StringUtil;
import com.android.yiling.app.util.Util;
import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechConstant;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;

import java.io.File;

/**
 * 带录音的语音听写：和SpeechService一样把识别的文字接到输入框后面，
 * type为1时同时把说话的录音存成文件，doIflytek返回这个文件的路径；
 * 听写结束后在tv_audio上显示录音时长，并显示删除按钮tv_audio_del。
 */
public class SpeechService1 {

	private Context mContext;
	private String mEngineType;
	/**
	 * Only the value 1 turns recording on.
	 */
	private int mType;
	private TextView tv_audio_del;
	private TextView tv_audio;
	/**
	 * Created by initIflytek; doIflytek uses it without a null check.
	 */
	private SpeechRecognizer mIat;

	public SpeechService1(Context context, String engineType, int type, TextView tv_audio_del, TextView tv_audio) {
		this.mContext = context;
		this.mEngineType = engineType;
		this.mType = type;
		this.tv_audio_del = tv_audio_del;
		this.tv_audio = tv_audio;
	}

	/** 初始化识别对象 */
	public SpeechRecognizer initIflytek() {
		mIat = SpeechRecognizer.createRecognizer(mContext, SpeechService.newInitListener(mContext));
		return mIat;
	}

	/**
	 * 开始听写，返回录音文件路径（type不为1时不录音，返回空串）
	 */
	public String doIflytek(final EditText editText, String engineType) {
		mEngineType = engineType;
		// Runs before the audio parameters are set, because setParam clears every parameter first.
		SpeechService.setParam(mContext, mIat, mEngineType);
		final String audioPath;
		if (mType == 1) {
			// The file name comes from StringUtil.getStringByDateTime() and goes in the app's
			// external files directory.
			audioPath = mContext.getExternalFilesDir(null) + File.separator + StringUtil.getStringByDateTime() + ".wav";
			mIat.setParameter(SpeechConstant.AUDIO_FORMAT, "wav");
			mIat.setParameter(SpeechConstant.ASR_AUDIO_PATH, audioPath);
		} else {
			// An empty path makes showAudio return early, so nothing about audio is shown.
			audioPath = "";
		}
		int ret = mIat.startListening(new RecognizerListener() {

			@Override
			public void onVolumeChanged(int volume, byte[] data) {
			}

			@Override
			public void onBeginOfSpeech() {
				SpeechService.showTip(mContext, "请开始说话…");
			}

			@Override
			public void onEndOfSpeech() {
				SpeechService.showTip(mContext, "结束说话");
			}

			@Override
			public void onResult(RecognizerResult results, boolean isLast) {
				SpeechService.appendResult(editText, results);
				// Runs only for the final result, so the audio view is updated once per session,
				// after the recognizer has had the whole utterance.
				if (isLast) {
					showAudio(audioPath);
				}
			}

			@Override
			public void onError(SpeechError error) {
				SpeechService.showTip(mContext, error.getPlainDescription(true));
			}

			@Override
			public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
			}
		});
		if (ret != ErrorCode.SUCCESS) {
			SpeechService.showTip(mContext, "听写失败,错误码：" + ret);
		}
		// Returned while the session is still running, so the file may not exist yet when the
		// caller receives the path.
		return audioPath;
	}

	/** 录音文件存在时显示时长和删除按钮 */
	private void showAudio(String audioPath) {
		// Also covers a session that ended before any audio was saved.
		if (StringUtil.isBlank(audioPath) || !new File(audioPath).exists()) {
			return;
		}
		// The text is the value from Util.getSeconds followed by a double quote mark.
		tv_audio.setText(Util.getSeconds(audioPath) + "\"");
		tv_audio.setGravity(Gravity.CENTER);
		tv_audio.setBackgroundResource(R.drawable.record1);
		tv_audio_del.setVisibility(View.VISIBLE);
	}
}
