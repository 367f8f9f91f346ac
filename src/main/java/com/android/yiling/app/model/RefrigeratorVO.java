/*
 * Holds one cabinet placement record (上柜记录) and carries it between Android components as a
 * Parcelable. Each field has a plain getter/setter pair. writeToParcel flattens the fields into a
 * Parcel, and the private Parcel constructor, reached through CREATOR, rebuilds them in the same
 * sequence. The three photo fields keep only file names. The 1/0 flags are ints rather than
 * booleans, so they pass straight through writeInt/readInt.
 */
package com.android.yiling.app.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 上柜记录
 *
 */
public class RefrigeratorVO implements Parcelable {
	private int id;                            //单据编号
	private String bcompany_id;                //经销商id
	private String batch;                      //批次
	private String number;                     //柜号
	private String contract_start_date;        //合同起始日期
	private String contract_end_date;          //合同最晚日期
	private int has_agreement;                 //是否有协议(1是,0否)
	private int agreement_in_province;         //协议是否在辖区内(1是,0否)
	private String door_photo;                 //门口照片(存文件名)
	private String refrigerator_placed_photo;  //摆放位置照片(存文件名)
	private String refrigerator_nameplate_photo;//冰箱铭牌照片（存文件名）
	/**
	 * Starts at -1, outside the 1/0 range noted beside it. A freshly built record therefore reads
	 * as neither normal nor abnormal until setIs_normal is called; every other int field starts at
	 * 0.
	 */
	private int is_normal = -1;                //是否正常(1是,0否)
	private String abnormal_remark;            //异常情况
	private int is_synchronized;               //是否已同步(1是0否)
	private String remark;                     //多余字段

	@Override
	public String toString() {
		return "RefrigeratorInfoVO:"
				+ "\nid=" + id
				+ "\nbcompany_id=" + bcompany_id
				+ "\nbatch=" + batch
				+ "\nnumber=" + number
				+ "\ncontract_start_date=" + contract_start_date
				+ "\ncontract_end_date=" + contract_end_date
				+ "\nhas_agreement=" + has_agreement
				+ "\nagreement_in_province=" + agreement_in_province
				+ "\ndoor_photo=" + door_photo
				+ "\nrefrigerator_placed_photo=" + refrigerator_placed_photo
				+ "\nrefrigerator_nameplate_photo=" + refrigerator_nameplate_photo
				+ "\nis_normal=" + is_normal
				+ "\nabnormal_remark=" + abnormal_remark
				+ "is_synchronized=" + is_synchronized
				+ "\nremark=" + remark;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getBcompany_id() {
		return bcompany_id;
	}

	public void setBcompany_id(String bcompany_id) {
		this.bcompany_id = bcompany_id;
	}

	public String getBatch() {
		return batch;
	}

	public void setBatch(String batch) {
		this.batch = batch;
	}

	public String getNumber() {
		return number;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public String getContract_start_date() {
		return contract_start_date;
	}

	public void setContract_start_date(String contract_start_date) {
		this.contract_start_date = contract_start_date;
	}

	public String getContract_end_date() {
		return contract_end_date;
	}

	public void setContract_end_date(String contract_end_date) {
		this.contract_end_date = contract_end_date;
	}

	public int getHas_agreement() {
		return has_agreement;
	}

	public void setHas_agreement(int has_agreement) {
		this.has_agreement = has_agreement;
	}

	public int getAgreement_in_province() {
		return agreement_in_province;
	}

	public void setAgreement_in_province(int agreement_in_province) {
		this.agreement_in_province = agreement_in_province;
	}

	public String getDoor_photo() {
		return door_photo;
	}

	public void setDoor_photo(String door_photo) {
		this.door_photo = door_photo;
	}

	public String getRefrigerator_placed_photo() {
		return refrigerator_placed_photo;
	}

	public void setRefrigerator_placed_photo(String refrigerator_placed_photo) {
		this.refrigerator_placed_photo = refrigerator_placed_photo;
	}

	public String getRefrigerator_nameplate_photo() {
		return refrigerator_nameplate_photo;
	}

	public void setRefrigerator_nameplate_photo(String refrigerator_nameplate_photo) {
		this.refrigerator_nameplate_photo = refrigerator_nameplate_photo;
	}

	public int getIs_normal() {
		return is_normal;
	}

	public void setIs_normal(int is_normal) {
		this.is_normal = is_normal;
	}

	public String getAbnormal_remark() {
		return abnormal_remark;
	}

	public void setAbnormal_remark(String abnormal_remark) {
		this.abnormal_remark = abnormal_remark;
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


	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(id);
		dest.writeString(bcompany_id);
		dest.writeString(batch);
		dest.writeString(number);
		dest.writeString(contract_start_date);
		dest.writeString(contract_end_date);
		dest.writeInt(has_agreement);
		dest.writeInt(agreement_in_province);
		dest.writeString(door_photo);
		dest.writeString(refrigerator_placed_photo);
		dest.writeString(refrigerator_nameplate_photo);
		dest.writeInt(is_normal);
		dest.writeString(abnormal_remark);
		dest.writeInt(is_synchronized);
		dest.writeString(remark);

	}

	@Override
	public int describeContents() {
		return 0;
	}


	/**
	 * Mirrors writeToParcel step for step, and a null string written there comes back as null
	 * here. It is private, so records are rebuilt from a Parcel only through CREATOR.
	 */
	private RefrigeratorVO(Parcel in) {
		id = in.readInt();
		bcompany_id = in.readString();
		batch = in.readString();
		number = in.readString();
		contract_start_date = in.readString();
		contract_end_date = in.readString();
		has_agreement = in.readInt();
		agreement_in_province = in.readInt();
		door_photo = in.readString();
		refrigerator_placed_photo = in.readString();
		refrigerator_nameplate_photo = in.readString();
		is_normal = in.readInt();
		abnormal_remark = in.readString();
		is_synchronized = in.readInt();
		remark = in.readString();
	}

	/**
	 * Android reads this public static field named CREATOR by reflection when unparcelling;
	 * without it, reading a RefrigeratorVO from an Intent or Bundle fails.
	 */
	public static final Parcelable.Creator<RefrigeratorVO> CREATOR =
			new Parcelable.Creator<RefrigeratorVO>() {

				@Override
				public RefrigeratorVO createFromParcel(Parcel source) {
					return new RefrigeratorVO(source);
				}

				@Override
				public RefrigeratorVO[] newArray(int size) {
					// Allocates an array of the requested size with every slot null; the framework
					// fills the slots.
					return new RefrigeratorVO[size];
				}
			};

	/**
	 * Public no-argument constructor, needed because the only other constructor is private. Fields
	 * keep their declared defaults: is_normal is -1 and the rest are 0 or null.
	 */
	public RefrigeratorVO(){
		super();
	}
}
