package com.android.yiling.app.model;

/**
 * Traffic used in one period, kept in T_TRAFFIC; up and down are megabytes as text.
 */
public class LiuLiangVO {
	private int id;
	/**
	 * time is text; its period format is set by whoever writes the row.
	 */
	private String time;
	/**
	 * down and up must be parsed before they are added, and both are null until set.
	 */
	private String down;
	private String up;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getDown() {
		return down;
	}

	public void setDown(String down) {
		this.down = down;
	}

	public String getUp() {
		return up;
	}

	public void setUp(String up) {
		this.up = up;
	}
}
