/*
 * Holds one pharmacy record in mutable fields with plain getters and setters, and lets Android
 * move it between components by flattening it into a Parcel. writeToParcel writes the fields in a
 * fixed sequence. The private Parcel constructor, reached through CREATOR, reads them back in
 * exactly that sequence, so the two must always be edited together. toString dumps every field on
 * its own line. Text fields start as empty strings and numbers at zero, so a new instance holds no
 * null until a setter or a Parcel puts one there.
 */
package com.android.yiling.app.model;

import android.os.Parcel;
import android.os.Parcelable;

public class PharmacyVO implements Parcelable {

	private int id;
	private String pharmacy_id = "";
	private String seller_code = "";
	private String seller_name = "";
	/**
	 * An int, while is_refrigerator is a separate int flag; the class never checks that the two
	 * agree.
	 */
	private int refrigerator_id;
	private String keeper_name = "";
	private String keeper_phone = "";
	private String name = "";
	private String headquarters_info = "";
	private String customer_code = "";
	private String province = "";
	private String city = "";
	private String address = "";
	/**
	 * Flags are ints rather than booleans and go through writeInt/readInt, so any value a setter
	 * stores, not just 0 or 1, survives a round trip unchanged.
	 */
	private int is_vip;
	private int is_refrigerator;
	private String door_photo = "";
	private String certificate_photo = "";
	private String grade = "";
	private String selling_goods = "";
	private String competitive_goods = "";
    /**
     * Coordinates default to 0.0, so an instance whose location was never set reports 0.0, 0.0
     * rather than an empty value.
     */
    private double pharmacy_longitude;
    private double pharmacy_latitude;
    private int state;
	private String comment = "";
	/**
	 * The only field that occupies two slots in the Parcel; see writeToParcel.
	 */
	private int is_synchronized;
	private String remark = "";

	public PharmacyVO() {
	}

