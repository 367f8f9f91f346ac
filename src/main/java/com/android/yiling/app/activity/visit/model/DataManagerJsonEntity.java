/*
 * Holds one data-management record from a visit: two Long keys and nineteen String fields covering
 * item, inventory, replenishment, sales and money figures. It can be passed between Android
 * components as a Parcelable. writeToParcel writes the fields in a fixed order, and the protected
 * Parcel constructor, reached through CREATOR, reads them back in the same order. That shared
 * order is the one rule the class depends on. Values are stored as given, without parsing, and
 * toString renders them for logging.
 */
package com.android.yiling.app.activity.visit.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 拜访明细-资料管理 实体类
 */

public class DataManagerJsonEntity implements Parcelable {

    /**
     * The Long id is distinct from the String ID field further down. getId/setId and getID/setID
     * are separate pairs differing only by letter case.
     */
    private Long id;
    private Long dataManagerJsonEntitiesId;
    /**
     * Every field from here on is a String, including quantities, money amounts and dates. Nothing
     * in this class converts or validates them, so their format is whatever the code that filled
     * them supplied.
     */
    private String ClassID;
    private String CumulativeCompletion;
    private String DateNow;
    private String DateUP;
    private String FKID;
    private String ID;
    private String IfNewOpenAccount;
    private String ItemID;
    private String Itemname;
    private String MoneyAll;
    private String MoneyOther;
    private String NetSales;
    private String NetSalesMoney;
    private String PlanWarehousing;
    private String PriorInventory;
    private String ThisInventory;
    private String ThisReplenishment;
    private String ThisReplenishmentMoney;
    private String TotalBuHuoQty;


    @Override
    public String toString() {
        // Fields print in declaration order. The Long keys print without quotes and each String is
        // quoted, so a missing DateNow shows as DateNow='null', not as an empty string.
        return "DataManagerJsonEntity{" +
                "id=" + id +
                ", dataManagerJsonEntitiesId=" + dataManagerJsonEntitiesId +
                ", ClassID='" + ClassID + '\'' +
                ", CumulativeCompletion='" + CumulativeCompletion + '\'' +
                ", DateNow='" + DateNow + '\'' +
                ", DateUP='" + DateUP + '\'' +
                ", FKID='" + FKID + '\'' +
                ", ID='" + ID + '\'' +
                ", IfNewOpenAccount='" + IfNewOpenAccount + '\'' +
                ", ItemID='" + ItemID + '\'' +
                ", Itemname='" + Itemname + '\'' +
                ", MoneyAll='" + MoneyAll + '\'' +
                ", MoneyOther='" + MoneyOther + '\'' +
                ", NetSales='" + NetSales + '\'' +
                ", NetSalesMoney='" + NetSalesMoney + '\'' +
                ", PlanWarehousing='" + PlanWarehousing + '\'' +
                ", PriorInventory='" + PriorInventory + '\'' +
                ", ThisInventory='" + ThisInventory + '\'' +
                ", ThisReplenishment='" + ThisReplenishment + '\'' +
                ", ThisReplenishmentMoney='" + ThisReplenishmentMoney + '\'' +
                ", TotalBuHuoQty='" + TotalBuHuoQty + '\'' +
                '}';
    }

