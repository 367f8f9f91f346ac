/*
 * Serializable pair of names, one for the 事业部 and one for the 大区. Both start as empty text, so a
 * name never set reads as empty rather than null.
 */
package com.android.yiling.app.model;

import java.io.Serializable;

public class ManagementOAJsonInfoVO implements Serializable {

	private static final long serialVersionUID = 1L;

	private String ShiYeBuName      = "";//事业部
	private String DaQuName      = "";//大区

	public String getShiYeBuName() {
		return ShiYeBuName;
	}

	public void setShiYeBuName(String shiYeBuName) {
		ShiYeBuName = shiYeBuName;
	}

	public String getDaQuName() {
		return DaQuName;
	}

	public void setDaQuName(String daQuName) {
		DaQuName = daQuName;
	}
	
	
	
}
