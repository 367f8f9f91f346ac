/*
 * Holds one record of seventeen string fields, matching CloseInfoJson1Model field for field, with
 * plain accessors and no other logic. Every field starts null and stores values exactly as given.
 * Time fields such as CreateTime and AuditTime stay as text with no format check.
 */
package com.android.yiling.app.model;

public class CloseShopRecordModel {

    /**
     * The field list and accessors mirror CloseInfoJson1Model, so a value can be copied across by
     * pairing each getter with the setter of the same name. Adding a field to one class does not
     * add it to the other.
     */
    private String Id;
    private String Sn;
    private String SellerCode;
    private String SellerName;
    private String UserId;
    private String PharmacyID;
    private String PharmacyName;
    private String IfFenLine;
    private String PharmacyAddress;
    private String CloseReason;
    private String ColsePhoto;
    private String CreateTime;
    private String Remark;
    private String State;
    private String AuditCode;
    private String AuditTime;
    private String Dtime;

    public String getId() {
        return Id;
    }

    /**
     * The parameter hides the field, so this. is required; dropping it would leave the field
     * unchanged.
     */
    public void setId(String Id) {
        this.Id = Id;
    }

    public String getSn() {
        return Sn;
    }

    public void setSn(String Sn) {
        this.Sn = Sn;
    }

    public String getSellerCode() {
        return SellerCode;
    }

    public void setSellerCode(String SellerCode) {
        this.SellerCode = SellerCode;
    }

    public String getSellerName() {
        return SellerName;
    }

    public void setSellerName(String SellerName) {
        this.SellerName = SellerName;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String UserId) {
        this.UserId = UserId;
    }

    public String getPharmacyID() {
        return PharmacyID;
    }

    public void setPharmacyID(String PharmacyID) {
        this.PharmacyID = PharmacyID;
    }

    public String getPharmacyName() {
        return PharmacyName;
    }

    public void setPharmacyName(String PharmacyName) {
        this.PharmacyName = PharmacyName;
    }

    public String getIfFenLine() {
        return IfFenLine;
    }

    /**
     * IfFenLine is text, not a boolean, and its values are not interpreted here.
     */
    public void setIfFenLine(String IfFenLine) {
        this.IfFenLine = IfFenLine;
    }

    public String getPharmacyAddress() {
        return PharmacyAddress;
    }

    public void setPharmacyAddress(String PharmacyAddress) {
        this.PharmacyAddress = PharmacyAddress;
    }

    public String getCloseReason() {
        return CloseReason;
    }

    public void setCloseReason(String CloseReason) {
        this.CloseReason = CloseReason;
    }

    public String getColsePhoto() {
        return ColsePhoto;
    }

    public void setColsePhoto(String ColsePhoto) {
        this.ColsePhoto = ColsePhoto;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String Remark) {
        this.Remark = Remark;
    }

    public String getState() {
        return State;
    }

    /**
     * State and AuditCode are free strings; no set of allowed values is enforced.
     */
    public void setState(String State) {
        this.State = State;
    }

    public String getAuditCode() {
        return AuditCode;
    }

    public void setAuditCode(String AuditCode) {
        this.AuditCode = AuditCode;
    }

    public String getAuditTime() {
        return AuditTime;
    }

    public void setAuditTime(String AuditTime) {
        this.AuditTime = AuditTime;
    }

    public String getDtime() {
        return Dtime;
    }

    /**
     * Dtime, like the other time fields, is stored without parsing.
     */
    public void setDtime(String Dtime) {
        this.Dtime = Dtime;
    }
}
