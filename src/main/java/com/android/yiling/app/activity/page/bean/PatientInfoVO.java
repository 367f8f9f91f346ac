/*
 * Holds a patient filing record: personal details, region, diseases, medication use, visit
 * behaviour, the linked hospital and staff, photos, and display names that sit beside the matching
 * ids. Apart from the int _id, every field is a String with a default of "0" or "", so no getter
 * returns null until a setter stores one. Getters and setters pass values in and out unchanged.
 * Nothing converts, validates or links the id fields to their name fields.
 */
package com.android.yiling.app.activity.page.bean;

import java.io.Serializable;

/**
 * 报表
 * 
 */
public class PatientInfoVO implements Serializable {

	/**
	 * 患者建档
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * _id is an int that starts at 0 and is independent of the String Id; this class never keeps
	 * the two in step.
	 */
	private int _id; // _id
	private String Id="0"; // ID
	private String Name=""; // 名字
	private String Sex=""; // 性别
	private String Birthday=""; // 生日
	private String ProvinceID=""; // 省ID
	private String CityID=""; // 市ID
	private String Address=""; // 地址
	private String Tel=""; // 联系电话
	/**
	 * JiBenInfo is one String even though it may hold several selections, so the caller decides
	 * how choices are joined and split.
	 */
	private String JiBenInfo=""; // 基本疾病（多选）
	private String YongYaoQk=""; // 用药情况
	/**
	 * ShouJiHyInfo carries JSON as plain text. It is not parsed here, so a malformed value is
	 * stored without error.
	 */
	private String ShouJiHyInfo=""; // 就诊行为（问题明细JSON）
	private String PharmacyID=""; // 医院ID
	private String ClerkID=""; // 就诊人员ID
	private String Item=""; // 问题品种
	/**
	 * qty starts as the text "0", not the number 0, so a caller must parse it, for example "3" to
	 * 3, before arithmetic.
	 */
	private String qty="0"; // 数量
	private String JiBingType=""; // 急慢类型
	private String SellerCode=""; // 代表编码
	private String MagaerCode=""; // 经理（主任）编码
	private String CreateTime=""; // 建档时间
	private String Remark=""; // 备注
	/**
	 * Photo, PhotoStr and DetailJson are three independent Strings. Setting one never updates the
	 * others, so a caller must keep them consistent.
	 */
	private String Photo=""; // 照片
	private String PhotoStr="";
	private String DetailJson = ""; // 须转换上传的图片列表Json
	
	/**
	 * The display names below sit beside the ids above. Setting ProvinceID does not fill
	 * ProvinceName, so both must be set to show a consistent record.
	 */
	private String ProvinceName=""; // 省名称
	private String CityName=""; // 市名称
	private String AddressDetail=""; // 详细地址
	private String PharmacyName=""; // 医院名称
	
	/**
	 * These names pair with ClerkID, SellerCode and MagaerCode and are likewise only stored, never
	 * looked up.
	 */
	private String ClerkName=""; // 就诊人员名称
	private String SellerName=""; // 代表名称
	private String MaSellerName=""; // 经理（主任）名称
	private String FillName=""; // 录入人中文名称
	
	/**
	 * get_id and set_id keep the underscore, giving a bean property named _id.
	 */
	public int get_id() {
		return _id;
	}
	public void set_id(int _id) {
		this._id = _id;
	}
	public String getId() {
		return Id;
	}
	public void setId(String id) {
		Id = id;
	}
	public String getName() {
		return Name;
	}
	public void setName(String name) {
		Name = name;
	}
	public String getSex() {
		return Sex;
	}
	public void setSex(String sex) {
		Sex = sex;
	}
	public String getBirthday() {
		return Birthday;
	}
	public void setBirthday(String birthday) {
		Birthday = birthday;
	}
	public String getProvinceID() {
		return ProvinceID;
	}
	public void setProvinceID(String provinceID) {
		ProvinceID = provinceID;
	}
	public String getCityID() {
		return CityID;
	}
	public void setCityID(String cityID) {
		CityID = cityID;
	}
	public String getAddress() {
		return Address;
	}
	public void setAddress(String address) {
		Address = address;
	}
	public String getTel() {
		return Tel;
	}
	public void setTel(String tel) {
		Tel = tel;
	}
	public String getJiBenInfo() {
		return JiBenInfo;
	}
	public void setJiBenInfo(String jiBenInfo) {
		JiBenInfo = jiBenInfo;
	}
	public String getYongYaoQk() {
		return YongYaoQk;
	}
	public void setYongYaoQk(String yongYaoQk) {
		YongYaoQk = yongYaoQk;
	}
	public String getShouJiHyInfo() {
		return ShouJiHyInfo;
	}
	public void setShouJiHyInfo(String shouJiHyInfo) {
		ShouJiHyInfo = shouJiHyInfo;
	}
	public String getPharmacyID() {
		return PharmacyID;
	}
	public void setPharmacyID(String pharmacyID) {
		PharmacyID = pharmacyID;
	}
	public String getClerkID() {
		return ClerkID;
	}
	public void setClerkID(String clerkID) {
		ClerkID = clerkID;
	}
	public String getItem() {
		return Item;
	}
	public void setItem(String item) {
		Item = item;
	}
	public String getQty() {
		return qty;
	}
	public void setQty(String qty) {
		this.qty = qty;
	}
	public String getJiBingType() {
		return JiBingType;
	}
	public void setJiBingType(String jiBingType) {
		JiBingType = jiBingType;
	}
	public String getSellerCode() {
		return SellerCode;
	}
	public void setSellerCode(String sellerCode) {
		SellerCode = sellerCode;
	}
	public String getMagaerCode() {
		return MagaerCode;
	}
	public void setMagaerCode(String magaerCode) {
		MagaerCode = magaerCode;
	}
	public String getCreateTime() {
		return CreateTime;
	}
	public void setCreateTime(String createTime) {
		CreateTime = createTime;
	}
	public String getRemark() {
		return Remark;
	}
	public void setRemark(String remark) {
		Remark = remark;
	}
	public String getPhoto() {
		return Photo;
	}
	public void setPhoto(String photo) {
		Photo = photo;
	}
	public String getPhotoStr() {
		return PhotoStr;
	}
	public void setPhotoStr(String photoStr) {
		PhotoStr = photoStr;
	}
	public String getDetailJson() {
		return DetailJson;
	}
	public void setDetailJson(String detailJson) {
		DetailJson = detailJson;
	}
	public String getProvinceName() {
		return ProvinceName;
	}
	public void setProvinceName(String provinceName) {
		ProvinceName = provinceName;
	}
	public String getCityName() {
		return CityName;
	}
	public void setCityName(String cityName) {
		CityName = cityName;
	}
	public String getAddressDetail() {
		return AddressDetail;
	}
	public void setAddressDetail(String addressDetail) {
		AddressDetail = addressDetail;
	}
	public String getPharmacyName() {
		return PharmacyName;
	}
	public void setPharmacyName(String pharmacyName) {
		PharmacyName = pharmacyName;
	}
	public String getClerkName() {
		return ClerkName;
	}
	public void setClerkName(String clerkName) {
		ClerkName = clerkName;
	}
	public String getSellerName() {
		return SellerName;
	}
	public void setSellerName(String sellerName) {
		SellerName = sellerName;
	}
	public String getMaSellerName() {
		return MaSellerName;
	}
	public void setMaSellerName(String maSellerName) {
		MaSellerName = maSellerName;
	}
	public String getFillName() {
		return FillName;
	}
	public void setFillName(String fillName) {
		FillName = fillName;
	}
	
	
}
