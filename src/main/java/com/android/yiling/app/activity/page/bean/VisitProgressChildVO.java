/*
 * Holds one row of visit-progress figures as display strings, used as an element of
 * VisitProgressVO's Detali list. Every field starts as "-", so a row whose values were never set
 * shows a dash in each column instead of null. Only the Baifanglv getter transforms its value; the
 * other accessors store and return the string as given.
 */
package com.android.yiling.app.activity.page.bean;

import com.android.yiling.app.util.StringUtil;

import java.io.Serializable;

 public class VisitProgressChildVO implements Serializable{
	 private static final long serialVersionUID = 1L;

	 private String AreaName="-";
	 private String SuodingJiashu="-";
	 private String BaifangJiashu="-";
	 private String Baifanglv="-";
	 private String WBaifangJiashu="-";
	 private String BoxNumberAll="-";
	 private String NetSales="-";
	 private String DachengLV="-";

	 public String getBoxNumberAll() {
		 return BoxNumberAll;
	 }

	 public void setBoxNumberAll(String BoxNumberAll) {
		 this.BoxNumberAll = BoxNumberAll;
	 }

	 public String getNetSales() {
		 return NetSales;
	 }

	 public void setNetSales(String NetSales) {
		 this.NetSales = NetSales;
	 }

	 public String getDachengLV() {
		 return DachengLV;
	 }

	 public void setDachengLV(String DachengLV) {
		 this.DachengLV = DachengLV;
	 }

	 public String getSuodingJiashu() {
		 return SuodingJiashu;
	 }

	 public void setSuodingJiashu(String SuodingJiashu) {
		 this.SuodingJiashu = SuodingJiashu;
	 }

	 public String getBaifangJiashu() {
		 return BaifangJiashu;
	 }

	 public void setBaifangJiashu(String BaifangJiashu) {
		 this.BaifangJiashu = BaifangJiashu;
	 }

	 // Reformats a percentage such as "88.69%" to two decimals; other values are returned unchanged
	 public String getBaifanglv() {
		 if(StringUtil.isBlank(Baifanglv) || !Baifanglv.endsWith("%"))return Baifanglv;
		 // For example "5%" parses to 5.0 and comes back as "5.00%", while the default "-" has no
		 // "%" and passes through. Non-numeric text before the "%" makes Double.valueOf throw
		 // NumberFormatException, and String.format uses the default locale's decimal separator.
		 return String.format("%.2f",Double.valueOf(Baifanglv.substring(0,Baifanglv.length()-1)))+"%";
	 }

	 public void setBaifanglv(String Baifanglv) {
		 this.Baifanglv = Baifanglv;
	 }

	 public String getWBaifangJiashu() {
		 return WBaifangJiashu;
	 }

	 public void setWBaifangJiashu(String WBaifangJiashu) {
		 this.WBaifangJiashu = WBaifangJiashu;
	 }


	 public String getAreaName() {
		 return AreaName;
	 }

	 public void setAreaName(String AreaName) {
		 this.AreaName = AreaName;
	 }

 }
