package com.android.yiling.app.model;

/**
 * The stored training types; type holds the names joined by ';'.
 */
public class ConferenceTrainingTypeVO {
	private int id;
	/**
	 * Null until set. A name holding ';' would read back as two names.
	 */
	private String type;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
}
