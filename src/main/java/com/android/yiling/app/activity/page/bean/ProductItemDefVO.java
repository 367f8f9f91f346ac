/*
 * Describes one product definition: identifiers, names, specification, model, price, units,
 * pinyin, supplier, shelf life, barcode and further codes, all as Strings, plus an int id. Every
 * String field starts null, and most accessors map one to one onto a field. Two methods without
 * the set prefix share a field with another setter, so PackageUnit and Remark each have two
 * writers, and the last call wins.
 */
package com.android.yiling.app.activity.page.bean;

import java.io.Serializable;

/**
 * 实体类 - 系统品种
 */
public class ProductItemDefVO implements Serializable {
    /**
     * The version is fixed, and Java serialization matches fields by name, so renaming a field
     * such as Itemid means its value is dropped when reading data written under the old name.
     */
    private static final long serialVersionUID = 1L;
    private int id;
    private String Itemid;          //产品ID
    private String ClassID;         //品种编码：中药饮片、饮片类别，中药材、药材类别
    private String Item;            //品种名称：中药饮片、饮片名称、中药材、药材名称：
    private String Itemname;        //通用名称
    private String Itemguige;       //规格
    private String ItemModel;       //型号
    /**
     * Price is text. Double.parseDouble on the null default throws NullPointerException, so check
     * the value before converting.
     */
    private String Price;           //品种价格
    private String Itemunit;        //单位
    private String PackageUnit;     //包装单位
    private String PackageUnitXB;
    private String PackageUnitZB;
    private String Pym;             //品名拼音
    private String GyID;             //供应商
    private String XiaoQi;          //保质期 注：非中药饮片和中药材不录这些字段
    private String BarCode;         //条码
    private String Plant;
    private String Remark;
    private String JiType;
    private String JGCode;
    private String Levelnumber;
    private String ItemID_Trd;
    private String WeightPerPack;
    private String ItemPym;           //品种拼音

    public int getId() {
        return id;
    }
    public void setId(int id) {
        this.id = id;
    }
    public String getItemid() {
        return Itemid;
    }
    public void setItemid(String value) {
        this.Itemid = value;
    }

    public String getClassID() {
        return ClassID;
    }
    public void setClassID(String value) {
        this.ClassID = value;
    }
    public String getItem() {
        return Item;
    }
    public void setItem(String value) {
        this.Item = value;
    }
    public String getItemname() {
        return Itemname;
    }
    public void setItemname(String value) {
        this.Itemname = value;
    }
    public String getItemguige() {
        return Itemguige;
    }
    public void setItemguige(String value) {
        this.Itemguige = value;
    }
    public String getItemunit() {
        return Itemunit;
    }
    public void setItemunit(String value) {
        this.Itemunit = value;
    }
    public String getPackageUnit() {
        return PackageUnit;
    }
    /**
     * PackageUnit is also written by Itemunit(String) below: after setPackageUnit("box") then
     * Itemunit("bag"), getPackageUnit returns "bag".
     */
    public void setPackageUnit(String value) {
        this.PackageUnit = value;
    }

    // Despite its name, this sets the package unit.
    public void Itemunit(String value) {
        // Without the set prefix, JavaBeans introspection does not pick this up as a setter, and
        // the Itemunit field itself changes only through setItemunit.
        this.PackageUnit = value;
    }

    public String getPackageUnitZB() {
        return PackageUnitZB;
    }
    public void setPackageUnitZB(String value) {
        this.PackageUnitZB = value;
    }
    public String getPym() {
        return Pym;
    }
    public void setPym(String value) {
        this.Pym = value;
    }
    public String getGyID() {
        return GyID;
    }
    public void setGyID(String value) {
        this.GyID = value;
    }
    public String getXiaoQi() {
        return XiaoQi;
    }
    public void setXiaoQi(String value) {
        this.XiaoQi = value;
    }
    public String getBarCode() {
        return BarCode;
    }
    public void setBarCode(String value) {
        this.BarCode = value;
    }
    public String getPlant() {
        return Plant;
    }
    public void setPlant(String value) {
        this.Plant = value;
    }
    public String getRemark() {
        return Remark;
    }
    /**
     * Remark also changes through WeightPerPack(String) below, so getRemark returns whichever of
     * the two was called last.
     */
    public void setRemark(String value) {
        this.Remark = value;
    }
    // Despite its name, this sets the remark.
    public void WeightPerPack(String value) {
        // The WeightPerPack field keeps its old value here; only setWeightPerPack changes it.
        this.Remark = value;
    }
    public String getJiType() {
        return JiType;
    }
    public void setJiType(String value) {
        this.JiType = value;
    }
    public String getPackageUnitXB() {
        return PackageUnitXB;
    }
    public void setPackageUnitXB(String value) {
        this.PackageUnitXB = value;
    }
    public String getJGCode() {
        return JGCode;
    }
    public void setJGCode(String value) {
        this.JGCode = value;
    }
    public String getLevelnumber() {
        return Levelnumber;
    }
    public void setLevelnumber(String value) {
        this.Levelnumber = value;
    }
    public String getItemID_Trd() {
        return ItemID_Trd;
    }
    public void setItemID_Trd(String value) {
        this.ItemID_Trd = value;
    }
    public String getWeightPerPack() {
        return WeightPerPack;
    }
    public void setWeightPerPack(String value) {
        this.WeightPerPack = value;
    }

    public String getItemModel() {
        return ItemModel;
    }
    public void setItemModel(String value) {
        this.ItemModel = value;
    }
    public String getPrice() {
        return Price;
    }
    public void setPrice(String value) {
        this.Price = value;
    }
    public String getItemPym() {
        return ItemPym;
    }
    public void setItemPym(String value) {
        this.ItemPym = value;
    }

}
