/*
 * Holds one work-log entry as plain fields with unchecked getters and setters. It records who
 * filed the entry, where the device was, two timestamps, the type, content and effect of the work,
 * a sync flag and a photo.
 */
package com.android.yiling.app.model;

/**
 * One other-work log entry, kept in T_LOG_REPORT_INFO until it is sent.
 */
public class LogReportVO {
	private int id;
	private String seller_code;
	/**
	 * Coordinates are kept as Strings rather than numbers, so precision and format follow whatever
	 * text the caller stores.
	 */
	private String lon_itude;
	private String lat_itude;
	private String address;
	/**
	 * time and occ_time are two separate text timestamps, and no order between them is checked.
	 */
	private String time;
	private String occ_time;
	private String work_type;
	private String content;
	private String effect;
	/**
	 * is_synchronized reads 0 until setIs_synchronized assigns it.
	 */
	private int is_synchronized;
	private String photo;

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

	public String getLon_itude() {
		return lon_itude;
	}

	public void setLon_itude(String lon_itude) {
		this.lon_itude = lon_itude;
	}

	public String getLat_itude() {
		return lat_itude;
	}

	public void setLat_itude(String lat_itude) {
		this.lat_itude = lat_itude;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getOcc_time() {
		return occ_time;
	}

	public void setOcc_time(String occ_time) {
		this.occ_time = occ_time;
	}

	public String getWork_type() {
		return work_type;
	}

	public void setWork_type(String work_type) {
		this.work_type = work_type;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getEffect() {
		return effect;
	}

	public void setEffect(String effect) {
		this.effect = effect;
	}

	public int getIs_synchronized() {
		return is_synchronized;
	}

	public void setIs_synchronized(int is_synchronized) {
		this.is_synchronized = is_synchronized;
	}

	public String getPhoto() {
		return photo;
	}

	public void setPhoto(String photo) {
		this.photo = photo;
	}
}
