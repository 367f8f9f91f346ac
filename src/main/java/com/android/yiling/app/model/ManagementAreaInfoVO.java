/*
 * Serializable holder for one 大区 entry, pairing an ID with its display name; both are plain
 * Strings that stay null until set.
 */
package com.android.yiling.app.model;

import java.io.Serializable;

public class ManagementAreaInfoVO implements Serializable {

	private static final long serialVersionUID = 1L;
	// 大区ID
	private String DaQuID;
	// 大区名称
	private String DaQuName;

	public String getDaQuID() {
		return DaQuID;
	}

	public void setDaQuID(String daQuID) {
		DaQuID = daQuID;
	}

	public String getDaQuName() {
		return DaQuName;
	}

	public void setDaQuName(String daQuName) {
		DaQuName = daQuName;
	}

}
