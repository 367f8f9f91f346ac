/*
 * Records one review opinion on a to-do form as seven String fields with plain accessors. Values
 * start null and pass through unchanged, and the class is Serializable.
 */
package com.android.yiling.app.model;

import java.io.Serializable;

/**掌上待办 详细信息 审核记录 */
public class WorkWaitingDetailVerifRecordVO implements Serializable{

	private static final long serialVersionUID = 1L;

	private String ID; //表单ID
	private String ModuleGUID; //模块的guid
	private String ModuleKeyId; //模块主键id
	private String Disposition; //意见
	private String AuthorId; //作者ID
	private String AuthorName; //作者名称
	/**
	 * Named CreatTime, with accessors getCreatTime and setCreatTime; code that looks for
	 * CreateTime will not find it.
	 */
	private String CreatTime; //意见填写时间

	public String getID() {
		return ID;
	}

	/**
	 * The parameter shadows the field, so this.ID is required for the assignment to reach the
	 * field.
	 */
	public void setID(String ID) {
		this.ID = ID;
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
