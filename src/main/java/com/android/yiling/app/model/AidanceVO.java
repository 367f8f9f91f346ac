/*
 * Holds one store visit record as String and int fields behind plain getters and setters, and lets
 * Android move it between components as a Parcelable. writeToParcel flattens every field except
 * user_name into the parcel in one fixed order. The private Parcel constructor reads them back in
 * that same order, and it is reached through CREATOR.createFromParcel. Because parcel values carry
 * no names, these two methods must stay in step field by field. toString renders the same
 * parcelled fields, one per line.
 */
package com.android.yiling.app.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Every String field starts as "", so a fresh object returns "" rather than null from its getters
 * until a setter is handed null. Every int field starts at 0, which the commented flag fields read
 * as false.
 */
public class AidanceVO implements Parcelable {
	
	/**
	 * id has no initializer and defaults to 0; it is the first value written to and read from the
	 * parcel.
	 */
	private int id;
	
	private String seller_code="";		//业务员编码

	private String seller_name="";		//业务员名称

	private String bcompany_id="";		//业务员公司ID

	private String store_name="";		//被拜访店名称

	private String dest_person="";		//被拜访人名称

	private String dest_person_code="";	//被拜访人编号

	private String visit_in_time="";		//拜访进店时间

	private String visit_out_time="";		//拜访离店时间
	
	private String visit_in_longitude="";	//进店位置经度

	private String visit_in_latitude="";	//进店位置纬度

	private String visit_out_longitude="";	//离店位置经度

	private String visit_out_latitude="";	//离店位置纬度
	
	private String visit_in_location="";	//进店位置

	private String visit_out_location="";	//离店位置

	private String visit_purpose_text="";	//进店目的文本

	private String visit_purpose_audio="";//进店目的音频

	private String door_photo="";			//门头照片

	private String group_photo="";		//客户合影

	private String display_photo="";		//陈列照片
	
	//是否品种齐全, 1=true, 0=false
	private int variety_full;

	//陈列好, 1=true, 0=false
	private int display_good;
	
	//是否价格异常, 1=true, 0=false
	private int price_exception;

	/**
	 * No range or meaning is given or checked for this int or the next one; like every int field
	 * here, it starts at 0 and the parcel methods copy it as-is.
	 */
	private int has_storage;

	private int payment_in_time;

	//回款不足, 1=true, 0=false
	private int payment_full;

	private String customer_situation="";	//客户情况文本

	private String summary_text="";		//拜访小结文字

	private String summary_audio="";		//拜访小结音频
	
	/**
	 * The three _out fields pair with these three for the leaving side. All six travel in the
	 * parcel as one block between summary_audio and is_synchronized.
	 */
	private String abnormal_positioning_remark="";	//异地签到备注
	private String abnormal_positioning_photo="";	//异地签到照片
	private String abnormal_positioning_audio="";	//异地签到语音
	private String abnormal_positioning_remark_out="";	//异地签退备注
	private String abnormal_positioning_photo_out="";	//异地签退照片
	private String abnormal_positioning_audio_out="";	//异地签退语音

	//数据是否已同步, 1=true, 0=false
	private int is_synchronized;
	
	/**
	 * remark is the last value written and read, so a field added after it must be appended at
	 * this same end in both writeToParcel and the Parcel constructor.
	 */
	private String remark="";

	//不参与 Parcel 序列化
	private String user_name="";		//用户名
	
	@Override
	public String toString() {
		// Lists every parcelled field in parcel order as name=value lines under the label
		// AidanceInfoVO, and leaves out user_name. A field set to null prints as the text null.
		return "AidanceInfoVO:\nid=" + id + "\nseller_code=" + seller_code
				+ "\nseller_name=" + seller_name + "\nbcompany_id="
				+ bcompany_id + "\nstore_name=" + store_name + "\ndest_person="
				+ dest_person + "\ndest_person_code=" + dest_person_code
				+ "\nvisit_in_time=" + visit_in_time + "\nvisit_out_time="
				+ visit_out_time + "\nvisit_in_longitude=" + visit_in_longitude
				+ "\nvisit_in_latitude=" + visit_in_latitude
				+ "\nvisit_out_longitude=" + visit_out_longitude
				+ "\nvisit_out_latitude=" + visit_out_latitude
				+ "\nvisit_in_location=" + visit_in_location
				+ "\nvisit_out_location=" + visit_out_location
				+ "\nvisit_purpose_text=" + visit_purpose_text
				+ "\nvisit_purpose_audio=" + visit_purpose_audio
				+ "\ndoor_photo=" + door_photo + "\ngroup_photo=" + group_photo
				+ "\ndisplay_photo=" + display_photo + "\nvariety_full="
				+ variety_full + "\ndisplay_good=" + display_good
				+ "\nprice_exception=" + price_exception + "\nhas_storage="
				+ has_storage + "\npayment_in_time=" + payment_in_time
				+ "\npayment_full=" + payment_full + "\ncustomer_situation="
				+ customer_situation + "\nsummary_text=" + summary_text
				+ "\nsummary_audio=" + summary_audio
				+ "\nabnormal_positioning_remark=" + abnormal_positioning_remark
				+ "\nabnormal_positioning_photo=" + abnormal_positioning_photo
				+ "\nabnormal_positioning_audio=" + abnormal_positioning_audio
				+ "\nabnormal_positioning_remark_out=" + abnormal_positioning_remark_out
				+ "\nabnormal_positioning_photo_out=" + abnormal_positioning_photo_out
				+ "\nabnormal_positioning_audio_out=" + abnormal_positioning_audio_out
				+ "\nis_synchronized=" + is_synchronized + "\nremark=" + remark;
	}
	
