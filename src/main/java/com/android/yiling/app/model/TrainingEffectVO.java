package com.android.yiling.app.model;

/**
 * The stored training effects; effect holds the names joined by ';'.
 */
public class TrainingEffectVO {
	private int id;
	/**
	 * Null until set. An effect name holding ';' would read back as two.
	 */
	private String effect;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getEffect() {
		return effect;
	}

	public void setEffect(String effect) {
		this.effect = effect;
	}
}
