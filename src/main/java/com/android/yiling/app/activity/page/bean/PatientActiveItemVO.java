/*
 * Holds one item line of a patient activity, tying an item id and name to the Id and Pid values,
 * all as Strings.
 */
package com.android.yiling.app.activity.page.bean;

import java.io.Serializable;

public class PatientActiveItemVO implements Serializable  {

	/**
	 * 用药户活动品种明细类VO
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Id and Pid default to "0" while the item fields default to "", so an untouched instance has
	 * no null values.
	 */
	private String Id="0"; // ID
	private String Pid="0"; // PID
	private String Itemid=""; // 品种ID
	private String Itemname=""; // 品种名称
	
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
	public String getItemname() {
		return Itemname;
	}
	public void setItemname(String itemname) {
		Itemname = itemname;
	}
    
	
}
