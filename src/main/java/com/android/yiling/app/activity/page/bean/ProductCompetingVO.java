/*
 * Holds one competing-product row: a numeric id plus province, product id, product name and
 * producer as text. The String fields have no initializers, so they read null until set, and each
 * accessor only reads or replaces its own field.
 */
package com.android.yiling.app.activity.page.bean;

import java.io.Serializable;

/**
 * 实体类 - 产品竞争情况
 */
public class ProductCompetingVO implements Serializable {
    private static final long serialVersionUID = 1L;
    private int id;
    private String ProvinceID;  //省份编码
    private String Itemid;      //品种Id
    private String Itemname;    //品种名称
    private String Producer;    //生产厂家

    /**
     * id defaults to 0 until setId is called.
     */
    public int getId() {
        return id;
    }
    public void setId(int id) {
        this.id = id;
    }
    public String getProvinceID() {
        return ProvinceID;
    }
    public void setProvinceID(String value) {
        ProvinceID = value;
    }
    public String getItemid() {
        return Itemid;
    }
    public void setItemid(String value) {
        Itemid = value;
    }
    public String getItemname() {
        return Itemname;
    }
    public void setItemname(String value) {
        Itemname = value;
    }
    public String getProducer() {
        return Producer;
    }
    public void setProducer(String value) {
        Producer = value;
    }
}
