/*
 * Carries the values of one hospital-centre visit form as a serializable bean of twenty strings,
 * read and written only through matching getters and setters. No field has an initializer, so each
 * getter returns null until its setter has been called. The setters store whatever they receive
 * without checks. Unlike the help-visit bean, nothing here substitutes "" or "0" for missing
 * values, so code reading this object has to cope with null itself.
 */
package com.android.yiling.app.model;

import java.io.Serializable;

public class HospCenterVisitSubmitVO implements Serializable {
	/**
	 * This is fixed at 1, so serialized forms stay compatible only while the field set stays
	 * compatible. Changing it breaks reading back older serialized instances.
	 */
	private static final long serialVersionUID = 1L;
	private String SellerCode;
	private String DeptName;
	/**
	 * Lot and Lat are kept as text like every other field here, so no numeric range or format is
	 * enforced.
	 */
	private String Lot;
	private String Lat;
	private String Address;
	/**
	 * FillDate and VisitDate are independent strings, with no format or ordering check between
	 * them.
	 */
	private String FillDate;
	private String VisitDate;
	private String ProjectName;
	private String ProvinceId;
	private String ProvinceName;
	private String HospId;
	private String VisitDept;
	private String VisitObject;
	private String Empduty;
	/**
	 * XfSellerCode is a second code stored beside SellerCode. Setting one leaves the other
	 * untouched.
	 */
	private String XfSellerCode;
	private String PlanCategory;
	private String VisitClass;
	private String VisitContent;
	private String CompleteExplain;
	private String VisitExplain;
	
	public String getSellerCode() {
		return SellerCode;
	}
	public void setSellerCode(String sellerCode) {
		// The field name is capitalised and the parameter is not, so this bare assignment reaches
		// the field. Giving the parameter the field's exact name would turn it into a
		// self-assignment.
		SellerCode = sellerCode;
	}
	public String getDeptName() {
		return DeptName;
	}
	public void setDeptName(String deptName) {
		DeptName = deptName;
	}
	public String getLot() {
		return Lot;
	}
	public void setLot(String lot) {
		Lot = lot;
	}
	public String getLat() {
		return Lat;
	}
	public void setLat(String lat) {
		Lat = lat;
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
	public String getProvinceId() {
		return ProvinceId;
	}
	public void setProvinceId(String provinceId) {
		ProvinceId = provinceId;
	}
	public String getProvinceName() {
		return ProvinceName;
	}
	public void setProvinceName(String provinceName) {
		ProvinceName = provinceName;
	}
	public String getHospId() {
		return HospId;
	}
	public void setHospId(String hospId) {
		HospId = hospId;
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
	public String getEmpduty() {
		return Empduty;
	}
	public void setEmpduty(String empduty) {
		Empduty = empduty;
	}
	public String getXfSellerCode() {
		return XfSellerCode;
	}
	public void setXfSellerCode(String xfSellerCode) {
		XfSellerCode = xfSellerCode;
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
}
