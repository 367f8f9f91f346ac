/*
 * Holds one detail line of a plan as eleven String values, a Type, content text and several
 * counts, with plain accessors and a full toString. Nothing here relates the counts to one
 * another: CountAll is stored as given rather than computed from Dcount, Ycount, Scount, YZcount
 * or Qcount, and no value is parsed.
 */
package com.android.yiling.app.model;

import java.io.Serializable;

public class VisitPlanDetails implements Serializable{
    private static final long serialVersionUID = 1L;

    private String ID;
    private String PlanID;
    private String Type;
    private String Dcontent;
    private String Dacheng;
    private String CountAll;
    private String Dcount;
    private String Ycount;
    private String Scount;
    private String YZcount;
    private String Qcount;

    public String getID() {
        return ID;
    }

    /**
     * The parameter is the lowercase id, so assigning to ID needs no this prefix.
     */
    public void setID(String id) {
        ID = id;
    }

    public String getPlanID() {
        return PlanID;
    }

    public void setPlanID(String planID) {
        PlanID = planID;
    }

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }

    public String getDcontent() {
        return Dcontent;
    }

    public void setDcontent(String dcontent) {
        Dcontent = dcontent;
    }

    /**
     * Dacheng is stored as given, with no format or range check.
     */
    public String getDacheng() {
        return Dacheng;
    }

    public void setDacheng(String dacheng) {
        Dacheng = dacheng;
    }

    public String getCountAll() {
        return CountAll;
    }

    public void setCountAll(String countAll) {
        CountAll = countAll;
    }

    public String getDcount() {
        return Dcount;
    }

    public void setDcount(String dcount) {
        Dcount = dcount;
    }

    public String getYcount() {
        return Ycount;
    }

    public void setYcount(String ycount) {
        Ycount = ycount;
    }

    public String getScount() {
        return Scount;
    }

    public void setScount(String scount) {
        Scount = scount;
    }

    public String getYZcount() {
        return YZcount;
    }

    public void setYZcount(String yZcount) {
        YZcount = yZcount;
    }

    public String getQcount() {
        return Qcount;
    }

    public void setQcount(String qcount) {
        Qcount = qcount;
    }

    /**
     * Prints every field in declaration order; for ID 3 with nothing else set, the output is
     * VisitPlanDetails [ID=3, PlanID=null, Type=null, ... Qcount=null].
     */
    @Override
    public String toString() {
        return "VisitPlanDetails [ID=" + ID + ", PlanID=" + PlanID + ", Type="
                + Type + ", Dcontent=" + Dcontent + ", Dacheng=" + Dacheng
                + ", CountAll=" + CountAll + ", Dcount=" + Dcount + ", Ycount="
                + Ycount + ", Scount=" + Scount + ", YZcount=" + YZcount
                + ", Qcount=" + Qcount + "]";
    }
}
