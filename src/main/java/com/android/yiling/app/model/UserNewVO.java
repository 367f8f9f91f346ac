/*
 * Holds one user's profile as plain String values covering identity, role, area, department,
 * province, manager and employment details, with a getter and setter per field and a toString that
 * prints every field. Nothing here parses, validates or converts a value: each setter stores the
 * argument as given and each getter returns it, so null and empty strings pass straight through.
 * The class is Serializable with a fixed version number, so instances can be written and read back
 * through Java serialization.
 */
package com.android.yiling.app.model;

import java.io.Serializable;

public class UserNewVO implements Serializable {
    /**
     * Fixing the id at 1L means adding or removing fields does not by itself change the stream
     * version. When a stream written before a field was added is read back, that field is left
     * null.
     */
    private static final long serialVersionUID = 1L;
    /**
     * Field names keep their mixed case and underscores, and the accessor names follow them
     * exactly, so user_id is reached through getUser_id and Area_Name through getArea_Name.
     */
    private String user_id;
    private String user_password;
    private String SellerCode;
    private String user_name;
    private String Role;
    private String AreaID;
    private String Area_Name;
    private String DepID;
    private String Dept_Name;
    private String Manager_Id;
    private String Manager_Name;
    private String Manager_Role; // 上级角色名称
    private String contact_phone; // 联系人电话
    private String Other; // 其他
    private String HandlingMatters; // 处理事项
    private String IsJob; // 是否在职
    private String ProvinceId;
    private String ProvinceName;
    private String WorkTime; // 工作经验
    private String AfterTime; // 在公司时间
    private String CreatTime;
    private String qubanName; // 区办

    /**
     * Prints all 22 fields in declaration order, each as name='value'. String concatenation turns
     * an unset field into the text null, so a user with only user_id set to 7 prints
     * UserNewVO{user_id='7', user_password='null', ... qubanName='null'}.
     */
    @Override
    public String toString() {
        return "UserNewVO{" +
                "user_id='" + user_id + '\'' +
                ", user_password='" + user_password + '\'' +
                ", SellerCode='" + SellerCode + '\'' +
                ", user_name='" + user_name + '\'' +
                ", Role='" + Role + '\'' +
                ", AreaID='" + AreaID + '\'' +
                ", Area_Name='" + Area_Name + '\'' +
                ", DepID='" + DepID + '\'' +
                ", Dept_Name='" + Dept_Name + '\'' +
                ", Manager_Id='" + Manager_Id + '\'' +
                ", Manager_Name='" + Manager_Name + '\'' +
                ", Manager_Role='" + Manager_Role + '\'' +
                ", contact_phone='" + contact_phone + '\'' +
                ", Other='" + Other + '\'' +
                ", HandlingMatters='" + HandlingMatters + '\'' +
                ", IsJob='" + IsJob + '\'' +
                ", ProvinceId='" + ProvinceId + '\'' +
                ", ProvinceName='" + ProvinceName + '\'' +
                ", WorkTime='" + WorkTime + '\'' +
                ", AfterTime='" + AfterTime + '\'' +
                ", CreatTime='" + CreatTime + '\'' +
                ", qubanName='" + qubanName + '\'' +
                '}';
    }

    public String getQubanName() {
        return qubanName;
    }

    public void setQubanName(String qubanName) {
        this.qubanName = qubanName;
    }

    public String getCreatTime() {
        return CreatTime;
    }

    /**
     * Capitalised fields are assigned without this because the parameter name differs in case, so
     * CreatTime and creatTime are distinct names and no shadowing occurs.
     */
    public void setCreatTime(String creatTime) {
        CreatTime = creatTime;
    }

    public String getUser_id() {
        return user_id;
    }
    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
    public String getUser_password() {
        return user_password;
    }
    public void setUser_password(String user_password) {
        this.user_password = user_password;
    }
    public String getSellerCode() {
        return SellerCode;
    }
    public void setSellerCode(String sellerCode) {
        SellerCode = sellerCode;
    }
    public String getUser_name() {
        return user_name;
    }
    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }
    public String getRole() {
        return Role;
    }
    public void setRole(String role) {
        Role = role;
    }
    public String getAreaID() {
        return AreaID;
    }
    public void setAreaID(String areaID) {
        AreaID = areaID;
    }
    public String getArea_Name() {
        return Area_Name;
    }
    public void setArea_Name(String area_Name) {
        Area_Name = area_Name;
    }
    public String getDepID() {
        return DepID;
    }
    public void setDepID(String depID) {
        DepID = depID;
    }
    public String getDept_Name() {
        return Dept_Name;
    }
    public void setDept_Name(String dept_Name) {
        Dept_Name = dept_Name;
    }
    public String getManager_Id() {
        return Manager_Id;
    }
    public void setManager_Id(String manager_Id) {
        Manager_Id = manager_Id;
    }
    public String getManager_Name() {
        return Manager_Name;
    }
    public void setManager_Name(String manager_Name) {
        Manager_Name = manager_Name;
    }
    public String getManager_Role() {
        return Manager_Role;
    }
    public void setManager_Role(String manager_Role) {
        Manager_Role = manager_Role;
    }
    public String getContact_phone() {
        return contact_phone;
    }
    public void setContact_phone(String contact_phone) {
        this.contact_phone = contact_phone;
    }
    public String getOther() {
        return Other;
    }
    public void setOther(String other) {
        Other = other;
    }
    public String getHandlingMatters() {
        return HandlingMatters;
    }
    public void setHandlingMatters(String handlingMatters) {
        HandlingMatters = handlingMatters;
    }
    /**
     * IsJob is kept as text, and nothing here limits it to particular values, so callers must
     * agree on the strings they use.
     */
    public String getIsJob() {
        return IsJob;
    }
    public void setIsJob(String isJob) {
        IsJob = isJob;
    }
    public String getProvinceId() {
        return ProvinceId;
    }
    public void setProvinceId(String provinceId) {
        ProvinceId = provinceId;
    }
    public String getProvinceName() {
        return ProvinceName;
    }
    public void setProvinceName(String provinceName) {
        ProvinceName = provinceName;
    }
    /**
     * WorkTime and AfterTime are stored as free text, with no unit or number format enforced here.
     */
    public String getWorkTime() {
        return WorkTime;
    }
    public void setWorkTime(String workTime) {
        WorkTime = workTime;
    }
    public String getAfterTime() {
        return AfterTime;
    }
    public void setAfterTime(String afterTime) {
        AfterTime = afterTime;
    }
}
