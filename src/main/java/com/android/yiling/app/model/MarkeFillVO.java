/*
 * Holds one 市场工作费用填报 record: where and when it was filled in, the details of the activity, the
 * prepaid and actual costs, and a sync marker. Every String field except seller_code starts as
 * empty text, so before anything is set only seller_code can read back as null and the two int
 * fields read as 0. Location, times and money are all kept as text with no parsing or checking,
 * and the class does not implement Serializable.
 */
package com.android.yiling.app.model;

/**
 * 市场工作费用填报
 */
public class MarkeFillVO {

	/**
	 * Starts at 0 until it is set; nothing here assigns or checks it.
	 */
	private int id;// 编号
	private String seller_code;// 经销商系统代码
	/**
	 * Longitude and latitude are kept as text, so neither the range nor the number format is
	 * checked; an unset position reads as empty.
	 */
	private String lon_itude = "";// 经度
	private String lat_itude = "";// 纬度
	private String address = "";// 填报地址
	private String fill_time = "";// 填报时间
	private String activity_time = "";// 活动时间
	private String activity_name = "";// 活动名称
	private String activity_type = "";// 活动类型
	private String activity_theme = "";// 活动主题
	private String activity_address = "";// 活动地点
	private String participant = "";// 参与人员
	/**
	 * Both cost fields are free text, so comparing the prepaid cost with the actual cost means the
	 * caller must parse both and handle empty values.
	 */
	private String expense = "";// 预付费用
	private String actual = "";// 实际费用
	private String product_name = "";// 涉及品名
	/**
	 * An int flag that starts at 0. The setter accepts any int, so which values count as
	 * synchronized is decided by the code that reads it.
	 */
	private int is_synchronized;// 是否同步
	/**
	 * Unlike most fields, this one is declared after the sync flag, but it starts as empty text
	 * just like them.
	 */
	private String activity_summary = ""; // 活动总结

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

	public String getActivity_time() {
		return activity_time;
	}

	public void setActivity_time(String activity_time) {
		this.activity_time = activity_time;
	}

	public String getActivity_name() {
		return activity_name;
	}

	public void setActivity_name(String activity_name) {
		this.activity_name = activity_name;
	}

	public String getActivity_type() {
		return activity_type;
	}

	public void setActivity_type(String activity_type) {
		this.activity_type = activity_type;
	}

	public String getActivity_theme() {
		return activity_theme;
	}

	public void setActivity_theme(String activity_theme) {
		this.activity_theme = activity_theme;
	}

	public String getActivity_address() {
		return activity_address;
	}

	public void setActivity_address(String activity_address) {
		this.activity_address = activity_address;
	}

	public String getParticipant() {
		return participant;
	}

	public void setParticipant(String participant) {
		this.participant = participant;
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

	public String getProduct_name() {
		return product_name;
	}

	public void setProduct_name(String product_name) {
		this.product_name = product_name;
	}

	public int getIs_synchronized() {
		return is_synchronized;
	}

	public void setIs_synchronized(int is_synchronized) {
		this.is_synchronized = is_synchronized;
	}

	public String getActivity_summary() {
		return activity_summary;
	}

	public void setActivity_summary(String activity_summary) {
		this.activity_summary = activity_summary;
	}
}
