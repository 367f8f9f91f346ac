/*
 * Summarizes one to-do entry for listing, with common fields such as title, module keys, creator,
 * solver and status, plus optional fields used by some expense types. Every field starts as an
 * empty string rather than null, so getters return non-null text until a setter is given null.
 * Accessors are plain reads and writes with no parsing, so status codes and times stay as strings.
 * It is Serializable, so a whole entry can be passed along.
 */
package com.android.yiling.app.model;

import java.io.Serializable;

/** 待办概要 */
public class WorkWaitingSummaryVO implements Serializable{
	private static final long serialVersionUID = 1L;

	/**
	 * ID and the later Id are two distinct fields, with separate accessors getID/setID and
	 * getId/setId. Setting one never changes the other, and JavaBeans naming exposes them as two
	 * different properties, "ID" and "id".
	 */
	private String ID = ""; // 表单主键ID
	private String Title = ""; // 掌上待办名称
	private String ModuleGuid = ""; // 模块的guid
	private String ModuleKeyId = ""; // 模块主键ID
	private String Creator = ""; // 提交人Sellercode
	/**
	 * This and SolveTime are plain text in the stated format; nothing here validates or parses it.
	 */
	private String CreateTime = ""; // 掌上待办提交时间(格式：YYYY-MM-dd HH:mm)
	private String Solver = ""; // 审核人SellerCode
	/**
	 * A text code, so compare it with equals, for example "1".equals(getSolveType()) for the
	 * agreed case.
	 */
	private String SolveType = ""; // 审核状态： 0.未处理，1.已同意，2：方案调整，3：不同意 对应Disposition
	private String SolveTime = ""; // 审核时间(格式：YYYY-MM-dd HH:mm)
	/**
	 * A text code, not a boolean; compare it by string value.
	 */
	private String IsSolved = ""; // 是否删除 0 未审核 1已删除
	/**
	 * SolverName and CreatorName are set independently of Solver and Creator, and nothing keeps a
	 * name matching its code.
	 */
	private String SolverName = ""; // 审核人姓名
	private String CreatorName = ""; // 提交人姓名
	private String ProvinceId = ""; // 省份ID
	// // 广告费用字段
	private String BearName = "";
	private String TaskNumber = "";
	private String ImportantDegree = "";
	// // 办公费用字段
	private String Id = "";
	private String SellerName = "";
	// // 广告费用、办公费用字段
	private String AssignedTime = "";
	// // 市场研究预算标题字段
	private String RequireCompleteTime = "";
	private String TaskExplain = "";
	private String ActualCompleteTime = "";
	private String CompleteExplain = "";
	/**
	 * Because unset fields also read as empty strings, callers cannot tell an optional field that
	 * was never filled from one set to empty.
	 */
	private String Remark = "";

	public String getID() {
		return ID;
	}

	/**
	 * The parameter shadows the field, hence this.ID; without it the field would keep its old
	 * value.
	 */
	public void setID(String ID) {
		this.ID = ID;
	}

	public String getTitle() {
		return Title;
	}

	public void setTitle(String title) {
		Title = title;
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

	public String getCreator() {
		return Creator;
	}

	public void setCreator(String creator) {
		Creator = creator;
	}

	public String getCreateTime() {
		return CreateTime;
	}

	public void setCreateTime(String createTime) {
		CreateTime = createTime;
	}

	public String getSolver() {
		return Solver;
	}

	public void setSolver(String solver) {
		Solver = solver;
	}

	public String getSolveType() {
		return SolveType;
	}

	public void setSolveType(String solveType) {
		SolveType = solveType;
	}

	public String getSolveTime() {
		return SolveTime;
	}

	public void setSolveTime(String solveTime) {
		SolveTime = solveTime;
	}

	public String getIsSolved() {
		return IsSolved;
	}

	public void setIsSolved(String isSolved) {
		IsSolved = isSolved;
	}

	public String getSolverName() {
		return SolverName;
	}

	public void setSolverName(String solverName) {
		SolverName = solverName;
	}

	public String getCreatorName() {
		return CreatorName;
	}

	public void setCreatorName(String creatorName) {
		CreatorName = creatorName;
	}

	public String getProvinceId() {
		return ProvinceId;
	}

	public void setProvinceId(String provinceId) {
		ProvinceId = provinceId;
	}

	public String getBearName() {
		return BearName;
	}

	public void setBearName(String bearName) {
		BearName = bearName;
	}

	public String getTaskNumber() {
		return TaskNumber;
	}

	public void setTaskNumber(String taskNumber) {
		TaskNumber = taskNumber;
	}

	public String getImportantDegree() {
		return ImportantDegree;
	}

	public void setImportantDegree(String importantDegree) {
		ImportantDegree = importantDegree;
	}

	public String getId() {
		return Id;
	}

	public void setId(String id) {
		Id = id;
	}

	public String getSellerName() {
		return SellerName;
	}

	public void setSellerName(String sellerName) {
		SellerName = sellerName;
	}

	public String getAssignedTime() {
		return AssignedTime;
	}

	public void setAssignedTime(String assignedTime) {
		AssignedTime = assignedTime;
	}

	public String getRequireCompleteTime() {
		return RequireCompleteTime;
	}

	public void setRequireCompleteTime(String requireCompleteTime) {
		RequireCompleteTime = requireCompleteTime;
	}

	public String getTaskExplain() {
		return TaskExplain;
	}

	public void setTaskExplain(String taskExplain) {
		TaskExplain = taskExplain;
	}

	public String getActualCompleteTime() {
		return ActualCompleteTime;
	}

	public void setActualCompleteTime(String actualCompleteTime) {
		ActualCompleteTime = actualCompleteTime;
	}

	public String getCompleteExplain() {
		return CompleteExplain;
	}

	public void setCompleteExplain(String completeExplain) {
		CompleteExplain = completeExplain;
	}

	public String getRemark() {
		return Remark;
	}

	public void setRemark(String remark) {
		Remark = remark;
	}
}
