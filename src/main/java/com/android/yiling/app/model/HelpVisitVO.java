/*
 * Holds one help-visit record as plain mutable state. Every String field starts as an empty string
 * or "0" rather than null, and the two long sign timestamps start at 0. Values go in and out only
 * through paired getters and setters, which store and return exactly what they are given, with no
 * checks, conversions or rules between fields. The fields fall into an In block, a middle block of
 * text, audio and photo entries, and an Out block. Each In location field has an Out counterpart
 * with the same default. Because the class is Serializable with a fixed version, a whole instance
 * can be written out and read back.
 */
package com.android.yiling.app.model;

import java.io.Serializable;

public class HelpVisitVO implements Serializable {
	/**
	 * This is fixed at 1 so that serialized instances stay readable after edits that keep the
	 * field set compatible. Changing it makes previously serialized objects fail to deserialize
	 * with an InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * These are plain long timestamps, separate from the string InTime and OutTime. They start at
	 * 0, and nothing here links them to those strings, so setting one form does not update the
	 * other.
	 */
	private long signTime;
	private long signOutTime;
	/**
	 * The String fields begin as empty strings, so a getter returns "" rather than null on a fresh
	 * object. A setter passed null still stores null, which removes that guarantee for that field.
	 */
	private String SellerCode="";
	private String SellerName="";
	private String DeptID="";
	private String DeptName="";
	private String RepresentCode="";
	private String RepresentName="";
	private String TargetID="";
	private String TargetName="";
	private String TargeGrade="";
	private String InTime="";
	/**
	 * Coordinates and deviation are held as text with "0" as the unset value, so an untouched
	 * record reads as a zero position rather than an empty one. Nothing here checks that a value
	 * set later is numeric.
	 */
	private String InLon="0";
	private String InLat="0";
	private String InAddress="";
	private String InDeviation="0";
	private String InAbnormalText="";
	private String InAbnormalPhoto="";
	private String InAbnormalAudio="";
	private String DoorPhoto="";
	private String MarketText="";
	private String MarketAudio="";
	private String AssessmentText="";
	private String AssessmentAudio="";
	private String VisitEffect="";
	private String OpinionText="";
	private String OpinionAudio="";
	private String SummaryText="";
	private String SummaryAudio="";
	private String OutTime="";
	/**
	 * The Out coordinates mirror the In ones, including the "0" default, so a record whose Out
	 * fields were never set reports "0" here, not "".
	 */
	private String OutLon="0";
	private String OutLat="0";
	private String OutAddress="";
	private String OutDeviation="0";
	private String Continued="";
	/**
	 * DistanceBias defaults to "0" while the neighbouring Continued defaults to "". The setter
	 * keeps whatever string is passed, so nothing derives this value from the coordinates above.
	 */
	private String DistanceBias="0";
	private String OutAbnormalText="";
	private String OutAbnormalPhoto="";
	private String OutAbnormalAudio="";
	private String Status="";
	private String Remarks="";
	
