/*
 * Holds one record that pairs a seller code and a customer code and name with a position given as
 * longitude and latitude text, plus province, city and type labels. Every field is a String with
 * no initializer, so each getter returns null until its setter runs; setters store the argument as
 * given, with no checks.
 */
package com.android.yiling.app.model;

import java.io.Serializable;

public class CustomLatLngVO implements Serializable 
{
	/**
	 * Kept at 1L, so Java serialization can read stored instances back as long as the field layout
	 * stays compatible.
	 */
	private static final long serialVersionUID = 1L;
	private String SellerCode;//医院职员工号
	private String CstmCode;//维护对象编号:MDM;空表示没在MDM里面
	private String CstmName;
	/**
	 * Coordinates are kept as text, so a caller that needs numbers must parse them and handle null
	 * or malformed values itself.
	 */
	private String lon;//经度
	private String lat;//纬度

	private String ProvinceID;
	private String ProvinceName;
	private String CityID;
	private String CityName; 
	private String TypeName;
	
	
	
	
	
	public String getTypeName() {
		return TypeName;
	}
	public void setTypeName(String typeName) {
		TypeName = typeName;
	}
	public String getSellerCode() {
		return SellerCode;
	}
	public void setSellerCode(String sellerCode) {
		SellerCode = sellerCode;
	}
	public String getCstmCode() {
		return CstmCode;
	}
	public void setCstmCode(String cstmCode) {
		CstmCode = cstmCode;
	}
	public String getCstmName() {
		return CstmName;
	}
	public void setCstmName(String cstmName) {
		CstmName = cstmName;
	}
	public String getLon() {
		return lon;
	}
	public void setLon(String lon) {
		this.lon = lon;
	}
	public String getLat() {
		return lat;
	}
	public void setLat(String lat) {
		this.lat = lat;
	}
	public String getProvinceID() {
		return ProvinceID;
	}
	public void setProvinceID(String provinceID) {
		ProvinceID = provinceID;
	}
	public String getProvinceName() {
		return ProvinceName;
	}
	public void setProvinceName(String provinceName) {
		ProvinceName = provinceName;
	}
	public String getCityID() {
		return CityID;
	}
	public void setCityID(String cityID) {
		CityID = cityID;
	}
	public String getCityName() {
		return CityName;
	}
	public void setCityName(String cityName) {
		CityName = cityName;
	}

	
}
