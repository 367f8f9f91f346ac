/*
 * Carries one clerk detail line as four strings; Id, CId and qty start as "0" and Itemid as "", so
 * none of them reads as null before a setter runs.
 */
package com.android.yiling.app.activity.page.bean;

import java.io.Serializable;

/**
 * 店员明细
 * */
public class ClerkItemVO implements Serializable{
	private static final long serialVersionUID = 1L;
	private String Id="0";
	private String CId="0";
	private String Itemid="";
	private String qty="0";
	public String getId() {
		return Id;
	}
	public void setId(String id) {
		Id = id;
	}
	public String getCId() {
		return CId;
	}
	public void setCId(String cId) {
		CId = cId;
	}
	public String getItemid() {
		return Itemid;
	}
	public void setItemid(String itemid) {
		Itemid = itemid;
	}
	public String getQty() {
		return qty;
	}
	public void setQty(String qty) {
		this.qty = qty;
	}
	
	
}
