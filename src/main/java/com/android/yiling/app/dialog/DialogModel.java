/*
 * Holds one selectable list row: a position, a display name and a selected flag. It is Parcelable,
 * so lists of it can travel in a Bundle, which is how MyDialogFragment receives them.
 */
package com.android.yiling.app.dialog;

import android.os.Parcel;
import android.os.Parcelable;

public class DialogModel implements Parcelable {

    private int position;
    private String strName;
    /**
     * A boxed Boolean, so it can be null; writeValue and readValue carry that null through a
     * parcel.
     */
    private Boolean isSelected;

    public static final Creator<DialogModel> CREATOR = new Creator<DialogModel>() {
        @Override
        public DialogModel createFromParcel(Parcel in) {
            return new DialogModel(in);
        }

        @Override
        public DialogModel[] newArray(int size) {
            return new DialogModel[size];
        }
    };

    @Override
    public String toString() {
        // Leaves out position; MyDialogFragment uses this text only for log output.
        return "DialogModel{" +
                "strName='" + strName + '\'' +
                ", isSelected=" + isSelected +
                '}';
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getStrName() {
        return strName;
    }

    public void setStrName(String strName) {
        this.strName = strName;
    }

    public Boolean getSelected() {
        return isSelected;
    }

    public void setSelected(Boolean selected) {
        isSelected = selected;
    }

    public  DialogModel(){

    }
    /**
     * Fields are read in the exact order writeToParcel writes them (int, String, value); changing
     * one side without the other shifts every later field.
     */
    protected DialogModel(Parcel in) {
        position = in.readInt();
        strName = in.readString();
        isSelected = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(position);
        dest.writeString(strName);
        dest.writeValue(isSelected);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
