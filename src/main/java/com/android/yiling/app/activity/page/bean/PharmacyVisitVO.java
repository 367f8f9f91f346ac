/*
 * Holds one pharmacy visit record for submission: sign-in and sign-out times, entry and exit
 * positions with their deviation, photo and audio references, visit type, effect and summary, the
 * next-visit plan, the assisting visitor, sales amounts and a validity flag. The class has no
 * logic beyond field access and toString: every getter returns its field as is, and every setter
 * overwrites it with no check or conversion. All values except the two long sign times are Strings
 * with non-null defaults, so a freshly built object reads without nulls until a setter passes one
 * in.
 */
package com.android.yiling.app.activity.page.bean;

import java.io.Serializable;

/**
 * 实体类 - 药店探访登记提交 - 入参
 */
public class PharmacyVisitVO implements Serializable {
    /**
     * The version is fixed, so Java serialization, which matches fields by name, still reads
     * streams written before a field change. A field absent from the stream is left null or 0
     * rather than given the initializer shown here, since deserialization skips this class's
     * constructor.
     */
    private static final long serialVersionUID = 1L;
    /**
     * Starts as the text "-1", not empty, and only setPlanDetailID changes it, so readers see "-1"
     * until then.
     */
    private String PlanDetailID = "-1";
    private String ID = "0";
    /**
     * SignTime and SignOutTime are the only numeric fields. InTime, OutTime and every other time,
     * distance or amount is held as text, so comparing or summing these needs parsing first.
     */
    private long SignTime = 0;
    private long SignOutTime = 0;
    private String PharmacyID = "0";          // 药店ID
    private String SellerCode = "";           // 拜访员代表代码    终端无则服务读取
    private String SellerName = "";           // 拜访员           终端无则服务读取
    private String TargetID = "";             // 拜访对象标识      否  无则不传
    private String TargetName = "";           // 拜访对象姓名      否
    private String TargeGrade = "";           // 拜访对象职称      否
    private String InTime = "";               // 进店时间          否
    private String InLon = "";                // 进店经度          否
    private String InLat = "";                // 进店纬度          否
    private String InAddress = "";             // 进店地址         否
    /**
     * InDeviation and OutDeviation start empty while DistanceBias starts at "0".
     * Integer.parseInt("") throws NumberFormatException, so code converting these has to treat the
     * empty default apart from a real zero.
     */
    private String InDeviation = "";           // 进店偏差距离     否   单位为米
    private String InAbnormalText = "";        // 进店偏差说明     否
    /**
     * Several photo names go into one string separated by commas: "a.jpg,b.jpg" split on "," gives
     * two entries. Note that "".split(",") gives one empty entry, not zero, so the empty default
     * needs its own check.
     */
    private String InAbnormalPhotoStr = "";    // 进店偏差说明图片 否  多张  逗号分隔
    private String InAbnormalAudioStr = "";    // 进店偏差说明音频 否
    private String DoorPhotoStr = "";          // 门头照**
    private String DisplayPhoto1Str = "";      // 陈列图片1 * 逗号分隔
    private String DisplayPhoto2Str = "";      // 陈列图片2
    private String DisplayPhoto3Str = "";      // 陈列图片3
    private String VisitType = "";             // 拜访方式
    private String VisitEffect = "";           // 拜访效果
    private String SummaryText = "";          // 拜访小结
    private String SummaryAudioStr = "";      // 拜访小结音频
    private String OutTime = "";              // 离店时间
    private String OutLon = "";               // 离店经度
    private String OutLat = "";               // 离店纬度
    private String OutAddress = "";            // 离店地址
    private String OutDeviation = "";          // 离店偏差距离      单位为米
    /**
     * Nothing in this class derives the duration from InTime and OutTime or from SignTime and
     * SignOutTime; it stays "" until setContinued is called.
     */
    private String Continued = "";             // 拜访持续时间      单位为分钟
    private String DistanceBias = "0";         // 离店偏差距离   单位为米
    private String PostVisitPlanText = "";     // 下次拜访计划    否
    private String PostVisitPlanDate = "";     // 下次拜访日期    否     yyyy-MM-dd HH:mm
    private String VisitassistanceRen = "";           // 协访人
    private String VisitassistanceRenCode = "";           // 协访人编码
    private String VisitassistanceHarvest = "";     // 协访收获
    private String OutAbnormalText = "";       // 离店偏差说明    否
    private String OutAbnormalPhotoStr = "";   // 离店偏差说明图片 * 逗号分隔 否
    private String OutAbnormalAudioStr = "";   // 离店偏差说明音频 否
    private String Status = "0";               // 状态          否
    private String Remarks = "";               // 备注          否
    private String DTime = "";                 // 时间戳        否
    private String VisitAudioStr="";       //拜访音频
    private String contact_phone="";        //电话
    private String DepName="";               //部门
    /**
     * The amounts are text that start as "0", so a fresh object parses to zero. If a caller sets
     * "" or null here, parsing throws instead, NumberFormatException for "" and
     * NullPointerException for null with Double.parseDouble.
     */
    private String MoneyAll="0";//本次销售客户金额
    private String MoneyOther="0";//其他客户金额
    private String IfEffectiveState="0";//药店拜访是否有效  0：有效 1：无效
    /**
     * These accessors sit above toString but work like the rest: the getter returns the flag, and
     * the setter overwrites it without checking for "0" or "1".
     */
    public String getIfEffectiveState() {
        return IfEffectiveState;
    }
    public void setIfEffectiveState(String ifEffectiveState) {
        IfEffectiveState = ifEffectiveState;
    }

