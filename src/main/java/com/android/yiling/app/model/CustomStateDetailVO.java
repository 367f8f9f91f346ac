/*
 * Bundles one CustomStateMainTableVO header with a list of CustomStateReportActivity.GoodsVO rows
 * into a single Serializable object; both start null.
 */
package com.android.yiling.app.model;

import com.android.yiling.app.activity.CustomStateReportActivity;

import java.io.Serializable;
import java.util.List;

public class CustomStateDetailVO implements Serializable 
{
	private static final long serialVersionUID = 1L;
	private CustomStateMainTableVO  Json1;
	/**
	 * Java serialization of this object succeeds only if this list and each GoodsVO in it are
	 * serializable.
	 */
	private List<CustomStateReportActivity.GoodsVO> Json2;
	
	public CustomStateMainTableVO getJson1() {
		return Json1;
	}
	public void setJson1(CustomStateMainTableVO json1) {
		Json1 = json1;
	}
	public List<CustomStateReportActivity.GoodsVO> getJson2() {
		return Json2;
	}
	public void setJson2(List<CustomStateReportActivity.GoodsVO> json2) {
		Json2 = json2;
	}
	
	
 
}
