/*
 * Holds the full detail of one expense form behind a to-do entry, all as Strings. That covers
 * applicant, department and budget department, fee classification, payment and payee data, audit
 * fields and assessment fields. Each property has a plain getter and setter with no checks,
 * defaults or derived values. Every field is therefore null until set, and status codes, amounts
 * and dates stay as raw text. It is Serializable, so the form can be handed over whole.
 */
package com.android.yiling.app.model;

import java.io.Serializable;

/**
 * 掌上待办详细信息
 */
public class WorkWaitingDetailVO implements Serializable{

	/**
	 * Fixed at 1L; changing it breaks deserialization of instances written with the old value.
	 */
	private static final long serialVersionUID = 1L;

	private String Id ; //表单ID
	private String Sn ; //表单号
	private String SellerCode ; //提交人
	/**
	 * SellerCode and SellerName are set separately, and nothing keeps the name matching the code.
	 * The same holds for each code and name pair below, such as DeptId and DeptName or
	 * FeeTypeClassCode and FeeTypeClass.
	 */
	private String SellerName ; //提交人
	private String ApplyDate ; //申请日期
	private String DeptId ; //所属部门
	private String DeptName ; //所属部门
	/**
	 * Separate from DeptId; both of these and DepartmentID further down are independent values.
	 */
	private String BudGetDeptId ; //预算部门
	private String BudGetDeptName ; //预算部门
	private String FeeTypeClassCode ; //费用类别代码
	private String FeeTypeClass ; //费用类别
	private String FeeDetailClassCode ; //费用明细代码
	private String FeeDetailClass ; //费用明细
	/**
	 * This, PayMoney and CheckMoney are text, so sums or comparisons need parsing that handles
	 * null or non-numeric input.
	 */
	private String AvailableBudgetMoney ; //可用预算金额
	/**
	 * No format is enforced on this or on the other date and time fields; callers must parse them.
	 */
	private String FeeMonth ; //费用发生月份
	private String PayWay ; //付款方式
	/**
	 * Together with PayWay and PayInstructions this describes the payment; nothing in this class
	 * relates it to AvailableBudgetMoney.
	 */
	private String PayMoney ; //付款金额
	private String PayInstructions ; //付款事由
	private String ShouKuanCompany ; //收款公司
	private String Bank ; //所属银行
	private String Zhanghao ; //银行账号
	private String Address ; //公司地址
	private String ContactMan ; //联系人
	private String ContactTel ; //联系电话
	private String Fax ; //传真
	/**
	 * A String code, so tests must compare text, for example "2".equals(getState()) for the
	 * audited state; == against a literal compares references, not contents.
	 */
	private String State ; // 0申请中 1待审核 2已审核
	/**
	 * SubmitCode, FillSellerCode and SellerCode are three separate fields; setting one leaves the
	 * others as they were.
	 */
	private String SubmitCode ; //提交人 填写表单 时使用的SellerCode
	private String AuditCode ; //审核 人Audit
	private String AuditDate ; //审核 时间
	private String FillSellerCode ; //填写表单 人时 使用的Sellercode
	private String FillMan ; //填写表单 人时 使用的SellerName
	private String DTime ; //提交申请时间
	private String SaleDetailID ; //考核文件ID
	private String CheckMoney ; //费用考核金额
	/**
	 * Also a String code, compared the same way as State.
	 */
	private String CheckState ; //考核状态
//	0不考核 1已考核 2未考核
	private String CreateTime ; //制单时间
	private String DepartmentID ; //申请部门ID
	private String DepartmentName ; //申请部门名称
	private String Remarks ; //备注


	public String getId() {
		return Id;
	}

	public void setId(String id) {
		Id = id;
	}

	public String getSn() {
		return Sn;
	}

