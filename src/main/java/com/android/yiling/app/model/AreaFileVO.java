package com.android.yiling.app.model;

import com.android.yiling.app.util.SortModel;
import java.util.List;

/**
 * One area (department) of the area file, kept in T_AREAFILE_INFO; child holds the people shown under it
 * in the expandable list.
 */
public class AreaFileVO {
	/**
	 * No equals or hashCode, so finding an area by value means comparing areaID with equals.
	 */
	private int id;
	private String areaLevel;
	private String deptname;
	private String areaName;
	private String areaID;
	/**
	 * Null until setChild. The list is held and returned by reference, so edits made through
	 * getChild change this group's contents.
	 */
	private List<SortModel> child;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getAreaLevel() {
		return areaLevel;
	}

	public void setAreaLevel(String areaLevel) {
		this.areaLevel = areaLevel;
	}

	public String getDeptname() {
		return deptname;
	}

	public void setDeptname(String deptname) {
		this.deptname = deptname;
	}

	public String getAreaName() {
		return areaName;
	}

	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}

	public String getAreaID() {
		return areaID;
	}

	public void setAreaID(String areaID) {
		this.areaID = areaID;
	}

	public List<SortModel> getChild() {
		return child;
	}

	public void setChild(List<SortModel> child) {
		this.child = child;
	}
}
