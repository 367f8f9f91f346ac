/*
 * Asks the speech SDK for its local recognition resources and checks the JSON reply for a
 * dictation entry.
 */
package com.android.yiling.app.iflytek.util;

import com.iflytek.cloud.SpeechConstant;
import com.iflytek.cloud.SpeechUtility;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 语音相关的小工具。
 */
public class FucUtil {

	/**
	 * 检查语记里有没有本地听写（iat）资源。语记回答的是json：ret为0表示查询成功，
	 * result.asr是已有的本地识别资源，每项的domain为iat的就是听写资源。
	 *
	 * @return 有资源时为空串，否则为给用户的提示
	 */
	public static String checkLocalResource() {
		String resource = SpeechUtility.getUtility().getParameter(SpeechConstant.PLUS_LOCAL_ASR);
		try {
			JSONObject json = new JSONObject(resource);
			if (json.getInt("ret") != 0) {
				return "获取语记本地资源出错，请更新语记后使用本地功能";
			}
			JSONArray asr = json.getJSONObject("result").optJSONArray("asr");
			// When "asr" is missing, asr is null, the loop is skipped, and the method returns the
			// download hint.
			for (int i = 0; asr != null && i < asr.length(); i++) {
				// For example, {"ret":0,"result":{"asr":[{"domain":"iat"}]}} returns "".
				if ("iat".equals(asr.getJSONObject(i).optString("domain"))) {
					return "";
				}
			}
			return "没有本地听写资源，请先在语记中下载";
		} catch (Exception e) {
			return "获取语记本地资源出错，请更新语记后使用本地功能";
		}
	}
}
