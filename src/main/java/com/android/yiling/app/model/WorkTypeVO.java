package com.android.yiling.app.model;

/**
 * The stored other-work types; work_type holds the names joined by ';'.
 */
public class WorkTypeVO {
	private int id;
	/**
	 * Nothing here splits on ';'; readers split work_type themselves.
	 */
	private String work_type;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getWork_type() {
		return work_type;
	}

	public void setWork_type(String work_type) {
		this.work_type = work_type;
	}
}
