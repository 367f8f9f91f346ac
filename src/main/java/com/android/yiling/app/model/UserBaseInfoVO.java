/*
 * Holds one employee's profile as strings: identity and role codes, department and manager,
 * several contact channels, employment dates and status, and region codes, each behind a getter
 * and setter pair. No constructor is declared, so every field is null until its setter runs. The
 * class implements Serializable so a whole instance can be written to an object stream. toString
 * lists every instance field in declaration order on one line.
 */
package com.android.yiling.app.model;

import java.io.Serializable;

/**
 * 员工的基本信息
 *
 */
public class UserBaseInfoVO implements Serializable {
	/**
	 * The UID is fixed at 1L, so the serialized form does not depend on a computed class hash.
	 * Adding or removing a field still lets streams written by the other layout be read, with
	 * missing fields coming back null. Changing a field's type makes reading fail.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * SellerNameDuty is stored on its own and is not derived from SellerName and EmpDuty, so
	 * updating either of those leaves it unchanged.
	 */
	private String SellerNameDuty;//姓名+职务
	private String SellerCode;//员工编码
	private String EmployeeID;//岗位编码
	private String SellerType;//类型编码
	private String SellerName;//员工名称
	/**
	 * Sex is a String code, so it must be tested with "1".equals(getSellerSex()) and not with ==.
	 * Null, the starting value, matches neither "1" nor "0".
	 */
	private String SellerSex;//性别：1-男，0-女
	private String Birthdate;//生日
	private String DepID;//机构编码（用户所属的最低一层机构编码）
	private String DepName;//机构名称 
	private String Manager;//直接主管 
	private String RoleCode;//权限编码 
	private String EmpDuty;//职务名称
	private String BizType;//销售类型
	
	/**
	 * These contact fields are independent of Telephone further down; nothing here copies a value
	 * from one to the other.
	 */
	private String contact_phone;//联系方式：手机
	private String inner_phone;//联系方式：短号 
	private String office_phone;//联系方式：办公电话  
	private String home_phone;//联系方式：家庭电话 
	private String e_mail;//联系方式：Email 
	private String address;//联系方式：通讯地址
	
	/**
	 * Duty carries the same label as EmpDuty but is a separate field with its own setter, so
	 * writing one leaves the other as it was.
	 */
	private String Duty;//职务名称
	private String HillockDate;//上岗时间
	private String Telephone;//电话
	private String StartDate;//起始时间
	private String EndDate;//结束时间
	private String PositiveDate;//转正时间
	private String HandlingMatters;//办理事宜
	/**
	 * IsJob uses the same "1"/"0" string coding as SellerSex, so compare it with equals. An unset
	 * value is null, which counts as neither.
	 */
	private String IsJob;//是否在职：1-是，0-否
	private String Other;//备注信息
	private String AreaId;//地区编码
	private String ThirdCode;//关联编码
	private String ProvinceId;//省份编码
	private String UnderMarket;//所属市场 
	private String e_mailPassword;//邮箱密码
	
    /**
     * user_id is kept apart from SellerCode and EmployeeID; no method here links it to either of
     * them.
     */
    private String user_id;
	 	  
