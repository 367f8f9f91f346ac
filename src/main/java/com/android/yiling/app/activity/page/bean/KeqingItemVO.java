/*
 * Holds one line of a customer-relations application: a line Id, a GId, and the customer's type,
 * ID and name. Id and GId start as "0" and the customer fields as "", so a new instance never
 * returns null.
 */
package com.android.yiling.app.activity.page.bean;

import java.io.Serializable;

/**
 * 客情申请明细
 * */
public class KeqingItemVO implements Serializable {
	private static final long serialVersionUID = 1L;
	private String Id="0";
	private String GId="0";
	private String GuestType="";//类型
	private String GuestID="";//客户ID
	private String GuestName="";//客户名称
	public String getId() {
		return Id;
	}
	public void setId(String id) {
		Id = id;
	}
	public String getGId() {
		return GId;
	}
	public void setGId(String gId) {
		GId = gId;
	}
	public String getGuestType() {
		return GuestType;
	}
	public void setGuestType(String guestType) {
		GuestType = guestType;
	}
	public String getGuestID() {
		return GuestID;
	}
	public void setGuestID(String guestID) {
		GuestID = guestID;
	}
	public String getGuestName() {
		return GuestName;
	}
	public void setGuestName(String guestName) {
		GuestName = guestName;
	}
	
}
