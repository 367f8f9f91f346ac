/*
 * Links an Id and a Pid to a pharmacy ID as three strings; both ids start as "0" and PharmacyID as
 * "", and the accessors do no checks.
 */
package com.android.yiling.app.activity.page.bean;

import java.io.Serializable;

public class PharmacyDoctorItemVO implements Serializable
{
	private static final long serialVersionUID = 1L;

	private String Id ="0";
	
	public String getId()
	{
		return Id;
	}

	public void setId(String value)
	{
		this.Id = value;
	}
	
	private String Pid ="0";
	
	public String getPid()
	{
		return Pid;
	}

	public void setPid(String value)
	{
		this.Pid = value;
	}
	
	private String PharmacyID = "";

	public String getPharmacyID()
	{
		return PharmacyID;
	}

	public void setPharmacyID(String value)
	{
		this.PharmacyID = value;
	}
}
