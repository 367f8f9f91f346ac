/*
 * Holds one verification entry as ten String fields, filled through setters after the default
 * constructor and read back unchanged through getters; nothing is parsed, checked or derived.
 */
package com.android.yiling.app.model;

public class CostVerificationVO {

    /**
     * VerificationDate is text, so its order and format depend entirely on what the setter was
     * given.
     */
    private String VerificationDate;
    private String VerificationSellerCode;
    private String SellerName;
    private String VerificationNumber;
    /**
     * DeclareMoney and RealReportMoney are Strings; any difference between them, such as 100.00
     * declared against 80.00 reported, has to be computed by parsing both outside this class.
     */
    private String DeclareMoney;
    private String RealReportMoney;
    /**
     * AuditMan and AuditSellerName, like VerificationSellerCode and SellerName, are separate
     * fields that nothing keeps in step.
     */
    private String AuditMan;
    private String AuditSellerName;
    /**
     * Type and FeeType accept any text, including null.
     */
    private String Type;
    private String FeeType;

    public String getVerificationDate() {
        return VerificationDate;
    }

    public void setVerificationDate(String verificationDate) {
        VerificationDate = verificationDate;
    }

    public String getVerificationSellerCode() {
        return VerificationSellerCode;
    }

    public void setVerificationSellerCode(String verificationSellerCode) {
        VerificationSellerCode = verificationSellerCode;
    }

    public String getSellerName() {
        return SellerName;
    }

    public void setSellerName(String sellerName) {
        SellerName = sellerName;
    }

    public String getVerificationNumber() {
        return VerificationNumber;
    }

    public void setVerificationNumber(String verificationNumber) {
        VerificationNumber = verificationNumber;
    }

    public String getDeclareMoney() {
        return DeclareMoney;
    }

    public void setDeclareMoney(String declareMoney) {
        DeclareMoney = declareMoney;
    }

    public String getRealReportMoney() {
        return RealReportMoney;
    }

    public void setRealReportMoney(String realReportMoney) {
        RealReportMoney = realReportMoney;
    }

    public String getAuditMan() {
        return AuditMan;
    }

    public void setAuditMan(String auditMan) {
        AuditMan = auditMan;
    }

    public String getAuditSellerName() {
        return AuditSellerName;
    }

    public void setAuditSellerName(String auditSellerName) {
        AuditSellerName = auditSellerName;
    }

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }

    public String getFeeType() {
        return FeeType;
    }

    public void setFeeType(String feeType) {
        FeeType = feeType;
    }

}
