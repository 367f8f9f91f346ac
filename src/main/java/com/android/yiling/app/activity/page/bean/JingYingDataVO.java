/*
 * Holds summary totals for one region, province, Quban and seller: box counts, net sales,
 * achievement rate, store counts and visit rate. Every value is a string with no default, so each
 * reads as null on a new instance, and nothing here checks that the rates or totals agree with
 * each other.
 */
package com.android.yiling.app.activity.page.bean;

import java.io.Serializable;

/***经营档案 上面的汇总*/
public class JingYingDataVO implements Serializable{
	private static final long serialVersionUID = 1L;
	private String AreaName;//大区
	private String ProvinceName;
	private String Quban;
	private String SellerName;
	/**
	 * BoxNumberAll and DecomposedBoxNumber are two separate totals; this class never computes
	 * either from the other.
	 */
	private String BoxNumberAll;//总盒量
	private String DecomposedBoxNumber;//折合盒量
	private String NetSales;//净销售额
	private String DachengLV;//达成率
	private String SuodingJiashu;//锁定家数
	private String BaifangJiashu;
	/**
	 * Kept exactly as received, so a value such as "85%" or "0.85" passes through unchanged and
	 * formatting is left to the caller.
	 */
	private String Baifanglv;//拜访率
	public String getAreaName() {
		return AreaName;
	}
	public void setAreaName(String areaName) {
		AreaName = areaName;
	}
	public String getProvinceName() {
		return ProvinceName;
	}
	public void setProvinceName(String provinceName) {
		ProvinceName = provinceName;
	}
	public String getQuban() {
		return Quban;
	}
	public void setQuban(String quban) {
		Quban = quban;
	}
	public String getSellerName() {
		return SellerName;
	}
	public void setSellerName(String sellerName) {
		SellerName = sellerName;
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
	public String getNetSales() {
		return NetSales;
	}
	public void setNetSales(String netSales) {
		NetSales = netSales;
	}
	public String getDachengLV() {
		return DachengLV;
	}
	public void setDachengLV(String dachengLV) {
		DachengLV = dachengLV;
	}
	public String getSuodingJiashu() {
		return SuodingJiashu;
	}
	public void setSuodingJiashu(String suodingJiashu) {
		SuodingJiashu = suodingJiashu;
	}
	public String getBaifangJiashu() {
		return BaifangJiashu;
	}
	public void setBaifangJiashu(String baifangJiashu) {
		BaifangJiashu = baifangJiashu;
	}
	public String getBaifanglv() {
		return Baifanglv;
	}
	public void setBaifanglv(String baifanglv) {
		Baifanglv = baifanglv;
	}
	
}
