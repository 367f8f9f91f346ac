/*
 * Holds one lecture submission as twenty-eight String fields: province, area, seller and store
 * identifiers with their names, the lecture details, a fee, three image slots, a state, and audit
 * and fill fields. A record is built either all at once through the full constructor, or field by
 * field through the setters after the no-argument constructor. No value is parsed, trimmed or
 * checked, so dates and amounts stay as text and any field never assigned stays null. toString is
 * the one method that reads the whole record at once, listing every field in declaration order.
 */
package com.android.yiling.app.model;

/**
 * Unlike the Serializable models beside it, it implements no interface, so it has no
 * serialVersionUID and cannot go through Java object serialization.
 */
public class LectuerSubmitModel {
    /**
     * The identifier is kept as text, so it is compared as a string, not as a number.
     */
    private String LecturerID;
    /**
     * Each location level is an ID and a name held separately, so nothing keeps a ProvinceID and
     * ProvinceName pair consistent; a caller that changes one must set the other too.
     */
    private String ProvinceID;
    private String ProvinceName;
    private String AreaID;
    private String AreaName;
    private String SellerCode;
    private String SellerName;
    private String StoreCode;
    private String StoreName;
    /**
     * The date is free text, so sorting records by comparing these strings follows time order only
     * if every writer uses one fixed-width layout, such as yyyy-MM-dd.
     */
    private String LecturerDate;
    private String LectuerNumber;
    private String LecturerAddress;
    private String LectuerSetting;
    private String LectuerGoal;
    private String LectuerContent;
    private String Materiel;
    /**
     * The fee is text, so summing fees means parsing each value and deciding how to treat null or
     * empty entries; nothing here requires a number.
     */
    private String FeeMoney;
    private String AfterLectuer;
    /**
     * There are three fixed image slots rather than a list, so a fourth image has nowhere to go,
     * and an unused slot stays null, which readers must check for each one.
     */
    private String Image1;
    private String Image2;
    private String Image3;
    private String Remarks;
    /**
     * State is a plain String with no fixed set of values here; which values are allowed is
     * whatever its writers and readers agree on.
     */
    private String State;
    /**
     * The audit fields stay null on a fresh record and are set independently of State, so nothing
     * here ties an audit date to a change of state.
     */
    private String AuditCode;
    private String AuditMan;
    private String AuditDate;
    /**
     * Like the other code and name pairs, the fill code and fill name are set separately, with no
     * check that they match.
     */
    private String FillCode;
    private String FillName;


    @Override
    public String toString() {
        // Null fields print as the word null between quotes. For example, a record with only
        // LecturerID set to "7" begins LecturerID='7', ProvinceID='null', which looks the same as
        // a field holding the text null.
        return "LectuerSubmitModel{" +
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
                '}';
    }

    /**
     * The arguments follow the field declaration order, and all twenty-eight are Strings, so
     * swapping two neighbours such as provinceID and provinceName still compiles and silently
     * stores each value in the wrong field.
     */
    public LectuerSubmitModel(String lecturerID, String provinceID, String provinceName, String areaID, String areaName, String sellerCode, String sellerName, String storeCode, String storeName, String lecturerDate, String lectuerNumber, String lecturerAddress, String lectuerSetting, String lectuerGoal, String lectuerContent, String materiel, String feeMoney, String afterLectuer, String image1, String image2, String image3, String remarks, String state, String auditCode, String auditMan, String auditDate, String fillCode, String fillName) {
        LecturerID = lecturerID;
        ProvinceID = provinceID;
        ProvinceName = provinceName;
        AreaID = areaID;
        AreaName = areaName;
        SellerCode = sellerCode;
        SellerName = sellerName;
        StoreCode = storeCode;
        StoreName = storeName;
        LecturerDate = lecturerDate;
        LectuerNumber = lectuerNumber;
        LecturerAddress = lecturerAddress;
        LectuerSetting = lectuerSetting;
        LectuerGoal = lectuerGoal;
        LectuerContent = lectuerContent;
        Materiel = materiel;
        FeeMoney = feeMoney;
        AfterLectuer = afterLectuer;
        Image1 = image1;
        Image2 = image2;
        Image3 = image3;
        Remarks = remarks;
        State = state;
        AuditCode = auditCode;
        AuditMan = auditMan;
        AuditDate = auditDate;
        FillCode = fillCode;
        FillName = fillName;
    }

    /**
     * Leaves every field null; use it with the setters when the values arrive one at a time.
     */
    public LectuerSubmitModel() {
    }

    public String getLecturerID() {
        return LecturerID;
    }

    /**
     * Each setter stores the reference as given, null included, and each getter returns it
     * unchanged, so the object never alters its own values.
     */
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

    public String getLectuerNumber() {
        return LectuerNumber;
    }

    public void setLectuerNumber(String lectuerNumber) {
        LectuerNumber = lectuerNumber;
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

    /**
     * Accepts any text, such as "120.50" or an empty string, with no numeric check.
     */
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

    /**
     * Setting State leaves the audit fields untouched; any audit field that should change with it
     * needs its own setter call.
     */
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
}
