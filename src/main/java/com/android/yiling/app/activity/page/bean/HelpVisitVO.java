/*
 * Holds one region row of a visit approval reply: region and parent region names plus plan count,
 * sales, visit count and visit rate as strings. Detail nests more instances of the same class, so
 * a reply can form a tree of regions.
 */
package com.android.yiling.app.activity.page.bean;

import java.io.Serializable;
import java.util.List;

/**协访批复 接口返回数据**/
public class HelpVisitVO implements Serializable{
	private static final long serialVersionUID = 1L;
	private String AreaName;//-大区名称
	private String PAreaName;//-上级大区名称
	
	private String Jihuajiashu;//(计划家数)
	private String Xiaoshoue;//(销售额)
	private String Baifangcishu;//(拜访次数)
	private String Baifanglv;//(拜访率)
	/**
	 * Null until set, so code walking the tree must check for null before iterating; default
	 * serialization also needs the List implementation stored here to be Serializable.
	 */
	private List<HelpVisitVO> Detail;
	public String getPAreaName() {
		return PAreaName;
	}
	public void setPAreaName(String pAreaName) {
		PAreaName = pAreaName;
	}
	public String getAreaName() {
		return AreaName;
	}
	public void setAreaName(String areaName) {
		AreaName = areaName;
	}
	public String getJihuajiashu() {
		return Jihuajiashu;
	}
	public void setJihuajiashu(String jihuajiashu) {
		Jihuajiashu = jihuajiashu;
	}
	public String getXiaoshoue() {
		return Xiaoshoue;
	}
	public void setXiaoshoue(String xiaoshoue) {
		Xiaoshoue = xiaoshoue;
	}
	public String getBaifangcishu() {
		return Baifangcishu;
	}
	public void setBaifangcishu(String baifangcishu) {
		Baifangcishu = baifangcishu;
	}
	public String getBaifanglv() {
		return Baifanglv;
	}
	public void setBaifanglv(String baifanglv) {
		Baifanglv = baifanglv;
	}
	public List<HelpVisitVO> getDetail() {
		return Detail;
	}
	public void setDetail(List<HelpVisitVO> detail) {
		Detail = detail;
	}
	
}
