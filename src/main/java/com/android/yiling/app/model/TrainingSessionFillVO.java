/*
 * Holds one training session report as plain fields with getters and setters that store and return
 * values unchanged. It covers the filer and device location, the session's timing, place, theme
 * and type, who attended and who spoke, the money figures, the content and effect text, a photo, a
 * remark and a sync flag.
 */
package com.android.yiling.app.model;

/**
 * One training session (会议培训) report, kept in T_TRAIN_SESSION_INFO until it is sent.
 */
public class TrainingSessionFillVO {
	private int id;
	private String seller_code;
	/**
	 * lon_itude and lat_itude are Strings, so coordinates keep whatever text format the caller
	 * supplied.
	 */
	private String lon_itude;
	private String lat_itude;
	private String address;
	/**
	 * fill_time, start_time and end_time are independent text values. Nothing here checks that
	 * start comes before end, or that either comes before the fill time.
	 */
	private String fill_time;
	private String start_time;
	private String end_time;
	private String train_address;
	private String train_theme;
	/**
	 * train_type is a single String, so any multiple selections inside it follow the caller's own
	 * format.
	 */
	private String train_type;
	/**
	 * participant is text, not a count, so a value such as "30" is never parsed.
	 */
	private String participant;
	private String company;
	private String speaker;
	/**
	 * expense and actual are both Strings, so no arithmetic or comparison happens between them
	 * here; for example, "500" and "480" stay unrelated text.
	 */
	private String expense;
	private String actual;
	private String content;
	private String effect;
	private String photo;
	private String remark;
	/**
	 * is_synchronized is an int that reads 0 until it is set.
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

	public String getFill_time() {
		return fill_time;
	}

	public void setFill_time(String fill_time) {
		this.fill_time = fill_time;
	}

	public String getStart_time() {
		return start_time;
	}

	public void setStart_time(String start_time) {
		this.start_time = start_time;
	}

	public String getEnd_time() {
		return end_time;
	}

	public void setEnd_time(String end_time) {
		this.end_time = end_time;
	}

	public String getTrain_address() {
		return train_address;
	}

	public void setTrain_address(String train_address) {
		this.train_address = train_address;
	}

	public String getTrain_theme() {
		return train_theme;
	}

	public void setTrain_theme(String train_theme) {
		this.train_theme = train_theme;
	}

	public String getTrain_type() {
		return train_type;
	}

	public void setTrain_type(String train_type) {
		this.train_type = train_type;
	}

	public String getParticipant() {
		return participant;
	}

	public void setParticipant(String participant) {
		this.participant = participant;
	}

	public String getCompany() {
		return company;
	}

	public void setCompany(String company) {
		this.company = company;
	}

	public String getSpeaker() {
		return speaker;
	}

	public void setSpeaker(String speaker) {
		this.speaker = speaker;
	}

	public String getExpense() {
		return expense;
	}

	public void setExpense(String expense) {
		this.expense = expense;
	}

	public String getActual() {
		return actual;
	}

	public void setActual(String actual) {
		this.actual = actual;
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

	public String getPhoto() {
		return photo;
	}

	public void setPhoto(String photo) {
		this.photo = photo;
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
