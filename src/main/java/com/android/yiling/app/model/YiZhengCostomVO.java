/*
 * Holds one terminal contact record as Strings: unit and department, personal and contact details,
 * cooperation data, province, submitter, modifier and review state. Each field has a plain getter
 * and setter with no checks, defaults or conversions. Values therefore start null, and dates,
 * codes and states stay as raw text. It is Serializable, so a whole record can be passed on.
 */
package com.android.yiling.app.model;

import java.io.Serializable;

/**
 * 已整终端信息
 */
public class YiZhengCostomVO implements Serializable{

	private static final long serialVersionUID = 1L;

	private String Id ; //表单ID
	private String Unit ; //单位
	private String OfficeShi ; //部门
	private String Name ; //名称
	private String Sex ; //性别
	/**
	 * The field and its accessors are spelled Brithday, and calls must use that same spelling.
	 */
	private String Brithday ; //生日
	private String MingZu ; //名族
	private String Zhiwu ; //职务
	private String Tel ; //座机
	private String Phone ; //手机
	private String Email ; //电子邮箱
	private String Hobby ; //爱好
	private String Address ; //地址
	/**
	 * No format is enforced on this, on CreateTime or on Brithday; callers must parse them.
	 */
	private String CooperationDate ; //合作时间
	private String OtherInfo ; //其他重要信息
	/**
	 * Also text; no list of allowed values is checked here.
	 */
	private String CooperationState ; //合作状态
	/**
	 * The only field here that starts with a lowercase letter. Its setter needs this.provinceId
	 * because the parameter shares the name, and its accessors sit at the end of the class.
	 */
	private String provinceId ; //省份id
	/**
	 * SellerCode, SellerName and ModifySellerCode are independent; changing one does not update
	 * the others.
	 */
	private String SellerCode ; //提交人
	private String SellerName ; //提交人
	private String CreateTime ; //制单时间
	private String ModifySellerCode ; //修改sellerCode
	/**
	 * Set separately from provinceId, so nothing keeps the name matching the id.
	 */
	private String ProvinceName ; //省份名称
	private String IdCard ; //身份证号码
	/**
	 * A String, so compare its value with equals rather than ==.
	 */
	private String State ; //审核状态
	/**
	 * Set separately from State; updating State alone leaves the old StateName in place.
	 */
	private String StateName ; //审核状态名称


	public String getId() {
		return Id;
	}

	public void setId(String id) {
		Id = id;
	}

	public String getUnit() {
		return Unit;
	}

	public void setUnit(String unit) {
		Unit = unit;
	}

	public String getOfficeShi() {
		return OfficeShi;
	}

	public void setOfficeShi(String officeShi) {
		OfficeShi = officeShi;
	}

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		Name = name;
	}

	public String getSex() {
		return Sex;
	}

	public void setSex(String sex) {
		Sex = sex;
	}

	public String getBrithday() {
		return Brithday;
	}

	public void setBrithday(String brithday) {
		Brithday = brithday;
	}

	public String getMingZu() {
		return MingZu;
	}

	public void setMingZu(String mingZu) {
		MingZu = mingZu;
	}

	public String getZhiwu() {
		return Zhiwu;
	}

	public void setZhiwu(String zhiwu) {
		Zhiwu = zhiwu;
	}

	public String getTel() {
		return Tel;
	}

	public void setTel(String tel) {
		Tel = tel;
	}

	public String getPhone() {
		return Phone;
	}

	public void setPhone(String phone) {
		Phone = phone;
	}

	public String getEmail() {
		return Email;
	}

	public void setEmail(String email) {
		Email = email;
	}

	public String getHobby() {
		return Hobby;
	}

	public void setHobby(String hobby) {
		Hobby = hobby;
	}

	public String getAddress() {
		return Address;
	}

	public void setAddress(String address) {
		Address = address;
	}

	public String getCooperationDate() {
		return CooperationDate;
	}

	public void setCooperationDate(String cooperationDate) {
		CooperationDate = cooperationDate;
	}

	public String getOtherInfo() {
		return OtherInfo;
	}

	public void setOtherInfo(String otherInfo) {
		OtherInfo = otherInfo;
	}

	public String getCooperationState() {
		return CooperationState;
	}

	public void setCooperationState(String cooperationState) {
		CooperationState = cooperationState;
	}

	public String getSellerCode() {
		return SellerCode;
	}

	public void setSellerCode(String sellerCode) {
		SellerCode = sellerCode;
	}

	public String getCreateTime() {
		return CreateTime;
	}

	public void setCreateTime(String createTime) {
		CreateTime = createTime;
	}

	public String getModifySellerCode() {
		return ModifySellerCode;
	}

	public void setModifySellerCode(String modifySellerCode) {
		ModifySellerCode = modifySellerCode;
	}

	public String getProvinceName() {
		return ProvinceName;
	}

	public void setProvinceName(String provinceName) {
		ProvinceName = provinceName;
	}

	public String getSellerName() {
		return SellerName;
	}

	public void setSellerName(String sellerName) {
		SellerName = sellerName;
	}

	public String getIdCard() {
		return IdCard;
	}

	public void setIdCard(String idCard) {
		IdCard = idCard;
	}

	public String getState() {
		return State;
	}

	public void setState(String state) {
		State = state;
	}

	public String getStateName() {
		return StateName;
	}

	public void setStateName(String stateName) {
		StateName = stateName;
	}

	public String getProvinceId() {
		return provinceId;
	}

	public void setProvinceId(String provinceId) {
		this.provinceId = provinceId;
	}
}
