package com.android.yiling.app.model;

/**
 * One materiel row: name, quantity and apply number.
 */
public class MaterielVO {
	private String applyNumber;
	private String name;
	/**
	 * qty is text; parse it before any arithmetic.
	 */
	private String qty;

	public String getApplyNumber() {
		return applyNumber;
	}

	public String getName() {
		return name;
	}

	public String getQty() {
		return qty;
	}
}
