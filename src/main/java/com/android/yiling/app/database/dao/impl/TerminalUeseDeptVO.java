/*
 * Holds one record of string fields tied to a terminalID, plus a numeric row id, and lets it pass
 * between Android components as a Parcel. TerminalUserDeptDAO fills instances from cursor rows and
 * turns them back into table rows. writeToParcel and the private Parcel constructor are a matched
 * pair that copies ten of the string fields in one fixed order. id, sid and terminalID are not
 * written to the Parcel, so a copy rebuilt from a Parcel has id 0 and empty sid and terminalID.
 */
package com.android.yiling.app.database.dao.impl;

import android.os.Parcel;
import android.os.Parcelable;

public class TerminalUeseDeptVO  implements Parcelable{


    /**
     * 定义创建实现Parcelable接口的类常量
     */
    public static final Creator<TerminalUeseDeptVO> TerminalUeseDeptVO = new Creator<TerminalUeseDeptVO>() {
        // Rebuilds an instance by reading the fields back in the order writeToParcel wrote them.
        public TerminalUeseDeptVO createFromParcel(Parcel in) {
            return new TerminalUeseDeptVO(in);
        }

        // Returns an array of the requested size with every slot null.
        public TerminalUeseDeptVO[] newArray(int size) {
            return new TerminalUeseDeptVO[size];
        }
    };

    /**
     * Android finds a Parcelable's factory through a public static field named exactly CREATOR, so
     * this alias of the same instance is the one unparceling uses.
     */
    public static final Creator<TerminalUeseDeptVO> CREATOR = TerminalUeseDeptVO;

    /**
     * Row id, copied from the _ID column by the DAO mapper; it is not written to the Parcel.
     */
    private int id;

    /**
     * The string fields start as empty strings, so their getters return non-null until a setter or
     * a cursor read stores null.
     */
    private String sid = "";
    /**
     * 客户终端id
     */
    private String terminalID = "";
    private String name = "";
    private String deptName = "";
    private String IfDeptSellerName = "";
    private String Tel = "";
    private String Empduty = "";
    private String Birthday = "";
    private String TasteHobby = "";
    private String CustomerRelation = "";
    private String SalesContribute = "";
    /**
     * Unlike the other strings, tId starts as null; Parcel.writeString accepts null and readString
     * returns it as null.
     */
    private String tId;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTerminalID() {
        return terminalID;
    }

    public void setTerminalID(String terminalID) {
        this.terminalID = terminalID;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public String getIfDeptSellerName() {
        return IfDeptSellerName;
    }

    public void setIfDeptSellerName(String ifDeptSellerName) {
        IfDeptSellerName = ifDeptSellerName;
    }

    public String getTel() {
        return Tel;
    }

    public void setTel(String tel) {
        Tel = tel;
    }

    public String getEmpduty() {
        return Empduty;
    }

    public void setEmpduty(String empduty) {
        Empduty = empduty;
    }

    public String getBirthday() {
        return Birthday;
    }

    public void setBirthday(String birthday) {
        Birthday = birthday;
    }

    public String getTasteHobby() {
        return TasteHobby;
    }

    public void setTasteHobby(String tasteHobby) {
        TasteHobby = tasteHobby;
    }

    public String getCustomerRelation() {
        return CustomerRelation;
    }

    public void setCustomerRelation(String customerRelation) {
        CustomerRelation = customerRelation;
    }

    public String getSalesContribute() {
        return SalesContribute;
    }

    public void setSalesContribute(String salesContribute) {
        SalesContribute = salesContribute;
    }

    public String gettId() {
        return tId;
    }

    public void settId(String tId) {
        this.tId = tId;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }
    
    public TerminalUeseDeptVO() {
        super();
    }

    /**
     * Reads must follow writeToParcel's order exactly, because every entry is a string and a
     * swapped line would silently move values between fields. Fields not read here keep their
     * initial values.
     */
    private TerminalUeseDeptVO(Parcel in) {
        this.name = in.readString();
        this.deptName = in.readString();
        this.IfDeptSellerName = in.readString();
        this.Tel = in.readString();
        this.Empduty = in.readString();
        this.Birthday = in.readString();
        this.TasteHobby = in.readString();
        this.CustomerRelation = in.readString();
        this.SalesContribute = in.readString();
        this.tId = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Ten strings in a fixed order that the Parcel constructor mirrors; a new field has to go
        // at the same position in both methods.
        dest.writeString(this.name);
        dest.writeString(this.deptName);
        dest.writeString(this.IfDeptSellerName);
        dest.writeString(this.Tel);
        dest.writeString(this.Empduty);
        dest.writeString(this.Birthday);
        dest.writeString(this.TasteHobby);
        dest.writeString(this.CustomerRelation);
        dest.writeString(this.SalesContribute);
        dest.writeString(this.tId);
    }

}
