/*
 * Holds a region name and three rate values for an analysis view, all as strings. Each starts as
 * "", so a new instance returns empty text rather than null, and the rates are not parsed or
 * checked.
 */
package com.android.yiling.app.activity.page.bean;

import java.io.Serializable;

/***分析单 上面数据**/
public class FenXiDataVO implements Serializable{
	private static final long serialVersionUID = 1L;
	private String AreaName="";//大区name
 
	private String Baifanglv="";//拜访率
	private String ZhiBiaoDclv="";//指标达成率
	private String BaifangFuGailv="";//拜访覆盖率
	public String getAreaName() {
		return AreaName;
	}
	public void setAreaName(String areaName) {
		AreaName = areaName;
	}
	public String getBaifanglv() {
		return Baifanglv;
	}
	public void setBaifanglv(String baifanglv) {
		Baifanglv = baifanglv;
	}
	public String getZhiBiaoDclv() {
		return ZhiBiaoDclv;
	}
	public void setZhiBiaoDclv(String zhiBiaoDclv) {
		ZhiBiaoDclv = zhiBiaoDclv;
	}
	public String getBaifangFuGailv() {
		return BaifangFuGailv;
	}
	public void setBaifangFuGailv(String baifangFuGailv) {
		BaifangFuGailv = baifangFuGailv;
	}
	
}
