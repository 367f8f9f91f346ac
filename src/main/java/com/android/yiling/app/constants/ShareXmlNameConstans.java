/*
 * String names for the separate stored xml stores the app keeps: login data, per-kind visit
 * caches, week and month data and a picture entry.
 */
package com.android.yiling.app.constants;

/**
  * Project Name: YiLingActivity
  * Description: 存放各xml的名称
  * 包含 所有的xml的 名称 都在者里 便于管理
  */
public class ShareXmlNameConstans {
	//登录信息表
	public static final String LOGIN_INFO="LoginInfo";
	//语音缓存表
	public static final String VISIT_SHARE="VisitShare";
	/**
	 * Each value here is the constant's name written in camel case, so code should use the
	 * constant rather than retyping the text.
	 */
	public static final String OTHER_VISIT_SHARE="OtherVisitShare";
	public static final String VOICE_SHARE="VoiceShare";
	public static final String HOSPITAL_VISIT_SHARE="HospitalVisitShare";
	public static final String AGEN_VISIT_SHARE="AgenVisitShare";
	public static final String LOGREPORT_VISIT_SHARE="LogReportVisitShare";//日志想排
	public static final String YIZHENG_VISIT_SHARE="YiZhengVisitShare";//医政拜访
	/**商务拜访**/
	public static final String BUSINESS_VISIT_SHARE="BusinessVisitShare";
	public static final String HOSPITAL_CENTER_VISIT_SHARE="HospitalCenterVisitShare";
	
	public static final String WEEK_SHARE="WeekShare";
	public static final String MONTH_SHARE="MonthShare";
	
	/**
	 * Unlike the other values this one is lower case with an underscore.
	 */
	public static final String VSERSON_PIC="verson_pic";
	
}
