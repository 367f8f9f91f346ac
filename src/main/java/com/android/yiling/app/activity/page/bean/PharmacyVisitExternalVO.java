/*
 * Holds one pharmacy record as a serializable set of strings: its ID, the seller code and name,
 * the pharmacy name and type, headquarters, store name, phone, remark, creation date, an address,
 * and in-point longitude and latitude. Each getter and setter pair reads or writes one field
 * directly. There is no check or conversion, so callers must parse any dates, coordinates or the
 * ID themselves.
 */
package com.android.yiling.app.activity.page.bean;

import java.io.Serializable;

/** 
 * 药店信息PharmacyVisitExternalVO
 */
public class PharmacyVisitExternalVO implements Serializable {
    /**
     * The version is fixed at 1, so Java serialization will not reject a stream written before the
     * fields changed. Fields missing from such a stream come back as null, not the defaults below,
     * because field initializers do not run when an object is deserialized.
     */
    private static final long serialVersionUID = 1L;
    /**
     * ID starts as the text "0" and every other field starts empty. A fresh object therefore
     * returns non-null from every getter until a setter is given null.
     */
    private String ID="0";
    private String SellerCode="";
    private String SellerName="";
    private String PharmacyName="";
    private String PharmacyType="";
    private String Headquarters="";
    private String StoreName="";
    private String Tel="";
    private String Reamark="";
    private String CreateDate="";
    private String OnAddress="";
    /**
     * The coordinates are kept as text. Parsing the empty default with Double.parseDouble throws
     * NumberFormatException, so callers must check before converting.
     */
    private String InLon="";
    private String InLat="";
    private String Dtime="";

    public String getID() {
        return ID;
    }
    public void setID(String ID) {
        this.ID = ID;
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
    public String getPharmacyName() {
        return PharmacyName;
    }
    public void setPharmacyName(String pharmacyName) {
        PharmacyName = pharmacyName;
    }
    public String getPharmacyType() {
        return PharmacyType;
    }
    public void setPharmacyType(String pharmacyType) {
        PharmacyType = pharmacyType;
    }
    public String getHeadquarters() {
        return Headquarters;
    }
    public void setHeadquarters(String headquarters) {
        Headquarters = headquarters;
    }
    public String getStoreName() {
        return StoreName;
    }
    public void setStoreName(String storeName) {
        StoreName = storeName;
    }
    public String getTel() {
        return Tel;
    }
    public void setTel(String tel) {
        Tel = tel;
    }
    public String getReamark() {
        return Reamark;
    }
    public void setReamark(String reamark) {
        Reamark = reamark;
    }
    public String getCreateDate() {
        return CreateDate;
    }
    public void setCreateDate(String createDate) {
        CreateDate = createDate;
    }
    public String getOnAddress() {
        return OnAddress;
    }
    public void setOnAddress(String onAddress) {
        OnAddress = onAddress;
    }
    public String getInLon() {
        return InLon;
    }
    public void setInLon(String inLon) {
        InLon = inLon;
    }
    public String getInLat() {
        return InLat;
    }
    public void setInLat(String inLat) {
        InLat = inLat;
    }
    public String getDtime() {
        return Dtime;
    }
    public void setDtime(String dtime) {
        Dtime = dtime;
    }
    
    
}
