/*
 * Holds one hospital row of a monthly target decomposition reply as plain String properties. Each
 * property is read and written through a matching getter and setter, with no checks or conversion.
 * Instances are Serializable, so they can be passed between components as a whole object.
 */
package com.android.yiling.app.activity.page.bean;

import java.io.Serializable;

public class MonthTargetListDetailListVO implements Serializable {

	/**
	 * 月度定目标分解回单的医院列表
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Every field starts as null until its setter runs. Counts and money are kept as text, so
	 * callers must parse them before doing arithmetic.
	 */
	private String ID; // ID
	private String FKID; // 月度指标分解ID
	private String PharmacyID; //医院ID
	private String PharmacyName; // 医院名称
	private String BoxNumber; // 箱数
	private String DecomposeMoney; // 总金额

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

	public String getBoxNumber() {
		return BoxNumber;
	}

	public void setBoxNumber(String BoxNumber) {
		this.BoxNumber = BoxNumber;
	}

	public String getDecomposeMoney() {
		return DecomposeMoney;
	}

	public void setDecomposeMoney(String DecomposeMoney) {
		this.DecomposeMoney = DecomposeMoney;
	}

}