    /**
     * Builds a one-line dump. String fields are wrapped in single quotes, so a PharmacyID of "12"
     * shows as PharmacyID='12', while the two long times print bare, e.g. SignTime=0. A null set
     * through a setter prints as the word null. The order differs from declaration, starting with
     * SignTime and ending with DepName, and IfEffectiveState does not appear, so a field added to
     * the class shows here only once a line is added for it.
     */
    @Override
    public String toString() {
        return "PharmacyVisitVO{" +
                "SignTime=" + SignTime +
                ", SignOutTime=" + SignOutTime +
                ", PlanDetailID='" + PlanDetailID + '\'' +
                ", PharmacyID='" + PharmacyID + '\'' +
                ", SellerCode='" + SellerCode + '\'' +
                ", SellerName='" + SellerName + '\'' +
                ", TargetID='" + TargetID + '\'' +
                ", TargetName='" + TargetName + '\'' +
                ", TargeGrade='" + TargeGrade + '\'' +
                ", InTime='" + InTime + '\'' +
                ", InLon='" + InLon + '\'' +
                ", InLat='" + InLat + '\'' +
                ", InAddress='" + InAddress + '\'' +
                ", InDeviation='" + InDeviation + '\'' +
                ", InAbnormalText='" + InAbnormalText + '\'' +
                ", InAbnormalPhotoStr='" + InAbnormalPhotoStr + '\'' +
                ", InAbnormalAudioStr='" + InAbnormalAudioStr + '\'' +
                ", DoorPhotoStr='" + DoorPhotoStr + '\'' +
                ", DisplayPhoto1Str='" + DisplayPhoto1Str + '\'' +
                ", DisplayPhoto2Str='" + DisplayPhoto2Str + '\'' +
                ", DisplayPhoto3Str='" + DisplayPhoto3Str + '\'' +
                ", VisitType='" + VisitType + '\'' +
                ", VisitEffect='" + VisitEffect + '\'' +
                ", SummaryText='" + SummaryText + '\'' +
                ", SummaryAudioStr='" + SummaryAudioStr + '\'' +
                ", OutTime='" + OutTime + '\'' +
                ", OutLon='" + OutLon + '\'' +
                ", OutLat='" + OutLat + '\'' +
                ", OutAddress='" + OutAddress + '\'' +
                ", OutDeviation='" + OutDeviation + '\'' +
                ", Continued='" + Continued + '\'' +
                ", DistanceBias='" + DistanceBias + '\'' +
                ", PostVisitPlanText='" + PostVisitPlanText + '\'' +
                ", PostVisitPlanDate='" + PostVisitPlanDate + '\'' +
                ", VisitassistanceRen='" + VisitassistanceRen + '\'' +
                ", VisitassistanceRenCode='" + VisitassistanceRenCode + '\'' +
                ", VisitassistanceHarvest='" + VisitassistanceHarvest + '\'' +
                ", OutAbnormalText='" + OutAbnormalText + '\'' +
                ", OutAbnormalPhotoStr='" + OutAbnormalPhotoStr + '\'' +
                ", OutAbnormalAudioStr='" + OutAbnormalAudioStr + '\'' +
                ", Status='" + Status + '\'' +
                ", Remarks='" + Remarks + '\'' +
                ", DTime='" + DTime + '\'' +
                ", VisitAudioStr='" + VisitAudioStr + '\'' +
                ", MoneyAll='" + MoneyAll + '\'' +
                ", MoneyOther='" + MoneyOther + '\'' +
                ", ID='" + ID + '\'' +
                ", contact_phone='" + contact_phone + '\'' +
                ", DepName='" + DepName + '\'' +
                '}';
    }

