/*
 * Records one competitor-product entry as strings: its own id, a foreign key, the item id and
 * name, the competing product, its maker, the main-pushed item and a remark. ID and FKID start as
 * "0"; the other six start null. toString prints all eight fields.
 */
package com.android.yiling.app.activity.page.bean;

import java.io.Serializable;

public class PharmacyVisitCompetitorDynamicsVO implements Serializable
{
	/**
	 * Fixed at 1L; fields absent from an older serialized stream come back null, so ID and FKID
	 * can then be null instead of "0".
	 */
	private static final long serialVersionUID = 1L;
	 private  String ID ="0"	;//主键
	 private  String FKID ="0";//外键
	 private  String Itemid;//品种ID
	 private  String Itemname;//品种名称
	 private  String CompetingProducts;//竞品名称
	 private  String ProductionCompany;//生产厂家
	 private  String MainPush;//主推品种
	 private  String Reamark;//备注
	 
	/**用于获取主键**/
	public String getID() {
		return ID;
	}
	/**用于设置主键**/
	public void setID(String iD) {
		ID = iD;
	}
	/**获取外键**/
	public String getFKID() {
		return FKID;
	}
	/**用于设置外健**/
	public void setFKID(String fKID) {
		FKID = fKID;
	}
	/**用于获取品种ID**/
	public String getItemid() {
		return Itemid;
	}
	/**用于设置品种ID**/
	public void setItemid(String itemid) {
		Itemid = itemid;
	}
	/**用于获取品种名称**/
	public String getItemname() {
		return Itemname;
	}
	/**用于设置品种名称**/
	public void setItemname(String itemname) {
		Itemname = itemname;
	}
	/**用于获取竟品名称**/
	public String getCompetingProducts() {
		return CompetingProducts;
	}
	/**用于设置竟品名称**/
	public void setCompetingProducts(String competingProducts) {
		CompetingProducts = competingProducts;
	}
	/**用于获取生产厂家**/
	public String getProductionCompany() {
		return ProductionCompany;
	}
	/**用于设置生产厂家**/
	public void setProductionCompany(String productionCompany) {
		ProductionCompany = productionCompany;
	}
	/**用于获取忠推品种**/
	public String getMainPush() {
		return MainPush;
	}
	/**用于设置忠推品种**/
	public void setMainPush(String mainPush) {
		MainPush = mainPush;
	}
	/**用于获取备注**/
	public String getReamark() {
		return Reamark;
	}
	/**用于设置备注**/
	public void setReamark(String reamark) {
		Reamark = reamark;
	}
	 
	/**
	 * Builds the text by concatenation, so a null field prints as the word null inside the quotes,
	 * for example Itemid='null', and no value is escaped.
	 */
	@Override
	public String toString() {
		return "PharmacyVisitCompetitorDynamicsVO{ID='" + ID + "', FKID='"
				+ FKID + "', Itemid='" + Itemid + "', Itemname='" + Itemname
				+ "', CompetingProducts='" + CompetingProducts
				+ "', ProductionCompany='" + ProductionCompany + "', MainPush='"
				+ MainPush + "', Reamark='" + Reamark + "'}";
	}
}
