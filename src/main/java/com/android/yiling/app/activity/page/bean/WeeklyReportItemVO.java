/*
 * Holds one line of a weekly report as nine string fields, used as the element type of
 * WeeklyReportVO's Detail list. Each setter takes a lowercased parameter and assigns the
 * capitalized field directly. Values are null until set, and nothing here converts or checks them.
 */
package com.android.yiling.app.activity.page.bean;

import java.io.Serializable;

public class WeeklyReportItemVO implements Serializable{
	private static final long serialVersionUID = 1L;
	
	private String ID;
	private String FKID;
	private String PharmacyID;
	private String PharmacyName;
	private String ItemId;
	private String Itemname;
	private String Buhuo;
	/**
	 * MonthZhibiao and Wanchenglv are plain strings, so any calculation or percentage display
	 * needs parsing and formatting done by the caller.
	 */
	private String MonthZhibiao;
	private String Wanchenglv;
	
	public String getID() {
		return ID;
	}
	public void setID(String iD) {
		ID = iD;
	}
	public String getFKID() {
		return FKID;
	}
	public void setFKID(String fKID) {
		FKID = fKID;
	}
	public String getPharmacyID() {
		return PharmacyID;
	}
	public void setPharmacyID(String pharmacyID) {
		PharmacyID = pharmacyID;
	}
	public String getPharmacyName() {
		return PharmacyName;
	}
	public void setPharmacyName(String pharmacyName) {
		PharmacyName = pharmacyName;
	}
	public String getItemId() {
		return ItemId;
	}
	public void setItemId(String itemId) {
		ItemId = itemId;
	}
	public String getItemname() {
		return Itemname;
	}
	public void setItemname(String itemname) {
		Itemname = itemname;
	}
	public String getBuhuo() {
		return Buhuo;
	}
	public void setBuhuo(String buhuo) {
		Buhuo = buhuo;
	}
	public String getMonthZhibiao() {
		return MonthZhibiao;
	}
	public void setMonthZhibiao(String monthZhibiao) {
		MonthZhibiao = monthZhibiao;
	}
	public String getWanchenglv() {
		return Wanchenglv;
	}
	public void setWanchenglv(String wanchenglv) {
		Wanchenglv = wanchenglv;
	}
}
