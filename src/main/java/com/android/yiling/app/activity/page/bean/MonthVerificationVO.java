/*
 * Holds the header of a monthly target check reply for one hospital: its ids, name and total
 * money. These are String properties with plain getters and setters, and each is null until set.
 */
package com.android.yiling.app.activity.page.bean;

import java.io.Serializable;

public class MonthVerificationVO implements Serializable {

	/**
	 * 月度定目标核对回单
	 */
	private static final long serialVersionUID = 1L;

	private String ID; // ID
	private String FKID; // 月度指标分解表ID
	private String PharmacyID; //  医院ID
	private String PharmacyName; // 医院名称
	/**
	 * MoneyAll is set independently; this class does not sum it from any detail rows.
	 */
	private String MoneyAll; // 总金额
	
	
	public String getID() {
		return ID;
	}

	public void setID(String ID) {
		this.ID = ID;
	}

	public String getFKID() {
		return FKID;
	}

	public void setFKID(String FKID) {
		this.FKID = FKID;
	}

	public String getPharmacyID() {
		return PharmacyID;
	}

	public void setPharmacyID(String PharmacyID) {
		this.PharmacyID = PharmacyID;
	}

	public String getPharmacyName() {
		return PharmacyName;
	}

	public void setPharmacyName(String PharmacyName) {
		this.PharmacyName = PharmacyName;
	}

	public String getMoneyAll() {
		return MoneyAll;
	}

	public void setMoneyAll(String MoneyAll) {
		this.MoneyAll = MoneyAll;
	}

}
