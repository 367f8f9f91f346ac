/*
 * Holds one customer record, an int id plus twenty-six text fields, and passes it between Android
 * components as a Parcelable. Callers build it with the empty constructor and setters.
 * writeToParcel flattens the fields in declaration order, and the private Parcel constructor,
 * reached only through CREATOR, reads them back in that same order. toString returns only
 * cstmName, so any code that turns the object into text shows just that field. No field is
 * validated or derived from another.
 */
package com.android.yiling.app.model;

import android.os.Parcel;
import android.os.Parcelable;

public class CompanyCustomerVO implements Parcelable{

    /**
     * id is the only non-String field; it defaults to 0 and travels first in the parcel through
     * writeInt and readInt.
     */
    private int id;
    private String sellerCode;
    private String cstmCode;
    private String provinceID;
    private String ProvinceName;
    private String cityID;
    private String cityName;
    private String cstmName;
    private String cstmNature;
    private String cstmClass;
    private String officeaddress;
    private String officetel;
    private String officeFAX;
    private String busAddress;
    private String busTel;
    private String busFax;
    private String jingying_man;
    /**
     * zhNumber, gspNumber and jyxkNumber each pair with a date field of the same prefix; all six
     * are stored as unparsed text, and this class does no date checks.
     */
    private String jingying_tel;
    private String cooperationState;
    private String zhNumber;
    private String zhDate;
    private String gspNumber;
    private String gspDate;
    private String jyxkNumber;
    private String jyxkDate;
    private String cstmAddress;
    private String szCompany;

