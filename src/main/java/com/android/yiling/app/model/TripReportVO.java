/*
 * Holds one trip report as a plain bean: a seller code, a position with its location text, a time,
 * a travel type, photo and audio values, a remark and a synchronized flag. Each getter returns its
 * field as it stands and each setter overwrites it, with no checks or conversion.
 */
package com.android.yiling.app.model;

/**
 * One trip report, kept in T_TRIP_REPORT_INFO until it is sent.
 */
public class TripReportVO {
	private int id;
	private String seller_code;
	/**
	 * Longitude and latitude are kept as strings, so no number format or range is checked here.
	 */
	private String longitude;
	private String latitude;
	private String location;
	private String time;
	private String travel_type;
	private String photo;
	private String audio;
	private String remark;
	/**
	 * An int, not a boolean, and no value is enforced here; it defaults to 0 until set.
	 */
	private int is_synchronized;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getSeller_code() {
		return seller_code;
	}

	public void setSeller_code(String seller_code) {
		this.seller_code = seller_code;
	}

	public String getLongitude() {
		return longitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public String getLatitude() {
		return latitude;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getTravel_type() {
		return travel_type;
	}

	public void setTravel_type(String travel_type) {
		this.travel_type = travel_type;
	}

	public String getPhoto() {
		return photo;
	}

	public void setPhoto(String photo) {
		this.photo = photo;
	}

	public String getAudio() {
		return audio;
	}

	public void setAudio(String audio) {
		this.audio = audio;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public int getIs_synchronized() {
		return is_synchronized;
	}

	public void setIs_synchronized(int is_synchronized) {
		this.is_synchronized = is_synchronized;
	}
}
