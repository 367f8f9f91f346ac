/*
 * Pairs an int id with a category name, without Serializable. toString returns only the name, or
 * null if it is unset, so any display that relies on toString shows the bare category text.
 */
package com.android.yiling.app.model;

public class HospitalCategoryVO {
	private int id;
	private String hospital_category;

	public String toString() {
		return hospital_category;
	}	
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getHospital_category() {
		return hospital_category;
	}
	public void setHospital_category(String hospital_category) {
		this.hospital_category = hospital_category;
	}
}
