/*
 * String keys naming stored entries, grouped by activity kind, most groups holding a main record
 * key and a detail key. UserBaseInfo holds "LoginInfo", the same text as
 * ShareXmlNameConstans.LOGIN_INFO.
 */
package com.android.yiling.app.constants;

/**
  * Project Name: YiLingActivity
  * Description: 存放各xml的key值
  */
public class ShareXmlDetailConstans {

	/**个人信息**/
	public static final String UserBaseInfo="LoginInfo";
	/**新位置号acess表名称**/
	public static final String PatentsActiveVO_Temp="PatentsActiveVO_Temp";
	
	/**产品分类**/
	public static final String ProductClassID="ProductClassID";
	
	/**门诊活动的key值**/
	public static final String OutVisitPharmacyMainVO="OutVisitPharmacyMainVO";
	/**
	 * Main and detail keys differ only by the Main infix; the same pattern repeats for the
	 * supplement and normal visit groups.
	 */
	public static final String OutVisitPharmacyVO="OutVisitPharmacyVO";
	
	/**补充门诊活动的key值**/
	public static final String SupplementVisitPharmacyMainVO="SupplementVisitPharmacyMainVO";
	public static final String SupplementVisitPharmacyVO="SupplementVisitPharmacyVO";

	/**正常拜访活动的key值**/
	public static final String VisitPharmacyMainVO="VisitPharmacyMainVO";
	public static final String VisitPharmacyVO="VisitPharmacyVO";
	/**拜访相关辅助暂存表**/
	public static final String VisitPharmacyHelpVO="VisitPharmacyHelpVO";
	
	/**终端活动的Key值**/
	public static final String FenEInfoVO="FenEInfo";
	
	
}
