/*
 * Keeps three JSON payloads, entityJson, detailJson and activityJson, as raw strings. Nothing here
 * parses or checks them, so malformed text is only found by whatever reads them later; toString
 * prints all three in full.
 */
package com.android.yiling.app.model;

import java.io.Serializable;

public class VisitMonthEditOffLineVO implements Serializable{
	private static final long serialVersionUID = 1L;
	private String entityJson; 
	private String detailJson;
	private String activityJson;
	
	public String getEntityJson() {
		return entityJson;
	}
	public void setEntityJson(String entityJson) {
		this.entityJson = entityJson;
	}
	public String getDetailJson() {
		return detailJson;
	}
	public void setDetailJson(String detailJson) {
		this.detailJson = detailJson;
	}
	public String getActivityJson() {
		return activityJson;
	}
	public void setActivityJson(String activityJson) {
		this.activityJson = activityJson;
	}
    @Override
	public String toString() {
		return "VistMonthEditOffLineVO [entityJson="
				+ entityJson + ", detailJson=" + detailJson + ", activityJson="
				+ activityJson + "]";
	}
	
}
