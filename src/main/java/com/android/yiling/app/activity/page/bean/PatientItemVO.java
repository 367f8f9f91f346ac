/*
 * Holds one item line of a patient record: an item id with prevention, purchase and usage
 * quantities and a usable date, all stored as Strings.
 */
package com.android.yiling.app.activity.page.bean;

import java.io.Serializable;

public class PatientItemVO  implements Serializable  {

	/**
	 * 用药户问题品种明细类VO
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Id and Pid default to "0" and the rest to "". Quantities are text, so "" must be treated as
	 * missing rather than parsed as a number.
	 */
	private String Id="0"; // ID
	private String Pid="0"; // PID
	private String Itemid=""; // 品种ID
	private String YuFangQty=""; // 预防量
	private String BuyQty=""; // 购买量
	private String YongYaoQty=""; // 用药量
	private String UseDate=""; // 可用日期
	
	public String getId() {
		return Id;
	}
	public void setId(String id) {
		Id = id;
	}
	public String getPid() {
		return Pid;
	}
	public void setPid(String pid) {
		Pid = pid;
	}
	public String getItemid() {
		return Itemid;
	}
	public void setItemid(String itemid) {
		Itemid = itemid;
	}
	public String getYuFangQty() {
		return YuFangQty;
	}
	public void setYuFangQty(String yuFangQty) {
		YuFangQty = yuFangQty;
	}
	public String getYongYaoQty() {
		return YongYaoQty;
	}
	public void setYongYaoQty(String yongYaoQty) {
		YongYaoQty = yongYaoQty;
	}
	public String getUseDate() {
		return UseDate;
	}
	public void setUseDate(String useDate) {
		UseDate = useDate;
	}
	public String getBuyQty() {
		return BuyQty;
	}
	public void setBuyQty(String buyQty) {
		BuyQty = buyQty;
	}
    
	
}
