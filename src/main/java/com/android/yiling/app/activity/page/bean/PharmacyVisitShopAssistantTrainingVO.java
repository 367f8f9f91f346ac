/*
 * Holds one shop assistant training row as strings: ID and FKID, the item id and name, the
 * training form, a cost input, a main-push value, a remark and a photo string. Instances sit in
 * the ShopAssistantTrainingJson list of PharmacyVisitMainVO. Each accessor reads or writes one
 * field directly, and toString prints all nine fields in single quotes.
 */
package com.android.yiling.app.activity.page.bean;

import java.io.Serializable;

/**
 *店员培训信息PharmacyVisitShopAssistantTrainingVO
 */
public class PharmacyVisitShopAssistantTrainingVO implements Serializable {
    private static final long serialVersionUID = 1L;
    private String ID="0";
    /**
     * Like ID, FKID starts as "0"; the remaining seven fields start empty, so no getter returns
     * null on a fresh object.
     */
    private String FKID="0";
    private String Itemid="";
    private String Itemname="";
    private String TrainingForm="";
    /**
     * The cost is kept as text with no number check. Parsing the empty default throws
     * NumberFormatException, so callers must check before converting.
     */
    private String CostInput="";
    private String MainPush="";
    private String Reamark="";
    private String PhontoStr="";

    @Override
    public String toString() {
        return "PharmacyVisitShopAssistantTrainingVO{" +
                "ID='" + ID + '\'' +
                ", FKID='" + FKID + '\'' +
                ", Itemid='" + Itemid + '\'' +
                ", Itemname='" + Itemname + '\'' +
                ", TrainingForm='" + TrainingForm + '\'' +
                ", CostInput='" + CostInput + '\'' +
                ", MainPush='" + MainPush + '\'' +
                ", Reamark='" + Reamark + '\'' +
                ", PhontoStr='" + PhontoStr + '\'' +
                '}';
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

    /**
     * The parameter has exactly the field's name, so this. is required. Dropping it would assign
     * the parameter to itself and leave the field unchanged.
     */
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

    public String getTrainingForm() {
        return TrainingForm;
    }

    public void setTrainingForm(String trainingForm) {
        TrainingForm = trainingForm;
    }

    public String getCostInput() {
        return CostInput;
    }

    public void setCostInput(String costInput) {
        CostInput = costInput;
    }

    public String getMainPush() {
        return MainPush;
    }

    public void setMainPush(String mainPush) {
        MainPush = mainPush;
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
