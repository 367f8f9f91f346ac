/*
 * Holds one patient activity record: who filed it, where and when the activity happened, a
 * description, a remark, coordinates and a DetailJson text. Every field starts with a String
 * default, "0" for Id and "" for the rest. Getters and setters pass values through unchanged.
 */
package com.android.yiling.app.activity.page.bean;

import java.io.Serializable;

public class PatientActiveVO implements Serializable {

	/**
	 * 用药户活动明细类VO
	 */
	private static final long serialVersionUID = 1L;
	private String Id="0"; // ID
	private String SellerCode=""; // 销售代表
	private String FillDate=""; // 建档日期（年月日）
	private String Address=""; // 地址
	private String PharmacyID=""; // 医院ID
	private String PharmacyName=""; // 机构
	private String ActivityDate=""; // 活动日期
	private String ActivityDescribe=""; // 活动描述
	private String Remark=""; // 备注
	private String DTime=""; // 登记时间
	/**
	 * Coordinates are text. getmLatitude and setmLatitude keep the m prefix of the field names, so
	 * the bean property names are mLatitude and mLongitude.
	 */
	private String mLatitude=""; // 纬度
	private String mLongitude=""; // 经度
	/**
	 * DetailJson holds a single String that this class neither builds nor parses, so its content
	 * must match whatever format its reader expects.
	 */
	private String DetailJson = "";
	
	public String getId() {
		return Id;
	}
	public void setId(String id) {
		Id = id;
	}
	public String getSellerCode() {
		return SellerCode;
	}
	public void setSellerCode(String sellerCode) {
		SellerCode = sellerCode;
	}
	public String getFillDate() {
		return FillDate;
	}
	public void setFillDate(String fillDate) {
		FillDate = fillDate;
	}
	public String getAddress() {
		return Address;
	}
	public void setAddress(String address) {
		Address = address;
	}
	public String getPharmacyID() {
		return PharmacyID;
	}
	public void setPharmacyID(String pharmacyID) {
		PharmacyID = pharmacyID;
	}
	/**
	 * ActivityDate and FillDate are free text with no format check, so a caller that sorts or
	 * compares them must parse them first.
	 */
	public String getActivityDate() {
		return ActivityDate;
	}
	public void setActivityDate(String activityDate) {
		ActivityDate = activityDate;
	}
	public String getActivityDescribe() {
		return ActivityDescribe;
	}
	public void setActivityDescribe(String activityDescribe) {
		ActivityDescribe = activityDescribe;
	}
	public String getRemark() {
		return Remark;
	}
	public void setRemark(String remark) {
		Remark = remark;
	}
	public String getDTime() {
		return DTime;
	}
	public void setDTime(String dTime) {
		DTime = dTime;
	}
	public String getPharmacyName() {
		return PharmacyName;
	}
	public void setPharmacyName(String pharmacyName) {
		PharmacyName = pharmacyName;
	}
	public String getmLatitude() {
		return mLatitude;
	}
	public void setmLatitude(String mLatitude) {
		this.mLatitude = mLatitude;
	}
	public String getmLongitude() {
		return mLongitude;
	}
	public void setmLongitude(String mLongitude) {
		this.mLongitude = mLongitude;
	}
	public String getDetailJson() {
		return DetailJson;
	}
	public void setDetailJson(String detailJson) {
		DetailJson = detailJson;
	}
	
}
