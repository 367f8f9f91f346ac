/*
 * Mutable holder for a single ClassID string, null until set.
 */
package com.android.yiling.app.model;

public class ProductModel {
	private String ClassID;

	public String getClassID() {
		return ClassID;
	}

	public void setClassID(String classID) {
		ClassID = classID;
	}
}
