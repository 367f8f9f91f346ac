/*
 * Holds one customer record (seller and customer codes, province and city, office and business
 * contacts, cooperation state) as plain fields behind getters and setters. It implements Android's
 * Parcelable so it can be passed between components. writeToParcel writes the int id and then
 * twenty strings in a fixed order. The private Parcel constructor, reached through CREATOR, reads
 * them back in exactly that order. toString exposes only the customer name, so lists of these
 * objects display that name.
 */
package com.android.yiling.app.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The public constructor leaves every string null and id at 0; only the Parcel path fills fields
 * in bulk.
 */
public class AgentCustomerVO implements Parcelable{
	private int id;// 代售服务器Id
	private String sellerCode;// 业务员编码
	private String cstmCode;// 客户编码
	private String provinceID;//省ID
	private String ProvinceName;// 省
	private String cityID;//市ID
	private String cityName;// 市
	private String cstmName;// 生产商名称
	private String cstmNature;// 生产商性质
	private String cstmClass;// 生产商类型
	private String officeaddress;// 企业地址
	private String officetel;// 企业电话
	private String officeFAX;// 公司传真
	private String busAddress;// 营业地点
	private String busTel;// 营业电话
	private String busFax;// 营业传真
	private String jingying_man;// 经营负责人
	private String jingying_tel;// 经营固机
	private String cooperationState;// 生产商合作状态
	private String cstmAddress;//客户地址
	private String szCompany;// 客户所在公司
	public AgentCustomerVO() {
		super();
	}
	
	/**
	 * Returns cstmName alone, which is null until set, so a display using toString shows nothing
	 * useful for a customer without a name.
	 */
	public String toString(){
		return cstmName;
	}
	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getSellerCode() {
		return sellerCode;
	}

	public void setSellerCode(String sellerCode) {
		this.sellerCode = sellerCode;
	}

	public String getCstmCode() {
		return cstmCode;
	}

	public void setCstmCode(String cstmCode) {
		this.cstmCode = cstmCode;
	}

	public String getProvinceID() {
		return provinceID;
	}

	public void setProvinceID(String provinceID) {
		this.provinceID = provinceID;
	}

	public String getProvinceName() {
		return ProvinceName;
	}

	/**
	 * The field is spelled ProvinceName with a capital letter, so it does not clash with the
	 * lowercase parameter and needs no this prefix.
	 */
	public void setProvinceName(String provinceName) {
		ProvinceName = provinceName;
	}

	public String getCityID() {
		return cityID;
	}

	public void setCityID(String cityID) {
		this.cityID = cityID;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public String getCstmName() {
		return cstmName;
	}

	public void setCstmName(String cstmName) {
		this.cstmName = cstmName;
	}

	public String getCstmNature() {
		return cstmNature;
	}

	public void setCstmNature(String cstmNature) {
		this.cstmNature = cstmNature;
	}

	public String getCstmClass() {
		return cstmClass;
	}

	public void setCstmClass(String cstmClass) {
		this.cstmClass = cstmClass;
	}

	public String getOfficeaddress() {
		return officeaddress;
	}

	public void setOfficeaddress(String officeaddress) {
		this.officeaddress = officeaddress;
	}

	public String getOfficetel() {
		return officetel;
	}

	public void setOfficetel(String officetel) {
		this.officetel = officetel;
	}

	public String getOfficeFAX() {
		return officeFAX;
	}

	public void setOfficeFAX(String officeFAX) {
		this.officeFAX = officeFAX;
	}

	public String getBusAddress() {
		return busAddress;
	}

	public void setBusAddress(String busAddress) {
		this.busAddress = busAddress;
	}

	public String getBusTel() {
		return busTel;
	}

	public void setBusTel(String busTel) {
		this.busTel = busTel;
	}

	public String getBusFax() {
		return busFax;
	}

	public void setBusFax(String busFax) {
		this.busFax = busFax;
	}

	public String getJingying_man() {
		return jingying_man;
	}

	public void setJingying_man(String jingying_man) {
		this.jingying_man = jingying_man;
	}

	public String getJingying_tel() {
		return jingying_tel;
	}

	public void setJingying_tel(String jingying_tel) {
		this.jingying_tel = jingying_tel;
	}

	public String getCooperationState() {
		return cooperationState;
	}

	public void setCooperationState(String cooperationState) {
		this.cooperationState = cooperationState;
	}

	public String getCstmAddress() {
		return cstmAddress;
	}

	public void setCstmAddress(String cstmAddress) {
		this.cstmAddress = cstmAddress;
	}

	public String getSzCompany() {
		return szCompany;
	}

	public void setSzCompany(String szCompany) {
		this.szCompany = szCompany;
	}
	
	/**
	 * Returns 0 because no field is a file descriptor, which is the only case where this method
	 * returns a non-zero flag.
	 */
	public int describeContents() {
		return 0;
	}

	/**
	 * Writes id first and then the strings in declaration order; flags is ignored. The order is
	 * the wire format: the Parcel constructor must read the same types in the same sequence.
	 */
	public void writeToParcel(Parcel out, int flags) {
		out.writeInt(id);
		out.writeString(sellerCode);
		out.writeString(cstmCode);
		out.writeString(provinceID);
		out.writeString(ProvinceName);
		out.writeString(cityID);
		out.writeString(cityName);
		out.writeString(cstmName);
		out.writeString(cstmNature);
		out.writeString(cstmClass);
		out.writeString(officeaddress);
		out.writeString(officetel);
		out.writeString(officeFAX);
		out.writeString(busAddress);
		out.writeString(busTel);
		out.writeString(busFax);
		out.writeString(jingying_man);
		out.writeString(jingying_tel);
		out.writeString(cooperationState);
		out.writeString(cstmAddress);
		out.writeString(szCompany);
	}

	/**
	 * Android looks up this public static field by name when rebuilding the object from a Parcel,
	 * so it must stay public, static and named CREATOR.
	 */
	public static final Parcelable.Creator<AgentCustomerVO> CREATOR = new Parcelable.Creator<AgentCustomerVO>() {
		public AgentCustomerVO createFromParcel(Parcel in) {
			return new AgentCustomerVO(in);
		}

		// Returns an array of the requested size whose slots are all null; the framework fills
		// them.
		public AgentCustomerVO[] newArray(int size) {
			return new AgentCustomerVO[size];
		}
	};

	/**
	 * Reads one int and then twenty strings, mirroring writeToParcel. Values carry no names, so if
	 * cityName were written before cityID but read after it, cityID would receive the city name
	 * and every field after that point would stay aligned only by luck. Any field added, removed
	 * or moved must change both methods together. readString can return null, which round-trips
	 * the null fields.
	 */
	private AgentCustomerVO(Parcel in){
		id = in.readInt();
		sellerCode = in.readString();
		cstmCode = in.readString();
		provinceID = in.readString();
		ProvinceName = in.readString();
		cityID = in.readString();
		cityName = in.readString();
		cstmName = in.readString();
		cstmNature = in.readString();
		cstmClass = in.readString();
		officeaddress = in.readString();
		officetel = in.readString();
		officeFAX = in.readString();
		busAddress = in.readString();
		busTel = in.readString();
		busFax = in.readString();
		jingying_man = in.readString();
		jingying_tel = in.readString();
		cooperationState = in.readString();
		cstmAddress = in.readString();
		szCompany = in.readString();
	}
	

}
