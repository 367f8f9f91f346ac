/*
 * Holds one pharmacy row for a monthly visit plan: its name, month, targets and per-kind counts as
 * text, plus a selection flag. The String fields start null, while the flag starts false. Each
 * accessor reads or replaces only its own field.
 */
package com.android.yiling.app.activity.page.bean;

import java.io.Serializable;

/**
 * 实体类 - 药店月拜访计划 - 药店选择
 */
public class VisitMonthPharmacyVO implements Serializable {
    private static final long serialVersionUID = 1L;
    private String  name;            //药店名称
    private String  yearMonth;            //月份
    private String  monthTarget;            //月目标
    private String  distributionTarget;            //当月配送目标
    private String  chuFang;            //处方x次
    private String  pinLei;            //品类x个
    private String  newGood;            //新品x个
    private String  other;            //其他x次
    /**
     * sum is stored as given: nothing here adds chuFang, pinLei, newGood and other to produce it,
     * so it changes only through setSum.
     */
    private String  sum;            //合计x次

    /**
     * Because the getter is isChoice() and the setter is setChoice, JavaBeans introspection sees a
     * boolean property named choice, not isChoice.
     */
    private boolean isChoice=false;
    public boolean isChoice() {
        return isChoice;
    }
    /**
     * Changes only the flag; selecting a row leaves all other fields untouched.
     */
    public void setChoice(boolean choice) {
        isChoice = choice;
    }

    public String getName() {
        return name;
    }
    public void setName(String value) {
        this.name = value;
    }

    public String getYearMonth() {
        return yearMonth;
    }
    public void setYearMonth(String yearMonth) {
        this.yearMonth = yearMonth;
    }

    public String getMonthTarget() {
        return monthTarget;
    }
    public void setMonthTarget(String monthTarget) {
        this.monthTarget = monthTarget;
    }

    public String getDistributionTarget() {
        return distributionTarget;
    }
    public void setDistributionTarget(String distributionTarget) {
        this.distributionTarget = distributionTarget;
    }

    public String getChuFang() {
        return chuFang;
    }
    public void setChuFang(String chuFang) {
        this.chuFang = chuFang;
    }

    public String getPinLei() {
        return pinLei;
    }
    public void setPinLei(String pinLei) {
        this.pinLei = pinLei;
    }

    public String getNewGood() {
        return newGood;
    }
    public void setNewGood(String newGood) {
        this.newGood = newGood;
    }

    public String getOther() {
        return other;
    }
    public void setOther(String other) {
        this.other = other;
    }

    public String getSum() {
        return sum;
    }
    public void setSum(String sum) {
        this.sum = sum;
    }
}
