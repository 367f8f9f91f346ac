/*
 * Describes one pharmacy as a serializable set of fields: a numeric id, string identifiers and
 * region IDs, type and level text, four If-prefixed string flags, contact details, coordinates as
 * text, an address, seller code, creation time, state, a foreign key, a remark and a location
 * address. Two booleans, isChoose and isDelete, sit beside the data and start false. getJSON turns
 * an instance into JSON by passing it to JsonUtil. Most string fields start null; only
 * locationAddress starts as "".
 */
package com.android.yiling.app.activity.page.bean;

import com.android.yiling.app.util.JsonUtil;

import java.io.Serializable;

public class PharmacyVO implements Serializable
{
	/**
	 * Fixed at 1L; fields absent from an older serialized stream come back null, 0 or false, not
	 * their initializers.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * An int, unlike the string ids in the other classes here, and 0 until set; the PharmacyID
	 * string is a separate value.
	 */
	private int id = 0;

	public int getId()
	{
		return id;
	}

	public void setId(int id)
	{
		this.id = id;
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

	private String PharmacyName;

	public String getPharmacyName()
	{
		return PharmacyName;
	}

	public void setPharmacyName(String value)
	{
		this.PharmacyName = value;
	}

	private String ProvinceID;

	public String getProvinceID()
	{
		return ProvinceID;
	}

	public void setProvinceID(String value)
	{
		this.ProvinceID = value;
	}

	private String CityID;

	public String getCityID()
	{
		return CityID;
	}

	public void setCityID(String value)
	{
		this.CityID = value;
	}

	private String CountyID;

	public String getCountyID()
	{
		return CountyID;
	}

	public void setCountyID(String value)
	{
		this.CountyID = value;
	}

	private String JiaoQu;

	public String getJiaoQu()
	{
		return JiaoQu;
	}

	public void setJiaoQu(String value)
	{
		this.JiaoQu = value;
	}

	private String PharmacyType;

	public String getPharmacyType()
	{
		return PharmacyType;
	}

	public void setPharmacyType(String value)
	{
		this.PharmacyType = value;
	}

	private String PharmacyAttribute;

	public String getPharmacyAttribute()
	{
		return PharmacyAttribute;
	}

	public void setPharmacyAttribute(String value)
	{
		this.PharmacyAttribute = value;
	}

	private String PharmacyLevel;

	public String getPharmacyLevel()
	{
		return PharmacyLevel;
	}

	public void setPharmacyLevel(String value)
	{
		this.PharmacyLevel = value;
	}

	/**
	 * Ifcb, Ifdb, Ifmb and Ifyb are strings, not booleans, and start null, so tests on them must
	 * compare text and handle null.
	 */
	private String Ifcb;

	public String getIfcb()
	{
		return Ifcb;
	}

	public void setIfcb(String value)
	{
		this.Ifcb = value;
	}

	private String Ifdb;

	public String getIfdb()
	{
		return Ifdb;
	}

	public void setIfdb(String value)
	{
		this.Ifdb = value;
	}

	private String Ifmb;

	public String getIfmb()
	{
		return Ifmb;
	}

	public void setIfmb(String value)
	{
		this.Ifmb = value;
	}

	private String Ifyb;

	public String getIfyb()
	{
		return Ifyb;
	}

	public void setIfyb(String value)
	{
		this.Ifyb = value;
	}

	private String ShopManger;

	public String getShopManger()
	{
		return ShopManger;
	}

	public void setShopManger(String value)
	{
		this.ShopManger = value;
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

	private String SaleLevel;

	public String getSaleLevel()
	{
		return SaleLevel;
	}

	public void setSaleLevel(String value)
	{
		this.SaleLevel = value;
	}

	private String ChainDept;

	public String getChainDept()
	{
		return ChainDept;
	}

	public void setChainDept(String value)
	{
		this.ChainDept = value;
	}

	/**
	 * lat and lot are kept as text, so any distance or map use needs parsing first, and a null or
	 * "" value must be handled before that.
	 */
	private String lat;

	public String getLat()
	{
		return lat;
	}

	public void setLat(String lat)
	{
		this.lat = lat;
	}

	private String lot;

	public String getLot()
	{
		return lot;
	}

	public void setLot(String lot)
	{
		this.lot = lot;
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

	private String ItemGruop;

	public String getItemGruop()
	{
		return ItemGruop;
	}

	public void setItemGruop(String value)
	{
		this.ItemGruop = value;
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

	private String State;

	public String getState()
	{
		return State;
	}

	public void setState(String value)
	{
		this.State = value;
	}

	/**
	 * By bean naming, isChoose() and setChoose() expose a property called choose, and isDelete()
	 * with setDelete() one called delete.
	 */
	private boolean isChoose = false;

	public boolean isChoose()
	{
		return isChoose;
	}

	public void setChoose(boolean isChoose)
	{
		this.isChoose = isChoose;
	}

	private boolean isDelete = false;

	public boolean isDelete()
	{
		return isDelete;
	}

	public void setDelete(boolean isDelete)
	{
		this.isDelete = isDelete;
	}
	
	private String FKID;

	public String getFKID()
	{
		return FKID;
	}

	public void setFKID(String value)
	{
		this.FKID = value;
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
	
	/**
	 * Static, so it takes the instance as an argument; the output format and any null handling
	 * come entirely from JsonUtil.toJson, and this method adds nothing of its own.
	 */
	public static String getJSON(PharmacyVO vo)
	{
		return JsonUtil.toJson(vo);
	}
	
	/**
	 * The only string field here with a non-null default.
	 */
	private String locationAddress = "";

	public String getLocationAddress() {
		return locationAddress;
	}

	public void setLocationAddress(String locationAddress) {
		this.locationAddress = locationAddress;
	}
	
}
