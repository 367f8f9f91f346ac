/*
 * Holds one week's report summary as eight string fields, each with a getter and setter that store
 * and return the value unchanged. Unlike VisitProgressVO, the fields have no "-" default and stay
 * null until set. No getter reformats a percentage, so display code must supply both a placeholder
 * and any rounding.
 */
package com.android.yiling.app.activity.page.bean;

import java.io.Serializable;

public class WeeklyReportNewVO implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * WeekNo is a string, so ordering rows by it compares text, where "10" sorts before "9" unless
     * the caller parses it.
     */
    private String WeekNo;
    private String JihuaJiashu;
    private String ShijibaifangJiashu;
    private String BaifangLv;
    private String Jihuabuhuo;
    private String Shijibuhuo;
    /**
     * WanchengLv and BaifangLv keep whatever text the setter received, with or without a "%" sign.
     */
    private String WanchengLv;
    private String YueJindu;

    public String getWeekNo() {
        return WeekNo;
    }

    public void setWeekNo(String WeekNo) {
        this.WeekNo = WeekNo;
    }

    public String getJihuaJiashu() {
        return JihuaJiashu;
    }

    public void setJihuaJiashu(String JihuaJiashu) {
        this.JihuaJiashu = JihuaJiashu;
    }

    public String getShijibaifangJiashu() {
        return ShijibaifangJiashu;
    }

    public void setShijibaifangJiashu(String ShijibaifangJiashu) {
        this.ShijibaifangJiashu = ShijibaifangJiashu;
    }

    public String getBaifangLv() {
        return BaifangLv;
    }

    public void setBaifangLv(String BaifangLv) {
        this.BaifangLv = BaifangLv;
    }

    public String getJihuabuhuo() {
        return Jihuabuhuo;
    }

    public void setJihuabuhuo(String Jihuabuhuo) {
        this.Jihuabuhuo = Jihuabuhuo;
    }

    public String getShijibuhuo() {
        return Shijibuhuo;
    }

    public void setShijibuhuo(String Shijibuhuo) {
        this.Shijibuhuo = Shijibuhuo;
    }

    public String getWanchengLv() {
        return WanchengLv;
    }

    public void setWanchengLv(String WanchengLv) {
        this.WanchengLv = WanchengLv;
    }

    public String getYueJindu() {
        return YueJindu;
    }

    public void setYueJindu(String YueJindu) {
        this.YueJindu = YueJindu;
    }
}
