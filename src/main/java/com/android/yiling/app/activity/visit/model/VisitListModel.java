/*
 * Holds one pharmacy visit record as twenty-one strings (pharmacy, location, contact, plan and
 * audit details) plus a nullable Long key, and passes it between Android components as a
 * Parcelable. The constructor or setters fill it. writeToParcel flattens the twenty-two fields in
 * declaration order, and the Parcel constructor behind CREATOR reads them back in that same order.
 */
package com.android.yiling.app.activity.visit.model;

import android.os.Parcel;
import android.os.Parcelable;

public class VisitListModel implements Parcelable {

    /**
     * Nullable Long, separate from the string ID field below. getId and setId touch this one,
     * while getID and setID touch the string, so the accessor names differ only in letter case.
     */
    private Long id;
    /**
     * ID
     */
    private String ID;
    /**
     * 任务ID(外键)
     */
    private String FKID;
    /**
     * 药店ID
     */
    private String PharmacyID;
    /**
     * 药店名称
     */
    private String PharmacyName;
    /**
     * 药店级别ID，上传id
     */
    private String PharmacyLevel;
    /**
     * 经度
     */
    private String lot;
    /**
     * 纬度
     */
    private String lat;
    /**
     * 地址
     */
    private String Address;
    /**
     * 电话号码
     */
    private String Tel;
    /**
     * 是否走访
     */
    private String IsVisit;
    /**
     * 是否走访名称
     */
    private String IsVisitName;
    /**
     * 计划时间
     */
    private String PlanDate;
    /**
     * 配送商代码
     */
    private String SellerCode;
    /**
     * 配送商名称
     */
    private String SellerName;
    /**
     * 店长
     */
    private String ShopManger;
    /**
     * 创建时间
     */
    private String CreateDate;
    /**
     * 状态
     */
    private String State;
    /**
     * 发起者 Code
     */
    private String AuditCode;
    /**
     * 发起者名称
     */
    private String AuditName;
    /**
     * 发起时间
     */
    private String AuditDate;
    /**
     * 走访时间
     */
    private String Dtime;

    /**
     * Takes all twenty-two values in declaration order. Positional mix-ups still compile, since
     * twenty-one parameters are Strings. For instance, lot comes before lat, so passing (...,
     * "30.5", "114.3", ...) stores 30.5 as lot and 114.3 as lat, with no check or parsing here.
     */
    public VisitListModel(Long id, String ID, String FKID, String pharmacyID, String pharmacyName, String pharmacyLevel, String lot, String lat, String address, String tel, String isVisit, String isVisitName, String planDate, String sellerCode, String sellerName, String shopManger, String createDate, String state, String auditCode, String auditName, String auditDate, String dtime) {
        this.id = id;
        this.ID = ID;
        this.FKID = FKID;
        PharmacyID = pharmacyID;
        PharmacyName = pharmacyName;
        PharmacyLevel = pharmacyLevel;
        this.lot = lot;
        this.lat = lat;
        Address = address;
        Tel = tel;
        IsVisit = isVisit;
        IsVisitName = isVisitName;
        PlanDate = planDate;
        SellerCode = sellerCode;
        SellerName = sellerName;
        ShopManger = shopManger;
        CreateDate = createDate;
        State = state;
        AuditCode = auditCode;
        AuditName = auditName;
        AuditDate = auditDate;
        Dtime = dtime;
    }

    /**
     * Leaves every field null so a caller can fill the object through setters.
     */
    public VisitListModel() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getFKID() {
        return FKID;
    }

    public void setFKID(String FKID) {
        this.FKID = FKID;
    }

    public String getPharmacyID() {
        return PharmacyID;
    }

    public void setPharmacyID(String pharmacyID) {
        PharmacyID = pharmacyID;
    }

    public String getPharmacyName() {
        return PharmacyName;
    }

    public void setPharmacyName(String pharmacyName) {
        PharmacyName = pharmacyName;
    }

    public String getPharmacyLevel() {
        return PharmacyLevel;
    }

    public void setPharmacyLevel(String pharmacyLevel) {
        PharmacyLevel = pharmacyLevel;
    }

    /**
     * Coordinates stay strings; any numeric use must parse them and handle null or non-numeric
     * text.
     */
    public String getLot() {
        return lot;
    }