	/**
	 * None of these accessors check or copy anything: a setter stores exactly the reference it is
	 * given, including null, which replaces the "" default.
	 */
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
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
	public String getBcompany_id() {
		return bcompany_id;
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
	public String getDest_person() {
		return dest_person;
	}
	public void setDest_person(String dest_person) {
		this.dest_person = dest_person;
	}
	public String getDest_person_code() {
		return dest_person_code;
	}
	public void setDest_person_code(String dest_person_code) {
		this.dest_person_code = dest_person_code;
	}
	public String getVisit_in_time() {
		return visit_in_time;
	}
	public void setVisit_in_time(String visit_in_time) {
		this.visit_in_time = visit_in_time;
	}
	public String getVisit_out_time() {
		return visit_out_time;
	}
	public void setVisit_out_time(String visit_out_time) {
		this.visit_out_time = visit_out_time;
	}
	public String getVisit_in_longitude() {
		return visit_in_longitude;
	}
	public void setVisit_in_longitude(String visit_in_longitude) {
		this.visit_in_longitude = visit_in_longitude;
	}
	public String getVisit_in_latitude() {
		return visit_in_latitude;
	}
	public void setVisit_in_latitude(String visit_in_latitude) {
		this.visit_in_latitude = visit_in_latitude;
	}
	public String getVisit_out_longitude() {
		return visit_out_longitude;
	}
	public void setVisit_out_longitude(String visit_out_longitude) {
		this.visit_out_longitude = visit_out_longitude;
	}
	public String getVisit_out_latitude() {
		return visit_out_latitude;
	}
	public void setVisit_out_latitude(String visit_out_latitude) {
		this.visit_out_latitude = visit_out_latitude;
	}
	public String getVisit_in_location() {
		return visit_in_location;
	}
	public void setVisit_in_location(String visit_in_location) {
		this.visit_in_location = visit_in_location;
	}
	public String getVisit_out_location() {
		return visit_out_location;
	}
	public void setVisit_out_location(String visit_out_location) {
		this.visit_out_location = visit_out_location;
	}
	public String getVisit_purpose_text() {
		return visit_purpose_text;
	}
	public void setVisit_purpose_text(String visit_purpose_text) {
		this.visit_purpose_text = visit_purpose_text;
	}
	public String getVisit_purpose_audio() {
		return visit_purpose_audio;
	}
	public void setVisit_purpose_audio(String visit_purpose_audio) {
		this.visit_purpose_audio = visit_purpose_audio;
	}
	public String getDoor_photo() {
		return door_photo;
	}
	public void setDoor_photo(String door_photo) {
		this.door_photo = door_photo;
	}
	public String getGroup_photo() {
		return group_photo;
	}
	public void setGroup_photo(String group_photo) {
		this.group_photo = group_photo;
	}
	public String getDisplay_photo() {
		return display_photo;
	}
	public void setDisplay_photo(String display_photo) {
		this.display_photo = display_photo;
	}
	/**
	 * The flag accessors pass the raw int through, so values other than 1 and 0 are stored,
	 * parcelled and printed unchanged.
	 */
	public int getVariety_full() {
		return variety_full;
	}
	public void setVariety_full(int variety_full) {
		this.variety_full = variety_full;
	}
	public int getDisplay_good() {
		return display_good;
	}
	public void setDisplay_good(int display_good) {
		this.display_good = display_good;
	}
	public int getPrice_exception() {
		return price_exception;
	}
	public void setPrice_exception(int price_exception) {
		this.price_exception = price_exception;
	}
	public int getHas_storage() {
		return has_storage;
	}
	public void setHas_storage(int has_storage) {
		this.has_storage = has_storage;
	}
	public int getPayment_in_time() {
		return payment_in_time;
	}
	public void setPayment_in_time(int payment_in_time) {
		this.payment_in_time = payment_in_time;
	}
	public int getPayment_full() {
		return payment_full;
	}
	public void setPayment_full(int payment_full) {
		this.payment_full = payment_full;
	}
	public String getCustomer_situation() {
		return customer_situation;
	}
	public void setCustomer_situation(String customer_situation) {
		this.customer_situation = customer_situation;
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
	 * user_name is reachable only through these two accessors, and a copy rebuilt from a Parcel
	 * has it back at "".
	 */
	public String getUser_name() {
		return user_name;
	}
	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}
	/**
	 * Reads 37 values in exactly the order writeToParcel wrote them: 1 int, 19 Strings, 6 ints, 9
	 * Strings, 1 int and 1 String. A missing or moved read shifts every later field by one slot.
	 * For example, swapping the reads of seller_code and seller_name would silently exchange the
	 * two values with no error.
	 */
	private AidanceVO(Parcel in) {
		id = in.readInt();
		// A String that was written as null comes back as null here, not as the "" initializer.
		seller_code = in.readString();
		seller_name = in.readString();
		bcompany_id = in.readString();
		store_name = in.readString();
		dest_person = in.readString();
		dest_person_code = in.readString();
		visit_in_time = in.readString();
		visit_out_time = in.readString();
		visit_in_longitude = in.readString();
		visit_in_latitude = in.readString();
		visit_out_longitude = in.readString();
		visit_out_latitude = in.readString();
		visit_in_location = in.readString();
		visit_out_location = in.readString();
		visit_purpose_text = in.readString();
		visit_purpose_audio = in.readString();
		door_photo = in.readString();
		group_photo = in.readString();
		display_photo = in.readString();
		// The six flag ints start here and match the six writeInt calls that follow display_photo
		// in writeToParcel.
		variety_full = in.readInt();
		display_good = in.readInt();
		price_exception = in.readInt();
		has_storage = in.readInt();
		payment_in_time = in.readInt();
		payment_full = in.readInt();
		customer_situation = in.readString();
		summary_text = in.readString();
		summary_audio = in.readString();
		abnormal_positioning_remark = in.readString();
		abnormal_positioning_photo = in.readString();
		abnormal_positioning_audio = in.readString();
		abnormal_positioning_remark_out = in.readString();
		abnormal_positioning_photo_out = in.readString();
		abnormal_positioning_audio_out = in.readString();
		is_synchronized = in.readInt();
		// user_name is not read, so it keeps its "" initializer in the rebuilt object.
		remark = in.readString();
	}
	
	/**
	 * Leaves every field at its declared default, "" for Strings and 0 for ints. Callers fill it
	 * through the setters.
	 */
	public AidanceVO() {

	}

	@Override
	public int describeContents() {
		// 0 means the parcel holds no file descriptors; only ints and Strings are written.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(id);
		dest.writeString(seller_code);
		dest.writeString(seller_name);
		dest.writeString(bcompany_id);
		dest.writeString(store_name);
		dest.writeString(dest_person);
		dest.writeString(dest_person_code);
		dest.writeString(visit_in_time);
		dest.writeString(visit_out_time);
		dest.writeString(visit_in_longitude);
		dest.writeString(visit_in_latitude);
		dest.writeString(visit_out_longitude);
		dest.writeString(visit_out_latitude);
		dest.writeString(visit_in_location);
		dest.writeString(visit_out_location);
		dest.writeString(visit_purpose_text);
		dest.writeString(visit_purpose_audio);
		dest.writeString(door_photo);
		dest.writeString(group_photo);
		dest.writeString(display_photo);
		// The six flag ints follow the last photo String, the same position the constructor reads
		// them from.
		dest.writeInt(variety_full);
		dest.writeInt(display_good);
		dest.writeInt(price_exception);
		dest.writeInt(has_storage);
		dest.writeInt(payment_in_time);
		dest.writeInt(payment_full);
		dest.writeString(customer_situation);
		dest.writeString(summary_text);
		dest.writeString(summary_audio);
		dest.writeString(abnormal_positioning_remark);
		dest.writeString(abnormal_positioning_photo);
		dest.writeString(abnormal_positioning_audio);
		dest.writeString(abnormal_positioning_remark_out);
		dest.writeString(abnormal_positioning_photo_out);
		dest.writeString(abnormal_positioning_audio_out);
		dest.writeInt(is_synchronized);
		// user_name is not written, so it does not survive a round trip through a Parcel.
		dest.writeString(remark);
	}

	/**
	 * Android finds this static field by name when unmarshalling. createFromParcel delegates to
	 * the private constructor, and newArray returns an array of the requested size with every slot
	 * null.
	 */
	public static final Parcelable.Creator<AidanceVO> CREATOR = new Creator<AidanceVO>() {
		@Override
		public AidanceVO[] newArray(int size) {
			return new AidanceVO[size];
		}

		@Override
		public AidanceVO createFromParcel(Parcel source) {
			return new AidanceVO(source);
		}

	};
}
