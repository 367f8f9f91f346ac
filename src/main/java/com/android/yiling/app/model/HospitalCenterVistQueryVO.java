/*
 * Holds one hospital-centre visit entry as twenty serializable strings, including Id, which is a
 * String here rather than an int. No field has an initializer, so any value never set reads as
 * null. It combines fields from both submit beans, such as ProvinceName, VisitDept, PlanCategory
 * and VisitTel, and adds VisitType and xfperson. It carries SellerName but not SellerCode, and has
 * no HospId, Lot or Lat. Accessors store and return values unchanged.
 */
package com.android.yiling.app.model;

import java.io.Serializable;

public class HospitalCenterVistQueryVO implements Serializable {
	/**
	 * This is fixed at 1, so serialized instances stay readable only while the field set stays
	 * compatible.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * The Id is text, so comparing or sorting ids as they are stored follows string order. For
	 * example, "10" sorts before "9".
	 */
	private String Id;
	private String SellerName;
	private String DeptName;
	private String Address;
	private String FillDate;
	private String VisitDate;
	private String ProjectName;
	private String ProvinceName;
	private String HospName;
	private String VisitDept;
	private String VisitObject;
	private String VisitTel;
	private String Empduty;
	private String PlanCategory;
	private String VisitClass;
	private String VisitContent;
	private String CompleteExplain;
	private String VisitExplain;
	/**
	 * Neither submit bean in this package has a VisitType or xfperson field, so copying values
	 * from a submit bean leaves both of them null.
	 */
	private String VisitType;
	private String xfperson;
	
	public String getId() {
		return Id;
	}
	public void setId(String id) {
		Id = id;
	}
	public String getSellerName() {
		return SellerName;
	}
	public void setSellerName(String sellerName) {
		SellerName = sellerName;
	}
	public String getDeptName() {
		return DeptName;
	}
	public void setDeptName(String deptName) {
		DeptName = deptName;
	}
	public String getAddress() {
		return Address;
	}
	public void setAddress(String address) {
		Address = address;
	}
	public String getFillDate() {
		return FillDate;
	}
	public void setFillDate(String fillDate) {
		FillDate = fillDate;
	}
	public String getVisitDate() {
		return VisitDate;
	}
	public void setVisitDate(String visitDate) {
		VisitDate = visitDate;
	}
	public String getProjectName() {
		return ProjectName;
	}
	public void setProjectName(String projectName) {
		ProjectName = projectName;
	}
	public String getProvinceName() {
		return ProvinceName;
	}
	public void setProvinceName(String provinceName) {
		ProvinceName = provinceName;
	}
	public String getHospName() {
		return HospName;
	}
	public void setHospName(String hospName) {
		HospName = hospName;
	}
	public String getVisitDept() {
		return VisitDept;
	}
	public void setVisitDept(String visitDept) {
		VisitDept = visitDept;
	}
	public String getVisitObject() {
		return VisitObject;
	}
	public void setVisitObject(String visitObject) {
		VisitObject = visitObject;
	}
	public String getVisitTel() {
		return VisitTel;
	}
	public void setVisitTel(String visitTel) {
		VisitTel = visitTel;
	}
	public String getEmpduty() {
		return Empduty;
	}
	public void setEmpduty(String empduty) {
		Empduty = empduty;
	}
	public String getPlanCategory() {
		return PlanCategory;
	}
	public void setPlanCategory(String planCategory) {
		PlanCategory = planCategory;
	}
	public String getVisitClass() {
		return VisitClass;
	}
	public void setVisitClass(String visitClass) {
		VisitClass = visitClass;
	}
	public String getVisitContent() {
		return VisitContent;
	}
	public void setVisitContent(String visitContent) {
		VisitContent = visitContent;
	}
	public String getCompleteExplain() {
		return CompleteExplain;
	}
	public void setCompleteExplain(String completeExplain) {
		CompleteExplain = completeExplain;
	}
	public String getVisitExplain() {
		return VisitExplain;
	}
	public void setVisitExplain(String visitExplain) {
		VisitExplain = visitExplain;
	}
	public String getVisitType() {
		return VisitType;
	}
	public void setVisitType(String visitType) {
		VisitType = visitType;
	}
	public String getXfperson() {
		return xfperson;
	}
	public void setXfperson(String xfperson) {
		// xfperson is the only lower-case field in this class, so its setter needs this. while the
		// other setters assign the bare capitalised name.
		this.xfperson = xfperson;
	}
}
