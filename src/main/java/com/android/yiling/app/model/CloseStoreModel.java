/*
 * Carries one store record as twenty-eight text fields, each with a matching getter and setter,
 * and dumps all of them through toString. Instances start empty from the default constructor and
 * are filled field by field. Nothing is validated, parsed or derived, so every value reads back
 * exactly as it was set, including null. There is no shared state and no required call order: any
 * setter may run at any time and overwrites the previous value.
 */
package com.android.yiling.app.model;

public class CloseStoreModel {

    /**
     * Every field starts null because the class has no explicit constructor or initializer, and
     * stays null until its setter runs; getters never substitute a default.
     */
    private String SellerCode;
    private String HospId;
    private String PharmacyID;
    private String PharmacyName;
    private String ProvinceID;
    private String CityID;
    private String CountyID;
    private String JiaoQu;
    private String PharmacyType;
    private String PharmacyAttribute;
    private String PharmacyLevel;
    /**
     * Ifcb, Ifdb, Ifmb and Ifyb are kept as free text like the rest; nothing here limits them to a
     * fixed set of values or converts them to booleans.
     */
    private String Ifcb;
    private String Ifdb;
    private String Ifmb;
    private String Ifyb;
    private String ShopManger;
    private String Tel;
    private String SaleLevel;
    private String ChainDept;
    /**
     * lat and lot are Strings, so any numeric use needs parsing by the caller; blank, null or
     * non-numeric text passes through here unchanged.
     */
    private String lat;
    private String lot;
    private String Address;
    private String ItemGruop;
    private String CreateCode;
    /**
     * CreateTime is stored as raw text with no format check, so ordering records by it depends on
     * whatever format the setter received.
     */
    private String CreateTime;
    private String State;
    private String SellerName;
    private String IfFenLine;

    @Override
    public String toString() {
        return "CloseStoreModel{" +
                "SellerCode='" + SellerCode + '\'' +
                ", HospId='" + HospId + '\'' +
                ", PharmacyID='" + PharmacyID + '\'' +
                ", PharmacyName='" + PharmacyName + '\'' +
                ", ProvinceID='" + ProvinceID + '\'' +
                ", CityID='" + CityID + '\'' +
                ", CountyID='" + CountyID + '\'' +
                ", JiaoQu='" + JiaoQu + '\'' +
                ", PharmacyType='" + PharmacyType + '\'' +
                ", PharmacyAttribute='" + PharmacyAttribute + '\'' +
                ", PharmacyLevel='" + PharmacyLevel + '\'' +
                ", Ifcb='" + Ifcb + '\'' +
                ", Ifdb='" + Ifdb + '\'' +
                ", Ifmb='" + Ifmb + '\'' +
                ", Ifyb='" + Ifyb + '\'' +
                ", ShopManger='" + ShopManger + '\'' +
                ", Tel='" + Tel + '\'' +
                ", SaleLevel='" + SaleLevel + '\'' +
                ", ChainDept='" + ChainDept + '\'' +
                ", lat='" + lat + '\'' +
                ", lot='" + lot + '\'' +
                ", Address='" + Address + '\'' +
                ", ItemGruop='" + ItemGruop + '\'' +
                ", CreateCode='" + CreateCode + '\'' +
                ", CreateTime='" + CreateTime + '\'' +
                ", State='" + State + '\'' +
                ", SellerName='" + SellerName + '\'' +
                ", IfFenLine='" + IfFenLine + '\'' +
                '}';
    }

    public String getSellerCode() {
        return SellerCode;
    }

    /**
     * Setters like this one assign without this. because the capitalised field name already
     * differs from the lower-case parameter.
     */
    public void setSellerCode(String sellerCode) {
        SellerCode = sellerCode;
    }

    public String getHospId() {
        return HospId;
    }

    public void setHospId(String hospId) {
        HospId = hospId;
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

    public String getProvinceID() {
        return ProvinceID;
    }

    public void setProvinceID(String provinceID) {
        ProvinceID = provinceID;
    }

    public String getCityID() {
        return CityID;
    }

    public void setCityID(String cityID) {
        CityID = cityID;
    }

    public String getCountyID() {
        return CountyID;
    }

    public void setCountyID(String countyID) {
        CountyID = countyID;
    }

    public String getJiaoQu() {
        return JiaoQu;
    }

    public void setJiaoQu(String jiaoQu) {
        JiaoQu = jiaoQu;
    }

    public String getPharmacyType() {
        return PharmacyType;
    }

    public void setPharmacyType(String pharmacyType) {
        PharmacyType = pharmacyType;
    }

    public String getPharmacyAttribute() {
        return PharmacyAttribute;
    }

    public void setPharmacyAttribute(String pharmacyAttribute) {
        PharmacyAttribute = pharmacyAttribute;
    }

    public String getPharmacyLevel() {
        return PharmacyLevel;
    }

    public void setPharmacyLevel(String pharmacyLevel) {
        PharmacyLevel = pharmacyLevel;
    }

    public String getIfcb() {
        return Ifcb;
    }

    public void setIfcb(String ifcb) {
        Ifcb = ifcb;
    }

    public String getIfdb() {
        return Ifdb;
    }

    public void setIfdb(String ifdb) {
        Ifdb = ifdb;
    }

    public String getIfmb() {
        return Ifmb;
    }

    public void setIfmb(String ifmb) {
        Ifmb = ifmb;
    }

    public String getIfyb() {
        return Ifyb;
    }

    public void setIfyb(String ifyb) {
        Ifyb = ifyb;
    }

    public String getShopManger() {
        return ShopManger;
    }

    public void setShopManger(String shopManger) {
        ShopManger = shopManger;
    }

    public String getTel() {
        return Tel;
    }

    public void setTel(String tel) {
        Tel = tel;
    }

    public String getSaleLevel() {
        return SaleLevel;
    }

    public void setSaleLevel(String saleLevel) {
        SaleLevel = saleLevel;
    }

    public String getChainDept() {
        return ChainDept;
    }

    public void setChainDept(String chainDept) {
        ChainDept = chainDept;
    }

    public String getLat() {
        return lat;
    }

    /**
     * this. is needed because the parameter has the same name as the field; without it the
     * assignment would write the parameter to itself and the field would stay null.
     */
    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLot() {
        return lot;
    }

    /**
     * Same shadowing as setLat: the this. qualifier is what makes the value reach the field.
     */
    public void setLot(String lot) {
        this.lot = lot;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public String getItemGruop() {
        return ItemGruop;
    }

    public void setItemGruop(String itemGruop) {
        ItemGruop = itemGruop;
    }

    public String getCreateCode() {
        return CreateCode;
    }

    public void setCreateCode(String createCode) {
        CreateCode = createCode;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public String getState() {
        return State;
    }

    public void setState(String state) {
        State = state;
    }

    public String getSellerName() {
        return SellerName;
    }

    public void setSellerName(String sellerName) {
        SellerName = sellerName;
    }

    public String getIfFenLine() {
        return IfFenLine;
    }

    /**
     * IfFenLine is the last field both here and in toString; a new field needs its own accessors
     * and its own entry in toString to appear in the dump.
     */
    public void setIfFenLine(String ifFenLine) {
        IfFenLine = ifFenLine;
    }

}
