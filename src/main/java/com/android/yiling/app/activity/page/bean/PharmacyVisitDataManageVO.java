/*
 * Holds one row of stock and sales figures for an item, linked by FKID: two dates, a type, the
 * item name and id, planned purchase, completion rate, prior and current stock, replenishment
 * quantity and amount, sales quantity and amount, cumulative totals and a new-account flag. Every
 * value is a String and every field starts non-null; quantities and amounts default to "0", while
 * the date, type and item fields and the completion rate default to "". Accessors store and return
 * values as given, with no arithmetic or range checks, and toString renders the fields as one
 * line.
 */
package com.android.yiling.app.activity.page.bean;

import java.io.Serializable;

public class PharmacyVisitDataManageVO implements Serializable
{
	/**
	 * Fixed at 1L; fields absent from an older serialized stream come back null, not "0" or "".
	 */
	private static final long serialVersionUID = 1L;
	
	private  String ID = "0";//主键
	private  String FKID = "0";//外键
	private  String DateUP = "";//更新日期
	private  String DateNow = "";//订单日期
	private  String ClassID = "";//类型
	private  String Itemname = "";//品种名称
	private  String ItemID = "";//品种ID
	/**
	 * Counts and money are text, so arithmetic needs parsing first: PriorInventory "5" plus
	 * ThisReplenishment "3" with string + gives "53", while parsed values give 8. A null or ""
	 * value makes Integer.parseInt throw, so readers must guard for it.
	 */
	private  String PlanWarehousing = "0";//计划进货
	/**
	 * Starts as "" rather than "0", so it is the one figure that is empty by default; parsing code
	 * must treat "" separately.
	 */
	private  String CumulativeCompletion = "";//累计完成率
	private  String PriorInventory = "0";//上次库存
	private  String ThisInventory = "0";//本次库存
	private  String ThisReplenishment = "0";//本次补货
	private  String ThisReplenishmentMoney = "0";//本次补货（￥）
	private  String NetSales = "0";//售出数量
	private  String TotalBuHuoQty = "0";//累计补货数量(台)
	private  String NetSalesMoney = "0";//售出数量（￥）
	private  String MoneyAll = "0";//累计发货（￥）
	private  String MoneyOther = "0";//累计其他货款（￥）
	/**
	 * Stored as text with "否" as the default rather than as a boolean, so checks on it are string
	 * comparisons against the exact stored wording.
	 */
	private  String IfNewOpenAccount = "否";//是否新开户
	
