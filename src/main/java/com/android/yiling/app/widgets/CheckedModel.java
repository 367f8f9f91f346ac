package com.android.yiling.app.widgets;

/**
 * One row of the single-choice list in MyDialogFragment.
 */
public class CheckedModel {
	/**
	 * Defaults to false, so a new row starts unchecked.
	 */
	private boolean checked;
	private String name;

	public boolean getChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
