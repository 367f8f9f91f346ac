/*
 * Holds one row of a region file list as seven text values, each read and written through a
 * matching getter and setter with no logic between them. Every field starts as an empty string, so
 * a new instance returns "" rather than null until a setter stores something else.
 */
package com.android.yiling.app.activity.page.bean;

import java.io.Serializable;

/**大区档案列表扩展*/
public class AreaFileModelExtendVo implements Serializable{
	/**
	 * Fixed at 1, so serialized instances keep the same stream identifier when the class is
	 * rebuilt with changed methods.
	 */
	private static final long serialVersionUID = 1L;
	private String SellerName="";
	private String BoxNumberAll="";
	private String SuodingJiashu="";
	private String BaifangJiashu="";
	private String NetSales="";
	private String DachengLV="";
	private String Baifanglv="";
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
	public String getBaifanglv() {
		return Baifanglv;
	}
	public void setBaifanglv(String baifanglv) {
		Baifanglv = baifanglv;
	}
	
	
}
