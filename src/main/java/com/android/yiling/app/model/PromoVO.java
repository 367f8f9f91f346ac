/*
 * Holds one promo record: seller and store identifiers and names, sign-in and sign-out times and
 * coordinates, photo, summary and abnormal-positioning strings, a participant count and a sync
 * flag. Getters and setters store values without checks. It implements Parcelable: writeToParcel
 * flattens the fields in declaration order and the private Parcel constructor, reached through
 * CREATOR, reads them back in that same order, so the two lists must change together. Strings
 * start empty and ints at 0, except id, which starts at -1.
 */
package com.android.yiling.app.model;

import android.os.Parcel;
import android.os.Parcelable;

public class PromoVO implements Parcelable {
	/**
	 * A fresh instance reports -1 for id until a setter or a Parcel sets it; the -1 is parceled
	 * like any other value.
	 */
	private int id = -1;
	/**
	 * A string key kept apart from the int id; nothing here keeps the two in step.
	 */
	private String server_id = "";
	private String seller_code = "";
	private String bcompany_id = "";
	private String seller_name = "";
	private String store_name = "";
	/**
	 * Times are plain strings; no parsing or format check happens here.
	 */
	private String signin_time = "";
	/**
	 * Coordinates are strings here, unlike the doubles in PharmacyVO, so they go through
	 * writeString and an unset value is the empty string, not 0.
	 */
	private String signin_longitude = "";
	private String signin_latitude = "";
	private String signin_location = "";
	private String signout_time = "";
	private String signout_longitude = "";
	private String signout_latitude = "";
	private String signout_location = "";
	private String door_photo = "";
	private String people_photo = "";
	private String ambience_photo = "";
	private String product_photo = "";
	private String photo_describe = "";
	/**
	 * Set independently of participants_name; nothing checks that the count matches the names.
	 */
	private int participants_number;
	private String participants_name = "";
	private String summary_text = "";
	private String summary_audio = "";
	/**
	 * The three fields without suffix and the three ending in _out form parallel sets; each is an
	 * independent string with its own Parcel slot.
	 */
	private String abnormal_positioning_remark = "";
	private String abnormal_positioning_photo = "";
	private String abnormal_positioning_audio = "";
	private String abnormal_positioning_remark_out = "";
	private String abnormal_positioning_photo_out = "";
	private String abnormal_positioning_audio_out = "";
	/**
	 * Written to the Parcel once, unlike PharmacyVO, which adds a spare int after this field; the
	 * two layouts are not interchangeable.
	 */
	private int is_synchronized;
	private String remark = "";
	
	public PromoVO() {
	}
	
