/*
 * Carries one stranger hospital-centre visit form as sixteen serializable strings with plain
 * getters and setters and no initializers, so each value is null until it is set. Compared with
 * the hospital-centre submit bean, it names the hospital by HospName instead of HospId and carries
 * VisitTel. It has no ProvinceId, ProvinceName, VisitDept, XfSellerCode or PlanCategory.
 */
package com.android.yiling.app.model;

import java.io.Serializable;

public class HospitalCenterStrangerVisitSubmitVO implements Serializable {
	/**
	 * This is fixed at 1, so older serialized instances read back only while the field set stays
	 * compatible.
	 */
	private static final long serialVersionUID = 1L;
	private String SellerCode;
	private String DeptName;
	private String Lot;
	private String Lat;
	private String Address;
	private String FillDate;
	private String VisitDate;
	private String ProjectName;
	/**
	 * HospName is free text, with no id field beside it, so nothing here ties the visit to a
	 * stored hospital record.
	 */
	private String HospName;
	private String VisitObject;
	/**
	 * VisitTel is stored as a string with no format or length check.
	 */
	private String VisitTel;
	private String Empduty;
	private String VisitClass;
	private String VisitContent;
	private String CompleteExplain;
	private String VisitExplain;
	
	public String getSellerCode() {
		return SellerCode;
	}
	public void setSellerCode(String sellerCode) {
		// The capitalised field name differs from the lower-case parameter, which is why this bare
		// assignment updates the field.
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
	public String getHospName() {
		return HospName;
	}
	public void setHospName(String hospName) {
		HospName = hospName;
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
