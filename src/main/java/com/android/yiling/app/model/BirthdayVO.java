/*
 * Holds one contact record of five strings and moves it between Android components as a
 * Parcelable. writeToParcel and the Parcel constructor, reached through CREATOR, handle the fields
 * in the same fixed order. Adding a field therefore means adding it at the same position in both
 * methods.
 */
package com.android.yiling.app.model;

import android.os.Parcel;
import android.os.Parcelable;

public class BirthdayVO implements Parcelable{
	private static final long serialVersionUID = 1L;
	private String Name;
	private String Brithday;
	private String Tel;
	private String PharmacyName;
	private String Address;

	public String getName() {
		return Name;
	}
	public void setName(String name) {
		Name = name;
	}
	public String getBrithday() {
		return Brithday;
	}
	public void setBrithday(String brithday) {
		Brithday = brithday;
	}
	public String getTel() {
		return Tel;
	}
	public void setTel(String tel) {
		Tel = tel;
	}
	public String getPharmacyName() {
		return PharmacyName;
	}
	public void setPharmacyName(String pharmacyName) {
		PharmacyName = pharmacyName;
	}
	public String getAddress() {
		return Address;
	}
	public void setAddress(String address) {
		Address = address;
	}

	/**
	 * Prints every field in single quotes, with a null value shown as 'null'.
	 */
	@Override
	public String toString() {
		return "BirthdayVO{" +
				"Name='" + Name + '\'' +
				", Brithday='" + Brithday + '\'' +
				", Tel='" + Tel + '\'' +
				", PharmacyName='" + PharmacyName + '\'' +
				", Address='" + Address + '\'' +
				'}';
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * writeString keeps nulls, so a field that was never set is read back as null by the
	 * constructor below.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.Name);
		dest.writeString(this.Brithday);
		dest.writeString(this.Tel);
		dest.writeString(this.PharmacyName);
		dest.writeString(this.Address);
	}

	public BirthdayVO() {
	}

	protected BirthdayVO(Parcel in) {
		this.Name = in.readString();
		this.Brithday = in.readString();
		this.Tel = in.readString();
		this.PharmacyName = in.readString();
		this.Address = in.readString();
	}

	/**
	 * Framework entry point for rebuilding objects from a Parcel; newArray gives typed arrays for
	 * lists of them.
	 */
	public static final Creator<BirthdayVO> CREATOR = new Creator<BirthdayVO>() {
		@Override
		public BirthdayVO createFromParcel(Parcel source) {
			return new BirthdayVO(source);
		}

		@Override
		public BirthdayVO[] newArray(int size) {
			return new BirthdayVO[size];
		}
	};
}
