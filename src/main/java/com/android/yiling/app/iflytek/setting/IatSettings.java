/*
 * Builds the speech-dictation settings screen in code rather than from XML. The language, both
 * endpoint timeouts and the punctuation switch are saved to the PREFER_NAME preferences file.
 * SpeechService.setParam reads them back with the same keys and defaults.
 */
package com.android.yiling.app.iflytek.setting;

import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.EditTextPreference;
import android.preference.ListPreference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceScreen;
import android.text.InputType;

/**
 * 语音听写设置：语言、前后端点超时、是否加标点。设置存在PREFER_NAME里，
 * iflytek/util/SpeechService开始听写时按这些设置给识别器设参数。
 */
public class IatSettings extends PreferenceActivity {

	/**
	 * Name of the SharedPreferences file. SpeechService opens the same name, so renaming it here
	 * alone would make dictation fall back to its defaults.
	 */
	public static final String PREFER_NAME = "com.iflytek.setting";
	/** 语言：mandarin普通话，cantonese粤语，en_us英语 */
	public static final String KEY_LANGUAGE = "iat_language_preference";
	/** 前端点超时（毫秒）：开始后多久没说话就结束 */
	public static final String KEY_VADBOS = "iat_vadbos_preference";
	/** 后端点超时（毫秒）：说完后停顿多久就结束 */
	public static final String KEY_VADEOS = "iat_vadeos_preference";
	/** 是否加标点 */
	public static final String KEY_PUNC = "iat_punc_preference";

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("语音设置");
		// Must come before the preferences are created and added, so their values are saved in
		// PREFER_NAME and not in the default preferences file.
		getPreferenceManager().setSharedPreferencesName(PREFER_NAME);
		PreferenceScreen screen = getPreferenceManager().createPreferenceScreen(this);

		ListPreference language = new ListPreference(this);
		language.setKey(KEY_LANGUAGE);
		language.setTitle("语言设置");
		// "%s" makes the ListPreference show the currently selected entry as its summary.
		language.setSummary("%s");
		language.setEntries(new CharSequence[] { "普通话", "粤语", "英语" });
		// The entry values are what gets saved. setParam sends "en_us" as the language and the
		// other two as the accent with language zh_cn.
		language.setEntryValues(new CharSequence[] { "mandarin", "cantonese", "en_us" });
		// Used only while no value has been saved for the key.
		language.setDefaultValue("mandarin");
		screen.addPreference(language);

		// Both timeouts are saved as strings, for example "4000", and setParam passes them on
		// unchanged.
		screen.addPreference(newNumber(KEY_VADBOS, "前端点超时", "开始录音后多久没有说话就结束（毫秒，默认4000）", "4000"));
		screen.addPreference(newNumber(KEY_VADEOS, "后端点超时", "说话停顿多久就结束（毫秒，默认1000）", "1000"));

		CheckBoxPreference punc = new CheckBoxPreference(this);
		punc.setKey(KEY_PUNC);
		punc.setTitle("标点符号");
		punc.setSummary("识别结果加上标点");
		punc.setDefaultValue(true);
		screen.addPreference(punc);

		setPreferenceScreen(screen);
	}

	/**
	 * The numeric input type limits the keyboard to digits, but the value is still saved as a
	 * String.
	 */
	private EditTextPreference newNumber(String key, String title, String summary, String def) {
		EditTextPreference pref = new EditTextPreference(this);
		pref.setKey(key);
		pref.setTitle(title);
		pref.setSummary(summary);
		pref.setDefaultValue(def);
		pref.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
		return pref;
	}
}
