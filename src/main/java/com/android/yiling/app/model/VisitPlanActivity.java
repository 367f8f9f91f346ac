/*
 * Holds one activity row of eleven String values, tied to a plan only through its PlanID text,
 * with plain accessors and a toString that lists every field in declaration order. Dates, counts
 * and the budget all stay as text, so no format, range or ordering is checked.
 */
package com.android.yiling.app.model;

import java.io.Serializable;

public class VisitPlanActivity implements Serializable{
    private static final long serialVersionUID = 1L;
    /**
     * VisitPlanDetails and VisitPlanManage also carry a PlanID, but this class neither looks up
     * nor verifies a matching plan.
     */
    private String ID;
    private String PlanID;
    /**
     * StartDate and EndDate are independent strings, so nothing here stops an EndDate earlier than
     * StartDate.
     */
    private String StartDate;
    private String EndDate;
    private String Address;
    private String Xingshi;
    private String Kehuduixiang;
    private String Yiyuan;
    /**
     * RCount is text, so a caller that needs a number must parse it and handle empty or
     * non-numeric values.
     */
    private String RCount;
    private String Yusuan;//预算
    private String ProvinceName;//省份

    public String getID() {
        return ID;
    }
    public void setID(String iD) {
        ID = iD;
    }
    public String getPlanID() {
        return PlanID;
    }
    public void setPlanID(String planID) {
        PlanID = planID;
    }
    public String getStartDate() {
        return StartDate;
    }
    public void setStartDate(String startDate) {
        StartDate = startDate;
    }
    public String getEndDate() {
        return EndDate;
    }
    public void setEndDate(String endDate) {
        EndDate = endDate;
    }
    public String getAddress() {
        return Address;
    }
    public void setAddress(String address) {
        Address = address;
    }
    public String getXingshi() {
        return Xingshi;
    }
    public void setXingshi(String xingshi) {
        Xingshi = xingshi;
    }
    public String getKehuduixiang() {
        return Kehuduixiang;
    }
    public void setKehuduixiang(String kehuduixiang) {
        Kehuduixiang = kehuduixiang;
    }
    public String getYiyuan() {
        return Yiyuan;
    }
    public void setYiyuan(String yiyuan) {
        Yiyuan = yiyuan;
    }
    public String getRCount() {
        return RCount;
    }
    public void setRCount(String rCount) {
        RCount = rCount;
    }
    public String getYusuan() {
        return Yusuan;
    }
    public void setYusuan(String yusuan) {
        Yusuan = yusuan;
    }

    public String getProvinceName() {
        return ProvinceName;
    }

    public void setProvinceName(String provinceName) {
        ProvinceName = provinceName;
    }

    /**
     * Unset fields print as null; for example, an activity with only ID 5 gives VisitPlanActivity
     * [ID=5, PlanID=null, ... ProvinceName=null].
     */
    @Override
    public String toString() {
        return "VisitPlanActivity [ID=" + ID + ", PlanID=" + PlanID
                + ", StartDate=" + StartDate + ", EndDate=" + EndDate
                + ", Address=" + Address + ", Xingshi=" + Xingshi
                + ", Kehuduixiang=" + Kehuduixiang + ", Yiyuan=" + Yiyuan
                + ", RCount=" + RCount + ", Yusuan=" + Yusuan
                + ", ProvinceName=" + ProvinceName + "]";
    }
}
