/*
 * Maps a seller code and a pharmacy to a dealer company id and name. It is a plain bean with
 * getters, setters and a multi-line toString for logging. It implements neither Parcelable nor
 * Serializable, so it cannot be put into an Intent extra as-is.
 */
package com.android.yiling.app.model;

public class SupplyMappingVO {

	private int id;
	/**
	 * The strings start as "", so toString on an unfilled mapping shows empty values rather than
	 * null; id starts at 0.
	 */
	private String seller_code = "";
	private String pharmacy_id = "";
	private String bcompany_id = "";
	private String bcompany_name = "";

	@Override
	public String toString() {
		return "SupplyMappingVO:"
				+ "\nid=" + id
				+ "\nseller_code=" + seller_code
				+ "\npharmacy_id=" + pharmacy_id
				+ "\nbcompany_id=" + bcompany_id
				+ "\nbcompany_name=" + bcompany_name;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getSeller_code() {
		return seller_code;
	}

	public void setSeller_code(String seller_code) {
		this.seller_code = seller_code;
	}

	public String getPharmacy_id() {
		return pharmacy_id;
	}

	public void setPharmacy_id(String pharmacy_id) {
		this.pharmacy_id = pharmacy_id;
	}

	public String getBcompany_id() {
		return bcompany_id;
	}

	public void setBcompany_id(String bcompany_id) {
		this.bcompany_id = bcompany_id;
	}

	public String getBcompany_name() {
		return bcompany_name;
	}

	public void setBcompany_name(String bcompany_name) {
		this.bcompany_name = bcompany_name;
	}

}
