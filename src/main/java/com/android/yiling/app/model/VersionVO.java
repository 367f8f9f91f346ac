/*
 * Holds one version offer as plain text fields plus an int version_code, read and written through
 * getters and setters with no checks.
 */
package com.android.yiling.app.model;

/**
 * The newest app version the server offers.
 */
public class VersionVO {
	private String remark;
	private String url;
	/**
	 * version_code is a number while version_name is text; nothing here ties the two together.
	 */
	private int version_code;
	private String version_name;

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public int getVersion_code() {
		return version_code;
	}

	public void setVersion_code(int version_code) {
		this.version_code = version_code;
	}

	public String getVersion_name() {
		return version_name;
	}

	public void setVersion_name(String version_name) {
		this.version_name = version_name;
	}
}
