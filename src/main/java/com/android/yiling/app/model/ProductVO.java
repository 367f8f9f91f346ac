/*
 * Holds one product record as String fields plus an int id, each with a getter and a setter that
 * do no checking. The identifiers, display name, spec and unit details, two code fields, a type, a
 * plant, a remark and a class id are all independent values.
 */
package com.android.yiling.app.model;

/**
 * One product, kept in T_PRODUCT_INFO.
 */
public class ProductVO {
	private int id;
	private String product_id;
	private String product_name;
	/**
	 * product_spec, product_unit and package_unit are free text, and no unit conversion or
	 * validation is done here.
	 */
	private String product_spec;
	private String product_unit;
	private String package_unit;
	/**
	 * pym and itemPym are two separate fields; setting one neither fills nor updates the other.
	 */
	private String pym;
	private String ji_type;
	private String plant;
	private String itemPym;
	private String remark;
	/**
	 * classID is a String, so any matching against it is a string comparison, not a numeric one.
	 */
	private String classID;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getProduct_id() {
		return product_id;
	}

	public void setProduct_id(String product_id) {
		this.product_id = product_id;
	}

	public String getProduct_name() {
		return product_name;
	}

	public void setProduct_name(String product_name) {
		this.product_name = product_name;
	}

	public String getProduct_spec() {
		return product_spec;
	}

	public void setProduct_spec(String product_spec) {
		this.product_spec = product_spec;
	}

	public String getProduct_unit() {
		return product_unit;
	}

	public void setProduct_unit(String product_unit) {
		this.product_unit = product_unit;
	}

	public String getPackage_unit() {
		return package_unit;
	}

	public void setPackage_unit(String package_unit) {
		this.package_unit = package_unit;
	}

	public String getPym() {
		return pym;
	}

	public void setPym(String pym) {
		this.pym = pym;
	}

	public String getJi_type() {
		return ji_type;
	}

	public void setJi_type(String ji_type) {
		this.ji_type = ji_type;
	}

	public String getPlant() {
		return plant;
	}

	public void setPlant(String plant) {
		this.plant = plant;
	}

	public String getItemPym() {
		return itemPym;
	}

	public void setItemPym(String itemPym) {
		this.itemPym = itemPym;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getClassID() {
		return classID;
	}

	public void setClassID(String classID) {
		this.classID = classID;
	}
}
