/*
 * Plain bean for one co-visitor candidate: an int id plus seller code and seller name, read and
 * written only through its getters and setters.
 */
package com.android.yiling.app.activity.page.bean;

/**
 * One salesman who can be chosen as co-visitor, kept in T_USER_MANAGER_INFO.
 */
public class UserManagerVO {
	private int id;
	private String sellerCode;
	private String sellerName;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getSellerCode() {
		return sellerCode;
	}

	public void setSellerCode(String sellerCode) {
		this.sellerCode = sellerCode;
	}

	public String getSellerName() {
		return sellerName;
	}

	public void setSellerName(String sellerName) {
		this.sellerName = sellerName;
	}
}
