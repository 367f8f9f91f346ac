/*
 * Describes one store entry in a day plan as twelve strings with plain getters and setters. Every
 * field has a starting value, so a new instance never returns null: ID, FKID and IsVisit begin as
 * "0", PlanDate as "-", and the rest as empty strings.
 */
package com.android.yiling.app.activity.page.bean;

import java.io.Serializable;

/**
 * 日计划明细
 * */
public class DayPlanDtailVO implements Serializable {
	private static final long serialVersionUID = 1L;
	private String ID="0";
	private String FKID="0";
	private String PharmacyID="";
	private String PharmacyName="";
	/**
	 * Coordinates are kept as text with an empty default; parsing that default with
	 * Double.parseDouble throws NumberFormatException, so converting code must handle an entry
	 * with no location.
	 */
	private String lot="";
	private String lat="";
	private String Address="";
	private String IsVisit="0";//是否拜访
	private String ShopManger="";//门店负责人
	private String PharmacyLevel="";//门店级别
	private String Tel="";//联系电话
	/**
	 * Defaults to "-" rather than "", so a check for an empty string will not detect a day that
	 * was never set.
	 */
	private String PlanDate="-";//明细计划时间(天)
	public String getPlanDate() {
		return PlanDate;
	}
	public void setPlanDate(String planDate) {
		PlanDate = planDate;
	}
	public String getTel() {
		return Tel;
	}
	public void setTel(String tel) {
		Tel = tel;
	}
	public String getID() {
		return ID;
	}
	public void setID(String iD) {
		ID = iD;
	}
	public String getFKID() {
		return FKID;
	}
	public void setFKID(String fkid) {
		FKID = fkid;
	}
	public String getPharmacyID() {
		return PharmacyID;
	}
	public void setPharmacyID(String pharmacyID) {
		PharmacyID = pharmacyID;
	}
	public String getPharmacyName() {
		return PharmacyName;
	}
	public void setPharmacyName(String pharmacyName) {
		PharmacyName = pharmacyName;
	}
	public String getLot() {
		return lot;
	}
	public void setLot(String lot) {
		this.lot = lot;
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
	public String getIsVisit() {
		return IsVisit;
	}
	public void setIsVisit(String isVisit) {
		IsVisit = isVisit;
	}
	public String getShopManger() {
		return ShopManger;
	}
	public void setShopManger(String shopManger) {
		ShopManger = shopManger;
	}
	public String getPharmacyLevel() {
		return PharmacyLevel;
	}
	public void setPharmacyLevel(String pharmacyLevel) {
		PharmacyLevel = pharmacyLevel;
	}
	

}