    public void setLot(String lot) {
        this.lot = lot;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public String getTel() {
        return Tel;
    }

    public void setTel(String tel) {
        Tel = tel;
    }

    /**
     * Returned as stored; this class does not tie IsVisit to IsVisitName, so setting one leaves
     * the other unchanged.
     */
    public String getIsVisit() {
        return IsVisit;
    }

    public void setIsVisit(String isVisit) {
        IsVisit = isVisit;
    }

    public String getIsVisitName() {
        return IsVisitName;
    }

    public void setIsVisitName(String isVisitName) {
        IsVisitName = isVisitName;
    }

    public String getPlanDate() {
        return PlanDate;
    }

    public void setPlanDate(String planDate) {
        PlanDate = planDate;
    }

    public String getSellerCode() {
        return SellerCode;
    }

    public void setSellerCode(String sellerCode) {
        SellerCode = sellerCode;
    }

    public String getSellerName() {
        return SellerName;
    }

    public void setSellerName(String sellerName) {
        SellerName = sellerName;
    }

    public String getShopManger() {
        return ShopManger;
    }

    public void setShopManger(String shopManger) {
        ShopManger = shopManger;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(String createDate) {
        CreateDate = createDate;
    }

    /**
     * State and the audit fields are free strings here; this class enforces no allowed values or
     * transitions.
     */
    public String getState() {
        return State;
    }

    public void setState(String state) {
        State = state;
    }

    public String getAuditCode() {
        return AuditCode;
    }

    public void setAuditCode(String auditCode) {
        AuditCode = auditCode;
    }

    public String getAuditName() {
        return AuditName;
    }

    public void setAuditName(String auditName) {
        AuditName = auditName;
    }

    public String getAuditDate() {
        return AuditDate;
    }

    public void setAuditDate(String auditDate) {
        AuditDate = auditDate;
    }

    public String getDtime() {
        return Dtime;
    }

    public void setDtime(String dtime) {
        Dtime = dtime;
    }


    /**
     * Zero, because the parcel carries only a boxed Long and strings, no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only id uses writeValue, which records a type tag so that a null Long round-trips. The
        // twenty-one strings follow with writeString, which also accepts null.
        dest.writeValue(this.id);
        dest.writeString(this.ID);
        dest.writeString(this.FKID);
        dest.writeString(this.PharmacyID);
        dest.writeString(this.PharmacyName);
        dest.writeString(this.PharmacyLevel);
        dest.writeString(this.lot);
        dest.writeString(this.lat);
        dest.writeString(this.Address);
        dest.writeString(this.Tel);
        dest.writeString(this.IsVisit);
        dest.writeString(this.IsVisitName);
        dest.writeString(this.PlanDate);
        dest.writeString(this.SellerCode);
        dest.writeString(this.SellerName);
        dest.writeString(this.ShopManger);
        dest.writeString(this.CreateDate);
        dest.writeString(this.State);
        dest.writeString(this.AuditCode);
        dest.writeString(this.AuditName);
        dest.writeString(this.AuditDate);
        dest.writeString(this.Dtime);
    }

    /**
     * Mirror of writeToParcel. Reading one field out of turn would not throw, but it would shift
     * every later string into the wrong field, for example PharmacyName landing in PharmacyID. A
     * new field must be added at the same position in both methods.
     */
    protected VisitListModel(Parcel in) {
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.ID = in.readString();
        this.FKID = in.readString();
        this.PharmacyID = in.readString();
        this.PharmacyName = in.readString();
        this.PharmacyLevel = in.readString();
        this.lot = in.readString();
        this.lat = in.readString();
        this.Address = in.readString();
        this.Tel = in.readString();
        this.IsVisit = in.readString();
        this.IsVisitName = in.readString();
        this.PlanDate = in.readString();
        this.SellerCode = in.readString();
        this.SellerName = in.readString();
        this.ShopManger = in.readString();
        this.CreateDate = in.readString();
        this.State = in.readString();
        this.AuditCode = in.readString();
        this.AuditName = in.readString();
        this.AuditDate = in.readString();
        this.Dtime = in.readString();
    }

    /**
     * Static field the Android framework finds by name when unparceling. createFromParcel
     * delegates to the protected Parcel constructor, and newArray returns an array of nulls.
     */
    public static final Parcelable.Creator<VisitListModel> CREATOR = new Parcelable.Creator<VisitListModel>() {
        @Override
        public VisitListModel createFromParcel(Parcel source) {
            return new VisitListModel(source);
        }

        @Override
        public VisitListModel[] newArray(int size) {
            return new VisitListModel[size];
        }
    };

}
