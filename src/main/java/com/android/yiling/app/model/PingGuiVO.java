/*
 * Mutable pair of an item id and item name as strings, both null until set.
 */
package com.android.yiling.app.model;

public class PingGuiVO {
	private String Itemid;
	private String Itemname;

	public String getItemid() {
		return Itemid;
	} 

	public void setItemid(String itemid) {
		Itemid = itemid;
	}

	public String getItemname() {
		return Itemname;
	}

	public void setItemname(String itemname) {
		Itemname = itemname;
	}

}
