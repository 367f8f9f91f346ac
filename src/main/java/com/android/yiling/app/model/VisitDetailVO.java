/*
 * Holds one row of six String values, PAreaName, AreaName, Jihuajiashu, Xiaoshoue, Baifangcishu
 * and Baifanglv, with plain accessors; VisitVO carries a list of these as its Detail. No value is
 * parsed here, so any arithmetic on them must be done by the caller.
 */
package com.android.yiling.app.model;

import java.io.Serializable;

public class VisitDetailVO implements Serializable{
    private static final long serialVersionUID = 1L;
    private String PAreaName;
    private String AreaName;
    private String Jihuajiashu;
    private String Xiaoshoue;
    private String Baifangcishu;
    private String Baifanglv;

    public String getPAreaName() {
        return PAreaName;
    }

    /**
     * Parameters share the field names, so each setter needs this to reach the field. Without it,
     * the assignment would only rewrite the parameter.
     */
    public void setPAreaName(String PAreaName) {
        this.PAreaName = PAreaName;
    }

    public String getAreaName() {
        return AreaName;
    }
    public void setAreaName(String AreaName) {
        this.AreaName = AreaName;
    }
    public String getJihuajiashu() {
        return Jihuajiashu;
    }
    public void setJihuajiashu(String Jihuajiashu) {
        this.Jihuajiashu = Jihuajiashu;
    }
    public String getXiaoshoue() {
        return Xiaoshoue;
    }
    public void setXiaoshoue(String Xiaoshoue) {
        this.Xiaoshoue = Xiaoshoue;
    }
    public String getBaifangcishu() {
        return Baifangcishu;
    }
    public void setBaifangcishu(String Baifangcishu) {
        this.Baifangcishu = Baifangcishu;
    }
    public String getBaifanglv() {
        return Baifanglv;
    }
    public void setBaifanglv(String Baifanglv) {
        this.Baifanglv = Baifanglv;
    }
}
