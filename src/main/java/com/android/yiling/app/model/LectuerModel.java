/*
 * Carries one lecture record as twenty-nine String fields and lets Android pass it between
 * components as a Parcelable. No field has an initializer, so an instance from the no-argument
 * constructor holds null throughout, and nothing here parses dates, amounts or states.
 * writeToParcel writes each field once, and the protected Parcel constructor reads them back in
 * exactly the same sequence, which CREATOR relies on when the framework rebuilds an instance.
 * toString lists every field in that same sequence, which makes it a handy check when either order
 * is edited.
 */
package com.android.yiling.app.model;

import android.os.Parcel;
import android.os.Parcelable;

public class LectuerModel implements Parcelable {

    /**
     * 讲座拜访表LectuerModel
     LecturerID 讲座ID
     ProvinceID	省份ID
     ProvinceName	省份名称
     AreaID	地区ID
     AreaName	地区名称
     SellerCode	业务员代码
     SellerName	业务员名称
     StoreCode	商家代码
     StoreName	商家名称
     LecturerDate	讲座时间
     LectuerNumber	讲座编号
     LecturerAddress	讲座地点
     LectuerSetting	讲座场次
     LectuerGoal	讲座目标
     LectuerContent	讲座内容
     Materiel	物料使用及其数量
     FeeMoney	费用
     AfterLectuer	讲座后结果
     Image1	现场图片1
     Image2	现场图片2
     Image3	现场图片3
     Remarks	备注
     State		状态
     AuditCode	审核人代码
     AuditMan	审核人
     AuditDate	审核日期
     FillCode	创建人代码
     FillName	创建人
     DTime		创建日期
     */
    private String LectuerNumber;

    /**
     * LectuerNumber is declared above the other fields but sits eleventh in the Parcel and
     * toString order, between LecturerDate and LecturerAddress.
     */
    private String LecturerID;
    private String ProvinceID;
    private String ProvinceName;
    private String AreaID;
    private String AreaName;
    private String SellerCode;
    private String SellerName;
    private String StoreCode;
    private String StoreName;
    private String LecturerDate;
    private String LecturerAddress;
    private String LectuerSetting;
    private String LectuerGoal;
    private String LectuerContent;
    private String Materiel;
    /**
     * FeeMoney is kept as text, and nothing in this class checks that it holds a number, so any
     * arithmetic needs its own parsing and failure handling.
     */
    private String FeeMoney;
    private String AfterLectuer;
    /**
     * The three image fields are plain strings and each may be null; no method here requires any
     * of them to be set.
     */
    private String Image1;
    private String Image2;
    private String Image3;
    private String Remarks;
    /**
     * State is free text here; no method limits it to particular values.
     */
    private String State;
    private String AuditCode;
    private String AuditMan;
    private String AuditDate;
    private String FillCode;
    private String FillName;
    private String DTime;


    /**
     * Leaves every field null. writeString accepts null, so an unfilled instance still parcels and
     * round-trips with nulls.
     */
    public LectuerModel() {
    }

    @Override
    public String toString() {
        // Each value is wrapped in single quotes after its name, and a null field prints as null,
        // for example LecturerID='null', so unset fields are visible but look the same as the
        // literal text null.
        return "LectuerModel{" +
                "LecturerID='" + LecturerID + '\'' +
                ", ProvinceID='" + ProvinceID + '\'' +
                ", ProvinceName='" + ProvinceName + '\'' +
                ", AreaID='" + AreaID + '\'' +
                ", AreaName='" + AreaName + '\'' +
                ", SellerCode='" + SellerCode + '\'' +
                ", SellerName='" + SellerName + '\'' +
                ", StoreCode='" + StoreCode + '\'' +
                ", StoreName='" + StoreName + '\'' +
                ", LecturerDate='" + LecturerDate + '\'' +
                ", LectuerNumber='" + LectuerNumber + '\'' +
                ", LecturerAddress='" + LecturerAddress + '\'' +
                ", LectuerSetting='" + LectuerSetting + '\'' +
                ", LectuerGoal='" + LectuerGoal + '\'' +
                ", LectuerContent='" + LectuerContent + '\'' +
                ", Materiel='" + Materiel + '\'' +
                ", FeeMoney='" + FeeMoney + '\'' +
                ", AfterLectuer='" + AfterLectuer + '\'' +
                ", Image1='" + Image1 + '\'' +
                ", Image2='" + Image2 + '\'' +
                ", Image3='" + Image3 + '\'' +
                ", Remarks='" + Remarks + '\'' +
                ", State='" + State + '\'' +
                ", AuditCode='" + AuditCode + '\'' +
                ", AuditMan='" + AuditMan + '\'' +
                ", AuditDate='" + AuditDate + '\'' +
                ", FillCode='" + FillCode + '\'' +
                ", FillName='" + FillName + '\'' +
                ", DTime='" + DTime + '\'' +
                '}';
    }

