/*
 * Carries one training record as nine string fields plus two nullable Long keys, and lets it
 * travel between Android components as a Parcelable. Values come in through the full constructor
 * or the setters. writeToParcel flattens them in a fixed order, and the Parcel constructor,
 * reached through CREATOR, reads them back in that same order, so the two must always be edited
 * together.
 */
package com.android.yiling.app.activity.visit.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ShopAssistantTrainingJsonEntity implements Parcelable {

    /**
     * Boxed Long, so it can be null; that is why it is parceled with writeValue, which stores a
     * type tag, rather than writeLong.
     */
    private Long id;

    /**
     * Also a nullable Long parceled with writeValue; the full constructor takes it second, right
     * after id.
     */
    private Long shopAssistantTrainingJsonEntitiesId;
    /**
     * 费用投入
     */
    private String CostInput;
    /**
     * 门店维护分管维护品种ID
     */
    private String FKID;
    /**
     * ID
     */
    private String ID;
    /**
     * 门店维护分管品种编码
     */
    private String Itemid;
    /**
     * 门店维护分管品种名称
     */
    private String Itemname;
    /**
     * 主推产品
     */
    private String MainPush;
    /**
     * 图片
     */
    private String PhontoStr;
    /**
     * 备注
     */
    private String Reamark;
    /**
     * 培训形式
     */
    private String TrainingForm;

    /**
     * Arguments map by position: the Long id goes to id, while the string id2 goes to ID, so the
     * two id-like values must not be swapped at call sites. For example, passing (1L, 5L, ...)
     * sets id to 1 and shopAssistantTrainingJsonEntitiesId to 5.
     */
    public ShopAssistantTrainingJsonEntity(Long id, Long shopAssistantTrainingJsonEntitiesId, String costInput, String FKID,
                                           String id2, String itemid, String itemname, String mainPush, String phontoStr,
                                           String reamark, String trainingForm) {
        this.id = id;
        this.shopAssistantTrainingJsonEntitiesId = shopAssistantTrainingJsonEntitiesId;
        CostInput = costInput;
        this.FKID = FKID;
        ID = id2;
        Itemid = itemid;
        Itemname = itemname;
        MainPush = mainPush;
        PhontoStr = phontoStr;
        Reamark = reamark;
        TrainingForm = trainingForm;
    }

    /**
     * Leaves all eleven fields null until setters run.
     */
    public ShopAssistantTrainingJsonEntity() {

    }

    public Long getShopAssistantTrainingJsonEntitiesId() {
        return shopAssistantTrainingJsonEntitiesId;
    }

    public void setShopAssistantTrainingJsonEntitiesId(Long shopAssistantTrainingJsonEntitiesId) {
        this.shopAssistantTrainingJsonEntitiesId = shopAssistantTrainingJsonEntitiesId;
    }

    public String getCostInput() {
        return CostInput;
    }

    public void setCostInput(String costInput) {
        CostInput = costInput;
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

    public void setItemid(String itemid) {
        Itemid = itemid;
    }

    public String getItemname() {
        return Itemname;
    }

    public void setItemname(String itemname) {
        Itemname = itemname;
    }

    public String getMainPush() {
        return MainPush;
    }

    public void setMainPush(String mainPush) {
        MainPush = mainPush;
    }

    public String getPhontoStr() {
        return PhontoStr;
    }

    public void setPhontoStr(String phontoStr) {
        PhontoStr = phontoStr;
    }

    public String getReamark() {
        return Reamark;
    }

    public void setReamark(String reamark) {
        Reamark = reamark;
    }

    public String getTrainingForm() {
        return TrainingForm;
    }

    public void setTrainingForm(String trainingForm) {
        TrainingForm = trainingForm;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }


    @Override
    public int describeContents() {
        // Zero signals that the parcel holds no file descriptors, which matches these Long and
        // String fields.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is the wire format: the two Longs via writeValue, then the nine strings from
        // CostInput to TrainingForm. writeString accepts null and readString in the Parcel
        // constructor gives null back.
        dest.writeValue(this.id);
        dest.writeValue(this.shopAssistantTrainingJsonEntitiesId);
        dest.writeString(this.CostInput);
        dest.writeString(this.FKID);
        dest.writeString(this.ID);
        dest.writeString(this.Itemid);
        dest.writeString(this.Itemname);
        dest.writeString(this.MainPush);
        dest.writeString(this.PhontoStr);
        dest.writeString(this.Reamark);
        dest.writeString(this.TrainingForm);
    }

    /**
     * Must read in exactly the order writeToParcel wrote. Because the nine remaining fields are
     * all strings, a misordered readString would not fail but would silently put, say, Itemname
     * into Itemid.
     */
    protected ShopAssistantTrainingJsonEntity(Parcel in) {
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.shopAssistantTrainingJsonEntitiesId = (Long) in.readValue(Long.class.getClassLoader());
        this.CostInput = in.readString();
        this.FKID = in.readString();
        this.ID = in.readString();
        this.Itemid = in.readString();
        this.Itemname = in.readString();
        this.MainPush = in.readString();
        this.PhontoStr = in.readString();
        this.Reamark = in.readString();
        this.TrainingForm = in.readString();
    }

    /**
     * The Android framework looks up this static field by name to rebuild instances; newArray only
     * allocates an array of nulls of the requested size.
     */
    public static final Parcelable.Creator<ShopAssistantTrainingJsonEntity> CREATOR = new Parcelable.Creator<ShopAssistantTrainingJsonEntity>() {
        @Override
        public ShopAssistantTrainingJsonEntity createFromParcel(Parcel source) {
            return new ShopAssistantTrainingJsonEntity(source);
        }

        @Override
        public ShopAssistantTrainingJsonEntity[] newArray(int size) {
            return new ShopAssistantTrainingJsonEntity[size];
        }
    };
}
