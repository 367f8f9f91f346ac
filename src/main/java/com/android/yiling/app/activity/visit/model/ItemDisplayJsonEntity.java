/*
 * Holds one product-display record: two Long keys and seven String fields for item, location,
 * count and remark. It travels between Android components as a Parcelable. writeToParcel and the
 * protected Parcel constructor, reached through CREATOR, must list the fields in the same order.
 * There is no toString override, so printing an instance gives Object's default class-and-hash
 * form.
 */
package com.android.yiling.app.activity.visit.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 拜访明细-产品陈列 实体类
 */
public class ItemDisplayJsonEntity implements Parcelable {

    /**
     * The Long id is separate from the String ID. getId/setId and getID/setID are different
     * accessor pairs.
     */
    private Long id;
    private Long itemDisplayJsonEntitiesId;
    private String DisPlayLocation;
    private String DisPlayNumber;
    private String FKID;
    private String ID;
    private String Itemid;
    private String Itemname;
    private String Remark;

    /**
     * Arguments map positionally onto fields in declaration order. Seven adjacent Strings mean
     * swapped values, such as DisPlayLocation and DisPlayNumber, still compile.
     */
    public ItemDisplayJsonEntity(Long id, Long itemDisplayJsonEntitiesId,
            String DisPlayLocation, String DisPlayNumber, String FKID, String ID,
            String Itemid, String Itemname, String Remark) {
        this.id = id;
        this.itemDisplayJsonEntitiesId = itemDisplayJsonEntitiesId;
        this.DisPlayLocation = DisPlayLocation;
        this.DisPlayNumber = DisPlayNumber;
        this.FKID = FKID;
        this.ID = ID;
        this.Itemid = Itemid;
        this.Itemname = Itemname;
        this.Remark = Remark;
    }

    public ItemDisplayJsonEntity() {
    }


    public Long getItemDisplayJsonEntitiesId() {
        return itemDisplayJsonEntitiesId;
    }

    public void setItemDisplayJsonEntitiesId(Long itemDisplayJsonEntitiesId) {
        this.itemDisplayJsonEntitiesId = itemDisplayJsonEntitiesId;
    }

    public String getDisPlayLocation() {
        return DisPlayLocation;
    }

    public void setDisPlayLocation(String DisPlayLocation) {
        this.DisPlayLocation = DisPlayLocation;
    }

    public String getDisPlayNumber() {
        return DisPlayNumber;
    }

    public void setDisPlayNumber(String DisPlayNumber) {
        this.DisPlayNumber = DisPlayNumber;
    }

    public String getFKID() {
        return FKID;
    }

    public void setFKID(String FKID) {
        this.FKID = FKID;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getItemid() {
        return Itemid;
    }

    public void setItemid(String Itemid) {
        this.Itemid = Itemid;
    }

    public String getItemname() {
        return Itemname;
    }

    public void setItemname(String Itemname) {
        this.Itemname = Itemname;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String Remark) {
        this.Remark = Remark;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    @Override
    public int describeContents() {
        // Zero signals that no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue keeps a type tag, so null Long keys survive the round trip.
        dest.writeValue(this.id);
        dest.writeValue(this.itemDisplayJsonEntitiesId);
        // Strings go out by position only, from DisPlayLocation to Remark. Reordering them here
        // without matching the Parcel constructor shifts every later field into its neighbour.
        dest.writeString(this.DisPlayLocation);
        dest.writeString(this.DisPlayNumber);
        dest.writeString(this.FKID);
        dest.writeString(this.ID);
        dest.writeString(this.Itemid);
        dest.writeString(this.Itemname);
        dest.writeString(this.Remark);
    }

    /**
     * Reads two Longs via readValue, then seven strings via readString, in writeToParcel's order.
     * Any new field needs the same slot in both methods.
     */
    protected ItemDisplayJsonEntity(Parcel in) {
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.itemDisplayJsonEntitiesId = (Long) in.readValue(Long.class.getClassLoader());
        this.DisPlayLocation = in.readString();
        this.DisPlayNumber = in.readString();
        this.FKID = in.readString();
        this.ID = in.readString();
        this.Itemid = in.readString();
        this.Itemname = in.readString();
        this.Remark = in.readString();
    }

    /**
     * Android uses this static CREATOR to rebuild instances. newArray returns an array of nulls to
     * be filled.
     */
    public static final Parcelable.Creator<ItemDisplayJsonEntity> CREATOR = new Parcelable.Creator<ItemDisplayJsonEntity>() {
        @Override
        public ItemDisplayJsonEntity createFromParcel(Parcel source) {
            return new ItemDisplayJsonEntity(source);
        }

        @Override
        public ItemDisplayJsonEntity[] newArray(int size) {
            return new ItemDisplayJsonEntity[size];
        }
    };
}
