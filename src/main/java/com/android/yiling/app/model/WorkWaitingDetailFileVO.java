/*
 * Describes one attachment of a to-do entry as seven String properties with getters and setters;
 * values start null and pass through unchanged. It is Serializable, so a whole instance can be
 * handed on in one piece.
 */
package com.android.yiling.app.model;

import java.io.Serializable;

/**掌上待办 附件信息*/
public class WorkWaitingDetailFileVO implements Serializable{

	private static final long serialVersionUID = 1L;

	private String AttachmentID; //附件主键ID
	private String ModuleGUID; //模块的guid
	private String ModuleKeyId; //模块主键id
	private String AttachmentName; //附件名称
	/**
	 * A second name field, separate from AttachmentName; neither setter touches the other's value.
	 */
	private String AttachmentName2; //附件名称
	private String FileExtension; //附件扩展名
	/**
	 * Stored as text, so comparing or formatting sizes needs parsing first, and it is null if
	 * never set.
	 */
	private String FileSize; //附件大小

	public String getAttachmentID() {
		return AttachmentID;
	}

	public void setAttachmentID(String attachmentID) {
		AttachmentID = attachmentID;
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

	public String getAttachmentName() {
		return AttachmentName;
	}

	public void setAttachmentName(String attachmentName) {
		AttachmentName = attachmentName;
	}

	public String getAttachmentName2() {
		return AttachmentName2;
	}

	public void setAttachmentName2(String attachmentName2) {
		AttachmentName2 = attachmentName2;
	}

	public String getFileExtension() {
		return FileExtension;
	}

	public void setFileExtension(String fileExtension) {
		FileExtension = fileExtension;
	}

	public String getFileSize() {
		return FileSize;
	}

	public void setFileSize(String fileSize) {
		FileSize = fileSize;
	}

}
