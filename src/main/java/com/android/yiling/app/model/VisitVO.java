/*
 * Holds one summary row with the same six String values as VisitDetailVO, plus a Detail list of
 * VisitDetailVO rows beneath it. Values are stored as text, no totals are computed from the detail
 * rows, and there is no toString override.
 */
package com.android.yiling.app.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class VisitVO implements Serializable {
    private static final long serialVersionUID = 1L;
    private String PAreaName;
    private String AreaName;
    private String Jihuajiashu;
    private String Xiaoshoue;
    private String Baifangcishu;
    private String Baifanglv;
    /**
     * Starting with an empty ArrayList means a fresh instance returns a usable list, so new
     * VisitVO().getDetail().add(row) works without calling the setter. Calling setDetail(null)
     * removes that guarantee.
     */
    private List<VisitDetailVO> Detail = new ArrayList<VisitDetailVO>();

    public String getPAreaName() {
        return PAreaName;
    }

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
    public List<VisitDetailVO> getDetail() {
        return Detail;
    }
    public void setDetail(List<VisitDetailVO> detail) {
        this.Detail = detail;
    }

}
