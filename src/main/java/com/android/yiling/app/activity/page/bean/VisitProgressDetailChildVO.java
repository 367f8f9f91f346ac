/*
 * Holds one seller's visit-progress figures as strings, as an element of VisitProgressDetailVO's
 * Detali list. Unlike VisitProgressChildVO, its fields have no "-" default and stay null until
 * set. Its getBaifanglv returns the stored text without reformatting, so display code must handle
 * null and any percentage formatting itself.
 */
package com.android.yiling.app.activity.page.bean;

import java.io.Serializable;

 public class VisitProgressDetailChildVO implements Serializable{
	 private static final long serialVersionUID = 1L;

	 /**
	  * SellerName takes the place of the AreaName used in area-level rows; the other seven fields
	  * match VisitProgressChildVO by name.
	  */
	 private String SellerName;
	 private String SuodingJiashu;
	 private String BaifangJiashu;
	 private String Baifanglv;
	 private String WBaifangJiashu;
	 private String BoxNumberAll;
	 private String NetSales;
	 private String DachengLV;

	 public String getWBaifangJiashu() {
		 return WBaifangJiashu;
	 }

	 public void setWBaifangJiashu(String WBaifangJiashu) {
		 this.WBaifangJiashu = WBaifangJiashu;
	 }

	 public String getSellerName() {
		 return SellerName;
	 }

	 public void setSellerName(String SellerName) {
		 this.SellerName = SellerName;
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

	 public String getBaifanglv() {
		 return Baifanglv;
	 }

	 public void setBaifanglv(String Baifanglv) {
		 this.Baifanglv = Baifanglv;
	 }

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
 }
