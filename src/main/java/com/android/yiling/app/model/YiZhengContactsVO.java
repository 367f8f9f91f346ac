/*
 * Holds one contact as a plain bean: an int row id, a con_id and con_name, and the owning seller
 * code.
 */
package com.android.yiling.app.model;

/**
 * One government-affairs contact, kept in T_YIZHENGCONTACTS.
 */
public class YiZhengContactsVO {
	private int id;
	/**
	 * con_id is text kept apart from the int row id; nothing here links the two.
	 */
	private String con_id;
	private String con_name;
	private String sellerCode;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getCon_id() {
		return con_id;
	}

	public void setCon_id(String con_id) {
		this.con_id = con_id;
	}

	public String getCon_name() {
		return con_name;
	}

	public void setCon_name(String con_name) {
		this.con_name = con_name;
	}

	public String getSellerCode() {
		return sellerCode;
	}

	public void setSellerCode(String sellerCode) {
		this.sellerCode = sellerCode;
	}
}