    public String getLectuerNumber() {
        return LectuerNumber;
    }

    /**
     * Parameters start lowercase while fields start uppercase, so the bare assignment reaches the
     * field without this.; every setter follows this pattern except setDTime.
     */
    public void setLectuerNumber(String lectuerNumber) {
        LectuerNumber = lectuerNumber;
    }

    public String getLecturerID() {
        return LecturerID;
    }

    public void setLecturerID(String lecturerID) {
        LecturerID = lecturerID;
    }

    public String getProvinceID() {
        return ProvinceID;
    }

    public void setProvinceID(String provinceID) {
        ProvinceID = provinceID;
    }

    public String getProvinceName() {
        return ProvinceName;
    }

    public void setProvinceName(String provinceName) {
        ProvinceName = provinceName;
    }

    public String getAreaID() {
        return AreaID;
    }

    public void setAreaID(String areaID) {
        AreaID = areaID;
    }

    public String getAreaName() {
        return AreaName;
    }

    public void setAreaName(String areaName) {
        AreaName = areaName;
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

    public String getStoreCode() {
        return StoreCode;
    }

    public void setStoreCode(String storeCode) {
        StoreCode = storeCode;
    }

    public String getStoreName() {
        return StoreName;
    }

    public void setStoreName(String storeName) {
        StoreName = storeName;
    }

    public String getLecturerDate() {
        return LecturerDate;
    }

    public void setLecturerDate(String lecturerDate) {
        LecturerDate = lecturerDate;
    }

    public String getLecturerAddress() {
        return LecturerAddress;
    }

    public void setLecturerAddress(String lecturerAddress) {
        LecturerAddress = lecturerAddress;
    }

    public String getLectuerSetting() {
        return LectuerSetting;
    }

    public void setLectuerSetting(String lectuerSetting) {
        LectuerSetting = lectuerSetting;
    }

    public String getLectuerGoal() {
        return LectuerGoal;
    }

    public void setLectuerGoal(String lectuerGoal) {
        LectuerGoal = lectuerGoal;
    }

    public String getLectuerContent() {
        return LectuerContent;
    }

    public void setLectuerContent(String lectuerContent) {
        LectuerContent = lectuerContent;
    }

    public String getMateriel() {
        return Materiel;
    }

    public void setMateriel(String materiel) {
        Materiel = materiel;
    }

    public String getFeeMoney() {
        return FeeMoney;
    }

    public void setFeeMoney(String feeMoney) {
        FeeMoney = feeMoney;
    }

    public String getAfterLectuer() {
        return AfterLectuer;
    }

    public void setAfterLectuer(String afterLectuer) {
        AfterLectuer = afterLectuer;
    }

    public String getImage1() {
        return Image1;
    }

    public void setImage1(String image1) {
        Image1 = image1;
    }

    public String getImage2() {
        return Image2;
    }

    public void setImage2(String image2) {
        Image2 = image2;
    }

    public String getImage3() {
        return Image3;
    }

    public void setImage3(String image3) {
        Image3 = image3;
    }

    public String getRemarks() {
        return Remarks;
    }

    public void setRemarks(String remarks) {
        Remarks = remarks;
    }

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

    public String getAuditMan() {
        return AuditMan;
    }

    public void setAuditMan(String auditMan) {
        AuditMan = auditMan;
    }

    public String getAuditDate() {
        return AuditDate;
    }

    public void setAuditDate(String auditDate) {
        AuditDate = auditDate;
    }

    public String getFillCode() {
        return FillCode;
    }

    public void setFillCode(String fillCode) {
        FillCode = fillCode;
    }

    public String getFillName() {
        return FillName;
    }

    public void setFillName(String fillName) {
        FillName = fillName;
    }

    public String getDTime() {
        return DTime;
    }

    /**
     * Here the parameter has the same name as the field, so this. is required; dropping it would
     * assign the parameter to itself and leave the field unchanged.
     */
    public void setDTime(String DTime) {
        this.DTime = DTime;
    }

    @Override
    public int describeContents() {
        // Zero declares that no file descriptors are written, which holds because every value is a
        // String.
        return 0;
    }

    /**
     * Writes all twenty-nine fields as Strings. The order of these calls is the format and must
     * match the Parcel constructor step for step, since a Parcel stores values without names.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // Null fields are written as null markers, so readString restores them as null rather than
        // as an empty string.
        dest.writeString(this.LecturerID);//讲座ID
        dest.writeString(this.ProvinceID);//省份ID
        dest.writeString(this.ProvinceName);//省份名称
        dest.writeString(this.AreaID);//地区ID
        dest.writeString(this.AreaName);//地区名称
        dest.writeString(this.SellerCode);//业务员代码
        dest.writeString(this.SellerName);//业务员名称
        dest.writeString(this.StoreCode);//商家代码
        dest.writeString(this.StoreName);//商家名称
        dest.writeString(this.LecturerDate);//讲座时间
        // This write sits between LecturerDate and LecturerAddress, not at the field's declaration
        // position. Moving this call alone would make every later field read its neighbour's
        // value.
        dest.writeString(this.LectuerNumber);//讲座编号
        dest.writeString(this.LecturerAddress);//讲座地点
        dest.writeString(this.LectuerSetting);//讲座场次
        dest.writeString(this.LectuerGoal);//讲座目标
        dest.writeString(this.LectuerContent);//讲座内容
        dest.writeString(this.Materiel);//物料使用及其数量
        dest.writeString(this.FeeMoney);//费用
        dest.writeString(this.AfterLectuer);//讲座后结果
        dest.writeString(this.Image1);//现场图片1
        dest.writeString(this.Image2);//现场图片2
        dest.writeString(this.Image3);//现场图片3
        dest.writeString(this.Remarks);//备注
        dest.writeString(this.State);//状态
        dest.writeString(this.AuditCode);//审核人代码
        dest.writeString(this.AuditMan);//审核人
        dest.writeString(this.AuditDate);//审核日期
        dest.writeString(this.FillCode);//创建人代码
        dest.writeString(this.FillName);//创建人
        // DTime is the last value, so a new field must be appended after it here and read after
        // DTime in the constructor.
        dest.writeString(this.DTime);//创建日期

    }

    /**
     * Protected rather than private, so a subclass can reuse this reading sequence. It expects the
     * Parcel to be positioned at the first value written by writeToParcel.
     */
    protected LectuerModel(Parcel in) {

        // Example: an extra write placed before LecturerID without a matching read here shifts
        // everything by one. LecturerID then gets the new value, ProvinceID gets the old
        // LecturerID, and the last written value is never read.
        this.LecturerID = in.readString();//讲座ID
        this.ProvinceID = in.readString();//省份ID
        this.ProvinceName = in.readString();//省份名称
        this.AreaID = in.readString();//地区ID
        this.AreaName = in.readString();//地区名称
        this.SellerCode = in.readString();//业务员代码
        this.SellerName = in.readString();//业务员名称
        this.StoreCode = in.readString();//商家代码
        this.StoreName = in.readString();//商家名称
        this.LecturerDate = in.readString();//讲座时间
        // Eleventh read, mirroring the eleventh write; the two positions must stay identical.
        this.LectuerNumber = in.readString();//讲座编号
        this.LecturerAddress = in.readString();//讲座地点
        this.LectuerSetting = in.readString();//讲座场次
        this.LectuerGoal = in.readString();//讲座目标
        this.LectuerContent = in.readString();//讲座内容
        this.Materiel = in.readString();//物料使用及其数量
        this.FeeMoney = in.readString();//费用
        this.AfterLectuer = in.readString();//讲座后结果
        this.Image1 = in.readString();//现场图片1
        this.Image2 = in.readString();//现场图片2
        this.Image3 = in.readString();//现场图片3
        this.Remarks = in.readString();//备注
        this.State = in.readString();//状态
        this.AuditCode = in.readString();//审核人代码
        this.AuditMan = in.readString();//审核人
        this.AuditDate = in.readString();//审核日期
        this.FillCode = in.readString();//创建人代码
        this.FillName = in.readString();//创建人
        this.DTime = in.readString();//创建日期

    }

    /**
     * The framework finds this creator through the static field named CREATOR, so that name and
     * the public static final modifiers must stay as they are.
     */
    public static final Parcelable.Creator<LectuerModel> CREATOR = new Parcelable.Creator<LectuerModel>() {
        @Override
        public LectuerModel createFromParcel(Parcel source) {
            // Always builds a LectuerModel, even for a Parcel written by a subclass, unless that
            // subclass supplies its own creator.
            return new LectuerModel(source);
        }

        @Override
        public LectuerModel[] newArray(int size) {
            // Returns an array of the requested size whose slots are all null.
            return new LectuerModel[size];
        }
    };


}