	public int getId() {
		return id;
	}
	/**
	 * Setters store values as given with no checks; a null string replaces the empty default and
	 * writeString/readString carry that null through a Parcel.
	 */
	public void setId(int id) {
		this.id = id;
	}
	public String getServer_id() {
		return server_id;
	}
	public void setServer_id(String server_id) {
		this.server_id = server_id;
	}
	public String getSeller_code() {
		return seller_code;
	}
	public void setSeller_code(String seller_code) {
		this.seller_code = seller_code;
	}
	public String getBcompany_id() {
		return bcompany_id;
	}	
	public void setBcompany_id(String bcompany_id) {
		this.bcompany_id = bcompany_id;
	}
	public String getSeller_name() {
		return seller_name;
	}
	public void setSeller_name(String seller_name) {
		this.seller_name = seller_name;
	}
	public String getStore_name() {
		return store_name;
	}
	public void setStore_name(String store_name) {
		this.store_name = store_name;
	}
	public String getSignin_time() {
		return signin_time;
	}
	public void setSignin_time(String signin_time) {
		this.signin_time = signin_time;
	}
	public String getSignin_longitude() {
		return signin_longitude;
	}
	public void setSignin_longitude(String signin_longitude) {
		this.signin_longitude = signin_longitude;
	}
	public String getSignin_latitude() {
		return signin_latitude;
	}
	public void setSignin_latitude(String signin_latitude) {
		this.signin_latitude = signin_latitude;
	}
	public String getSignin_location() {
		return signin_location;
	}
	public void setSignin_location(String signin_location) {
		this.signin_location = signin_location;
	}
	public String getSignout_time() {
		return signout_time;
	}
	public void setSignout_time(String signout_time) {
		this.signout_time = signout_time;
	}
	public String getSignout_longitude() {
		return signout_longitude;
	}
	public void setSignout_longitude(String signout_longitude) {
		this.signout_longitude = signout_longitude;
	}
	public String getSignout_latitude() {
		return signout_latitude;
	}
	public void setSignout_latitude(String signout_latitude) {
		this.signout_latitude = signout_latitude;
	}
	public String getSignout_location() {
		return signout_location;
	}
	public void setSignout_location(String signout_location) {
		this.signout_location = signout_location;
	}
	public String getDoor_photo() {
		return door_photo;
	}
	public void setDoor_photo(String door_photo) {
		this.door_photo = door_photo;
	}
	public String getPeople_photo() {
		return people_photo;
	}
	public void setPeople_photo(String people_photo) {
		this.people_photo = people_photo;
	}
	public String getAmbience_photo() {
		return ambience_photo;
	}
	public void setAmbience_photo(String ambience_photo) {
		this.ambience_photo = ambience_photo;
	}
	public String getProduct_photo() {
		return product_photo;
	}
	public void setProduct_photo(String product_photo) {
		this.product_photo = product_photo;
	}
	public String getPhoto_describe() {
		return photo_describe;
	}
	public void setPhoto_describe(String photo_describe) {
		this.photo_describe = photo_describe;
	}
	public int getParticipants_number() {
		return participants_number;
	}
	public void setParticipants_number(int participants_number) {
		this.participants_number = participants_number;
	}
	public String getParticipants_name() {
		return participants_name;
	}
	public void setParticipants_name(String participants_name) {
		this.participants_name = participants_name;
	}
	public String getSummary_text() {
		return summary_text;
	}
	public void setSummary_text(String summary_text) {
		this.summary_text = summary_text;
	}
	public String getSummary_audio() {
		return summary_audio;
	}
	public void setSummary_audio(String summary_audio) {
		this.summary_audio = summary_audio;
	}
	public String getAbnormal_positioning_remark() {
		return abnormal_positioning_remark;
	}
	public void setAbnormal_positioning_remark(String abnormal_positioning_remark) {
		this.abnormal_positioning_remark = abnormal_positioning_remark;
	}
	public String getAbnormal_positioning_photo() {
		return abnormal_positioning_photo;
	}
	public void setAbnormal_positioning_photo(String abnormal_positioning_photo) {
		this.abnormal_positioning_photo = abnormal_positioning_photo;
	}
	public String getAbnormal_positioning_audio() {
		return abnormal_positioning_audio;
	}
	public void setAbnormal_positioning_audio(String abnormal_positioning_audio) {
		this.abnormal_positioning_audio = abnormal_positioning_audio;
	}
	public String getAbnormal_positioning_remark_out() {
		return abnormal_positioning_remark_out;
	}
	public void setAbnormal_positioning_remark_out(String abnormal_positioning_remark_out) {
		this.abnormal_positioning_remark_out = abnormal_positioning_remark_out;
	}
	public String getAbnormal_positioning_photo_out() {
		return abnormal_positioning_photo_out;
	}
	public void setAbnormal_positioning_photo_out(String abnormal_positioning_photo_out) {
		this.abnormal_positioning_photo_out = abnormal_positioning_photo_out;
	}
	public String getAbnormal_positioning_audio_out() {
		return abnormal_positioning_audio_out;
	}
	public void setAbnormal_positioning_audio_out(String abnormal_positioning_audio_out) {
		this.abnormal_positioning_audio_out = abnormal_positioning_audio_out;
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
	 * Returns 0 because the Parcel holds only ints and strings, no file descriptors.
	 */
	@Override
	public int describeContents() {
		return 0;
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The Parcel stores no field names, so this order is the contract with PromoVO(Parcel).
		// Swapping the writes of signin_longitude and signin_latitude without swapping the reads
		// would hand each coordinate to the other field; inserting a write without a read would
		// shift every later field by one slot.
		dest.writeInt(id);
		dest.writeString(server_id);
		dest.writeString(seller_code);
		dest.writeString(bcompany_id);
		dest.writeString(seller_name);
		dest.writeString(store_name);
		dest.writeString(signin_time);
		dest.writeString(signin_longitude);
		dest.writeString(signin_latitude);
		dest.writeString(signin_location);
		dest.writeString(signout_time);
		dest.writeString(signout_longitude);
		dest.writeString(signout_latitude);
		dest.writeString(signout_location);
		dest.writeString(door_photo);
		dest.writeString(people_photo);
		dest.writeString(ambience_photo);
		dest.writeString(product_photo);
		dest.writeString(photo_describe);		
		// The only int between the leading id and is_synchronized; it must stay paired with
		// readInt at the same position, since reading it as a string would misalign the rest.
		dest.writeInt(participants_number);
		dest.writeString(participants_name);
		dest.writeString(summary_text);
		dest.writeString(summary_audio);
		dest.writeString(abnormal_positioning_remark);
		dest.writeString(abnormal_positioning_photo);
		dest.writeString(abnormal_positioning_audio);
		dest.writeString(abnormal_positioning_remark_out);
		dest.writeString(abnormal_positioning_photo_out);
		dest.writeString(abnormal_positioning_audio_out);
		// Followed directly by remark, with no spare slot.
		dest.writeInt(is_synchronized);
		dest.writeString(remark);
	}

	/**
	 * Android finds this by the exact name CREATOR as a public static final field when rebuilding
	 * instances from a Parcel.
	 */
	public static final Parcelable.Creator<PromoVO> CREATOR = new Parcelable.Creator<PromoVO>() {
		
		@Override
		public PromoVO createFromParcel(Parcel source) {
			// Delegates to the private constructor, which holds the read order beside the write
			// order.
			return new PromoVO(source);
		}

		@Override
		public PromoVO[] newArray(int size) {
			// Returns an array of nulls of the requested size.
			return new PromoVO[size];
		}

	};
	
	/**
	 * Reads in exactly the order writeToParcel writes. Fields take whatever the Parcel holds, so a
	 * string written as null comes back as null rather than the empty default.
	 */
	private PromoVO(Parcel parcel) {
		id = parcel.readInt();
		server_id = parcel.readString();
		seller_code = parcel.readString();
		bcompany_id = parcel.readString();
		seller_name = parcel.readString();
		store_name = parcel.readString();
		signin_time = parcel.readString();
		signin_longitude = parcel.readString();
		signin_latitude = parcel.readString();
		signin_location = parcel.readString();
		signout_time = parcel.readString();
		signout_longitude = parcel.readString();
		signout_latitude = parcel.readString();
		signout_location = parcel.readString();
		door_photo = parcel.readString();
		people_photo = parcel.readString();
		ambience_photo = parcel.readString();
		product_photo = parcel.readString();
		photo_describe = parcel.readString();
		participants_number = parcel.readInt();
		participants_name = parcel.readString();
		summary_text = parcel.readString();
		summary_audio = parcel.readString();
		abnormal_positioning_remark = parcel.readString();
		abnormal_positioning_photo = parcel.readString();
		abnormal_positioning_audio = parcel.readString();
		abnormal_positioning_remark_out = parcel.readString();
		abnormal_positioning_photo_out = parcel.readString();
		abnormal_positioning_audio_out = parcel.readString();
	    // Last int before the final string; with is_synchronized = 1 and remark empty, the reader
	    // gets 1 and then the empty string.
	    is_synchronized = parcel.readInt();
	    remark = parcel.readString();
	}
	
}
