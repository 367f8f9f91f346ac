/*
 * Holds one seller's payment row as four Strings: the due date, the original amount owed, the
 * seller name and the count of past periods. Each is left null until set, and none is parsed or
 * checked.
 */
package com.android.yiling.app.model;

public class PaymentVO {
	/**
	 * 应还款日期
	 */
	private String arrivalDate;

	/**
	 * 原始欠额
	 */
	private String originCap;

	/**
	 * 经销商名称
	 */
	private String sellerName;

	/**
	 * 历史欠款期数
	 */
	private String numDotes;

	/**
	 * The getters and setters store and return each value unchanged, so any date or amount format
	 * is decided by the code that fills the row.
	 */
	public String getNumDotes() {
		return numDotes;
	}

	public void setNumDotes(String numDotes) {
		this.numDotes = numDotes;
	}

	public String getArrivalDate() {
		return arrivalDate;
	}

	public void setArrivalDate(String arrivalDate) {
		this.arrivalDate = arrivalDate;
	}

	public String getOriginCap() {
		return originCap;
	}

	public void setOriginCap(String originCap) {
		this.originCap = originCap;
	}

	public String getSellerName() {
		return sellerName;
	}

	public void setSellerName(String sellerName) {
		this.sellerName = sellerName;
	}

}
