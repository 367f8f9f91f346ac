package com.android.yiling.app.model;

/**
 * One attachment of an announcement: the file name shown and the address it is loaded from.
 */
public class DownLoadVO {
	/**
	 * Both fields are null until set, and neither is checked here before use.
	 */
	private String loadName;
	private String name;

	public String getLoadName() {
		return loadName;
	}

	public void setLoadName(String loadName) {
		this.loadName = loadName;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
