/*
 * Describes one doctor record as serializable fields: an int key, a string Id, seller code,
 * creation time, personal and contact details, several role and date fields, a remark and a
 * DetailJson string. Every string starts non-null ("0" for Id, "" for the rest), but the setters
 * accept null. Dates are kept as text, so ordering or comparing them depends on the format the
 * caller stores.
 */
package com.android.yiling.app.activity.page.bean;

import java.io.Serializable;

public class PharmacyDoctorVO implements Serializable
{
	/**
	 * Fixed at 1L; fields absent from an older serialized stream come back null or 0, not "" or
	 * "0".
	 */
	private static final long serialVersionUID = 1L;

	//自增长字段
	private int _id;
	/**
	 * Returns the int key kept apart from the string Id; it reads 0 until set_id is called.
	 */
	public int get_id() {
		return _id;
	}

	public void set_id(int _id) {
		this._id = _id;
	}
	
	private String Id ="0";
	
	public String getId()
	{
		return Id;
	}

	public void setId(String value)
	{
		this.Id = value;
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

	private String CreateTime = "";
	
	public String getCreateTime()
	{
		return CreateTime;
	}

	public void setCreateTime(String value)
	{
		this.CreateTime = value;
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

	private String ZhiWu = "";
	
	public String getZhiWu()
	{
		return ZhiWu;
	}

	public void setZhiWu(String value)
	{
		this.ZhiWu = value;
	}

	private String ZhiCheng = "";
	
	public String getZhiCheng()
	{
		return ZhiCheng;
	}

	public void setZhiCheng(String value)
	{
		this.ZhiCheng = value;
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

	private String ShanChangBing = "";
	
	public String getShanChangBing()
	{
		return ShanChangBing;
	}

	public void setShanChangBing(String value)
	{
		this.ShanChangBing = value;
	}

	private String ChuZhenDate = "";
	
	public String getChuZhenDate()
	{
		return ChuZhenDate;
	}

	public void setChuZhenDate(String value)
	{
		this.ChuZhenDate = value;
	}

	private String CooperationDate = "";
	
	public String getCooperationDate()
	{
		return CooperationDate;
	}

	public void setCooperationDate(String value)
	{
		this.CooperationDate = value;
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
	 * A second time string beside CreateTime; nothing in this class relates the two, and both
	 * start as "".
	 */
	private String DTime = "";
	
	public String getDTime()
	{
		return DTime;
	}

	public void setDTime(String value)
	{
		this.DTime = value;
	}
	
	/**
	 * Raw JSON text kept as-is; no parsing happens in this class.
	 */
	private String DetailJson="";

	public String getDetailJson() {
		return DetailJson;
	}

	public void setDetailJson(String detailJson) {
		DetailJson = detailJson;
	}
	
}
