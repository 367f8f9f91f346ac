/*
 * Plain holder for an entry with a numeric id, a name and two string ids, whose text form is the
 * name alone.
 */
package com.android.yiling.app.model;

public class BuMenVO {
	private int id;
	private String keShiName;
	private String unit_id;
	private String pro_id;
	/**
	 * Anything that renders the object as text shows only keShiName; string concatenation turns a
	 * null name into "null".
	 */
	@Override
	public String toString() {
		return keShiName;
	}
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getKeShiName() {
		return keShiName;
	}
	public void setKeShiName(String keShiName) {
		this.keShiName = keShiName;
	}
	public String getUnit_id() {
		return unit_id;
	}
	public void setUnit_id(String unit_id) {
		this.unit_id = unit_id;
	}
	public String getPro_id() {
		return pro_id;
	}
	public void setPro_id(String pro_id) {
		this.pro_id = pro_id;
	}
}