	/**获取主键**/
	public String getID() {
		return ID;
	}
	/**设置主键**/
	public void setID(String iD) {
		ID = iD;
	}
	/**获取外键**/
	public String getFKID() {
		return FKID;
	}
	/**设置外键**/
	public void setFKID(String fKID) {
		FKID = fKID;
	}
	/**获取更新日期（或创建时间）**/
	public String getDateUP() {
		return DateUP;
	}
	/**设置更新日期（或创建时间）**/
	public void setDateUP(String dateUP) {
		DateUP = dateUP;
	}
	/**获取订单日期**/
	public String getDateNow() {
		return DateNow;
	}
	/**设置订单日期**/
	public void setDateNow(String dateNow) {
		DateNow = dateNow;
	}
	/**获取产品类型**/
	public String getClassID() {
		return ClassID;
	}
	/**设置产品类型**/
	public void setClassID(String classID) {
		ClassID = classID;
	}
	/**获取产品名称**/
	public String getItemname() {
		return Itemname;
	}
	/**设置产品名称**/
	public void setItemname(String itemname) {
		Itemname = itemname;
	}
	/**获取产品ID**/
	public String getItemID() {
		return ItemID;
	}
	/**设置产品ID**/
	public void setItemID(String itemID) {
		ItemID = itemID;
	}
	/**获取计划进货**/
	public String getPlanWarehousing() {
		return PlanWarehousing;
	}
	/**设置计划进货**/
	public void setPlanWarehousing(String planWarehousing) {
		PlanWarehousing = planWarehousing;
	}
	/**获取累计完成率**/
	public String getCumulativeCompletion() {
		return CumulativeCompletion;
	}
	/**设置累计完成率**/
	public void setCumulativeCompletion(String cumulativeCompletion) {
		CumulativeCompletion = cumulativeCompletion;
	}
	/***获取上次库存**/
	public String getPriorInventory() {
		return PriorInventory;
	}
	/**设置上次库存**/
	public void setPriorInventory(String priorInventory) {
		PriorInventory = priorInventory;
	}
	/**获取本次库存**/
	public String getThisInventory() {
		return ThisInventory;
	}
	/**设置本次库存**/
	public void setThisInventory(String thisInventory) {
		ThisInventory = thisInventory;
	}
	/**获取本次补货**/
	public String getThisReplenishment() {
		return ThisReplenishment;
	}
	/**设置本次补货**/
	public void setThisReplenishment(String thisReplenishment) {
		ThisReplenishment = thisReplenishment;
	}
	/**获取本次补货(￥)**/
	public String getThisReplenishmentMoney() {
		return ThisReplenishmentMoney;
	}
	/**设置本次补货(￥)**/
	public void setThisReplenishmentMoney(String thisReplenishmentMoney) {
		ThisReplenishmentMoney = thisReplenishmentMoney;
	}
	/**获取售出数量**/
	public String getNetSales() {
		return NetSales;
	}
	/**设置售出数量**/
	public void setNetSales(String netSales) {
		NetSales = netSales;
	}
	/**获取售出数量（￥）**/
	public String getNetSalesMoney() {
		return NetSalesMoney;
	}
	/**设置售出数量（￥）**/
	public void setNetSalesMoney(String netSalesMoney) {
		NetSalesMoney = netSalesMoney;
	}
	/**获取累计发货**/
	public String getMoneyAll() {
		return MoneyAll;
	}
	/**设置累计发货**/
	public void setMoneyAll(String moneyAll) {
		MoneyAll = moneyAll;
	}
	/**获取累计其他货款**/
	public String getMoneyOther() {
		return MoneyOther;
	}
	/**设置累计其他货款**/
	public void setMoneyOther(String moneyOther) {
		MoneyOther = moneyOther;
	}
	
	public String getIfNewOpenAccount() {
		return IfNewOpenAccount;
	}
	public void setIfNewOpenAccount(String ifNewOpenAccount) {
		IfNewOpenAccount = ifNewOpenAccount;
	}
	
	/**获取累计补货数量(台)**/
	public String getTotalBuHuoQty()
	{
		return TotalBuHuoQty;
	}

	public void setTotalBuHuoQty(String totalBuHuoQty) {
		TotalBuHuoQty = totalBuHuoQty;
	}
	
	/**
	 * Concatenates the fields in declaration order but leaves out TotalBuHuoQty, and nulls print
	 * as null inside the quotes. Two objects that differ only in TotalBuHuoQty therefore give
	 * identical text.
	 */
	@Override
	public String toString()
	{
		return "PharmacyVisitDataManageVO{ID='" + ID + "', FKID='" + FKID
				+ "', DateUP='" + DateUP + "', DateNow='" + DateNow + "', ClassID='"
				+ ClassID + "', Itemname='" + Itemname + "', ItemID='" + ItemID
				+ "', PlanWarehousing='" + PlanWarehousing
				+ "', CumulativeCompletion='" + CumulativeCompletion
				+ "', PriorInventory='" + PriorInventory + "', ThisInventory='"
				+ ThisInventory + "', ThisReplenishment='" + ThisReplenishment
				+ "', ThisReplenishmentMoney='" + ThisReplenishmentMoney
				+ "', NetSales='" + NetSales + "', NetSalesMoney='" + NetSalesMoney
				+ "', MoneyAll='" + MoneyAll + "', MoneyOther='" + MoneyOther
				+ "', IfNewOpenAccount='" + IfNewOpenAccount + "'}";
	}
}
