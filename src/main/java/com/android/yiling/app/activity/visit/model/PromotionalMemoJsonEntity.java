/*
 * Holds one promotional-memo record: two Long keys and nine String fields for item, fee, date,
 * mode, PhontoStr and Reamark. It passes between Android components as a Parcelable. writeToParcel
 * writes the fields in a fixed order, and the protected Parcel constructor, reached through
 * CREATOR, reads them in that same order. Apart from that shared order the class keeps no rules,
 * and there is no toString override.
 */
package com.android.yiling.app.activity.visit.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 拜访明细-促销备忘 实体类
 */
public class PromotionalMemoJsonEntity implements Parcelable {

    /**
     * The Long id differs from the String ID field. getId and getID are separate accessors
     * differing only in case.
     */
    private Long id;
    private Long promotionalMemoJsonEntitiesId;
    private String FKID;
    /**
     * FeeMoney, like PromotionDate, is kept as text. No parsing or range check happens here, so
     * the format is whatever the caller stored.
     */
    private String FeeMoney;
    private String ID;
    private String Itemid;
    private String Itemname;
    private String PhontoStr;
    private String PromotionDate;
    private String PromotionMode;
    private String Reamark;

    /**
     * Arguments are assigned in declaration order, where FKID precedes ID, unlike some
     * constructors elsewhere in this package. Nine adjacent String parameters mean a swap still
     * compiles, so callers must follow this exact order.
     */
    public PromotionalMemoJsonEntity(Long id, Long promotionalMemoJsonEntitiesId,
            String FKID, String FeeMoney, String ID, String Itemid, String Itemname,
            String PhontoStr, String PromotionDate, String PromotionMode,
            String Reamark) {
        this.id = id;
        this.promotionalMemoJsonEntitiesId = promotionalMemoJsonEntitiesId;
        this.FKID = FKID;
        this.FeeMoney = FeeMoney;
        this.ID = ID;
        this.Itemid = Itemid;
        this.Itemname = Itemname;
        this.PhontoStr = PhontoStr;
        this.PromotionDate = PromotionDate;
        this.PromotionMode = PromotionMode;
        this.Reamark = Reamark;
    }

    public PromotionalMemoJsonEntity() {
    }

    public Long getPromotionalMemoJsonEntitiesId() {
        return promotionalMemoJsonEntitiesId;
    }

    public void setPromotionalMemoJsonEntitiesId(Long promotionalMemoJsonEntitiesId) {
        this.promotionalMemoJsonEntitiesId = promotionalMemoJsonEntitiesId;
    }

    public String getFKID() {
        return FKID;
    }

    public void setFKID(String FKID) {
        this.FKID = FKID;
    }

    public String getFeeMoney() {
        return FeeMoney;
    }

    public void setFeeMoney(String FeeMoney) {
        this.FeeMoney = FeeMoney;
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

    public String getPhontoStr() {
        return PhontoStr;
    }

    public void setPhontoStr(String PhontoStr) {
        this.PhontoStr = PhontoStr;
    }

    public String getPromotionDate() {
        return PromotionDate;
    }

    public void setPromotionDate(String PromotionDate) {
        this.PromotionDate = PromotionDate;
    }

    public String getPromotionMode() {
        return PromotionMode;
    }

    public void setPromotionMode(String PromotionMode) {
        this.PromotionMode = PromotionMode;
    }

    public String getReamark() {
        return Reamark;
    }

    public void setReamark(String Reamark) {
        this.Reamark = Reamark;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }


    @Override
    public int describeContents() {
        // Zero means no file descriptors are included.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue records the Long with a type marker, so a null id or
        // promotionalMemoJsonEntitiesId reads back as null.
        dest.writeValue(this.id);
        dest.writeValue(this.promotionalMemoJsonEntitiesId);
        // Strings are written by position, from FKID to Reamark. The Parcel constructor must read
        // the same sequence, or each later field gets the previous one's value.
        dest.writeString(this.FKID);
        dest.writeString(this.FeeMoney);
        dest.writeString(this.ID);
        dest.writeString(this.Itemid);
        dest.writeString(this.Itemname);
        dest.writeString(this.PhontoStr);
        dest.writeString(this.PromotionDate);
        dest.writeString(this.PromotionMode);
        dest.writeString(this.Reamark);
    }

    /**
     * Reads two Longs with readValue and nine strings with readString, mirroring writeToParcel. A
     * new field must sit at the same position in both.
     */
    protected PromotionalMemoJsonEntity(Parcel in) {
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.promotionalMemoJsonEntitiesId = (Long) in.readValue(Long.class.getClassLoader());
        this.FKID = in.readString();
        this.FeeMoney = in.readString();
        this.ID = in.readString();
        this.Itemid = in.readString();
        this.Itemname = in.readString();
        this.PhontoStr = in.readString();
        this.PromotionDate = in.readString();
        this.PromotionMode = in.readString();
        this.Reamark = in.readString();
    }

    /**
     * Android locates this static CREATOR by name when unparcelling. newArray returns an array of
     * nulls.
     */
    public static final Parcelable.Creator<PromotionalMemoJsonEntity> CREATOR = new Parcelable.Creator<PromotionalMemoJsonEntity>() {
        @Override
        public PromotionalMemoJsonEntity createFromParcel(Parcel source) {
            return new PromotionalMemoJsonEntity(source);
        }

        @Override
        public PromotionalMemoJsonEntity[] newArray(int size) {
            return new PromotionalMemoJsonEntity[size];
        }
    };
}