    @Override
    public int describeContents() {
        // Returns 0 because the parcel carries only an int and Strings, never a file descriptor.
        return 0;
    }
    /**
     * Leaves id at 0 and every String null until setters run.
     */
    public CompanyCustomerVO() {
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.sellerCode);
        dest.writeString(this.cstmCode);
        dest.writeString(this.provinceID);
        dest.writeString(this.ProvinceName);
        dest.writeString(this.cityID);
        dest.writeString(this.cityName);
        dest.writeString(this.cstmName);
        dest.writeString(this.cstmNature);
        dest.writeString(this.cstmClass);
        dest.writeString(this.officeaddress);
        dest.writeString(this.officetel);
        dest.writeString(this.officeFAX);
        dest.writeString(this.busAddress);
        dest.writeString(this.busTel);
        dest.writeString(this.busFax);
        dest.writeString(this.jingying_man);
        dest.writeString(this.jingying_tel);
        dest.writeString(this.cooperationState);
        dest.writeString(this.zhNumber);
        dest.writeString(this.zhDate);
        dest.writeString(this.gspNumber);
        dest.writeString(this.gspDate);
        dest.writeString(this.jyxkNumber);
        dest.writeString(this.jyxkDate);
        dest.writeString(this.cstmAddress);
        dest.writeString(this.szCompany);
    }

    /**
     * Private, so only CREATOR in this class rebuilds an instance from a parcel. It must read the
     * int first and then the twenty-six Strings in write order; reading them in any other order
     * puts values into the wrong fields.
     */
    private CompanyCustomerVO(Parcel in) {
        this.id = in.readInt();
        this.sellerCode = in.readString();
        this.cstmCode = in.readString();
        this.provinceID = in.readString();
        this.ProvinceName = in.readString();
        this.cityID = in.readString();
        this.cityName = in.readString();
        this.cstmName = in.readString();
        this.cstmNature = in.readString();
        this.cstmClass = in.readString();
        this.officeaddress = in.readString();
        this.officetel = in.readString();
        this.officeFAX = in.readString();
        this.busAddress = in.readString();
        this.busTel = in.readString();
        this.busFax = in.readString();
        this.jingying_man = in.readString();
        this.jingying_tel = in.readString();
        this.cooperationState = in.readString();
        this.zhNumber=in.readString();
        this.zhDate=in.readString();
        this.gspNumber=in.readString();
        this.gspDate=in.readString();
        this.jyxkNumber=in.readString();
        this.jyxkDate=in.readString();
        this.cstmAddress = in.readString();
        this.szCompany = in.readString();
    }

    /**
     * Android finds this public static CREATOR field by name when unparceling; newArray only
     * allocates, leaving every slot null.
     */
    public static final Parcelable.Creator<CompanyCustomerVO> CREATOR = new Parcelable.Creator<CompanyCustomerVO>() {
        @Override
        public CompanyCustomerVO createFromParcel(Parcel source) {
            return new CompanyCustomerVO(source);
        }

        @Override
        public CompanyCustomerVO[] newArray(int size) {
            return new CompanyCustomerVO[size];
        }
    };


    @Override
    public String toString() {
        return cstmName;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getSellerCode() {
        return sellerCode;
    }

    public void setSellerCode(String sellerCode) {
        this.sellerCode = sellerCode;
    }

    public String getCstmCode() {
        return cstmCode;
    }

    public void setCstmCode(String cstmCode) {
        this.cstmCode = cstmCode;
    }

    public String getProvinceID() {
        return provinceID;
    }

    public void setProvinceID(String provinceID) {
        this.provinceID = provinceID;
    }

    /**
     * ProvinceName is the one capitalised field, so setProvinceName assigns without this.; the
     * lower-case parameter name already differs from the field.
     */
    public String getProvinceName() {
        return ProvinceName;
    }

    public void setProvinceName(String provinceName) {
        ProvinceName = provinceName;
    }

    public String getCityID() {
        return cityID;
    }

    public void setCityID(String cityID) {
        this.cityID = cityID;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    /**
     * cstmName is also what toString returns, so changing it changes how the object reads as text.
     */
    public String getCstmName() {
        return cstmName;
    }

    public void setCstmName(String cstmName) {
        this.cstmName = cstmName;
    }

    public String getCstmNature() {
        return cstmNature;
    }

    public void setCstmNature(String cstmNature) {
        this.cstmNature = cstmNature;
    }

    public String getCstmClass() {
        return cstmClass;
    }

    public void setCstmClass(String cstmClass) {
        this.cstmClass = cstmClass;
    }

    public String getOfficeaddress() {
        return officeaddress;
    }

    public void setOfficeaddress(String officeaddress) {
        this.officeaddress = officeaddress;
    }

    public String getOfficetel() {
        return officetel;
    }

    public void setOfficetel(String officetel) {
        this.officetel = officetel;
    }

    public String getOfficeFAX() {
        return officeFAX;
    }

    public void setOfficeFAX(String officeFAX) {
        this.officeFAX = officeFAX;
    }

    public String getBusAddress() {
        return busAddress;
    }

    public void setBusAddress(String busAddress) {
        this.busAddress = busAddress;
    }

    public String getBusTel() {
        return busTel;
    }

    public void setBusTel(String busTel) {
        this.busTel = busTel;
    }

    public String getBusFax() {
        return busFax;
    }

    public void setBusFax(String busFax) {
        this.busFax = busFax;
    }

    public String getJingying_man() {
        return jingying_man;
    }

    public void setJingying_man(String jingying_man) {
        this.jingying_man = jingying_man;
    }

    public String getJingying_tel() {
        return jingying_tel;
    }

    public void setJingying_tel(String jingying_tel) {
        this.jingying_tel = jingying_tel;
    }

    public String getCooperationState() {
        return cooperationState;
    }

    public void setCooperationState(String cooperationState) {
        this.cooperationState = cooperationState;
    }

    public String getCstmAddress() {
        return cstmAddress;
    }

    public void setCstmAddress(String cstmAddress) {
        this.cstmAddress = cstmAddress;
    }

    public String getSzCompany() {
        return szCompany;
    }

    public void setSzCompany(String szCompany) {
        this.szCompany = szCompany;
    }

    /**
     * The zh, gsp and jyxk accessors sit after the others, but their fields are written and read
     * in the middle of the parcel, between cooperationState and cstmAddress.
     */
    public String getZhNumber() {
        return zhNumber;
    }

    public void setZhNumber(String zhNumber) {
        this.zhNumber = zhNumber;
    }

    public String getZhDate() {
        return zhDate;
    }

    public void setZhDate(String zhDate) {
        this.zhDate = zhDate;
    }

    public String getGspNumber() {
        return gspNumber;
    }

    public void setGspNumber(String gspNumber) {
        this.gspNumber = gspNumber;
    }

    public String getGspDate() {
        return gspDate;
    }

    public void setGspDate(String gspDate) {
        this.gspDate = gspDate;
    }

    public String getJyxkNumber() {
        return jyxkNumber;
    }

    public void setJyxkNumber(String jyxkNumber) {
        this.jyxkNumber = jyxkNumber;
    }

    public String getJyxkDate() {
        return jyxkDate;
    }

    public void setJyxkDate(String jyxkDate) {
        this.jyxkDate = jyxkDate;
    }
}
