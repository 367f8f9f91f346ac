/*
 * Carries one record of seven String values, ID, ModuleGUID, ModuleKeyId, Disposition, AuthorId,
 * AuthorName and CreatTime, each with a plain getter and setter that store and return the value as
 * given. It is Serializable with a fixed version id and does not override toString, so printing an
 * instance shows only the class name and hash code from Object.
 */
package com.android.yiling.app.model;

import java.io.Serializable;

public class VerifivationRecardVO implements Serializable {
	private static final long serialVersionUID = 1L;
	
	private String ID;
	private String ModuleGUID;
	private String ModuleKeyId;
	private String Disposition;
	private String AuthorId;
	private String AuthorName;
	private String CreatTime;
	
	public String getID() {
		return ID;
	}
	public void setID(String iD) {
		ID = iD;
	}
	public String getModuleGUID() {
		return ModuleGUID;
	}
	public void setModuleGUID(String moduleGUID) {
		ModuleGUID = moduleGUID;
	}
	public String getModuleKeyId() {
		return ModuleKeyId;
	}
	public void setModuleKeyId(String moduleKeyId) {
		ModuleKeyId = moduleKeyId;
	}
	public String getDisposition() {
		return Disposition;
	}
	public void setDisposition(String disposition) {
		Disposition = disposition;
	}
	public String getAuthorId() {
		return AuthorId;
	}
	public void setAuthorId(String authorId) {
		AuthorId = authorId;
	}
	public String getAuthorName() {
		return AuthorName;
	}
	public void setAuthorName(String authorName) {
		AuthorName = authorName;
	}
	public String getCreatTime() {
		return CreatTime;
	}
	public void setCreatTime(String creatTime) {
		CreatTime = creatTime;
	}
}
