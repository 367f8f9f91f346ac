/*
 * Describes one target hospital assigned to a seller, as a Serializable bean with getter/setter
 * pairs and no other logic. It holds ids, name, longitude and latitude as strings, address, level,
 * a contact phone, audit state and a registered address.
 */
package com.android.yiling.app.model;

import java.io.Serializable;

public class TargetVO implements Serializable {
	/**
	 * A fixed serialization version; keep it unchanged so previously serialized TargetVO objects
	 * still read back after compatible field edits.
	 */
	private static final long serialVersionUID = 1L;
	private int ID;
	private String SellerCode;
	private String SellerName;
	private String HospId;
	private String HospName;//医院名称
	/**
	 * Coordinates are kept as text, so any numeric use needs parsing first, and an unset value is
	 * null.
	 */
	private String lon;//经度
	private String lat;//纬度
	private String Address;//医院地址
	private String CstmLevel;//医院等级
    private String jingying_tel;
	private String PositionAuditState;//审核状态
    private String Bregaddress;
	public int getID() {
		return ID;
	}
	/**
	 * The parameter iD differs from the field ID only in case. Java names are case-sensitive, so
	 * ID = iD writes the field without needing this, and the other capitalised setters work the
	 * same way.
	 */
	public void setID(int iD) {
		ID = iD;
	}
	public String getSellerCode() {
		return SellerCode;
	}
	public void setSellerCode(String sellerCode) {
		SellerCode = sellerCode;
	}
	public String getSellerName() {
		return SellerName;
	}
	public void setSellerName(String sellerName) {
		SellerName = sellerName;
	}
	public String getHospId() {
		return HospId;
	}
	public void setHospId(String hospId) {
		HospId = hospId;
	}
	public String getHospName() {
		return HospName;
	}
	public void setHospName(String hospName) {
		HospName = hospName;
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
	public String getAddress() {
		return Address;
	}
	public void setAddress(String address) {
		Address = address;
	}
	public String getCstmLevel() {
		return CstmLevel;
	}
	public void setCstmLevel(String cstmLevel) {
		CstmLevel = cstmLevel;
	}
	public String getPositionAuditState() {
		return PositionAuditState;
	}
	public void setPositionAuditState(String positionAuditState) {
		PositionAuditState = positionAuditState;
	}
	public String getBregaddress() {
		return Bregaddress;
	}
	public void setBregaddress(String bregaddress) {
		Bregaddress = bregaddress;
	}
	public String getJingying_tel() {
		return jingying_tel;
	}
	public void setJingying_tel(String jingying_tel) {
		this.jingying_tel = jingying_tel;
	}

}
