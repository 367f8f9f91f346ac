/*
 * Holds a disposition record with its author, a second disposition value and a creation time, all
 * as strings with plain accessors and null defaults.
 */
package com.android.yiling.app.activity.page.bean;

import java.io.Serializable;

/***是否进行人员调配*/
public class HDispositon implements Serializable {
	private static final long serialVersionUID = 1L;
	private String Disposition;
	private String AuthorName;
	private String BDisposition;
	private String CreatTime;
	
	public String getDisposition() {
		return Disposition;
	}
	public void setDisposition(String disposition) {
		Disposition = disposition;
	}
	public String getAuthorName() {
		return AuthorName;
	}
	public void setAuthorName(String authorName) {
		AuthorName = authorName;
	}
	public String getBDisposition() {
		return BDisposition;
	}
	public void setBDisposition(String bDisposition) {
		BDisposition = bDisposition;
	}
	public String getCreatTime() {
		return CreatTime;
	}
	public void setCreatTime(String creatTime) {
		CreatTime = creatTime;
	}
	@Override
	public String toString() {
		return "HDispositon [AuthorName=" + AuthorName + ", BDisposition=" + BDisposition + ", CreatTime=" + CreatTime
				+ ", Disposition=" + Disposition + "]";
	}
}
