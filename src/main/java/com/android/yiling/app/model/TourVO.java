/*
 * Carries one store visit: entry and exit times and positions, photo, audio and summary evidence,
 * abnormal-location notes for entry and for exit, and a sync flag. The class implements Parcelable
 * so it can be passed between Android components. writeToParcel flattens every declared field in a
 * fixed sequence, and CREATOR rebuilds an instance through the private Parcel constructor. The
 * public constructor fills defaults, so an object built in code has no null strings until a setter
 * stores one. toString gives a multi-line dump for logging.
 */
package com.android.yiling.app.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 
 * 巡店信息的Model类
 *
 */
public class TourVO implements Parcelable {
	/**
	 * The constructor sets id to -1, not Java's default 0, so code that checks for an id that was
	 * never assigned must compare with -1.
	 */
	private int id;
	private String tour_id;// 巡店唯一ID
	private String user_id;// 用户ID
	private String bcompany_id;// 供货商编号（SellerCode）
	/**
	 * refrigerator_id is the only int among the leading fields and also starts at -1, so a visit
	 * with no refrigerator set carries -1 through the Parcel.
	 */
	private int refrigerator_id;// 冰柜ID
	private String store_name;// 门店名字
	/**
	 * Entry and exit times are strings with no format check, so comparing them is left to the
	 * callers and only works if every writer uses the same layout.
	 */
	private String tour_in_time;// 进店时间
	private String tour_out_time;// 出店时间
	/**
	 * Coordinates are strings, so the "" default means no position has been recorded, and
	 * converting one to a number needs a parse that handles that empty case.
	 */
	private String tour_in_longitude;// 进店位置的经度
	private String tour_in_latitude;// 进店位置的纬度
	private String tour_out_longitude;// 出店位置的经度
	private String tour_out_latitude;// 出店位置的纬度
	private String tour_in_location;// 进店位置的描述
	private String tour_out_location;// 出店位置的描述
	/**
	 * Media fields, like every string here, are parcelled with writeString. That call accepts
	 * null, so a null stored by a setter comes back as null after a Parcel round trip.
	 */
	private String competitive_goods_photo;// 竞品照片
	private String competitive_goods_audio;// 竞品录音
	private String cuanhuo_report_photo;// 窜货政策&报告照片
	private String cuanhuo_report_audio;// 窜货政策&报告录音
	private String door_photo;// 门头照
	private String display_photo;// 陈列照
	private String summary_text;// 走访小结的文本
	private String summary_audio;// 走访小结的录音
	/**
	 * The abnormal-positioning trio appears twice, once for entry and once with an _out suffix for
	 * exit. Each set has its own setters and Parcel slots, so filling one set leaves the other at
	 * "".
	 */
	private String abnormal_positioning_remark;// 进店异常定位说明
	private String abnormal_positioning_photo;// 进店异常定位图片
	private String abnormal_positioning_audio;// 进店异常定位录音
	private String abnormal_positioning_remark_out;// 出店异常定位说明
	private String abnormal_positioning_photo_out;// 出店异常定位图片
	private String abnormal_positioning_audio_out;// 出店异常定位录音
	/**
	 * The constructor never assigns is_synchronized, so it starts at Java's default 0, which by
	 * its own label means not yet synced. The setter accepts any int, so values other than 0 and 1
	 * pass through unchanged.
	 */
	private int is_synchronized;// 是否同步【1:已同步到服务器;0:未同步到服务器】
	private String remark;// 备注
	/**
	 * user_name has no inline label; it is the last value written to and read from the Parcel.
	 */
	private String user_name;
	
	/**
	 * Sets every string to "" and both ids to -1, so a visit created in code has no null fields.
	 */
	public TourVO(){
		this.id=-1;
		this.tour_id="";
		this.user_id="";
		this.bcompany_id="";
		this.refrigerator_id=-1;
		this.store_name="";
		this.tour_in_time="";
		this.tour_out_time="";
		this.tour_in_longitude="";
		this.tour_in_latitude="";
		this.tour_out_longitude="";
		this.tour_out_latitude="";
		this.tour_in_location="";
		this.tour_out_location="";
		this.competitive_goods_photo="";
		this.competitive_goods_audio="";
		this.cuanhuo_report_photo="";
		this.cuanhuo_report_audio="";
		this.door_photo="";
		this.display_photo="";
		this.summary_text="";
		this.summary_audio="";
		this.abnormal_positioning_remark="";
		this.abnormal_positioning_photo="";
		this.abnormal_positioning_audio="";
		this.abnormal_positioning_remark_out="";
		this.abnormal_positioning_photo_out="";
		this.abnormal_positioning_audio_out="";
		this.remark="";
		this.user_name = "";
	}

