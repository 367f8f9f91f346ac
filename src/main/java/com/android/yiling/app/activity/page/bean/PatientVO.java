/*
 * Holds one patient's record as a serializable set of strings: identity, contact details, region
 * IDs, several free-text sections, the pharmacy, clerk, seller and manager codes it is linked to,
 * a creation time, a remark and a photo string. Each field has a plain getter and setter with no
 * checks or conversion, so whatever a caller stores is returned unchanged, null included. Fields
 * start as "" except Id and qty, which start as "0".
 */
package com.android.yiling.app.activity.page.bean;

import java.io.Serializable;

public class PatientVO implements Serializable
{
	/**
	 * Fixed at 1L, so Java deserialization accepts streams written before fields were added or
	 * removed. Fields missing from such a stream come back null, not as their "" or "0"
	 * initializers, because those initializers do not run during deserialization.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Kept as text with "0" until a real id is set, so any caller that needs a number must parse
	 * it first.
	 */
	private String Id = "0";

	public String getId()
	{
		return Id;
	}

	public void setId(String value)
	{
		this.Id = value;
	}

	private String Name = "";

	public String getName()
	{
		return Name;
	}

	public void setName(String value)
	{
		this.Name = value;
	}

	private String Sex = "";

	public String getSex()
	{
		return Sex;
	}

	public void setSex(String value)
	{
		this.Sex = value;
	}

	private String Birthday = "";

	public String getBirthday()
	{
		return Birthday;
	}

	public void setBirthday(String value)
	{
		this.Birthday = value;
	}

	private String ProvinceID = "";

	public String getProvinceID()
	{
		return ProvinceID;
	}

	public void setProvinceID(String value)
	{
		this.ProvinceID = value;
	}

	private String CityID = "";

	public String getCityID()
	{
		return CityID;
	}

	public void setCityID(String value)
	{
		this.CityID = value;
	}

	private String Address = "";

	public String getAddress()
	{
		return Address;
	}

	public void setAddress(String value)
	{
		this.Address = value;
	}

	private String Tel = "";

	public String getTel()
	{
		return Tel;
	}

	public void setTel(String value)
	{
		this.Tel = value;
	}

	private String JiBenInfo = "";

	public String getJiBenInfo()
	{
		return JiBenInfo;
	}

	public void setJiBenInfo(String value)
	{
		this.JiBenInfo = value;
	}

	private String YongYaoQk = "";

	public String getYongYaoQk()
	{
		return YongYaoQk;
	}

	public void setYongYaoQk(String value)
	{
		this.YongYaoQk = value;
	}

	private String ShouJiHyInfo = "";

	public String getShouJiHyInfo()
	{
		return ShouJiHyInfo;
	}

	public void setShouJiHyInfo(String value)
	{
		this.ShouJiHyInfo = value;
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

	private String ClerkID = "";

	public String getClerkID()
	{
		return ClerkID;
	}

	public void setClerkID(String value)
	{
		this.ClerkID = value;
	}

	private String Item = "";

	public String getItem()
	{
		return Item;
	}

	public void setItem(String value)
	{
		this.Item = value;
	}

	/**
	 * A count held as text, so numeric use needs parsing first; string + joins rather than adds,
	 * so "2" + "3" gives "23", not 5.
	 */
	private String qty = "0";//用于该品种下患者数量;

	public String getQty() {
		return this.qty;
	}

	/**数量**/
	public void setQty(String qty) {
		this.qty = qty;
	}

	private String JiBingType = "";

	public String getJiBingType()
	{
		return JiBingType;
	}

	public void setJiBingType(String value)
	{
		this.JiBingType = value;
	}

	private String SellerCode = "";

	public String getSellerCode()
	{
		return SellerCode;
	}

	public void setSellerCode(String value)
	{
		this.SellerCode = value;
	}

	private String MagaerCode = "";

	public String getMagaerCode()
	{
		return MagaerCode;
	}

	public void setMagaerCode(String value)
	{
		this.MagaerCode = value;
	}

	private String CreateTime = "";
	/**
	 * 创建时间
	 * **/
	public String getCreateTime()
	{
		return this.CreateTime;
	}
	
	
	public void setCreateTime(String value)
	{
		this.CreateTime = value;
	}

	private String Remark = "";

	public String getRemark()
	{
		return Remark;
	}

	public void setRemark(String value)
	{
		this.Remark = value;
	}
	
	/**
	 * Stored as one string in whatever form the caller supplies; setPhotoStr does no encoding,
	 * format or size check.
	 */
	private String PhotoStr = "";

	public String getPhotoStr()
	{
		return PhotoStr;
	}

	public void setPhotoStr(String value)
	{
		this.PhotoStr = value;
	}
	
	
}
