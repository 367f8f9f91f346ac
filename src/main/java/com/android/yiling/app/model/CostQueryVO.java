/*
 * Holds six text values for one seller: code, name, empDuty and three money fields, each with a
 * plain getter and setter.
 */
package com.android.yiling.app.model;

public class CostQueryVO {

    private String sellerCode;
    private String sellerName;
    private String empDuty;
    /**
     * The three fee amounts are Strings, so summing or comparing them needs parsing by the caller;
     * the accessor names keep the lower-case first letter, as in getxFeeMoney.
     */
    private String xFeeMoney;
    private String sFeeMoney;
    private String jFeeMoney;

    public String getSellerCode() {
        return sellerCode;
    }

    public void setSellerCode(String sellerCode) {
        this.sellerCode = sellerCode;
    }

    public String getSellerName() {
        return sellerName;
    }

    public void setSellerName(String sellerName) {
        this.sellerName = sellerName;
    }

    public String getEmpDuty() {
        return empDuty;
    }

    public void setEmpDuty(String empDuty) {
        this.empDuty = empDuty;
    }

    public String getxFeeMoney() {
        return xFeeMoney;
    }

    public void setxFeeMoney(String xFeeMoney) {
        this.xFeeMoney = xFeeMoney;
    }

    public String getsFeeMoney() {
        return sFeeMoney;
    }

    public void setsFeeMoney(String sFeeMoney) {
        this.sFeeMoney = sFeeMoney;
    }

    public String getjFeeMoney() {
        return jFeeMoney;
    }

    public void setjFeeMoney(String jFeeMoney) {
        this.jFeeMoney = jFeeMoney;
    }

}
