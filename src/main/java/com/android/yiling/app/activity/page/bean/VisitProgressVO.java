/*
 * Holds an area's visit-progress totals as display strings, together with a Detali list of
 * VisitProgressChildVO rows beneath it. The scalar fields mirror VisitProgressChildVO and start as
 * "-", so unset values display as a dash, and only getBaifanglv reformats its value. The Detali
 * list has no default and is null until setDetali is called.
 */
package com.android.yiling.app.activity.page.bean;

import com.android.yiling.app.util.StringUtil;

import java.io.Serializable;
import java.util.List;

 public class VisitProgressVO implements Serializable{
	 private static final long serialVersionUID = 1L;

	 private String AreaName="-";
	 private String SuodingJiashu="-";
	 private String BaifangJiashu="-";
	 private String Baifanglv="-";
	 private String WBaifangJiashu="-";
	 private String BoxNumberAll="-";
	 private String NetSales="-";
	 private String DachengLV="-";
	 /**
	  * Stored by reference with no copy. For Java serialization to succeed, the list
	  * implementation must itself be serializable, as its VisitProgressChildVO elements are.
	  */
	 private List<VisitProgressChildVO> Detali;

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

	 public String getBaifangJiashu() {
		 return BaifangJiashu;
	 }

	 public void setBaifangJiashu(String BaifangJiashu) {
		 this.BaifangJiashu = BaifangJiashu;
	 }

	 public String getWBaifangJiashu() {
		 return WBaifangJiashu;
	 }

	 public void setWBaifangJiashu(String WBaifangJiashu) {
		 this.WBaifangJiashu = WBaifangJiashu;
	 }

	 public String getSuodingJiashu() {
		 return SuodingJiashu;
	 }

	 public void setSuodingJiashu(String SuodingJiashu) {
		 this.SuodingJiashu = SuodingJiashu;
	 }

	 // Reformats a percentage such as "88.69%" to two decimals; other values are returned unchanged
	 public String getBaifanglv() {
		 if(StringUtil.isBlank(Baifanglv) || !Baifanglv.endsWith("%"))return Baifanglv;
		 // Same conversion as in VisitProgressChildVO: "12.5%" yields "12.50%", while "-" or text
		 // without a trailing "%" passes through unchanged. A non-numeric prefix throws
		 // NumberFormatException.
		 return String.format("%.2f",Double.valueOf(Baifanglv.substring(0,Baifanglv.length()-1)))+"%";
	 }

	 public void setBaifanglv(String Baifanglv) {
		 this.Baifanglv = Baifanglv;
	 }

	 public String getAreaName() {
		 return AreaName;
	 }

	 public void setAreaName(String AreaName) {
		 this.AreaName = AreaName;
	 }


	 public List<VisitProgressChildVO> getDetali() {
		 return Detali;
	 }

	 public void setDetali(List<VisitProgressChildVO> Detali) {
		 this.Detali = Detali;
	 }
 }
