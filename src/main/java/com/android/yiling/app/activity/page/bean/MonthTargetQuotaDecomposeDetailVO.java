/*
 * Carries one decomposition detail record for a seller, month and product as a flat set of String
 * properties. Values go in and come out unchanged through paired getters and setters. Nothing is
 * computed, validated or parsed here, so every numeric or date value is text that the caller must
 * interpret. The class is Serializable with a fixed version id, so a serialized instance still
 * loads after fields are added, as long as that id stays the same.
 */
package com.android.yiling.app.activity.page.bean;

import java.io.Serializable;

public class MonthTargetQuotaDecomposeDetailVO implements Serializable {

	/**
	 * 月度定目标指标分解重新的明细荐
	 */
	private static final long serialVersionUID = 1L;

	private String ID; // ID
	private String SN ; // 序号
	private String YearMonth; // 年月
	private String SellerCode; // 代表编号
	private String SellerName; // 代表名称
	private String ItemId; //产品ID
	private String Itemname; // 产品名称
	private String ItemPrice; // 产品单价
	/**
	 * The totals and the decomposed amounts are independent fields. Nothing here checks that
	 * DecomposedBoxNumber stays at or below BoxNumberAll, or that DecomposedMoney stays at or
	 * below MoneyAll. Any remaining balance, such as 10 boxes minus 4 decomposed leaving 6, has to
	 * be computed by the caller after parsing.
	 */
	private String BoxNumberAll; // 箱数（可分解）
	private String DecomposedBoxNumber; // 已分解箱数
	private String MoneyAll; // 金额（可分解）
	private String DecomposedMoney; // 已分解金额
	private String CreateDate; //创建时间
	private String AuditCode; // 审核人编号
	private String AuditName; // 审核人名称
	private String AuditDate; // 审核时间
	private String Status; //完成状态
	/**
	 * DTime has no default and, like the other fields, is null until set.
	 */
	private String DTime;
	
	public String getID() {
		return ID;
	}
	/**
	 * Parameter names differ from the fields only in case, so these plain assignments still reach
	 * the fields without needing this.
	 */
	public void setID(String iD) {
		ID = iD;
	}
	public String getSN() {
		return SN;
	}
	public void setSN(String sN) {
		SN = sN;
	}
	public String getYearMonth() {
		return YearMonth;
	}
	public void setYearMonth(String yearMonth) {
		YearMonth = yearMonth;
	}
	public String getSellerCode() {
		return SellerCode;
	}
	public void setSellerCode(String sellerCode) {
		SellerCode = sellerCode;
	}
	public String getSellerName() {
		return SellerName;
	}
	public void setSellerName(String sellerName) {
		SellerName = sellerName;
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
	public String getItemPrice() {
		return ItemPrice;
	}
	public void setItemPrice(String itemPrice) {
		ItemPrice = itemPrice;
	}
	public String getBoxNumberAll() {
		return BoxNumberAll;
	}
	public void setBoxNumberAll(String boxNumberAll) {
		BoxNumberAll = boxNumberAll;
	}
	public String getDecomposedBoxNumber() {
		return DecomposedBoxNumber;
	}
	public void setDecomposedBoxNumber(String decomposedBoxNumber) {
		DecomposedBoxNumber = decomposedBoxNumber;
	}
	public String getMoneyAll() {
		return MoneyAll;
	}
	public void setMoneyAll(String moneyAll) {
		MoneyAll = moneyAll;
	}
	public String getDecomposedMoney() {
		return DecomposedMoney;
	}
	public void setDecomposedMoney(String decomposedMoney) {
		DecomposedMoney = decomposedMoney;
	}
	public String getCreateDate() {
		return CreateDate;
	}
	public void setCreateDate(String createDate) {
		CreateDate = createDate;
	}
	public String getAuditCode() {
		return AuditCode;
	}
	public void setAuditCode(String auditCode) {
		AuditCode = auditCode;
	}
	public String getAuditName() {
		return AuditName;
	}
	public void setAuditName(String auditName) {
		AuditName = auditName;
	}
	public String getAuditDate() {
		return AuditDate;
	}
	public void setAuditDate(String auditDate) {
		AuditDate = auditDate;
	}
	public String getStatus() {
		return Status;
	}
	public void setStatus(String status) {
		Status = status;
	}
	public String getDTime() {
		return DTime;
	}
	public void setDTime(String dTime) {
		DTime = dTime;
	}
	
	
	
	
}
