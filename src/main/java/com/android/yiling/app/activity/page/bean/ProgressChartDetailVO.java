/*
 * Holds one area's entry in a visit progress view: the area name, two further text values
 * Baifanglv and DachengLV, and a list of detail rows. The getter hands back the stored list
 * itself, so changes made through it show up in this object.
 */
package com.android.yiling.app.activity.page.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 实体类 - 拜访进度明细
 */
public class ProgressChartDetailVO implements Serializable {
    private static final long serialVersionUID = 1L;
    private String AreaName = "";
    private String Baifanglv = "";
    private String DachengLV = "";
    /**
     * Starts null, unlike the String fields. Java serialization of this object fails unless the
     * list set here and its elements are serializable.
     */
    private List<AreaFileModelExtendVo> Detali;

    public String getBaifanglv() {
        return Baifanglv;
    }
    public void setBaifanglv(String value) {
        this.Baifanglv = value;
    }
    public String getDachengLV() {
        return DachengLV;
    }
    public void setDachengLV(String value) {
        this.DachengLV = value;
    }

    public String getAreaName() {
        return AreaName;
    }
    public void setAreaName(String value) {
        this.AreaName = value;
    }

    public List<AreaFileModelExtendVo> getDetali() {
        return Detali;
    }
    public void setDetali(List<AreaFileModelExtendVo> value) {
        this.Detali = value;
    }
}
