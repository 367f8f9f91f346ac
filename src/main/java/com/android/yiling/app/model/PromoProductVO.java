/*
 * Holds one gift as a local int id, a server_id string, a name and a remark, each with a plain
 * getter and setter.
 */
package com.android.yiling.app.model;

/**
 * One gift (promotion product), kept in T_PROMO_PRODUCT_INFO.
 */
public class PromoProductVO {
	private int id;
	/**
	 * server_id is kept apart from id, and nothing here relates the two.
	 */
	private String server_id;
	private String name;
	private String remark;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getServer_id() {
		return server_id;
	}

	public void setServer_id(String server_id) {
		this.server_id = server_id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}
}