    public String getPlanDetailID() {
        return PlanDetailID;
    }
    /**
     * Like every setter in the class, this stores the argument as is; passing null replaces the
     * non-null default, and later getters return that null.
     */
    public void setPlanDetailID(String value) {
        this.PlanDetailID = value;
    }
    public String getID() {
        return ID;
    }
    public void setID(String value) {
        this.ID = value;
    }
    /**
     * Returns the raw long. A value never set reads 0, and this class keeps no separate marker to
     * tell that apart from a time that was set to 0.
     */
    public long getSignTime() {
        return SignTime;
    }
    public void setSignTime(long value) {
        this.SignTime = value;
    }
    public long getSignOutTime() {
        return SignOutTime;
    }
    public void setSignOutTime(long value) {
        this.SignOutTime = value;
    }
    public String getPharmacyID() {
        return PharmacyID;
    }
    public void setPharmacyID(String value) {
        this.PharmacyID = value;
    }
    public String getSellerCode() {
        return SellerCode;
    }
    public void setSellerCode(String value) {
        this.SellerCode = value;
    }

    public String getSellerName() {
        return SellerName;
    }
    public void setSellerName(String value) {
        this.SellerName = value;
    }
    public String getTargetID() {
        return TargetID;
    }
    public void setTargetID(String value) {
        this.TargetID = value;
    }
    public String getTargetName() {
        return TargetName;
    }
    public void setTargetName(String value) {
        this.TargetName = value;
    }
    public String getTargeGrade() {
        return TargeGrade;
    }
    public void setTargeGrade(String value) {
        this.TargeGrade = value;
    }
    public String getInTime() {
        return InTime;
    }
    /**
     * InTime is stored as the given text; this class checks the format of no time field,
     * PostVisitPlanDate included.
     */
    public void setInTime(String value) {
        this.InTime = value;
    }
    public String getInLon() {
        return InLon;
    }
    /**
     * Entry coordinates are stored as text in separate longitude and latitude fields, and the exit
     * pair OutLon and OutLat is handled the same way, so each pair has to be set field by field.
     */
    public void setInLon(String value) {
        this.InLon = value;
    }
    public String getInLat() {
        return InLat;
    }
    public void setInLat(String value) {
        this.InLat = value;
    }
    public String getInAddress() {
        return InAddress;
    }
    public void setInAddress(String value) {
        InAddress = value;
    }
    public String getInDeviation() {
        return InDeviation;
    }
    public void setInDeviation(String value) {
        this.InDeviation = value;
    }
    public String getInAbnormalText() {
        return InAbnormalText;
    }
    public void setInAbnormalText(String value) {
        this.InAbnormalText = value;
    }
    public String getInAbnormalPhotoStr() {
        return InAbnormalPhotoStr;
    }
    /**
     * The caller joins several photo names with commas before passing them in; the setter does no
     * joining, splitting or trimming.
     */
    public void setInAbnormalPhotoStr(String value) {
        this.InAbnormalPhotoStr = value;
    }
    public String getInAbnormalAudioStr() {
        return InAbnormalAudioStr;
    }
    public void setInAbnormalAudioStr(String value) {
        this.InAbnormalAudioStr = value;
    }

    public String getVisitType() {
        return VisitType;
    }
    public void setVisitType(String value) {
        this.VisitType = value;
    }
    public String getVisitEffect() {
        return VisitEffect;
    }
    public void setVisitEffect(String value) {
        this.VisitEffect = value;
    }
    public String getSummaryText() {
        return SummaryText;
    }
    public void setSummaryText(String value) {
        this.SummaryText = value;
    }
    public String getSummaryAudioStr() {
        return SummaryAudioStr;
    }
    public void setSummaryAudioStr(String value) {
        this.SummaryAudioStr = value;
    }
    public String getOutTime() {
        return OutTime;
    }
    public void setOutTime(String value) {
        this.OutTime = value;
    }

    public String getOutLon() {
        return OutLon;
    }
    public void setOutLon(String value) {
        this.OutLon = value;
    }
    public String getOutLat() {
        return OutLat;
    }
    public void setOutLat(String value) {
        this.OutLat = value;
    }
    public String getOutAddress() {
        return OutAddress;
    }
    public void setOutAddress(String value) {
        this.OutAddress = value;
    }
    public String getOutDeviation() {
        return OutDeviation;
    }
    public void setOutDeviation(String value) {
        this.OutDeviation = value;
    }
    public String getContinued() {
        return Continued;
    }
    public void setContinued(String value) {
        this.Continued = value;
    }
    public String getDistanceBias() {
        return DistanceBias;
    }
    /**
     * Overwrites the "0" default, so passing "" here leaves a value that no longer parses as a
     * number.
     */
    public void setDistanceBias(String value) {
        this.DistanceBias = value;
    }