	@Override
	public String toString() {
		// The label reads PharmacyInfoVO, not the class name, which matters when searching logs. A
		// null text field prints as the word null, since string concatenation turns null into that
		// text.
		return "PharmacyInfoVO:" + "\nid=" + id +
				"\npharmacy_id=" + pharmacy_id +
				"\nseller_code=" + seller_code +
				"\nseller_name=" + seller_name +
				"\nrefrigerator_id=" + refrigerator_id +
				"\nkeeper_name=" + keeper_name +
				"\nkeeper_phone=" + keeper_phone +
				"\nname=" + name +
				"\nheadquarters_info=" + headquarters_info +
				"\ncustomer_code=" + customer_code +
				"\nprovince=" + province +
				"\ncity=" + city +
				"\naddress=" + address +
				"\nis_vip=" + is_vip +
				"\nis_refrigerator=" + is_refrigerator +
				"\ndoor_photo=" + door_photo +
				"\ncertificate_photo=" + certificate_photo +
				"\ngrade=" + grade +
				"\nselling_goods=" + selling_goods +
				"\ncompetitive_goods=" + competitive_goods +
			    "\npharmacy_longitude=" + pharmacy_longitude +
			    "\npharmacy_latitude=" + pharmacy_latitude +
			    "\nstate=" + state +
				"\ncomment=" + comment +
				"\nis_synchronized=" + is_synchronized +
				"\nremark=" + remark;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getPharmacy_id() {
		return pharmacy_id;
	}

	/**
	 * Setters store the value as given with no null or format check; passing null replaces the
	 * empty-string default, and writeString/readString carry that null through a Parcel.
	 */
	public void setPharmacy_id(String pharmacy_id) {
		this.pharmacy_id = pharmacy_id;
	}

	public String getSeller_code() {
		return seller_code;
	}

	public void setSeller_code(String seller_code) {
		this.seller_code = seller_code;
	}

	public String getSeller_name() {
		return seller_name;
	}

	public void setSeller_name(String seller_name) {
		this.seller_name = seller_name;
	}

	public int getRefrigerator_id() {
		return refrigerator_id;
	}

	public void setRefrigerator_id(int refrigerator_id) {
		this.refrigerator_id = refrigerator_id;
	}

	public String getKeeper_name() {
		return keeper_name;
	}

	public void setKeeper_name(String keeper_name) {
		this.keeper_name = keeper_name;
	}

	public String getKeeper_phone() {
		return keeper_phone;
	}

	public void setKeeper_phone(String keeper_phone) {
		this.keeper_phone = keeper_phone;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getHeadquarters_info() {
		return headquarters_info;
	}

	public void setHeadquarters_info(String headquarters_info) {
		this.headquarters_info = headquarters_info;
	}

	public String getCustomer_code() {
		return customer_code;
	}

	public void setCustomer_code(String customer_code) {
		this.customer_code = customer_code;
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public int getIs_vip() {
		return is_vip;
	}

	public void setIs_vip(int is_vip) {
		this.is_vip = is_vip;
	}

	public int getIs_refrigerator() {
		return is_refrigerator;
	}

	public void setIs_refrigerator(int is_refrigerator) {
		this.is_refrigerator = is_refrigerator;
	}

	public String getDoor_photo() {
		return door_photo;
	}

	public void setDoor_photo(String door_photo) {
		this.door_photo = door_photo;
	}

	public String getCertificate_photo() {
		return certificate_photo;
	}

	public void setCertificate_photo(String certificate_photo) {
		this.certificate_photo = certificate_photo;
	}

	public String getGrade() {
		return grade;
	}

	public void setGrade(String grade) {
		this.grade = grade;
	}

	public String getSelling_goods() {
		return selling_goods;
	}

	public void setSelling_goods(String selling_goods) {
		this.selling_goods = selling_goods;
	}

	public String getCompetitive_goods() {
		return competitive_goods;
	}

	public void setCompetitive_goods(String competitive_goods) {
		this.competitive_goods = competitive_goods;
	}

	public double getPharmacy_longitude() {
		return pharmacy_longitude;
	}

	/**
	 * No range check: any double, including NaN or values outside -180 to 180, is stored and
	 * parceled as is.
	 */
	public void setPharmacy_longitude(double pharmacy_longitude) {
		this.pharmacy_longitude = pharmacy_longitude;
	}

	public double getPharmacy_latitude() {
		return pharmacy_latitude;
	}

	public void setPharmacy_latitude(double pharmacy_latitude) {
		this.pharmacy_latitude = pharmacy_latitude;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}
	
	public int getIs_synchronized() {
		return is_synchronized;
	}

	public void setIs_synchronized(int is_synchronized) {
		this.is_synchronized = is_synchronized;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}


	/**
	 * Returns 0 because only ints, doubles and strings are written, no file descriptors.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// A Parcel carries no field names, so each value is read back purely by position and this
		// order is the contract with PharmacyVO(Parcel). Adding one writeString before name
		// without a matching read would put the new string into name and name's value into
		// headquarters_info, shifting every later field by one.
		dest.writeInt(id);
		dest.writeString(pharmacy_id);
		dest.writeString(seller_code);
		dest.writeString(seller_name);
		dest.writeInt(refrigerator_id);
		dest.writeString(keeper_name);
		dest.writeString(keeper_phone);
		
		dest.writeString(name);
		dest.writeString(headquarters_info);
		dest.writeString(customer_code);
		dest.writeString(province);
		dest.writeString(city);
		dest.writeString(address);
		dest.writeInt(is_vip);
		dest.writeInt(is_refrigerator);
		dest.writeString(door_photo);
		dest.writeString(certificate_photo);
		dest.writeString(grade);
		dest.writeString(selling_goods);
		dest.writeString(competitive_goods);
	    // Written with writeDouble, so the reader must use readDouble at the same position; any
	    // other read width would misalign everything after it.
	    dest.writeDouble(pharmacy_longitude);
	    dest.writeDouble(pharmacy_latitude);
	    dest.writeInt(state);
	    dest.writeString(comment);

		dest.writeInt(is_synchronized);
		// A spare int slot holding a second copy of is_synchronized, which the constructor reads
		// and drops. With is_synchronized = 1 the Parcel holds 1, 1 here; the reader keeps the
		// first. Removing this write or its read on one side only would make remark be read from
		// the wrong position.
		dest.writeInt(is_synchronized);//占位
		dest.writeString(remark);

	}

	/**
	 * Android rebuilds instances by looking up a public static final field named CREATOR, so its
	 * name and modifiers cannot change.
	 */
	public static final Parcelable.Creator<PharmacyVO> CREATOR = new Parcelable.Creator<PharmacyVO>() {
		
		@Override
		public PharmacyVO createFromParcel(Parcel source) {
			return new PharmacyVO(source);
		}

		@Override
		public PharmacyVO[] newArray(int size) {
			return new PharmacyVO[size];
		}

	};
	
	/**
	 * Reads in the same order writeToParcel writes. Unlike the public constructor, fields take
	 * whatever the Parcel holds, so a string written as null comes back as null instead of an
	 * empty string.
	 */
	private PharmacyVO(Parcel parcel) {
		id=parcel.readInt();
		pharmacy_id = parcel.readString();
		seller_code = parcel.readString();
		seller_name = parcel.readString();
		refrigerator_id = parcel.readInt();
		keeper_name = parcel.readString();
		keeper_phone = parcel.readString();
		
		name = parcel.readString();
		headquarters_info = parcel.readString();
		customer_code = parcel.readString();
		province = parcel.readString();
		city = parcel.readString();
		address = parcel.readString();
		is_vip = parcel.readInt();
		is_refrigerator = parcel.readInt();
		door_photo = parcel.readString();
		certificate_photo = parcel.readString();
		grade = parcel.readString();
		selling_goods = parcel.readString();
		competitive_goods = parcel.readString();
	    pharmacy_longitude = parcel.readDouble();
	    pharmacy_latitude = parcel.readDouble();
	    state = parcel.readInt();
	    comment = parcel.readString();

		is_synchronized = parcel.readInt();
		// The value is discarded; the read only steps past the spare slot so remark comes from the
		// right place.
		parcel.readInt();//占位
		remark = parcel.readString();

	}
}
