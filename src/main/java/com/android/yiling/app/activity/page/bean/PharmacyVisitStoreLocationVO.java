/*
 * Carries one pharmacy location registration: the pharmacy's name, id, phone, address and type,
 * its longitude and latitude, the representative who files it, and the review fields. All sixteen
 * instance fields are Strings with non-null defaults, and the class does nothing but hold them.
 * Each getter returns the stored value and each setter replaces it with no check, so a null passed
 * in is kept and returned later.
 */
package com.android.yiling.app.activity.page.bean;

import java.io.Serializable;

/**
 * 实体类 - 药店探访 - 药店定位登记
 */
public class PharmacyVisitStoreLocationVO implements Serializable {
    /**
     * The version is fixed, so Java serialization, which matches fields by name, still reads a
     * stream written before a field was added or removed. A field missing from the stream comes
     * back null rather than with the default below, because the initializers run only in the
     * constructor, and deserialization skips that constructor for this class.
     */
    private static final long serialVersionUID = 1L;
    private String PharmacyName = "";            //药店名称 是
    private String PharmacyID = "";              //药店ID 是
    private String Tel = "";                     //手机号 是
    private String ADDRESS = "";                 //详细地址
    private String ID = "0";                     //唯一标识 否   终端传 0
    private String PharmacyLevel = "";           //药店类型 是
    /**
     * Longitude and latitude stay text. Calling Double.parseDouble on the empty default throws
     * NumberFormatException, so a caller has to check for "" before converting.
     */
    private String lot = "";                     //经度
    private String lat = "";                     //纬度
    private String PharmacyState = "1";          //定位状态 否 2是 1否
    private String SellerCode = "";              //代表编码
    private String SellerName = "";              //代表名称 否   （代表名称，代表编码以终端为主，终端无的情况再使用服务传回的代表数据）
    private String Createdate = "";              //提交时间 否   终端不传
    private String ExamineCode = "";             //审核人编码 否 终端不传
    private String ExamineName = "";             //审核人 否 终端不传
    private String State = "1";                  //状态 否    终端传1
    private String Dtime = "";                   //审核时间 否 终端不传

    public String getID() {
        return ID;
    }
    public void setID(String value) {
        this.ID = value;
    }
    public String getPharmacyID() {
        return PharmacyID;
    }
    public void setPharmacyID(String value) {
        this.PharmacyID = value;
    }
    public String getPharmacyName() {
        return PharmacyName;
    }
    public void setPharmacyName(String value) {
        this.PharmacyName = value;
    }
    public String getPharmacyLevel() {
        return PharmacyLevel;
    }
    public void setPharmacyLevel(String value) {
        this.PharmacyLevel = value;
    }
    public String getTel() {
        return Tel;
    }
    public void setTel(String value) {
        this.Tel = value;
    }
    public String getADDRESS() {
        return ADDRESS;
    }
    public void setADDRESS(String value) {
        ADDRESS = value;
    }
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
    public String getPharmacyState() {
        return PharmacyState;
    }
    public void setPharmacyState(String value) {
        PharmacyState = value;
    }
    public String getSellerCode() {
        return SellerCode;
    }
    public void setSellerCode(String value) {
        SellerCode = value;
    }
    public String getSellerName() {
        return SellerName;
    }
    public void setSellerName(String value) {
        SellerName = value;
    }
    public String getCreatedate() {
        return Createdate;
    }
    public void setCreatedate(String value) {
        Createdate = value;
    }
    public String getExamineCode() {
        return ExamineCode;
    }
    public void setExamineCode(String value) {
        this.ExamineCode = value;
    }
    public String getExamineName() {
        return ExamineName;
    }
    public void setExamineName(String value) {
        this.ExamineName = value;
    }
    public String getState() {
        return State;
    }
    /**
     * State and PharmacyState are separate fields, each with its own default of "1"; setting one
     * leaves the other unchanged.
     */
    public void setState(String value) {
        this.State = value;
    }
    public String getDtime() {
        return Dtime;
    }
    public void setDtime(String value) {
        this.Dtime = value;
    }
}
