/*
 * Carries one to-do item for list display: toString returns the lowercase title, so any widget
 * that renders items through toString shows that title. There are two parallel sets of fields:
 * lowercase ones such as work_id and title, and capitalized ones such as WorkID and Title. Each
 * field is reached by its own getter and setter, and nothing copies values between the two sets.
 */
package com.android.yiling.app.model;

public class WorkItemVO {

	/**
	 * A primitive, so it reads 0 until setId is called.
	 */
	private int id;
	private String work_id = "";
	private String title = "";
	private String module_guid = "";
	private String module_keyId = "";
	private String solver = "";
	private String time = "";
	/**
	 * Unlike the fields above and below, these three have no initializer and return null until
	 * set.
	 */
	private String Disposition ;//意见
	private String AuthorId ;//作者ID
	private String AuthorName ;//作者名称

	@Override
	public String toString() {
		// Returns whatever setTitle last stored: an empty string by default, or null if null was
		// set.
		return title;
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

	/**
	 * Reads the capitalized WorkID field, which setWork_id does not change; getWork_id reads the
	 * separate lowercase field.
	 */
	public String getWorkID() {
		return WorkID;
	}

	public void setWorkID(String workID) {
		WorkID = workID;
	}

	public String getModuleGuid() {
		return ModuleGuid;
	}

	public void setModuleGuid(String moduleGuid) {
		ModuleGuid = moduleGuid;
	}

	public String getModuleKeyId() {
		return ModuleKeyId;
	}

	public void setModuleKeyId(String moduleKeyId) {
		ModuleKeyId = moduleKeyId;
	}

	private String WorkID = ""; //待办主键ID
	private String Title = ""; //掌上待办名称
	private String ModuleGuid = ""; //模块的guid
	private String ModuleKeyId = ""; //模块主键ID
	private String Solver = ""; //提交人Sellercode
	private String CreateTime = ""; //掌上待办提交时间(格式：YYYY-MM-dd HH:mm)

	public String getCreateTime() {
		return CreateTime;
	}

	public void setCreateTime(String createTime) {
		CreateTime = createTime;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getWork_id() {
		return work_id;
	}

	public void setWork_id(String work_id) {
		this.work_id = work_id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getModule_guid() {
		return module_guid;
	}

	public void setModule_guid(String module_guid) {
		this.module_guid = module_guid;
	}

	public String getModule_keyId() {
		return module_keyId;
	}

	public void setModule_keyId(String module_keyId) {
		this.module_keyId = module_keyId;
	}

	public String getSolver() {
		return solver;
	}

	public void setSolver(String solver) {
		this.solver = solver;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}
}
