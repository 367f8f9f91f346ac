/*
 * Holds one promotion row as strings: its ID and FKID, the promotion date and mode, a remark, a
 * photo string, a fee amount, and the item id and name. Instances sit in the PromotionalMemoJson
 * list of PharmacyVisitMainVO. Each accessor reads or writes one field directly, and toString
 * prints all nine fields in single quotes.
 */
package com.android.yiling.app.activity.page.bean;

import java.io.Serializable;

/**
 *推广信息PharmacyVisitPromotionalMemoVO
 */
public class PharmacyVisitPromotionalMemoVO implements Serializable {
    private static final long serialVersionUID = 1L;
    private String ID="0";
    /**
     * ID and FKID start as "0" while the other seven fields start empty, so every getter returns
     * non-null until a setter is given null.
     */
    private String FKID="0";
    private String PromotionDate="";
    private String PromotionMode="";
    private String Reamark="";
    private String PhontoStr="";
    /**
     * The fee is stored as text, so no rounding, currency or number check happens here. A caller
     * that parses the empty default gets NumberFormatException.
     */
    private String FeeMoney="";
    private String Itemid="";
    private String Itemname="";

    @Override
    public String toString() {
        return "PharmacyVisitPromotionalMemoVO{" +
                "ID='" + ID + '\'' +
                ", FKID='" + FKID + '\'' +
                ", PromotionDate='" + PromotionDate + '\'' +
                ", PromotionMode='" + PromotionMode + '\'' +
                ", Reamark='" + Reamark + '\'' +
                ", PhontoStr='" + PhontoStr + '\'' +
                ", FeeMoney='" + FeeMoney + '\'' +
                ", Itemid='" + Itemid + '\'' +
                ", Itemname='" + Itemname + '\'' +
                '}';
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

    public String getFeeMoney() {
        return FeeMoney;
    }

    public void setFeeMoney(String feeMoney) {
        FeeMoney = feeMoney;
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
    public void setFKID(String fKID) {
        FKID = fKID;
    }
    public String getPromotionDate() {
        return PromotionDate;
    }
    public void setPromotionDate(String promotionDate) {
        PromotionDate = promotionDate;
    }
    public String getPromotionMode() {
        return PromotionMode;
    }
    public void setPromotionMode(String promotionMode) {
        PromotionMode = promotionMode;
    }
    public String getReamark() {
        return Reamark;
    }
    public void setReamark(String reamark) {
        Reamark = reamark;
    }
    public String getPhontoStr() {
        return PhontoStr;
    }
    public void setPhontoStr(String phontoStr) {
        PhontoStr = phontoStr;
    }

}
