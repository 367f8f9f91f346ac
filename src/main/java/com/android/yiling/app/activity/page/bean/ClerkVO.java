/*
 * Describes one clerk record as sixteen string fields with plain getters and setters and no
 * validation or conversion. Only Id, Address, Remark and PhotoStr have starting values, Id as "0"
 * and the other three as "". Every other field stays null until set, so callers reading the name,
 * phone or dates of a new instance must handle null.
 */
package com.android.yiling.app.activity.page.bean;

import java.io.Serializable;

/**
 * 店员单据
 * */
public class ClerkVO implements Serializable{
	/**
	 * An explicit UID keeps the serialized form's identifier stable when only methods change.
	 */
	private static final long serialVersionUID = 1L;
	private String Id="0";
    private String PharmacyID;//主门店
    private String Name;//姓名
    private String Sex;//性别（男，女）
    /**
     * Birthday is stored as text in whatever form the caller supplies; nothing here parses or
     * checks it.
     */
    private String Brithday;//出生日期
    private String MingZu;//民族
    private String Empduty;//员工职务
    private String Tel;//电话
    private String TrainingXs;//培训层次  
    private String WeiXinQQ;//微信或QQ
    private String Address="";//地址
    private String XqAiHao;//兴趣爱好
    private String SellerCode;//员工代码
    private String CreateTime;//创建时间
    private String Remark="";//留言
    /**
     * The photo is kept as one string in whatever encoding the caller supplies, and default Java
     * serialization writes its full length into every serialized copy.
     */
    private String PhotoStr="";//头像
	public String getId() {
		return Id;
	}
	public void setId(String id) {
		Id = id;
	}
	public String getPharmacyID() {
		return PharmacyID;
	}
	public void setPharmacyID(String pharmacyID) {
		PharmacyID = pharmacyID;
	}
	public String getName() {
		return Name;
	}
	public void setName(String name) {
		Name = name;
	}
	public String getSex() {
		return Sex;
	}
	public void setSex(String sex) {
		Sex = sex;
	}
	public String getBrithday() {
		return Brithday;
	}
	public void setBrithday(String brithday) {
		Brithday = brithday;
	}
	public String getMingZu() {
		return MingZu;
	}
	public void setMingZu(String mingZu) {
		MingZu = mingZu;
	}
	public String getEmpduty() {
		return Empduty;
	}
	public void setEmpduty(String empduty) {
		Empduty = empduty;
	}
	public String getTel() {
		return Tel;
	}
	public void setTel(String tel) {
		Tel = tel;
	}
	public String getTrainingXs() {
		return TrainingXs;
	}
	public void setTrainingXs(String trainingXs) {
		TrainingXs = trainingXs;
	}
	public String getWeiXinQQ() {
		return WeiXinQQ;
	}
	public void setWeiXinQQ(String weiXinQQ) {
		WeiXinQQ = weiXinQQ;
	}
	public String getAddress() {
		return Address;
	}
	public void setAddress(String address) {
		Address = address;
	}
	public String getXqAiHao() {
		return XqAiHao;
	}
	public void setXqAiHao(String xqAiHao) {
		XqAiHao = xqAiHao;
	}
	public String getSellerCode() {
		return SellerCode;
	}
	public void setSellerCode(String sellerCode) {
		SellerCode = sellerCode;
	}
	public String getCreateTime() {
		return CreateTime;
	}
	public void setCreateTime(String createTime) {
		CreateTime = createTime;
	}
	public String getRemark() {
		return Remark;
	}
	public void setRemark(String remark) {
		Remark = remark;
	}
	public String getPhotoStr() {
		return PhotoStr;
	}
	public void setPhotoStr(String photoStr) {
		PhotoStr = photoStr;
	}

}
