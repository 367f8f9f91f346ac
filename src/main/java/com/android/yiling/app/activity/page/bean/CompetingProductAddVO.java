/*
 * Holds one product entry with its producer, sales volume, unit price, amount and remark as
 * strings behind plain getters and setters. No field has a starting value, so each reads as null
 * until set. SalesMoney is not computed from SalesVolume and SalesPrice; the three are stored
 * independently and can disagree unless the caller keeps them in line.
 */
package com.android.yiling.app.activity.page.bean;

import java.io.Serializable;

/**
 * 添加产品对象
 * */
public class CompetingProductAddVO implements Serializable{
	private static final long serialVersionUID = 1L;
	private String ID;
	/**
	 * ItemName and ProductName are separate fields with the same existing comment; setting one
	 * leaves the other unchanged.
	 */
	private String ItemName;//商品名称
	private String Itemid;//商品ID
	private String ProductName;//商品名称
	private String Producer;//生产商
	private String SalesVolume;//销量(盒)
	private String SalesPrice;//单价(盒)
	private String SalesMoney;//金额(元)
	private String Reamark;//备注
	private String MainMsg;//主要信息
	public String getID() {
		return ID;
	}
	public void setID(String iD) {
		ID = iD;
	}
	public String getItemName() {
		return ItemName;
	}
	public void setItemName(String itemName) {
		ItemName = itemName;
	}
	public String getItemid() {
		return Itemid;
	}
	public void setItemid(String itemid) {
		Itemid = itemid;
	}
	public String getProductName() {
		return ProductName;
	}
	public void setProductName(String productName) {
		ProductName = productName;
	}
	public String getProducer() {
		return Producer;
	}
	public void setProducer(String producer) {
		Producer = producer;
	}
	public String getSalesVolume() {
		return SalesVolume;
	}
	public void setSalesVolume(String salesVolume) {
		SalesVolume = salesVolume;
	}
	public String getSalesPrice() {
		return SalesPrice;
	}
	public void setSalesPrice(String salesPrice) {
		SalesPrice = salesPrice;
	}
	public String getSalesMoney() {
		return SalesMoney;
	}
	public void setSalesMoney(String salesMoney) {
		SalesMoney = salesMoney;
	}
	public String getReamark() {
		return Reamark;
	}
	public void setReamark(String reamark) {
		Reamark = reamark;
	}
	public String getMainMsg() {
		return MainMsg;
	}
	public void setMainMsg(String mainMsg) {
		MainMsg = mainMsg;
	}
	
}
