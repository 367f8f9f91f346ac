/*
 * Holds the ten text values of a close submission and moves them between Android components
 * through Parcel. An instance comes from the ten-argument constructor, from the empty constructor
 * plus setters, or from CREATOR reading a parcel. writeToParcel and the Parcel constructor must
 * walk the fields in the same order, because a parcel carries values by position, not by name.
 */
package com.android.yiling.app.model;

import android.os.Parcel;
import android.os.Parcelable;

public class CloseSubmitModel implements Parcelable {

    private String SellerCode;
    private String SellerName;
    private String UserId;
    private String PharmacyID;
    private String PharmacyName;
    private String IfFenLine;
    private String PharmacyAddress;
    private String CloseReason;
    private String ColsePhoto;
    private String Remark;

    /**
     * Arguments are all Strings and positional, in the same order as the parcel layout, so
     * swapping two of them still compiles and silently stores values in the wrong fields.
     */
    public CloseSubmitModel(String sellerCode, String sellerName, String userId, String pharmacyID, String pharmacyName, String ifFenLine, String pharmacyAddress, String closeReason, String colsePhoto, String remark) {
        SellerCode = sellerCode;
        SellerName = sellerName;
        UserId = userId;
        PharmacyID = pharmacyID;
        PharmacyName = pharmacyName;
        IfFenLine = ifFenLine;
        PharmacyAddress = pharmacyAddress;
        CloseReason = closeReason;
        ColsePhoto = colsePhoto;
        Remark = remark;
    }

    public String getSellerCode() {
        return SellerCode;
    }

    public void setSellerCode(String sellerCode) {
        SellerCode = sellerCode;
    }

    public String getSellerName() {
        return SellerName;
    }

    public void setSellerName(String sellerName) {
        SellerName = sellerName;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public String getPharmacyID() {
        return PharmacyID;
    }

    public void setPharmacyID(String pharmacyID) {
        PharmacyID = pharmacyID;
    }

    public String getPharmacyName() {
        return PharmacyName;
    }

    public void setPharmacyName(String pharmacyName) {
        PharmacyName = pharmacyName;
    }

    public String getIfFenLine() {
        return IfFenLine;
    }

    public void setIfFenLine(String ifFenLine) {
        IfFenLine = ifFenLine;
    }

    public String getPharmacyAddress() {
        return PharmacyAddress;
    }

    public void setPharmacyAddress(String pharmacyAddress) {
        PharmacyAddress = pharmacyAddress;
    }

    public String getCloseReason() {
        return CloseReason;
    }

    public void setCloseReason(String closeReason) {
        CloseReason = closeReason;
    }

    public String getColsePhoto() {
        return ColsePhoto;
    }

    public void setColsePhoto(String colsePhoto) {
        ColsePhoto = colsePhoto;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor; only Strings are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(SellerCode);
        parcel.writeString(SellerName);
        parcel.writeString(UserId);
        parcel.writeString(PharmacyID);
        parcel.writeString(PharmacyName);
        parcel.writeString(IfFenLine);
        parcel.writeString(PharmacyAddress);
        parcel.writeString(CloseReason);
        parcel.writeString(ColsePhoto);
        parcel.writeString(Remark);
    }

    /**
     * Android's Parcelable contract looks up this public static CREATOR field to rebuild
     * instances; newArray returns an array whose slots are all null.
     */
    public static final Parcelable.Creator<CloseSubmitModel> CREATOR = new Parcelable.Creator<CloseSubmitModel>() {
        @Override
        public CloseSubmitModel createFromParcel(Parcel source) {
            return new CloseSubmitModel(source);
        }

        @Override
        public CloseSubmitModel[] newArray(int size) {
            return new CloseSubmitModel[size];
        }
    };

    /**
     * Leaves every field null, for callers that fill the object through setters.
     */
    public CloseSubmitModel() {
    }

    /**
     * Reads the values in exactly the order writeToParcel wrote them; readString gives back null
     * where null was written, so unset fields survive the round trip as null.
     */
    protected CloseSubmitModel(Parcel in) {
        this.SellerCode = in.readString();
        this.SellerName = in.readString();
        this.UserId = in.readString();
        this.PharmacyID = in.readString();
        this.PharmacyName = in.readString();
        this.IfFenLine = in.readString();
        this.PharmacyAddress = in.readString();
        this.CloseReason = in.readString();
        this.ColsePhoto = in.readString();
        this.Remark = in.readString();
    }
}
