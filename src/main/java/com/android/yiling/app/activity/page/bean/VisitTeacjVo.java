/*
 * Carries one filled-in record of eleven string fields, all null until set, with plain accessors
 * that store and return values unchanged. Nothing here parses, validates or formats a value, so
 * numeric, time or photo content arrives and leaves exactly as the caller supplies it.
 */
package com.android.yiling.app.activity.page.bean;

import java.io.Serializable;

public class VisitTeacjVo implements Serializable {
    private static final long serialVersionUID = 1L;

    private String FillCode;
    /**
     * CreateTime is kept as text with no format enforced, so comparing or sorting records by time
     * requires parsing it elsewhere.
     */
    private String CreateTime;
    private String Itemid;
    private String Itemname;
    private String Speaker;
    private String MainPushMessage;
    private String Remark;
    /**
     * FeeMoney and PresentNumber are strings, so any arithmetic on them must parse the text and
     * deal with blank or non-numeric values.
     */
    private String FeeMoney;
    private String PresentNumber;
    /**
     * PhotoStr holds a single string, and any structure within it is up to the code that builds
     * and reads it.
     */
    private String PhotoStr;
    private String PharmacyID;

    public String getFillCode() {
        return FillCode;
    }

    public void setFillCode(String FillCode) {
        this.FillCode = FillCode;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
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

    public String getSpeaker() {
        return Speaker;
    }

    public void setSpeaker(String Speaker) {
        this.Speaker = Speaker;
    }

    public String getMainPushMessage() {
        return MainPushMessage;
    }

    public void setMainPushMessage(String MainPushMessage) {
        this.MainPushMessage = MainPushMessage;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String Remark) {
        this.Remark = Remark;
    }

    public String getFeeMoney() {
        return FeeMoney;
    }

    public void setFeeMoney(String FeeMoney) {
        this.FeeMoney = FeeMoney;
    }

    public String getPresentNumber() {
        return PresentNumber;
    }

    public void setPresentNumber(String PresentNumber) {
        this.PresentNumber = PresentNumber;
    }

    public String getPhotoStr() {
        return PhotoStr;
    }

    public void setPhotoStr(String PhotoStr) {
        this.PhotoStr = PhotoStr;
    }

    public String getPharmacyID() {
        return PharmacyID;
    }

    public void setPharmacyID(String PharmacyID) {
        this.PharmacyID = PharmacyID;
    }
}
