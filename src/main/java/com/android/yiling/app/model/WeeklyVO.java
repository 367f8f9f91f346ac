/*
 * Holds one weekly report as a plain bean of text fields: a seller code, a work name, a start and
 * end time, a fill date, a position with its address, visit information and a supplement. Getters
 * and setters only read and replace fields.
 */
package com.android.yiling.app.model;

/**
 * One weekly report as sent by WeekPlanFillService.sendWeekly.
 */
public class WeeklyVO {
	private String address;
	/**
	 * Times and the fill date are plain strings, so no format is parsed and no order between
	 * startTime and endTime is enforced.
	 */
	private String endTime;
	private String fillDate;
	/**
	 * lat and lot hold the position as text; no parsing or range check happens here.
	 */
	private String lat;
	private String lot;
	private String sellerCode;
	private String startTime;
	private String supplement;
	private String visitInfo;
	private String workName;

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public String getFillDate() {
		return fillDate;
	}

	public void setFillDate(String fillDate) {
		this.fillDate = fillDate;
	}

	public String getLat() {
		return lat;
	}

	public void setLat(String lat) {
		this.lat = lat;
	}

	public String getLot() {
		return lot;
	}

	public void setLot(String lot) {
		this.lot = lot;
	}

	public String getSellerCode() {
		return sellerCode;
	}

	public void setSellerCode(String sellerCode) {
		this.sellerCode = sellerCode;
	}

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getSupplement() {
		return supplement;
	}

	public void setSupplement(String supplement) {
		this.supplement = supplement;
	}

	public String getVisitInfo() {
		return visitInfo;
	}

	public void setVisitInfo(String visitInfo) {
		this.visitInfo = visitInfo;
	}

	public String getWorkName() {
		return workName;
	}

	public void setWorkName(String workName) {
		this.workName = workName;
	}
}
