/*
 * Dictates speech into an EditText with the iFlytek recognizer. initIflytek must run first to
 * create mIat. Each doIflytek call then resets the parameters from the saved settings and starts a
 * listening session whose results are appended to the field. The static helpers setParam,
 * appendResult, newInitListener and showTip are also used by SpeechService1.
 */
package com.android.yiling.app.iflytek.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.widget.EditText;
import android.widget.Toast;

import com.android.yiling.app.iflytek.setting.IatSettings;
import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechConstant;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 语音听写：initIflytek创建识别器（页面在onDestroy里cancel/destroy它），
 * doIflytek开始听写，识别出的文字接在输入框原有文字后面。
 */
public class SpeechService {

	private static final String TAG = "SpeechService";

	private Context mContext;
	private String mEngineType;
	/**
	 * Null until initIflytek runs; doIflytek dereferences it, so calling it earlier throws.
	 */
	private SpeechRecognizer mIat;

	public SpeechService(Context context, String engineType) {
		this.mContext = context;
		this.mEngineType = engineType;
	}

	/** 初始化识别对象 */
	public SpeechRecognizer initIflytek() {
		// Recognizer creation reports its result later, through the InitListener, not through this
		// return value.
		mIat = SpeechRecognizer.createRecognizer(mContext, newInitListener(mContext));
		return mIat;
	}

	/** 开始听写，engineType为cloud/local/mix */
	public void doIflytek(final EditText editText, String engineType) {
		// The engine type passed here replaces the one given to the constructor, and it is what
		// setParam uses.
		mEngineType = engineType;
		setParam(mContext, mIat, mEngineType);
		int ret = mIat.startListening(new RecognizerListener() {

			@Override
			public void onVolumeChanged(int volume, byte[] data) {
			}

			@Override
			public void onBeginOfSpeech() {
				showTip(mContext, "请开始说话…");
			}

			@Override
			public void onEndOfSpeech() {
				showTip(mContext, "结束说话");
			}

			@Override
			public void onResult(RecognizerResult results, boolean isLast) {
				// Every result is appended as it arrives and isLast is not checked, so a sentence
				// split over several results joins in order.
				appendResult(editText, results);
			}

			@Override
			public void onError(SpeechError error) {
				showTip(mContext, error.getPlainDescription(true));
			}

			@Override
			public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
			}
		});
		// A non-zero return means the session never started, so no listener callback follows.
		if (ret != ErrorCode.SUCCESS) {
			showTip(mContext, "听写失败,错误码：" + ret);
		}
	}

	/**
	 * A failed init only produces a toast; the recognizer is still returned by initIflytek.
	 */
	static InitListener newInitListener(final Context context) {
		return new InitListener() {
			@Override
			public void onInit(int code) {
				Log.d(TAG, "SpeechRecognizer init() code = " + code);
				if (code != ErrorCode.SUCCESS) {
					showTip(context, "初始化失败，错误码：" + code);
				}
			}
		};
	}

	/**
	 * 按语音设置（IatSettings）给识别器设参数
	 */
	static void setParam(Context context, SpeechRecognizer iat, String engineType) {
		// Reads the same preference file and keys that IatSettings writes. The defaults here match
		// that screen's defaults.
		SharedPreferences sp = context.getSharedPreferences(IatSettings.PREFER_NAME, Context.MODE_PRIVATE);
		// 清空参数
		iat.setParameter(SpeechConstant.PARAMS, null);
		iat.setParameter(SpeechConstant.ENGINE_TYPE, engineType);
		iat.setParameter(SpeechConstant.RESULT_TYPE, "json");
		String language = sp.getString(IatSettings.KEY_LANGUAGE, "mandarin");
		// For example, "cantonese" gives language zh_cn with accent cantonese, while "en_us" gives
		// language en_us and clears the accent.
		if (language.equals("en_us")) {
			iat.setParameter(SpeechConstant.LANGUAGE, "en_us");
			iat.setParameter(SpeechConstant.ACCENT, null);
		} else {
			iat.setParameter(SpeechConstant.LANGUAGE, "zh_cn");
			iat.setParameter(SpeechConstant.ACCENT, language);
		}
		iat.setParameter(SpeechConstant.VAD_BOS, sp.getString(IatSettings.KEY_VADBOS, "4000"));
		iat.setParameter(SpeechConstant.VAD_EOS, sp.getString(IatSettings.KEY_VADEOS, "1000"));
		// The checked punctuation box becomes "1", unchecked becomes "0".
		iat.setParameter(SpeechConstant.ASR_PTT, sp.getBoolean(IatSettings.KEY_PUNC, true) ? "1" : "0");
	}

	/**
	 * 把一段识别结果接到输入框文字后面。结果是json：ws里每个词取cw的第一个候选w。
	 */
	static void appendResult(EditText editText, RecognizerResult results) {
		// For example, {"ws":[{"cw":[{"w":"你好"}]},{"cw":[{"w":"。"}]}]} appends "你好。". If parsing
		// fails partway, the words read before the failure are still appended.
		StringBuilder text = new StringBuilder();
		try {
			JSONArray words = new JSONObject(results.getResultString()).getJSONArray("ws");
			for (int i = 0; i < words.length(); i++) {
				text.append(words.getJSONObject(i).getJSONArray("cw").getJSONObject(0).getString("w"));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		editText.append(text);
		// Moves the cursor to the end so the next result and the user's typing follow the new
		// text.
		editText.setSelection(editText.length());
	}

	static void showTip(Context context, String str) {
		Toast.makeText(context, str, Toast.LENGTH_SHORT).show();
	}
}
