/*
 * Holds one customer-relations application: dates, applicant code and name, place, head count,
 * funds, explanation and remark, with its expense details carried as one JSON text in DetailJson.
 * Every field has a starting value, Id as "0" and the rest as "", so reads on a new instance never
 * return null.
 */
package com.android.yiling.app.activity.page.bean;

import java.io.Serializable;

/**
 * 客情单据
 * */
public class KeqingVO implements Serializable{
	private static final long serialVersionUID = 1L;
	private String Id="0";//Id
	/**
	 * Dates are plain text; nothing here checks that GuestDate falls on or after ApplyDate or that
	 * the format matches.
	 */
	private String ApplyDate="";//申请时间(年,月,日)
	private String ApplySellerCode="";//-申请员工
	private String GuestDate="";//客情日(年,月,日)
	private String Address="";//地点
	private String PersonNumber="";//人数
	/**
	 * Funds and PersonNumber stay strings with "" as the unset value, so any arithmetic needs
	 * parsing, which fails on that empty default.
	 */
	private String sjMoney="";//客情经费
	private String GuestExplain="";//客情说明
	private String remark="";//备注
	private String DetailJson="";//客情经费明细 
	private String SellerName="";//员工姓名
	public String getId() {
		return Id;
	}
	public void setId(String id) {
		Id = id;
	}
	public String getApplyDate() {
		return ApplyDate;
	}
	public void setApplyDate(String applyDate) {
		ApplyDate = applyDate;
	}
	public String getApplySellerCode() {
		return ApplySellerCode;
	}
	public void setApplySellerCode(String applySellerCode) {
		ApplySellerCode = applySellerCode;
	}
	public String getGuestDate() {
		return GuestDate;
	}
	public void setGuestDate(String guestDate) {
		GuestDate = guestDate;
	}
	public String getAddress() {
		return Address;
	}
	public void setAddress(String address) {
		Address = address;
	}
	public String getPersonNumber() {
		return PersonNumber;
	}
	public void setPersonNumber(String personNumber) {
		PersonNumber = personNumber;
	}
	public String getSjMoney() {
		return sjMoney;
	}
	public void setSjMoney(String sjMoney) {
		this.sjMoney = sjMoney;
	}
	public String getGuestExplain() {
		return GuestExplain;
	}
	public void setGuestExplain(String guestExplain) {
		GuestExplain = guestExplain;
	}
	public String getRemark() {
		return remark;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	public String getDetailJson() {
		return DetailJson;
	}
	public void setDetailJson(String detailJson) {
		DetailJson = detailJson;
	}
	public String getSellerName() {
		return SellerName;
	}
	public void setSellerName(String sellerName) {
		SellerName = sellerName;
	}
	
}
