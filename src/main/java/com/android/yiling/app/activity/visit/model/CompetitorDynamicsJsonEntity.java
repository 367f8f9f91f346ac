/*
 * Holds one competitor-dynamics record as eight text fields plus two Long keys, and lets it pass
 * between Android components as a Parcelable. writeToParcel flattens the fields in a fixed order.
 * The protected Parcel constructor, reached through CREATOR, reads them back in that same order,
 * so the two lists must change together. No value is parsed or checked, and getters and setters
 * only read and write the stored fields.
 */
package com.android.yiling.app.activity.visit.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 拜访明细-竞品动态 实体类
 */

public class CompetitorDynamicsJsonEntity implements Parcelable {

    /**
     * The Long id is separate from the String ID field. getId/setId and getID/setID are distinct
     * accessor pairs that differ only in case.
     */
    private Long id;
    private Long competitorDynamicsJsonEntitiesId;
    private String CompetingProducts;
    private String FKID;
    private String ID;
    private String Itemid;
    private String Itemname;
    private String MainPush;
    private String ProductionCompany;
    private String Reamark;

    @Override
    public String toString() {
        // Fields print in declaration order. The two Longs print bare and every String is wrapped
        // in single quotes, so a null id shows as id=null while a null FKID shows as FKID='null'.
        return "CompetitorDynamicsJsonEntity{" +
                "id=" + id +
                ", competitorDynamicsJsonEntitiesId=" + competitorDynamicsJsonEntitiesId +
                ", CompetingProducts='" + CompetingProducts + '\'' +
                ", FKID='" + FKID + '\'' +
                ", ID='" + ID + '\'' +
                ", Itemid='" + Itemid + '\'' +
                ", Itemname='" + Itemname + '\'' +
                ", MainPush='" + MainPush + '\'' +
                ", ProductionCompany='" + ProductionCompany + '\'' +
                ", Reamark='" + Reamark + '\'' +
                '}';
    }

    /**
     * Each argument goes to the field at its position, and the ProductionCompony argument lands in
     * ProductionCompany. Swapping any of the eight adjacent String arguments still compiles, so
     * callers must keep this order.
     */
    public CompetitorDynamicsJsonEntity(Long id, Long competitorDynamicsJsonEntitiesId,
            String CompetingProducts, String FKID, String ID, String Itemid, String Itemname,
            String MainPush, String ProductionCompony, String Reamark) {
        this.id = id;
        this.competitorDynamicsJsonEntitiesId = competitorDynamicsJsonEntitiesId;
        this.CompetingProducts = CompetingProducts;
        this.FKID = FKID;
        this.ID = ID;
        this.Itemid = Itemid;
        this.Itemname = Itemname;
        this.MainPush = MainPush;
        this.ProductionCompany = ProductionCompony;
        this.Reamark = Reamark;
    }

    public CompetitorDynamicsJsonEntity() {
    }


    public Long getCompetitorDynamicsJsonEntitiesId() {
        return competitorDynamicsJsonEntitiesId;
    }

    public void setCompetitorDynamicsJsonEntitiesId(
            Long competitorDynamicsJsonEntitiesId) {
        this.competitorDynamicsJsonEntitiesId = competitorDynamicsJsonEntitiesId;
    }

    public String getCompetingProducts() {
        return CompetingProducts;
    }

    public void setCompetingProducts(String CompetingProducts) {
        this.CompetingProducts = CompetingProducts;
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

    public String getItemid() {
        return Itemid;
    }

    public void setItemid(String Itemid) {
        this.Itemid = Itemid;
    }

    public String getItemname() {
        return Itemname;
    }

    public void setItemname(String Itemname) {
        this.Itemname = Itemname;
    }

    public String getMainPush() {
        return MainPush;
    }

    public void setMainPush(String MainPush) {
        this.MainPush = MainPush;
    }

    public String getProductionCompany() {
        return ProductionCompany;
    }

    public void setProductionCompany(String ProductionCompony) {
        this.ProductionCompany = ProductionCompony;
    }

    public String getReamark() {
        return Reamark;
    }

    public void setReamark(String Reamark) {
        this.Reamark = Reamark;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    @Override
    public int describeContents() {
        // Zero says the parcel holds no file descriptors or other special objects.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue tags the Long with its type, so a null key round-trips as null instead of
        // needing a primitive value.
        dest.writeValue(this.id);
        dest.writeValue(this.competitorDynamicsJsonEntitiesId);
        // The strings carry no names, only position. The Parcel constructor must read them in
        // exactly this order, or each later field takes its neighbour's value.
        dest.writeString(this.CompetingProducts);
        dest.writeString(this.FKID);
        dest.writeString(this.ID);
        dest.writeString(this.Itemid);
        dest.writeString(this.Itemname);
        dest.writeString(this.MainPush);
        dest.writeString(this.ProductionCompany);
        dest.writeString(this.Reamark);
    }

    /**
     * Mirrors writeToParcel with two readValue calls, then eight readString calls. A new field
     * must be inserted at the same position in both methods.
     */
    protected CompetitorDynamicsJsonEntity(Parcel in) {
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.competitorDynamicsJsonEntitiesId = (Long) in.readValue(Long.class.getClassLoader());
        this.CompetingProducts = in.readString();
        this.FKID = in.readString();
        this.ID = in.readString();
        this.Itemid = in.readString();
        this.Itemname = in.readString();
        this.MainPush = in.readString();
        this.ProductionCompany = in.readString();
        this.Reamark = in.readString();
    }

    /**
     * Android looks up this static CREATOR field when unparcelling. newArray returns an array of
     * nulls for the caller to fill.
     */
    public static final Creator<CompetitorDynamicsJsonEntity> CREATOR = new Creator<CompetitorDynamicsJsonEntity>() {
        @Override
        public CompetitorDynamicsJsonEntity createFromParcel(Parcel source) {
            return new CompetitorDynamicsJsonEntity(source);
        }

        @Override
        public CompetitorDynamicsJsonEntity[] newArray(int size) {
            return new CompetitorDynamicsJsonEntity[size];
        }
    };
}