    /**
     * Takes all twenty-one fields positionally, in declaration order. Nineteen consecutive String
     * parameters mean two swapped arguments, such as NetSales and NetSalesMoney, compile without
     * complaint and silently land in each other's fields.
     */
    public DataManagerJsonEntity(Long id, Long dataManagerJsonEntitiesId, String ClassID,
            String CumulativeCompletion, String DateNow, String DateUP, String FKID, String ID,
            String IfNewOpenAccount, String ItemID, String Itemname, String MoneyAll,
            String MoneyOther, String NetSales, String NetSalesMoney, String PlanWarehousing,
            String PriorInventory, String ThisInventory, String ThisReplenishment,
            String ThisReplenishmentMoney, String TotalBuHuoQty) {
        this.id = id;
        this.dataManagerJsonEntitiesId = dataManagerJsonEntitiesId;
        this.ClassID = ClassID;
        this.CumulativeCompletion = CumulativeCompletion;
        this.DateNow = DateNow;
        this.DateUP = DateUP;
        this.FKID = FKID;
        this.ID = ID;
        this.IfNewOpenAccount = IfNewOpenAccount;
        this.ItemID = ItemID;
        this.Itemname = Itemname;
        this.MoneyAll = MoneyAll;
        this.MoneyOther = MoneyOther;
        this.NetSales = NetSales;
        this.NetSalesMoney = NetSalesMoney;
        this.PlanWarehousing = PlanWarehousing;
        this.PriorInventory = PriorInventory;
        this.ThisInventory = ThisInventory;
        this.ThisReplenishment = ThisReplenishment;
        this.ThisReplenishmentMoney = ThisReplenishmentMoney;
        this.TotalBuHuoQty = TotalBuHuoQty;
    }

    /**
     * Leaves every field null. Callers fill it through the setters, or the Parcel constructor is
     * used instead.
     */
    public DataManagerJsonEntity() {
    }

    public Long getDataManagerJsonEntitiesId() {
        return dataManagerJsonEntitiesId;
    }

    public void setDataManagerJsonEntitiesId(Long dataManagerJsonEntitiesId) {
        this.dataManagerJsonEntitiesId = dataManagerJsonEntitiesId;
    }

    public String getClassID() {
        return ClassID;
    }

    public void setClassID(String ClassID) {
        this.ClassID = ClassID;
    }

    public String getCumulativeCompletion() {
        return CumulativeCompletion;
    }

    public void setCumulativeCompletion(String CumulativeCompletion) {
        this.CumulativeCompletion = CumulativeCompletion;
    }

    public String getDateNow() {
        return DateNow;
    }

    public void setDateNow(String DateNow) {
        this.DateNow = DateNow;
    }

    public String getDateUP() {
        return DateUP;
    }

    public void setDateUP(String DateUP) {
        this.DateUP = DateUP;
    }

    public String getFKID() {
        return FKID;
    }

