/*
 * Pairs an int id with visiting_effect text. toString returns only that text, or null when it has
 * not been set.
 */
package com.android.yiling.app.model;

public class VisitEffectVO {
	private int id;
	private String visiting_effect;
	@Override
	public String toString() {
		return visiting_effect;
	}
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getVisiting_effect() {
		return visiting_effect;
	}
	public void setVisiting_effect(String visiting_effect) {
		this.visiting_effect = visiting_effect;
	}
}