    public String getPostVisitPlanText() {
        return PostVisitPlanText;
    }
    public void setPostVisitPlanText(String value) {
        this.PostVisitPlanText = value;
    }
    public String getPostVisitPlanDate() {
        return PostVisitPlanDate;
    }
    public void setPostVisitPlanDate(String value) {
        this.PostVisitPlanDate = value;
    }
    public String getVisitassistanceRen() {
        return VisitassistanceRen;
    }
    public void setVisitassistanceRen(String value) {
        this.VisitassistanceRen = value;
    }
    public String getVisitassistanceRenCode() {
        return VisitassistanceRenCode;
    }
    public void setVisitassistanceRenCode(String value) {
        // The assisting visitor's name and code live in two independent fields; setting one never
        // updates the other, so both setters are needed.
        this.VisitassistanceRenCode = value;
    }
    public String getVisitassistanceHarvest() {
        return VisitassistanceHarvest;
    }
    public void setVisitassistanceHarvest(String value) {
        this.VisitassistanceHarvest = value;
    }
    public String getOutAbnormalText() {
        return OutAbnormalText;
    }
    public void setOutAbnormalText(String value) {
        this.OutAbnormalText = value;
    }
    public String getOutAbnormalPhotoStr() {
        return OutAbnormalPhotoStr;
    }
    public void setOutAbnormalPhotoStr(String value) {
        this.OutAbnormalPhotoStr = value;
    }

    public String getOutAbnormalAudioStr() {
        return OutAbnormalAudioStr;
    }
    public void setOutAbnormalAudioStr(String value) {
        this.OutAbnormalAudioStr = value;
    }
    public String getStatus() {
        return Status;
    }
    /**
     * Status starts as "0", and the setter takes any text without checking it against a set of
     * allowed states.
     */
    public void setStatus(String value) {
        this.Status = value;
    }
    public String getRemarks() {
        return Remarks;
    }
    public void setRemarks(String value) {
        this.Remarks = value;
    }
    public String getDTime() {
        return DTime;
    }
    /**
     * Stores DTime as given; nothing in this class fills it from SignTime or from the clock.
     */
    public void setDTime(String value) {
        this.DTime = value;
    }

    public String getDoorPhotoStr() {
        return DoorPhotoStr;
    }
    public void setDoorPhotoStr(String value) {
        this.DoorPhotoStr = value;
    }

    public String getDisplayPhoto1Str() {
        return DisplayPhoto1Str;
    }
    public void setDisplayPhoto1Str(String value) {
        this.DisplayPhoto1Str = value;
    }
    public String getDisplayPhoto2Str() {
        return DisplayPhoto2Str;
    }
    public void setDisplayPhoto2Str(String value) {
        this.DisplayPhoto2Str = value;
    }
    public String getDisplayPhoto3Str() {
        return DisplayPhoto3Str;
    }
    public void setDisplayPhoto3Str(String value) {
        this.DisplayPhoto3Str = value;
    }

    public String getVisitAudioStr() {
        return VisitAudioStr;
    }
    /**
     * Visit audio has a field of its own, separate from SummaryAudioStr and from the entry and
     * exit deviation audio fields.
     */
    public void setVisitAudioStr(String visitAudioStr) {
        VisitAudioStr = visitAudioStr;
    }


    /**
     * The accessors keep the field's underscore spelling, so JavaBeans introspection names this
     * property contact_phone, while the capitalized fields elsewhere come out as names like
     * pharmacyID.
     */
    public String getContact_phone() {
        return contact_phone;
    }

    public void setContact_phone(String contact_phone) {
        this.contact_phone = contact_phone;
    }


    public String getDepName() {
        return DepName;
    }
    public void setDepName(String value) {
        this.DepName = value;
    }

    public String getMoneyAll() {
        return MoneyAll;
    }

    /**
     * Stores the amount text unchanged; no rounding is applied and no total with MoneyOther is
     * formed.
     */
    public void setMoneyAll(String value) {
        MoneyAll = value;
    }

    public String getMoneyOther() {
        return MoneyOther;
    }

    /**
     * Independent of MoneyAll, and neither setter changes the other field.
     */
    public void setMoneyOther(String value) {
        MoneyOther = value;
    }
}
