/*
 * Carries one record as plain strings: seller name, creation date, info type, content, address,
 * Lat, Lot and Countall, each with a getter and a setter. The adapter reads only the name, date,
 * type, content and address.
 */
package com.android.yiling.app.pulltoRefresh;

import java.io.Serializable;

public class ChaShaoVO implements Serializable{
	
	/**
	 * Fixed serialization version; changing the field set while keeping this value can break
	 * reading earlier serialized records.
	 */
	private static final long serialVersionUID = 1L;
	
	private String SellerName;
	private String CreateDate;
	private String InfoType;
	private String Content;
	private String Address;
	private String Lat;
	private String Lot;
	private String Countall;
	
	public String getCountall() {
		return Countall;
	}
	public void setCountall(String countall) {
		Countall = countall;
	}
	public String getSellerName() {
		return SellerName;
	}
	public void setSellerName(String sellerName) {
		SellerName = sellerName;
	}
	public String getContent() {
		return Content;
	}
	public void setContent(String content) {
		Content = content;
	}
	public String getInfoType() {
		return InfoType;
	}
	public void setInfoType(String infoType) {
		InfoType = infoType;
	}
	public String getCreateDate() {
		return CreateDate;
	}
	public void setCreateDate(String createDate) {
		CreateDate = createDate;
	}
	public String getLat() {
		return Lat;
	}
	public void setLat(String lat) {
		Lat = lat;
	}
	public String getLot() {
		return Lot;
	}
	public void setLot(String lot) {
		Lot = lot;
	}
	public String getAddress() {
		return Address;
	}
	public void setAddress(String address) {
		Address = address;
	}
}
