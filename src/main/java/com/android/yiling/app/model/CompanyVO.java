/*
 * Holds one company record as plain fields, each with an unchecked getter and setter. Location
 * appears twice, as text for province, city and address and as numeric coordinates, and nothing
 * here keeps the two consistent.
 */
package com.android.yiling.app.model;

/**
 * One company from the server, kept in T_COMPANY_INFO.
 */
public class CompanyVO {
	private int id;
	private String bcompany_id;
	private String name;
	private String keeper;
	private String province;
	private String city;
	private String address;
	/**
	 * longitude and latitude are primitive doubles, so an unset coordinate reads 0.0 rather than
	 * null, and callers cannot tell a real 0.0 from a value that was never set.
	 */
	private double longitude;
	private double latitude;
	/**
	 * is_synchronized likewise reads 0 until it is assigned.
	 */
	private int is_synchronized;
	private String remark;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getBcompany_id() {
		return bcompany_id;
	}

	public void setBcompany_id(String bcompany_id) {
		this.bcompany_id = bcompany_id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getKeeper() {
		return keeper;
	}

	public void setKeeper(String keeper) {
		this.keeper = keeper;
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public double getLongitude() {
		return longitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public double getLatitude() {
		return latitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public int getIs_synchronized() {
		return is_synchronized;
	}

	public void setIs_synchronized(int is_synchronized) {
		this.is_synchronized = is_synchronized;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}
}
