/*
 * Holds one plan record as twelve String values, with plain accessors and a toString. No field is
 * computed or checked: Total and SDacheng are stored as given rather than derived from detail
 * rows, and dates and YearMoth keep whatever text format the caller used.
 */
package com.android.yiling.app.model;

import java.io.Serializable;

public class VisitPlanManage implements Serializable{

    private static final long serialVersionUID = 1L;

    private String PlanID;// 拜访计划ID
    /**
     * Sn is kept as text, with no uniqueness check here.
     */
    private String Sn;
    private String YearMoth;// 年月
    private String SellerCode;
    private String CreateDate;
    private String Total;
    /**
     * State holds whatever status string the caller sets. Nothing here restricts it to known
     * values or enforces an order of changes.
     */
    private String State; // 拜访计划项状态
    private String AuditMan;// 审核人
    private String AuditDate;// 审核日期
    /**
     * FillMan and AuditMan are separate fields, so nothing here ties them together or prevents
     * them from holding the same id.
     */
    private String FillMan;// 填单人ID
    private String DTime;// 工作日
    private String SDacheng;// 达成率

    public String getPlanID() {
        return PlanID;
    }

    public void setPlanID(String planID) {
        PlanID = planID;
    }

    public String getSn() {
        return Sn;
    }

    public void setSn(String sn) {
        Sn = sn;
    }

    public String getYearMoth() {
        return YearMoth;
    }

    public void setYearMoth(String yearMoth) {
        YearMoth = yearMoth;
    }

    public String getSellerCode() {
        return SellerCode;
    }

    public void setSellerCode(String sellerCode) {
        SellerCode = sellerCode;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(String createDate) {
        CreateDate = createDate;
    }

    public String getTotal() {
        return Total;
    }

    public void setTotal(String total) {
        Total = total;
    }

    public String getState() {
        return State;
    }

    public void setState(String state) {
        State = state;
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

    public String getFillMan() {
        return FillMan;
    }

    public void setFillMan(String fillMan) {
        FillMan = fillMan;
    }

    public String getDTime() {
        return DTime;
    }

    public void setDTime(String dTime) {
        DTime = dTime;
    }

    public String getSDacheng() {
        return SDacheng;
    }

    public void setSDacheng(String sDacheng) {
        SDacheng = sDacheng;
    }

    /**
     * Lists all twelve fields in declaration order, printing null for any that are not set.
     */
    @Override
    public String toString() {
        return "VisitPlanManage [PlanID=" + PlanID + ", Sn=" + Sn
                + ", YearMoth=" + YearMoth + ", SellerCode=" + SellerCode
                + ", CreateDate=" + CreateDate + ", Total=" + Total + ", State="
                + State + ", AuditMan=" + AuditMan + ", AuditDate=" + AuditDate
                + ", FillMan=" + FillMan + ", DTime=" + DTime + ", SDacheng="
                + SDacheng + "]";
    }
}
