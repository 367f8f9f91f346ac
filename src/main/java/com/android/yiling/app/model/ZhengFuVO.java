/*
 * Pairs a unit name with its unit id and a province id. toString returns the unit name, so widgets
 * that render items through toString show it.
 */
package com.android.yiling.app.model;

/**
 *  数据实例类
 */
public class ZhengFuVO{
	// 辖区办事处  ID
	private	String danWei_id;


	private	String danWei;
	// 省份  ID
	private	String pro_id;
	/**
	 * A primitive, so it reads 0 until set.
	 */
	private	int	   id;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getDanWei_id() {
		return danWei_id;
	}

	public void setDanWei_id(String danWei_id) {
		this.danWei_id = danWei_id;
	}

	public String getDanWei() {
		return danWei;
	}

	public void setDanWei(String danWei) {
		this.danWei = danWei;
	}

	public String getPro_id() {
		return pro_id;
	}

	public void setPro_id(String pro_id) {
		this.pro_id = pro_id;
	}

	@Override
	public String toString() {
		return danWei;
	}


}
