/*
 * Groups one ManagementOfficeInfoVO with a list of ManagementAreaInfoVO entries under it, a
 * one-to-many shape. Both fields start null, and the setter stores the list reference as passed,
 * without copying it.
 */
package com.android.yiling.app.model;

import java.io.Serializable;
import java.util.List;

public class ManagementOfficeOrAreaVO implements Serializable{
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * 事业部
	 */
	private ManagementOfficeInfoVO ShiYeBuName;
	/**
	 * 大区
	 */
	private List<ManagementAreaInfoVO> DaQuName;
	
	public ManagementOfficeInfoVO getShiYeBuName() {
		return ShiYeBuName;
	}
	public void setShiYeBuName(ManagementOfficeInfoVO shiYeBuName) {
		ShiYeBuName = shiYeBuName;
	}
	public List<ManagementAreaInfoVO> getDaQuName() {
		return DaQuName;
	}
	public void setDaQuName(List<ManagementAreaInfoVO> daQuName) {
		DaQuName = daQuName;
	}
	

}