	public String getSellerNameDuty() {
		return SellerNameDuty;
	}
	/**
	 * The capitalised fields are assigned without this. because the lower-case parameter name
	 * already differs from the field name.
	 */
	public void setSellerNameDuty(String sellerNameDuty) {
		SellerNameDuty = sellerNameDuty;
	}
	public String getSellerCode() {
		return SellerCode;
	}
	public void setSellerCode(String sellerCode) {
		SellerCode = sellerCode;
	}
	public String getEmployeeID() {
		return EmployeeID;
	}
	public void setEmployeeID(String employeeID) {
		EmployeeID = employeeID;
	}
	public String getSellerType() {
		return SellerType;
	}
	public void setSellerType(String sellerType) {
		SellerType = sellerType;
	}
	public String getSellerName() {
		return SellerName;
	}
	public void setSellerName(String sellerName) {
		SellerName = sellerName;
	}
	public String getSellerSex() {
		return SellerSex;
	}
	public void setSellerSex(String sellerSex) {
		SellerSex = sellerSex;
	}
	public String getBirthdate() {
		return Birthdate;
	}
	public void setBirthdate(String birthdate) {
		Birthdate = birthdate;
	}
	public String getDepID() {
		return DepID;
	}
	public void setDepID(String depID) {
		DepID = depID;
	}
	public String getDepName() {
		return DepName;
	}
	public void setDepName(String depName) {
		DepName = depName;
	}
	public String getManager() {
		return Manager;
	}
	public void setManager(String manager) {
		Manager = manager;
	}
	public String getRoleCode() {
		return RoleCode;
	}
	public void setRoleCode(String roleCode) {
		RoleCode = roleCode;
	}
	public String getEmpDuty() {
		return EmpDuty;
	}
	public void setEmpDuty(String empDuty) {
		EmpDuty = empDuty;
	}
	public String getBizType() {
		return BizType;
	}
	public void setBizType(String bizType) {
		BizType = bizType;
	}
	public String getContact_phone() {
		return contact_phone;
	}
	public void setContact_phone(String contact_phone) {
		this.contact_phone = contact_phone;
	}
	public String getInner_phone() {
		return inner_phone;
	}
	public void setInner_phone(String inner_phone) {
		this.inner_phone = inner_phone;
	}
	public String getOffice_phone() {
		return office_phone;
	}
	public void setOffice_phone(String office_phone) {
		this.office_phone = office_phone;
	}
	public String getHome_phone() {
		return home_phone;
	}
	public void setHome_phone(String home_phone) {
		this.home_phone = home_phone;
	}
	public String getE_mail() {
		return e_mail;
	}
	public void setE_mail(String e_mail) {
		this.e_mail = e_mail;
	}
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public String getDuty() {
		return Duty;
	}
	public void setDuty(String duty) {
		Duty = duty;
	}
	public String getHillockDate() {
		return HillockDate;
	}
	public void setHillockDate(String hillockDate) {
		HillockDate = hillockDate;
	}
	public String getTelephone() {
		return Telephone;
	}
	public void setTelephone(String telephone) {
		Telephone = telephone;
	}
	public String getStartDate() {
		return StartDate;
	}
	public void setStartDate(String startDate) {
		StartDate = startDate;
	}
	public String getEndDate() {
		return EndDate;
	}
	public void setEndDate(String endDate) {
		EndDate = endDate;
	}
	public String getPositiveDate() {
		return PositiveDate;
	}
	public void setPositiveDate(String positiveDate) {
		PositiveDate = positiveDate;
	}
	public String getHandlingMatters() {
		return HandlingMatters;
	}
	public void setHandlingMatters(String handlingMatters) {
		HandlingMatters = handlingMatters;
	}
	public String getIsJob() {
		return IsJob;
	}
	public void setIsJob(String isJob) {
		IsJob = isJob;
	}
	public String getOther() {
		return Other;
	}
	public void setOther(String other) {
		Other = other;
	}
	public String getAreaId() {
		return AreaId;
	}
	public void setAreaId(String areaId) {
		AreaId = areaId;
	}
	public String getThirdCode() {
		return ThirdCode;
	}
	public void setThirdCode(String thirdCode) {
		ThirdCode = thirdCode;
	}
	public String getProvinceId() {
		return ProvinceId;
	}
	public void setProvinceId(String provinceId) {
		ProvinceId = provinceId;
	}
	public String getUnderMarket() {
		return UnderMarket;
	}
	public void setUnderMarket(String underMarket) {
		UnderMarket = underMarket;
	}
	public String getE_mailPassword() {
		return e_mailPassword;
	}
	public void setE_mailPassword(String e_mailPassword) {
		this.e_mailPassword = e_mailPassword;
	}
	public String getUser_id() {
		return user_id;
	}
	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}
	
	@Override
	public String toString() {
		// Concatenation turns each unset field into the text null, so a freshly created instance
		// prints name=null for every entry between the square brackets.
		return "UserBaseInfoVO [SellerNameDuty=" + SellerNameDuty
				+ ", SellerCode=" + SellerCode + ", EmployeeID=" + EmployeeID
				+ ", SellerType=" + SellerType + ", SellerName=" + SellerName
				+ ", SellerSex=" + SellerSex + ", Birthdate=" + Birthdate
				+ ", DepID=" + DepID + ", DepName=" + DepName + ", Manager="
				+ Manager + ", RoleCode=" + RoleCode + ", EmpDuty=" + EmpDuty
				+ ", BizType=" + BizType + ", contact_phone=" + contact_phone
				+ ", inner_phone=" + inner_phone + ", office_phone="
				+ office_phone + ", home_phone=" + home_phone + ", e_mail="
				+ e_mail + ", address=" + address + ", Duty=" + Duty
				+ ", HillockDate=" + HillockDate + ", Telephone=" + Telephone
				+ ", StartDate=" + StartDate + ", EndDate=" + EndDate
				+ ", PositiveDate=" + PositiveDate + ", HandlingMatters="
				+ HandlingMatters + ", IsJob=" + IsJob + ", Other=" + Other
				+ ", AreaId=" + AreaId + ", ThirdCode=" + ThirdCode
				+ ", ProvinceId=" + ProvinceId + ", UnderMarket="
				+ UnderMarket + ", e_mailPassword=" + e_mailPassword
				+ ", user_id=" + user_id + "]";
	}
}