	public String getSellerCode() {
		return SellerCode;
	}
	public void setSellerCode(String sellerCode) {
		// The fields are capitalised and the parameters are not, so the bare assignment reaches
		// the field without this. If a parameter were renamed to match its field exactly, the line
		// would assign the parameter to itself and leave the field unchanged.
		SellerCode = sellerCode;
	}
	public String getSellerName() {
		return SellerName;
	}
	public void setSellerName(String sellerName) {
		SellerName = sellerName;
	}
	public String getDeptID() {
		return DeptID;
	}
	public void setDeptID(String deptID) {
		DeptID = deptID;
	}
	public String getDeptName() {
		return DeptName;
	}
	public void setDeptName(String deptName) {
		DeptName = deptName;
	}
	public String getRepresentCode() {
		return RepresentCode;
	}
	public void setRepresentCode(String representCode) {
		RepresentCode = representCode;
	}
	public String getRepresentName() {
		return RepresentName;
	}
	public void setRepresentName(String representName) {
		RepresentName = representName;
	}
	public String getTargetID() {
		return TargetID;
	}
	public void setTargetID(String targetID) {
		TargetID = targetID;
	}
	public String getTargetName() {
		return TargetName;
	}
	public void setTargetName(String targetName) {
		TargetName = targetName;
	}
	public String getTargeGrade() {
		return TargeGrade;
	}
	public void setTargeGrade(String targeGrade) {
		TargeGrade = targeGrade;
	}
	public String getInTime() {
		return InTime;
	}
	public void setInTime(String inTime) {
		InTime = inTime;
	}
	public String getInLon() {
		return InLon;
	}
	public void setInLon(String inLon) {
		InLon = inLon;
	}
	public String getInLat() {
		return InLat;
	}
	public void setInLat(String inLat) {
		InLat = inLat;
	}
	public String getInAddress() {
		return InAddress;
	}
	public void setInAddress(String inAddress) {
		InAddress = inAddress;
	}
	public String getInDeviation() {
		return InDeviation;
	}
	public void setInDeviation(String inDeviation) {
		InDeviation = inDeviation;
	}
	public String getInAbnormalText() {
		return InAbnormalText;
	}
	public void setInAbnormalText(String inAbnormalText) {
		InAbnormalText = inAbnormalText;
	}
	public String getInAbnormalPhoto() {
		return InAbnormalPhoto;
	}
	public void setInAbnormalPhoto(String inAbnormalPhoto) {
		InAbnormalPhoto = inAbnormalPhoto;
	}
	public String getInAbnormalAudio() {
		return InAbnormalAudio;
	}
	public void setInAbnormalAudio(String inAbnormalAudio) {
		InAbnormalAudio = inAbnormalAudio;
	}
	public String getDoorPhoto() {
		return DoorPhoto;
	}
	public void setDoorPhoto(String doorPhoto) {
		DoorPhoto = doorPhoto;
	}
	public String getMarketText() {
		return MarketText;
	}
	public void setMarketText(String marketText) {
		MarketText = marketText;
	}
	public String getMarketAudio() {
		return MarketAudio;
	}
	public void setMarketAudio(String marketAudio) {
		MarketAudio = marketAudio;
	}
	public String getAssessmentText() {
		return AssessmentText;
	}
	public void setAssessmentText(String assessmentText) {
		AssessmentText = assessmentText;
	}
	public String getAssessmentAudio() {
		return AssessmentAudio;
	}
	public void setAssessmentAudio(String assessmentAudio) {
		AssessmentAudio = assessmentAudio;
	}
	public String getVisitEffect() {
		return VisitEffect;
	}
	public void setVisitEffect(String visitEffect) {
		VisitEffect = visitEffect;
	}
	public String getOpinionText() {
		return OpinionText;
	}
	public void setOpinionText(String opinionText) {
		OpinionText = opinionText;
	}
	public String getOpinionAudio() {
		return OpinionAudio;
	}
	public void setOpinionAudio(String opinionAudio) {
		OpinionAudio = opinionAudio;
	}
	public String getSummaryText() {
		return SummaryText;
	}
	public void setSummaryText(String summaryText) {
		SummaryText = summaryText;
	}
	public String getSummaryAudio() {
		return SummaryAudio;
	}
	public void setSummaryAudio(String summaryAudio) {
		SummaryAudio = summaryAudio;
	}
	public String getOutTime() {
		return OutTime;
	}
	public void setOutTime(String outTime) {
		OutTime = outTime;
	}
	public String getOutLon() {
		return OutLon;
	}
	public void setOutLon(String outLon) {
		OutLon = outLon;
	}
	public String getOutLat() {
		return OutLat;
	}
	public void setOutLat(String outLat) {
		OutLat = outLat;
	}
	public String getOutAddress() {
		return OutAddress;
	}
	public void setOutAddress(String outAddress) {
		OutAddress = outAddress;
	}
	public String getOutDeviation() {
		return OutDeviation;
	}
	public void setOutDeviation(String outDeviation) {
		OutDeviation = outDeviation;
	}
	public String getContinued() {
		return Continued;
	}
	public void setContinued(String continued) {
		Continued = continued;
	}
	public String getDistanceBias() {
		return DistanceBias;
	}
	public void setDistanceBias(String distanceBias) {
		DistanceBias = distanceBias;
	}
	public String getOutAbnormalText() {
		return OutAbnormalText;
	}
	public void setOutAbnormalText(String outAbnormalText) {
		OutAbnormalText = outAbnormalText;
	}
	public String getOutAbnormalPhoto() {
		return OutAbnormalPhoto;
	}
	public void setOutAbnormalPhoto(String outAbnormalPhoto) {
		OutAbnormalPhoto = outAbnormalPhoto;
	}
	public String getOutAbnormalAudio() {
		return OutAbnormalAudio;
	}
	public void setOutAbnormalAudio(String outAbnormalAudio) {
		OutAbnormalAudio = outAbnormalAudio;
	}
	public String getStatus() {
		return Status;
	}
	public void setStatus(String status) {
		Status = status;
	}
	public String getRemarks() {
		return Remarks;
	}
	public void setRemarks(String remarks) {
		Remarks = remarks;
	}
	/**
	 * This returns 0 until setSignTime is called, because a long field has no initializer of its
	 * own.
	 */
	public long getSignTime() {
		return signTime;
	}
	public void setSignTime(long signTime) {
		// These two long fields share their spelling with their parameters, hence this. here.
		// Without it the assignment would only reassign the parameter.
		this.signTime = signTime;
	}
	public long getSignOutTime() {
		return signOutTime;
	}
	public void setSignOutTime(long signOutTime) {
		this.signOutTime = signOutTime;
	}
}
