/*
 * Holds one province record as five Strings with plain accessors, and is Serializable so it can be
 * stored or passed with Java serialization.
 */
package com.android.yiling.app.model;

import java.io.Serializable;

public class Area implements Serializable {

	/**
	 * Kept at 1L so streams written earlier still match this class when the field changes are ones
	 * Java serialization tolerates.
	 */
	private static final long serialVersionUID = 1L;
	
	private String ProvinceID;
	private String ProvinceName;
	private String PhoneArea;
	private String ThirdCode;
	private String JxName;
	
	public String getProvinceID() {
		return ProvinceID;
	}
	public void setProvinceID(String provinceID) {
		// The setters assign without this. because the fields start with capital letters and so
		// differ from the lowercase parameters.
		ProvinceID = provinceID;
	}
	public String getProvinceName() {
		return ProvinceName;
	}
	public void setProvinceName(String provinceName) {
		ProvinceName = provinceName;
	}
	public String getPhoneArea() {
		return PhoneArea;
	}
	public void setPhoneArea(String phoneArea) {
		PhoneArea = phoneArea;
	}
	public String getThirdCode() {
		return ThirdCode;
	}
	public void setThirdCode(String thirdCode) {
		ThirdCode = thirdCode;
	}
	public String getJxName() {
		return JxName;
	}
	public void setJxName(String jxName) {
		JxName = jxName;
	}
	@Override
	public String toString() {
		// Prints all five fields in bracket form; any unset field shows as null.
		return "Area [ProvinceID=" + ProvinceID + ", ProvinceName="
				+ ProvinceName + ", PhoneArea=" + PhoneArea + ", ThirdCode="
				+ ThirdCode + ", JxName=" + JxName + "]";
	}
	
}
