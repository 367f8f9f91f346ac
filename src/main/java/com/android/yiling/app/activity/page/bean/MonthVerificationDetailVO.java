/*
 * Represents one product line under a monthly target check reply, linked to its parent detail
 * through FKID. Price, box count and money are kept as Strings that are stored and returned
 * unchanged.
 */
package com.android.yiling.app.activity.page.bean;

import java.io.Serializable;

public class MonthVerificationDetailVO implements Serializable {

	/**
	 * 月度定目标核对回单的列表明细
	 */
	private static final long serialVersionUID = 1L;

	private String ID; // ID
	private String FKID; // 月度指标分解详细ID
	private String ItemId; // 产品ID
	private String Itemname; // 产品名称
	private String ItemPrice; // 产品单价
	private String BoxNumber; // 箱数
	/**
	 * DecomposeMoney is not derived from ItemPrice and BoxNumber. With a price of "12.5" and "4"
	 * boxes, the total of 50 exists here only if a caller sets it.
	 */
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

	public String getItemId() {
		return ItemId;
	}

	public void setItemId(String ItemId) {
		this.ItemId = ItemId;
	}

	public String getItemname() {
		return Itemname;
	}

	public void setItemname(String Itemname) {
		this.Itemname = Itemname;
	}

	public String getItemPrice() {
		return ItemPrice;
	}

	public void setItemPrice(String ItemPrice) {
		this.ItemPrice = ItemPrice;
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
