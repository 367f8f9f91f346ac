/*
 * Holds one county row: an int id, the county, province and city ids, and the county name as text,
 * each String starting empty rather than null. The accessors only read or replace their own field.
 */
package com.android.yiling.app.activity.page.bean;

import java.io.Serializable;

/**
 * 实体类 - 区县
 */
public class QuVo implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * id defaults to 0 and is separate from CountyID, which is text.
     */
    private int id;
    private String CountyID = "";
    private String ProvinceID = "";
    private String CityID = "";
    private String CountyName = "";
    public int getId() {
        return id;
    }
    public void setId(int id) {
        this.id = id;
    }
    public String getCountyID() {
        return CountyID;
    }
    public void setCountyID(String value) {
        CountyID = value;
    }
    public String getProvinceID() {
        return ProvinceID;
    }
    public void setProvinceID(String value) {
        ProvinceID = value;
    }
    public String getCityID() {
        return CityID;
    }
    public void setCityID(String value) {
        CityID = value;
    }
    public String getCountyName() {
        return CountyName;
    }
    public void setCountyName(String value) {
        CountyName = value;
    }
}
