/*
 * Holds one day fill as text fields with getters only and no constructor or setter, so nothing
 * shown here assigns them; each getter returns null unless the field was filled some other way.
 */
package com.android.yiling.app.model;

/**
 * One day fill as sent by GoodsService.sendGoods (AddDayFill).
 */
public class WorkFillVO {
	private String address;
	private String content;
	private String dayTime;
	private String lat;
	private String lot;
	private String photo;
	private String sellerCode;
	private String theme;
	private String type;

	public String getAddress() {
		return address;
	}

	public String getContent() {
		return content;
	}

	public String getDayTime() {
		return dayTime;
	}

	public String getLat() {
		return lat;
	}

	public String getLot() {
		return lot;
	}

	public String getPhoto() {
		return photo;
	}

	public String getSellerCode() {
		return sellerCode;
	}

	public String getTheme() {
		return theme;
	}

	public String getType() {
		return type;
	}
}
