/*
 * Wraps a single Item string, null until set, in a Serializable object.
 */
package com.android.yiling.app.activity.page.bean;

import java.io.Serializable;

public class CoopraVo implements Serializable{
	private static final long serialVersionUID = 1L;
	private String Item;

	public String getItem() {
		return Item;
	}

	public void setItem(String item) {
		Item = item;
	}
	
}
