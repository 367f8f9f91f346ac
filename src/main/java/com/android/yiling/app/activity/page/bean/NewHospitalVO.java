/*
 * Collects the fields entered when filing a newly developed hospital or pharmacy. These cover the
 * name, region ids and names, classification, insurance flags, contact, location, chain membership
 * and creator. Each field starts as an empty string, so a getter returns "" rather than null until
 * a setter stores something else, including a null passed in. The static getJSON hands a whole
 * instance to JsonUtil.toJson and returns that call's result.
 */
package com.android.yiling.app.activity.page.bean;

import com.android.yiling.app.util.JsonUtil;

import java.io.Serializable;

/**
 * 报表
 * 
 */
public class NewHospitalVO implements Serializable {

	/**
	 * 新开发医院&药店建档
	 */
	private static final long serialVersionUID = 1L;
	
	private String PharmacyRecordName = ""; // 药店名称
	/**
	 * Region ids and names are separate fields. Setting an id does not fill in the name, so both
	 * must be set together to stay consistent.
	 */
	private String ProvinceID = ""; // 医院所在省ID
	private String ProvinceName = ""; // 医院所在省名称
	private String CityID = ""; // 医院所在市ID
	private String CityName = ""; // 医院所在市名称
	private String CountyID = ""; //医院所在县ID
	private String CountyName = ""; //医院所在县名称
	private String JiaoQu = ""; // 医院所在地段或校区
	private String PharmacyRecordType = ""; // 单位性质
	private String PharmacyRecordAttribute = ""; // 单位级别属性
	private String PharmacyRecordLevel = ""; // 单位等级属
	/**
	 * The four If fields are stored as text rather than booleans, so callers compare strings
	 * instead of testing a boolean.
	 */
	private String Ifcb = ""; // 是否慢病
	private String Ifdb = ""; // 是否低保
	private String Ifmb = ""; // 是否民保
	private String Ifyb = ""; // 是否医保
	private String ShopManger = ""; // 药店经理
	private String Tel = ""; // 联系电话
	private String SaleLevel = ""; // 规模
	private String ChainDept = ""; // 所属连锁
	/**
	 * Longitude and latitude are kept as text. A reading such as 116.40 must be parsed before any
	 * distance or map use.
	 */
	private String lot = ""; // 经度
	private String lat = ""; // 纬度
	private String Address = ""; // 详细地址
	/**
	 * ItemGruop is a single String, so when several products or types apply, the caller must pack
	 * them into it in whatever format the caller chooses.
	 */
	private String ItemGruop = ""; // 主打产品＆类型 （需要标识产品类型） （外用治疗类，原物料，清热类，消炎类，抗真菌类，抗病毒类，调节免疫，呼吸专科，神经专科，心血管，其他）

	private String SellerCode = ""; // 创建人
	private String CreateTime = ""; // 录入时间
	/**
	 * State is held as text, so "1" and "0" are strings and checks must use equals rather than
	 * numeric comparison.
	 */
	private String State = ""; // 状态  1：已入档 ； 0： 未入档
	
	/**
	 * ChainDeptCode is kept apart from ChainDept, so the chain's code and its name are set
	 * independently.
	 */
	private String ChainDeptCode = ""; // 所属连锁代码
	
	/**
	 * The no-argument constructor only calls super(), leaving every field at its empty-string
	 * default.
	 */
	public NewHospitalVO() {
		super();
	}

	public String getPharmacyRecordName() {
		return PharmacyRecordName;
	}

	public void setPharmacyRecordName(String pharmacyRecordName) {
		PharmacyRecordName = pharmacyRecordName;
	}

	public String getProvinceID() {
		return ProvinceID;
	}

	public void setProvinceID(String provinceID) {
		ProvinceID = provinceID;
	}

	public String getProvinceName() {
		return ProvinceName;
	}

	public void setProvinceName(String provinceName) {
		ProvinceName = provinceName;
	}

	public String getCityID() {
		return CityID;
	}

	public void setCityID(String cityID) {
		CityID = cityID;
	}

	public String getCityName() {
		return CityName;
	}

	public void setCityName(String cityName) {
		CityName = cityName;
	}

	public String getCountyID() {
		return CountyID;
	}

	public void setCountyID(String countyID) {
		CountyID = countyID;
	}

	public String getCountyName() {
		return CountyName;
	}

	public void setCountyName(String countyName) {
		CountyName = countyName;
	}

	public String getJiaoQu() {
		return JiaoQu;
	}

	public void setJiaoQu(String jiaoQu) {
		JiaoQu = jiaoQu;
	}

	public String getPharmacyRecordType() {
		return PharmacyRecordType;
	}

	public void setPharmacyRecordType(String pharmacyRecordType) {
		PharmacyRecordType = pharmacyRecordType;
	}

	public String getPharmacyRecordAttribute() {
		return PharmacyRecordAttribute;
	}

	public void setPharmacyRecordAttribute(String pharmacyRecordAttribute) {
		PharmacyRecordAttribute = pharmacyRecordAttribute;
	}

	public String getPharmacyRecordLevel() {
		return PharmacyRecordLevel;
	}

	public void setPharmacyRecordLevel(String pharmacyRecordLevel) {
		PharmacyRecordLevel = pharmacyRecordLevel;
	}

	public String getIfcb() {
		return Ifcb;
	}

	public void setIfcb(String ifcb) {
		Ifcb = ifcb;
	}

	public String getIfdb() {
		return Ifdb;
	}

	public void setIfdb(String ifdb) {
		Ifdb = ifdb;
	}

	public String getIfmb() {
		return Ifmb;
	}

	public void setIfmb(String ifmb) {
		Ifmb = ifmb;
	}

	public String getIfyb() {
		return Ifyb;
	}

	public void setIfyb(String ifyb) {
		Ifyb = ifyb;
	}

	public String getShopManger() {
		return ShopManger;
	}

	public void setShopManger(String shopManger) {
		ShopManger = shopManger;
	}

	public String getTel() {
		return Tel;
	}

	public void setTel(String tel) {
		Tel = tel;
	}

	public String getSaleLevel() {
		return SaleLevel;
	}

	public void setSaleLevel(String saleLevel) {
		SaleLevel = saleLevel;
	}

	public String getChainDept() {
		return ChainDept;
	}

	public void setChainDept(String chainDept) {
		ChainDept = chainDept;
	}

	public String getLot() {
		return lot;
	}

	public void setLot(String lot) {
		this.lot = lot;
	}

	public String getLat() {
		return lat;
	}

	public void setLat(String lat) {
		this.lat = lat;
	}

	public String getAddress() {
		return Address;
	}

	public void setAddress(String address) {
		Address = address;
	}

	public String getItemGruop() {
		return ItemGruop;
	}

	public void setItemGruop(String itemGruop) {
		ItemGruop = itemGruop;
	}

	public String getSellerCode() {
		return SellerCode;
	}

	public void setSellerCode(String sellerCode) {
		SellerCode = sellerCode;
	}

	public String getCreateTime() {
		return CreateTime;
	}

	public void setCreateTime(String createTime) {
		CreateTime = createTime;
	}

	public String getState() {
		return State;
	}

	public void setState(String state) {
		State = state;
	}

	public String getChainDeptCode() {
		return ChainDeptCode;
	}

	public void setChainDeptCode(String chainDeptCode) {
		ChainDeptCode = chainDeptCode;
	}

	/**
	 * This method is static rather than an instance method, so it takes the record to convert as
	 * an argument. What happens for a null argument depends on JsonUtil.toJson.
	 */
	public static String getJSON(NewHospitalVO entity) {
		return JsonUtil.toJson(entity);
	}

}
