/*
 * Carries one customer record tied to a pharmacy: an int key and a string Id, personal and contact
 * details, the seller and pharmacy names, creation time, remark, a photo string and a DetailJson
 * string. Accessors only store and return values, with no checks. Most fields start null; only
 * PhotoStr and DetailJson start as "", so code reading the other fields must allow for null.
 */
package com.android.yiling.app.activity.page.bean;

import java.io.Serializable;

public class PharmacyCustomerVO implements Serializable
{
	/**
	 * Fixed at 1L; fields absent from an older serialized stream deserialize as null or 0, not as
	 * their initializers.
	 */
	private static final long serialVersionUID = 1L;
	
	//自增长字段
	private int _id;
	/**
	 * Returns the int counter that is kept apart from the string Id; it reads 0 until set_id is
	 * called, and nothing in this class assigns it.
	 */
	public int get_id() {
		return _id;
	}
	public void set_id(int _id) {
		this._id = _id;
	}
	
	/**
	 * Starts null, so comparing it with another id needs a null-safe check.
	 */
	private String Id;

	public String getId()
	{
		return Id;
	}

	public void setId(String value)
	{
		this.Id = value;
	}

	private String PharmacyID;

	public String getPharmacyID()
	{
		return PharmacyID;
	}

	public void setPharmacyID(String value)
	{
		this.PharmacyID = value;
	}

	private String Name;

	public String getName()
	{
		return Name;
	}

	public void setName(String value)
	{
		this.Name = value;
	}

	private String Sex;

	public String getSex()
	{
		return Sex;
	}

	public void setSex(String value)
	{
		this.Sex = value;
	}

	private String Brithday;

	public String getBrithday()
	{
		return Brithday;
	}

	public void setBrithday(String value)
	{
		this.Brithday = value;
	}

	private String MingZu;

	public String getMingZu()
	{
		return MingZu;
	}

	public void setMingZu(String value)
	{
		this.MingZu = value;
	}

	private String Empduty;

	public String getEmpduty()
	{
		return Empduty;
	}

	public void setEmpduty(String value)
	{
		this.Empduty = value;
	}

	private String Tel;

	public String getTel()
	{
		return Tel;
	}

	public void setTel(String value)
	{
		this.Tel = value;
	}

	private String TrainingXs;

	public String getTrainingXs()
	{
		return TrainingXs;
	}

	public void setTrainingXs(String value)
	{
		this.TrainingXs = value;
	}

	private String WeiXinQQ;

	public String getWeiXinQQ()
	{
		return WeiXinQQ;
	}

	public void setWeiXinQQ(String value)
	{
		this.WeiXinQQ = value;
	}

	private String Address;

	public String getAddress()
	{
		return Address;
	}

	public void setAddress(String value)
	{
		this.Address = value;
	}

	private String XqAiHao;

	public String getXqAiHao()
	{
		return XqAiHao;
	}

	public void setXqAiHao(String value)
	{
		this.XqAiHao = value;
	}

	private String SellerCode;

	public String getSellerCode()
	{
		return SellerCode;
	}

	public void setSellerCode(String value)
	{
		this.SellerCode = value;
	}

	private String CreateTime;

	public String getCreateTime()
	{
		return CreateTime;
	}

	public void setCreateTime(String value)
	{
		this.CreateTime = value;
	}

	private String Remark;

	public String getRemark()
	{
		return Remark;
	}

	public void setRemark(String value)
	{
		this.Remark = value;
	}

	private String PharmacyName;

	public String getPharmacyName()
	{
		return PharmacyName;
	}

	public void setPharmacyName(String value)
	{
		this.PharmacyName = value;
	}

	private String SellerName;

	public String getSellerName()
	{
		return SellerName;
	}

	public void setSellerName(String value)
	{
		this.SellerName = value;
	}
	
private String PhotoStr = "";
	
	public String getPhotoStr()
	{
		return PhotoStr;
	}

	public void setPhotoStr(String value)
	{
		this.PhotoStr = value;
	}
	
	/**
	 * Held as raw text; no parsing or validation happens here, so its content is exactly what the
	 * setter last received.
	 */
	private String DetailJson="";

	public String getDetailJson() {
		return DetailJson;
	}

	/**
	 * Assigns without this. because the parameter name differs from the field in case.
	 */
	public void setDetailJson(String detailJson) {
		DetailJson = detailJson;
	}
}
