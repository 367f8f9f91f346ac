/*
 * Holds one row of the people list that SortAdapter shows; every field is a String with a plain
 * getter and setter, so the class can go through Java serialization as is.
 */
package com.android.yiling.app.util;

import java.io.Serializable;

/**
 * 人员列表的一行：姓名、拼音首字母及人员编号
 */
public class SortModel implements Serializable {

    private String name;            // 显示的姓名
    /**
     * SortAdapter groups by the first character only and treats null or empty as "#".
     */
    private String sortLetters;     // 姓名拼音的首字母，非字母为"#"
    private String seller_code;
    private String manager_id;
    private String areaId;
    /**
     * Compared with equals, so " 1" or null gives no highlight in SortAdapter.
     */
    private String remark;          // "1"为选中

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    public String getSeller_code() {
        return seller_code;
    }

    public void setSeller_code(String seller_code) {
        this.seller_code = seller_code;
    }

    public String getManager_id() {
        return manager_id;
    }

    public void setManager_id(String manager_id) {
        this.manager_id = manager_id;
    }

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
