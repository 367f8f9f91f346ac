/*
 * Parcelable record of eight Strings (ID, ModuleGUID, ModuleKeyId, Disposition, AuthorId,
 * AuthorName, CreatTime and state), so instances can travel in an Android Intent or Bundle.
 * writeToParcel writes the fields in one fixed order, the Parcel constructor reads them back in
 * that same order, and CREATOR is how Android invokes that constructor.
 */
package com.android.yiling.app.model;

import android.os.Parcel;
import android.os.Parcelable;

public class HeXiaoChile1Model implements Parcelable {
    private String ID;
    private String ModuleGUID;
    private String ModuleKeyId;
    private String Disposition;
    private String AuthorId;
    private String AuthorName;
    private String CreatTime;
    private String state;

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getModuleGUID() {
        return ModuleGUID;
    }

    public void setModuleGUID(String moduleGUID) {
        ModuleGUID = moduleGUID;
    }

    public String getModuleKeyId() {
        return ModuleKeyId;
    }

    public void setModuleKeyId(String moduleKeyId) {
        ModuleKeyId = moduleKeyId;
    }

    public String getDisposition() {
        return Disposition;
    }

    public void setDisposition(String disposition) {
        Disposition = disposition;
    }

    public String getAuthorId() {
        return AuthorId;
    }

    public void setAuthorId(String authorId) {
        AuthorId = authorId;
    }

    public String getAuthorName() {
        return AuthorName;
    }

    public void setAuthorName(String authorName) {
        AuthorName = authorName;
    }

    public String getCreatTime() {
        return CreatTime;
    }

    public void setCreatTime(String creatTime) {
        CreatTime = creatTime;
    }

    /**
     * Zero means the parcel carries no file descriptors, which holds because only strings are
     * written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.ID);
        dest.writeString(this.ModuleGUID);
        dest.writeString(this.ModuleKeyId);
        dest.writeString(this.Disposition);
        dest.writeString(this.AuthorId);
        dest.writeString(this.AuthorName);
        dest.writeString(this.CreatTime);
        dest.writeString(this.state);
    }

    public HeXiaoChile1Model() {
    }

    protected HeXiaoChile1Model(Parcel in) {
        this.ID = in.readString();
        this.ModuleGUID = in.readString();
        this.ModuleKeyId = in.readString();
        this.Disposition = in.readString();
        this.AuthorId = in.readString();
        this.AuthorName = in.readString();
        this.CreatTime = in.readString();
        this.state = in.readString();
    }

    /**
     * Android requires this public static CREATOR to rebuild instances; newArray allocates typed
     * arrays of the requested size.
     */
    public static final Parcelable.Creator<HeXiaoChile1Model> CREATOR = new Parcelable.Creator<HeXiaoChile1Model>() {
        @Override
        public HeXiaoChile1Model createFromParcel(Parcel source) {
            return new HeXiaoChile1Model(source);
        }

        @Override
        public HeXiaoChile1Model[] newArray(int size) {
            return new HeXiaoChile1Model[size];
        }
    };
}
