/*
 * Holds one item display row as strings: ID and FKID, the item id and name, a display number, a
 * remark and a display location. Instances sit in the VisitPharmacy_ItemDisplay list of
 * PharmacyVisitMainVO, and each accessor reads or writes one field directly.
 */
package com.android.yiling.app.activity.page.bean;

import java.io.Serializable;

/** 
 * 关联陈列信息
 */
public class PharmacyVisitShowNumVO implements Serializable {
    private static final long serialVersionUID = 1L;
    private String ID="0";
    private String FKID="0";
    /**
     * Unlike ID and FKID, these five fields have no initializer. They read null until set, and
     * toString prints them as 'null'.
     */
    private String Itemid;
    private String Itemname;
    /**
     * The display number is text. Parsing it unchecked throws NullPointerException or
     * NumberFormatException while it is still null, so callers must check first.
     */
    private String  DisPlayNumber;
    private String Remark;
    private String  DisPlayLocation;

    @Override
    public String toString() {
        return "PharmacyVisitShowNumVO{" +
                "ID='" + ID + '\'' +
                ", FKID='" + FKID + '\'' +
                ", Itemid='" + Itemid + '\'' +
                ", Itemname='" + Itemname + '\'' +
                ", DisPlayNumber='" + DisPlayNumber + '\'' +
                ", Remark='" + Remark + '\'' +
                ", DisPlayLocation='" + DisPlayLocation + '\'' +
                '}';
    }

    public String getDisPlayLocation() {
        return DisPlayLocation;
    }

    public void setDisPlayLocation(String disPlayLocation) {
        DisPlayLocation = disPlayLocation;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getFKID() {
        return FKID;
    }

    public void setFKID(String FKID) {
        this.FKID = FKID;
    }

    public String getItemid() {
        return Itemid;
    }

    public void setItemid(String itemid) {
        Itemid = itemid;
    }

    public String getItemname() {
        return Itemname;
    }

    public void setItemname(String itemname) {
        Itemname = itemname;
    }

    public String getDisPlayNumber() {
        return DisPlayNumber;
    }

    public void setDisPlayNumber(String disPlayNumber) {
        DisPlayNumber = disPlayNumber;
    }
}
