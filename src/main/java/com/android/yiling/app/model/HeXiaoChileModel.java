/*
 * Plain holder for one record with 29 String fields covering area, seller and store, the
 * Lecturer/Lectuer details (date, address, setting, goal, content, number), material, fee, a
 * follow-up, three image slots, remarks and state, province, audit and filler data, and a DTime.
 * Unlike HeXiaoChile1Model it is neither Parcelable nor Serializable, so it cannot be put into an
 * Intent extra directly. Every field starts null and setters store values unchecked.
 */
package com.android.yiling.app.model;

public class HeXiaoChileModel {
    private String AreaID;
    private String AreaName;
    private String LecturerID;
    private String SellerCode;
    private String SellerName;
    private String StoreCode;
    private String StoreName;
    /**
     * The accessor names use mixed spellings: Lecturer for ID, Date and Address, and Lectuer for
     * Setting, Goal, Content, Number and AfterLectuer. Any code or mapping keyed on these names
     * must use them exactly as written.
     */
    private String LecturerDate;
    private String LecturerAddress;
    private String LectuerSetting;
    private String LectuerGoal;
    private String LectuerContent;
    private String Materiel;
    /**
     * FeeMoney is text, so totals or comparisons need the caller to parse it and decide how to
     * treat null, empty or non-numeric values; for example, "12.5" must be converted before it is
     * added to another fee.
     */
    private String FeeMoney;
    private String AfterLectuer;
    /**
     * There are three fixed image slots; a fourth image has nowhere to go without a new field and
     * accessor pair, and unused slots stay null.
     */
    private String Image1;
    private String Image2;
    private String Image3;
    private String Remarks;
    /**
     * State is free text with no values enumerated here, so whatever codes the data source sends
     * pass through unchanged.
     */
    private String State;
    private String ProvinceID;
    private String ProvinceName;
    /**
     * AuditCode, AuditMan and AuditDate are independent; setting one leaves the others as they
     * were, so a record can hold a partial audit.
     */
    private String AuditCode;
    private String AuditMan;
    private String AuditDate;
    private String FillCode;
    private String FillName;
    private String DTime;
    private String LectuerNumber;

    public String getLectuerNumber() {
        return LectuerNumber;
    }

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
     * Uses this. because the parameter DTime shadows the field of the same name; without it the
     * assignment would set the parameter to itself and leave the field null.
     */
    public void setDTime(String DTime) {
        this.DTime = DTime;
    }
}