	/**
	 * Reads fields in exactly the order writeToParcel writes them: id, tour_id, user_id,
	 * bcompany_id, refrigerator_id, and so on through remark and user_name. Parcel is positional, so adding,
	 * removing or reordering a field here without the matching change in writeToParcel shifts
	 * every later value. For example, moving refrigerator_id after store_name would read a
	 * string's bytes as an int.
	 */
	private TourVO(Parcel parcel){
		id = parcel.readInt();
		tour_id = parcel.readString();
		user_id = parcel.readString();
		bcompany_id = parcel.readString();
		refrigerator_id=parcel.readInt();
		store_name = parcel.readString();
		tour_in_time = parcel.readString();
		tour_out_time = parcel.readString();
		tour_in_longitude = parcel.readString();
		tour_in_latitude = parcel.readString();
		tour_out_longitude = parcel.readString();
		tour_out_latitude = parcel.readString();
		tour_in_location = parcel.readString();
		tour_out_location = parcel.readString();
		competitive_goods_photo = parcel.readString();
		competitive_goods_audio = parcel.readString();
		cuanhuo_report_photo = parcel.readString();
		cuanhuo_report_audio = parcel.readString();
		door_photo = parcel.readString();
		display_photo = parcel.readString();
		summary_text = parcel.readString();
		summary_audio = parcel.readString();
		abnormal_positioning_remark = parcel.readString();
		abnormal_positioning_photo = parcel.readString();
		abnormal_positioning_audio = parcel.readString();
		abnormal_positioning_remark_out = parcel.readString();
		abnormal_positioning_photo_out = parcel.readString();
		abnormal_positioning_audio_out = parcel.readString();
		is_synchronized = parcel.readInt();
		remark = parcel.readString();
		user_name = parcel.readString();
	}

	/**
	 * Builds one name=value pair per line under a TourInfoVO header, running from id to remark.
	 * String concatenation prints any null field as the text null.
	 */
	public String toString(){
		return "TourInfoVO:\nid="+ id +"\ntour_id="+ tour_id +"\nuser_id=" + user_id +"\nbcompany_id="+
	bcompany_id+"\nrefrigerator_id="+refrigerator_id+"\nstore_name=" + store_name +"\ntour_in_time="+ tour_in_time+"\ntour_out_time=" + tour_out_time +
		"\ntour_in_longitude="+ tour_in_longitude +"\ntour_in_latitude=" + tour_in_latitude +"\ntour_out_longitude="+ tour_out_longitude +
		"\ntour_out_latitude=" + tour_out_latitude +"\ntour_in_location="+ tour_in_location +"\ntour_out_location=" +tour_out_location +
		"\ncompetitive_goods_photo=" + competitive_goods_photo +"\ncompetitive_goods_audio="+competitive_goods_audio +"\ncuanhuo_report_photo="+ cuanhuo_report_photo +
		"\ncuanhuo_report_audio=" + cuanhuo_report_audio +"\ndoor_photo="+ door_photo+"\ndisplay_photo="+display_photo+"\nsummary_text="+summary_text+
		"\nsummary_audio="+summary_audio+"\nabnormal_positioning_remark="+abnormal_positioning_remark+"\nabnormal_positioning_photo="+abnormal_positioning_photo+
		"\nabnormal_positioning_audio="+abnormal_positioning_audio+"\nabnormal_positioning_remark_out="+abnormal_positioning_remark_out+"\nabnormal_positioning_photo_out="+
		abnormal_positioning_photo_out+"\nabnormal_positioning_audio_out="+abnormal_positioning_audio_out+"\nis_synchronized="+is_synchronized+"\nremark="+remark;
}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getTour_id() {
		return tour_id;
	}

	public void setTour_id(String tour_id) {
		this.tour_id = tour_id;
	}

