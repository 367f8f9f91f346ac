/*
 * Holds one auditor entry as six string fields and lets it cross Android component boundaries as a
 * Parcelable. writeToParcel flattens the fields into a Parcel in a fixed order, and the Parcel
 * constructor, reached through CREATOR, reads them back in that same order to rebuild the object.
 * The two lists must stay aligned, or values land in the wrong fields. The public no-argument
 * constructor plus the setters is the other way to build one.
 */
package com.android.yiling.app.model;

import android.os.Parcel;
import android.os.Parcelable;

public class AuditManModel implements Parcelable{
    private String Id;
    private String AuditLevelId;
    private String SellerCode;
    private String RecivePerson;
    private String sellerName;
    private String functionid;

    /**
     * Prints every field with its value in single quotes; a null field prints as the text null,
     * for example Id='null'.
     */
    @Override
    public String toString() {
        return "AuditManModel{" +
                "Id='" + Id + '\'' +
                ", AuditLevelId='" + AuditLevelId + '\'' +
                ", SellerCode='" + SellerCode + '\'' +
                ", RecivePerson='" + RecivePerson + '\'' +
                ", sellerName='" + sellerName + '\'' +
                ", functionid='" + functionid + '\'' +
                '}';
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getAuditLevelId() {
        return AuditLevelId;
    }

    public void setAuditLevelId(String auditLevelId) {
        AuditLevelId = auditLevelId;
    }

    public String getSellerCode() {
        return SellerCode;
    }

    public void setSellerCode(String sellerCode) {
        SellerCode = sellerCode;
    }

    public String getRecivePerson() {
        return RecivePerson;
    }

    public void setRecivePerson(String recivePerson) {
        RecivePerson = recivePerson;
    }

    public String getSellerName() {
        return sellerName;
    }

    public void setSellerName(String sellerName) {
        this.sellerName = sellerName;
    }

    public String getFunctionid() {
        return functionid;
    }

    public void setFunctionid(String functionid) {
        this.functionid = functionid;
    }

    /**
     * Returns 0 because no field is a file descriptor, so no special contents flags apply.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcel.writeString accepts null and readString returns it as null, so fields that were never
     * set survive the round trip unchanged.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.Id);
        dest.writeString(this.AuditLevelId);
        dest.writeString(this.SellerCode);
        dest.writeString(this.RecivePerson);
        dest.writeString(this.sellerName);
        dest.writeString(this.functionid);
    }

    public AuditManModel() {
    }

    protected AuditManModel(Parcel in) {
        this.Id = in.readString();
        this.AuditLevelId = in.readString();
        this.SellerCode = in.readString();
        this.RecivePerson = in.readString();
        this.sellerName = in.readString();
        this.functionid = in.readString();
    }

    /**
     * The Android framework looks up this static field by name to unmarshal the type; newArray
     * supplies typed arrays when a list of these objects is read.
     */
    public static final Parcelable.Creator<AuditManModel> CREATOR = new Parcelable.Creator<AuditManModel>() {
        @Override
        public AuditManModel createFromParcel(Parcel source) {
            return new AuditManModel(source);
        }

        @Override
        public AuditManModel[] newArray(int size) {
            return new AuditManModel[size];
        }
    };
}