    public void setFKID(String FKID) {
        this.FKID = FKID;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getIfNewOpenAccount() {
        return IfNewOpenAccount;
    }

    public void setIfNewOpenAccount(String IfNewOpenAccount) {
        this.IfNewOpenAccount = IfNewOpenAccount;
    }

    public String getItemID() {
        return ItemID;
    }

    public void setItemID(String ItemID) {
        this.ItemID = ItemID;
    }

    public String getItemname() {
        return Itemname;
    }

    public void setItemname(String Itemname) {
        this.Itemname = Itemname;
    }

    public String getMoneyAll() {
        return MoneyAll;
    }

    public void setMoneyAll(String MoneyAll) {
        this.MoneyAll = MoneyAll;
    }

    public String getMoneyOther() {
        return MoneyOther;
    }

    public void setMoneyOther(String MoneyOther) {
        this.MoneyOther = MoneyOther;
    }

    public String getNetSales() {
        return NetSales;
    }

    public void setNetSales(String NetSales) {
        this.NetSales = NetSales;
    }

    public String getNetSalesMoney() {
        return NetSalesMoney;
    }

    public void setNetSalesMoney(String NetSalesMoney) {
        this.NetSalesMoney = NetSalesMoney;
    }

    public String getPlanWarehousing() {
        return PlanWarehousing;
    }

    public void setPlanWarehousing(String PlanWarehousing) {
        this.PlanWarehousing = PlanWarehousing;
    }

    public String getPriorInventory() {
        return PriorInventory;
    }

    public void setPriorInventory(String PriorInventory) {
        this.PriorInventory = PriorInventory;
    }

    public String getThisInventory() {
        return ThisInventory;
    }

    public void setThisInventory(String ThisInventory) {
        this.ThisInventory = ThisInventory;
    }

    public String getThisReplenishment() {
        return ThisReplenishment;
    }

    public void setThisReplenishment(String ThisReplenishment) {
        this.ThisReplenishment = ThisReplenishment;
    }

    public String getThisReplenishmentMoney() {
        return ThisReplenishmentMoney;
    }

    public void setThisReplenishmentMoney(String ThisReplenishmentMoney) {
        this.ThisReplenishmentMoney = ThisReplenishmentMoney;
    }

    public String getTotalBuHuoQty() {
        return TotalBuHuoQty;
    }

    public void setTotalBuHuoQty(String TotalBuHuoQty) {
        this.TotalBuHuoQty = TotalBuHuoQty;
    }

    /**
     * Zero means the written data contains no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue stores a type marker with each Long, which lets a null id or
        // dataManagerJsonEntitiesId come back as null from readValue.
        dest.writeValue(this.id);
        dest.writeValue(this.dataManagerJsonEntitiesId);
        // The nineteen strings are written by position only. The Parcel constructor depends on
        // this exact sequence from ClassID through TotalBuHuoQty.
        dest.writeString(this.ClassID);
        dest.writeString(this.CumulativeCompletion);
        dest.writeString(this.DateNow);
        dest.writeString(this.DateUP);
        dest.writeString(this.FKID);
        dest.writeString(this.ID);
        dest.writeString(this.IfNewOpenAccount);
        dest.writeString(this.ItemID);
        dest.writeString(this.Itemname);
        dest.writeString(this.MoneyAll);
        dest.writeString(this.MoneyOther);
        dest.writeString(this.NetSales);
        dest.writeString(this.NetSalesMoney);
        dest.writeString(this.PlanWarehousing);
        dest.writeString(this.PriorInventory);
        dest.writeString(this.ThisInventory);
        dest.writeString(this.ThisReplenishment);
        dest.writeString(this.ThisReplenishmentMoney);
        dest.writeString(this.TotalBuHuoQty);
    }


    /**
     * getId returns the Long id, not the String ID that getID returns.
     */
    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Reads back in writeToParcel's order: two readValue calls cast to Long, then nineteen
     * readString calls.
     */
    protected DataManagerJsonEntity(Parcel in) {
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.dataManagerJsonEntitiesId = (Long) in.readValue(Long.class.getClassLoader());
        // Suppose writeToParcel inserted a new string after ClassID but this constructor did not
        // read it. CumulativeCompletion would receive the new value, DateNow would receive
        // CumulativeCompletion's value, and so on down the list. TotalBuHuoQty would end up
        // holding ThisReplenishmentMoney's value, and the real TotalBuHuoQty would be left unread.
        this.ClassID = in.readString();
        this.CumulativeCompletion = in.readString();
        this.DateNow = in.readString();
        this.DateUP = in.readString();
        this.FKID = in.readString();
        this.ID = in.readString();
        this.IfNewOpenAccount = in.readString();
        this.ItemID = in.readString();
        this.Itemname = in.readString();
        this.MoneyAll = in.readString();
        this.MoneyOther = in.readString();
        this.NetSales = in.readString();
        this.NetSalesMoney = in.readString();
        this.PlanWarehousing = in.readString();
        this.PriorInventory = in.readString();
        this.ThisInventory = in.readString();
        this.ThisReplenishment = in.readString();
        this.ThisReplenishmentMoney = in.readString();
        this.TotalBuHuoQty = in.readString();
    }

    /**
     * Android finds this static CREATOR by name to rebuild instances. createFromParcel delegates
     * to the protected constructor, and newArray hands back an array of nulls.
     */
    public static final Parcelable.Creator<DataManagerJsonEntity> CREATOR = new Parcelable.Creator<DataManagerJsonEntity>() {
        @Override
        public DataManagerJsonEntity createFromParcel(Parcel source) {
            return new DataManagerJsonEntity(source);
        }

        @Override
        public DataManagerJsonEntity[] newArray(int size) {
            return new DataManagerJsonEntity[size];
        }
    };
}