	public String getUser_id() {
		return user_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public String getBcompany_id() {
		return bcompany_id;
	}

	public int getRefrigerator_id() {
		return refrigerator_id;
	}
	public void setRefrigerator_id(int refrigerator_id) {
		this.refrigerator_id = refrigerator_id;
	}
	public void setBcompany_id(String bcompany_id) {
		this.bcompany_id = bcompany_id;
	}

	public String getStore_name() {
		return store_name;
	}

	public void setStore_name(String store_name) {
		this.store_name = store_name;
	}

	public String getTour_in_time() {
		return tour_in_time;
	}

	public void setTour_in_time(String tour_in_time) {
		this.tour_in_time = tour_in_time;
	}

	public String getTour_out_time() {
		return tour_out_time;
	}

	public void setTour_out_time(String tour_out_time) {
		this.tour_out_time = tour_out_time;
	}

	public String getTour_in_longitude() {
		return tour_in_longitude;
	}

	public void setTour_in_longitude(String tour_in_longitude) {
		this.tour_in_longitude = tour_in_longitude;
	}

	public String getTour_in_latitude() {
		return tour_in_latitude;
	}

	public void setTour_in_latitude(String tour_in_latitude) {
		this.tour_in_latitude = tour_in_latitude;
	}

	public String getTour_out_longitude() {
		return tour_out_longitude;
	}

	public void setTour_out_longitude(String tour_out_longitude) {
		this.tour_out_longitude = tour_out_longitude;
	}

	public String getTour_out_latitude() {
		return tour_out_latitude;
	}

	public void setTour_out_latitude(String tour_out_latitude) {
		this.tour_out_latitude = tour_out_latitude;
	}

	public String getTour_in_location() {
		return tour_in_location;
	}

	public void setTour_in_location(String tour_in_location) {
		this.tour_in_location = tour_in_location;
	}

	public String getTour_out_location() {
		return tour_out_location;
	}

	public void setTour_out_location(String tour_out_location) {
		this.tour_out_location = tour_out_location;
	}
	
	public String getCompetitive_goods_photo() {
		return competitive_goods_photo;
	}

	public void setCompetitive_goods_photo(String competitive_goods_photo) {
		this.competitive_goods_photo = competitive_goods_photo;
	}

	public String getCompetitive_goods_audio() {
		return competitive_goods_audio;
	}

	public void setCompetitive_goods_audio(String competitive_goods_audio) {
		this.competitive_goods_audio = competitive_goods_audio;
	}

	public String getCuanhuo_report_photo() {
		return cuanhuo_report_photo;
	}

	public void setCuanhuo_report_photo(String cuanhuo_report_photo) {
		this.cuanhuo_report_photo = cuanhuo_report_photo;
	}

	public String getCuanhuo_report_audio() {
		return cuanhuo_report_audio;
	}

	public void setCuanhuo_report_audio(String cuanhuo_report_audio) {
		this.cuanhuo_report_audio = cuanhuo_report_audio;
	}

	public String getDoor_photo() {
		return door_photo;
	}

	public void setDoor_photo(String door_photo) {
		this.door_photo = door_photo;
	}

	public String getDisplay_photo() {
		return display_photo;
	}

	public void setDisplay_photo(String display_photo) {
		this.display_photo = display_photo;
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

	public void setAbnormal_positioning_remark_out(
			String abnormal_positioning_remark_out) {
		this.abnormal_positioning_remark_out = abnormal_positioning_remark_out;
	}

	public String getAbnormal_positioning_photo_out() {
		return abnormal_positioning_photo_out;
	}

	public void setAbnormal_positioning_photo_out(
			String abnormal_positioning_photo_out) {
		this.abnormal_positioning_photo_out = abnormal_positioning_photo_out;
	}

	public String getAbnormal_positioning_audio_out() {
		return abnormal_positioning_audio_out;
	}

	public void setAbnormal_positioning_audio_out(
			String abnormal_positioning_audio_out) {
		this.abnormal_positioning_audio_out = abnormal_positioning_audio_out;
	}

	/**
	 * Returns the raw flag exactly as stored; nothing maps it to a boolean.
	 */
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
	
	public String getUser_name() {
		return user_name;
	}

	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}

	/**
	 * Returning 0 tells Android the flattened form contains no file descriptors, which fits here
	 * because only ints and strings are written.
	 */
	@Override
	public int describeContents() {
		return 0;
	}
	
	/**
	 * Writes 31 values, one for each declared field: three ints (id, refrigerator_id,
	 * is_synchronized) and 28 strings. The flags argument does not change what is written.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(id);
		dest.writeString(tour_id);
		dest.writeString(user_id);
		dest.writeString(bcompany_id);
		dest.writeInt(refrigerator_id);
		dest.writeString(store_name);
		dest.writeString(tour_in_time);
		dest.writeString(tour_out_time);
		dest.writeString(tour_in_longitude);
		dest.writeString(tour_in_latitude);
		dest.writeString(tour_out_longitude);
		dest.writeString(tour_out_latitude);
		dest.writeString(tour_in_location);
		dest.writeString(tour_out_location);
		dest.writeString(competitive_goods_photo);
		dest.writeString(competitive_goods_audio);
		dest.writeString(cuanhuo_report_photo);
		dest.writeString(cuanhuo_report_audio);
		dest.writeString(door_photo);
		dest.writeString(display_photo);
		dest.writeString(summary_text);
		dest.writeString(summary_audio);
		dest.writeString(abnormal_positioning_remark);
		dest.writeString(abnormal_positioning_photo);
		dest.writeString(abnormal_positioning_audio);
		dest.writeString(abnormal_positioning_remark_out);
		dest.writeString(abnormal_positioning_photo_out);
		dest.writeString(abnormal_positioning_audio_out);
		// is_synchronized is the third int and sits between the last abnormal-positioning string
		// and remark, so the Parcel constructor must call readInt at that same point.
		dest.writeInt(is_synchronized);
		dest.writeString(remark);
		dest.writeString(user_name);
	}
	
	/**
	 * Android finds this field by the exact name CREATOR when unparcelling, so it must stay
	 * public, static and named as it is.
	 */
	public static final Parcelable.Creator<TourVO> CREATOR = new Parcelable.Creator<TourVO>() {
		public TourVO createFromParcel(Parcel source) {
			// Hands the Parcel to the private constructor, which consumes the values in the order
			// writeToParcel produced them.
			return new TourVO(source);
		}

		public TourVO[] newArray(int size) {
			// Returns an array of the requested size with every slot null.
			return new TourVO[size];
		}
	};
}
