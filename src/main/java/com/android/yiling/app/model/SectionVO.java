package com.android.yiling.app.model;

/**
 * The stored hospital departments; section holds the names joined by ';'.
 */
public class SectionVO {
	private int id;
	/**
	 * Null until set. A department name holding ';' would read back as two.
	 */
	private String section;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getSection() {
		return section;
	}

	public void setSection(String section) {
		this.section = section;
	}
}