	public void setSn(String sn) {
		Sn = sn;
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

	public String getApplyDate() {
		return ApplyDate;
	}

	public void setApplyDate(String applyDate) {
		ApplyDate = applyDate;
	}

	public String getDeptId() {
		return DeptId;
	}

	public void setDeptId(String deptId) {
		DeptId = deptId;
	}

	public String getDeptName() {
		return DeptName;
	}

	public void setDeptName(String deptName) {
		DeptName = deptName;
	}

	/**
	 * The accessors keep the field's BudGet spelling, so callers and property lookups must use
	 * getBudGetDeptId and setBudGetDeptId exactly.
	 */
	public String getBudGetDeptId() {
		return BudGetDeptId;
	}

	public void setBudGetDeptId(String budGetDeptId) {
		BudGetDeptId = budGetDeptId;
	}

	public String getBudGetDeptName() {
		return BudGetDeptName;
	}

	public void setBudGetDeptName(String budGetDeptName) {
		BudGetDeptName = budGetDeptName;
	}

	public String getFeeTypeClassCode() {
		return FeeTypeClassCode;
	}

	public void setFeeTypeClassCode(String feeTypeClassCode) {
		FeeTypeClassCode = feeTypeClassCode;
	}

	public String getFeeTypeClass() {
		return FeeTypeClass;
	}

	public void setFeeTypeClass(String feeTypeClass) {
		FeeTypeClass = feeTypeClass;
	}

	public String getFeeDetailClassCode() {
		return FeeDetailClassCode;
	}

	public void setFeeDetailClassCode(String feeDetailClassCode) {
		FeeDetailClassCode = feeDetailClassCode;
	}

	public String getFeeDetailClass() {
		return FeeDetailClass;
	}

	public void setFeeDetailClass(String feeDetailClass) {
		FeeDetailClass = feeDetailClass;
	}

	public String getAvailableBudgetMoney() {
		return AvailableBudgetMoney;
	}

	public void setAvailableBudgetMoney(String availableBudgetMoney) {
		AvailableBudgetMoney = availableBudgetMoney;
	}

	public String getFeeMonth() {
		return FeeMonth;
	}

	public void setFeeMonth(String feeMonth) {
		FeeMonth = feeMonth;
	}

	public String getPayWay() {
		return PayWay;
	}

	public void setPayWay(String payWay) {
		PayWay = payWay;
	}

	public String getPayMoney() {
		return PayMoney;
	}

	public void setPayMoney(String payMoney) {
		PayMoney = payMoney;
	}

	public String getPayInstructions() {
		return PayInstructions;
	}

	public void setPayInstructions(String payInstructions) {
		PayInstructions = payInstructions;
	}

	public String getShouKuanCompany() {
		return ShouKuanCompany;
	}

	public void setShouKuanCompany(String shouKuanCompany) {
		ShouKuanCompany = shouKuanCompany;
	}

	public String getBank() {
		return Bank;
	}

	public void setBank(String bank) {
		Bank = bank;
	}

	public String getZhanghao() {
		return Zhanghao;
	}

	public void setZhanghao(String zhanghao) {
		Zhanghao = zhanghao;
	}

	public String getAddress() {
		return Address;
	}

	public void setAddress(String address) {
		Address = address;
	}

	public String getContactMan() {
		return ContactMan;
	}

	public void setContactMan(String contactMan) {
		ContactMan = contactMan;
	}

	public String getContactTel() {
		return ContactTel;
	}

	public void setContactTel(String contactTel) {
		ContactTel = contactTel;
	}

	public String getFax() {
		return Fax;
	}

	public void setFax(String fax) {
		Fax = fax;
	}

	public String getState() {
		return State;
	}

	public void setState(String state) {
		State = state;
	}

	public String getSubmitCode() {
		return SubmitCode;
	}

	public void setSubmitCode(String submitCode) {
		SubmitCode = submitCode;
	}

	public String getAuditCode() {
		return AuditCode;
	}

	public void setAuditCode(String auditCode) {
		AuditCode = auditCode;
	}

	public String getAuditDate() {
		return AuditDate;
	}

	public void setAuditDate(String auditDate) {
		AuditDate = auditDate;
	}

	public String getFillSellerCode() {
		return FillSellerCode;
	}

	public void setFillSellerCode(String fillSellerCode) {
		FillSellerCode = fillSellerCode;
	}

	public String getFillMan() {
		return FillMan;
	}

	public void setFillMan(String fillMan) {
		FillMan = fillMan;
	}

	public String getDTime() {
		return DTime;
	}

	/**
	 * The parameter has the same name as the field, so this.DTime is needed; a bare DTime = DTime
	 * would assign the parameter to itself and leave the field null.
	 */
	public void setDTime(String DTime) {
		this.DTime = DTime;
	}

	public String getSaleDetailID() {
		return SaleDetailID;
	}

	public void setSaleDetailID(String saleDetailID) {
		SaleDetailID = saleDetailID;
	}

	public String getCheckMoney() {
		return CheckMoney;
	}

	public void setCheckMoney(String checkMoney) {
		CheckMoney = checkMoney;
	}

	public String getCheckState() {
		return CheckState;
	}

	public void setCheckState(String checkState) {
		CheckState = checkState;
	}

	/**
	 * CreateTime and DTime are distinct fields, each with its own setter; setting one does not
	 * fill the other.
	 */
	public String getCreateTime() {
		return CreateTime;
	}

	public void setCreateTime(String createTime) {
		CreateTime = createTime;
	}

	public String getDepartmentID() {
		return DepartmentID;
	}

	public void setDepartmentID(String departmentID) {
		DepartmentID = departmentID;
	}

	public String getDepartmentName() {
		return DepartmentName;
	}

	public void setDepartmentName(String departmentName) {
		DepartmentName = departmentName;
	}

	public String getRemarks() {
		return Remarks;
	}

	public void setRemarks(String remarks) {
		Remarks = remarks;
	}
}
