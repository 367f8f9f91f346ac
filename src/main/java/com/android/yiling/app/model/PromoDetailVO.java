/*
 * Mutable record tying a promo to a product: a local int promo_id, a server_promo_id string, a
 * product id string, two quantities and a remark. It has accessors only, with no checks or
 * parceling.
 */
package com.android.yiling.app.model;

public class PromoDetailVO {
	
	private int id;
	/**
	 * promo_id, use_quantity and sell_quantity start at -1 rather than 0, so a fresh instance
	 * reports -1 for them until a setter runs; id starts at 0.
	 */
	private int promo_id = -1;
	private String server_promo_id = "";
	private String promo_product_id = "";
	private int use_quantity = -1;
	private int sell_quantity = -1;
	private String remark = "";
	
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public int getPromo_id() {
		return promo_id;
	}
	public void setPromo_id(int promo_id) {
		this.promo_id = promo_id;
	}
	public String getServer_promo_id() {
		return server_promo_id;
	}
	public void setServer_promo_id(String server_promo_id) {
		this.server_promo_id = server_promo_id;
	}
	public String getPromo_product_id() {
		return promo_product_id;
	}
	public void setPromo_product_id(String promo_product_id) {
		this.promo_product_id = promo_product_id;
	}
	public int getUse_quantity() {
		return use_quantity;
	}
	public void setUse_quantity(int use_quantity) {
		this.use_quantity = use_quantity;
	}
	public int getSell_quantity() {
		return sell_quantity;
	}
	public void setSell_quantity(int sell_quantity) {
		this.sell_quantity = sell_quantity;
	}
	public String getRemark() {
		return remark;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}

}
