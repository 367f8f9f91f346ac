/*
 * Holds one directed-visit record as plain fields and lets Android pass it between components as a
 * Parcelable. A record can be built three ways: with the all-field constructor, with the
 * no-argument constructor followed by setters, or from a Parcel through CREATOR. The getters and
 * setters store and return values unchanged, with no parsing, checking or copying. writeToParcel
 * and the Parcel constructor share one fixed field order, because a Parcel is read back by
 * position rather than by name.
 */
package com.android.yiling.app.activity.visit.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 定向拜访JSON实体类
 * Continued=是否连续拜访次数
 * DTime=登陆日期
 * DepName=所处部门名称
 * DisplayPhoto1Str=陈列照片（FTP1）
 * DisplayPhoto2Str=陈列照片（FTP2）
 * DisplayPhoto3Str=陈列照片（FTP3）
 * DistanceBias=距离偏差，单位米
 * DoorPhotoStr=重点药店或者目标诊所门头照（FTP）
 * ID=ID
 * IfEffectiveState = 是否有效拜访
 * InAbnormalAudioStr=进店异常原因录音（FTP）
 * InAbnormalPhotoStr=进店异常原因照片（FTP）
 * InAbnormalText=进店异常原因
 * InAddress=	进店详细地址
 * InDeviation=进店签到偏差
 * InLat=进店纬度
 * InLon=	进店经度
 * InTime=进店时间
 * MoneyAll=客户论品种月均销售金额（总额）
 * MoneyOther=客户论品种月均销售金额（其他）
 * OutAbnormalAudioStr=离店异常原因录音（FTP）
 * OutAbnormalPhotoStr=离店异常原因照片（FTP）
 * OutAbnormalText=离店异常原因
 * OutAddress=离店详细地址
 * OutDeviation=离店签到偏差
 * OutLat=离店纬度
 * OutLon=离店经度
 * OutTime=离店时间
 * PharmacyID=重点药店ID或目标诊所ID
 * PlanDetailID=定向拜访计划明细ID
 * PostVisitPlanDate = 下次拜访日期
 * PostVisitPlanText = 下次拜访主题
 * Remarks=定向拜访备注
 * SellerCode = 负责税号
 * SellerName = 负责销售人员姓名
 * SignOutTime = 离店签到时间戳
 * SignTime = 进店签到时间戳
 * Status=所处状态(进店、离店)
 * SummaryAudioStr=拜访录音文件（FTP）
 * SummaryText=拜访总结
 * TargeGrade=重点药店或者目标诊所等级
 * TargetID=客户ID
 * TargetName=客户名称
 * VisitAudioStr=拜访录音（FTP1）
 * VisitEffect = 是否有效点评
 * VisitassistanceHarvest=向辅导人学习收获
 * VisitassistanceRen=本次拜访辅导人
 * VisitassistanceRenCode=本次拜访辅导人ID
 * VisitType=本次拜访类型
 * contact_phone = 联系电话
 * BFSummaryText = 被辅导人总结
 * BFSummaryVedio = 被辅导人总结视频
 */

public class VisitPharmacyJsonEntity implements Parcelable {
    /**
     * The only boxed numeric field, so unlike the two long timestamps it can be null. It is
     * written with writeValue, which keeps null through a parcel round trip.
     */
    private Long visitPharmacyJsonEntityId;
    /**
     * This and every other String field is kept exactly as given. Values that look numeric, such
     * as counts, coordinates, deviations and money, stay text, so any arithmetic on them needs
     * parsing by the caller.
     */
    private String Continued;
    /**
     * No date format is imposed on this value; it is stored and parcelled as an opaque string.
     */
    private String DTime;
    private String DepName;
    private String DisplayPhoto1Str;
    private String DisplayPhoto2Str;
    private String DisplayPhoto3Str;
    /**
     * The class comment gives metres as the unit, but the value is a String, so the unit is not
     * enforced by this type.
     */
    private String DistanceBias;
    private String DoorPhotoStr;
    /**
     * A String identifier separate from visitPharmacyJsonEntityId; nothing in this class keeps the
     * two in step.
     */
    private String ID;
    private String IfEffectiveState;
    private String InAbnormalAudioStr;
    private String InAbnormalPhotoStr;
    private String InAbnormalText;
    private String InAddress;
    private String InDeviation;
    /**
     * Latitude and longitude are strings; an empty or malformed value is stored as-is and only
     * fails where some caller parses it.
     */
    private String InLat;
    private String InLon;
    private String InTime;
    private String MoneyAll;
    private String MoneyOther;
    private String OutAbnormalAudioStr;
    private String OutAbnormalPhotoStr;
    private String OutAbnormalText;
    private String OutAddress;
    private String OutDeviation;
    private String OutLat;
    private String OutLon;
    private String OutTime;
    private String PharmacyID;
    private String PlanDetailID;
    private String PostVisitPlanDate;
    private String PostVisitPlanText;
    private String Remarks;
    private String SellerCode;
    private String SellerName;
    /**
     * A primitive long, so it cannot be null: after the no-argument constructor it is 0 until
     * setSignOutTime is called, and the same holds for SignTime below.
     */
    private long SignOutTime;
    private long SignTime;
    /**
     * Free text; no set of allowed states is checked here.
     */
    private String Status;
    private String SummaryAudioStr;
    private String SummaryText;
    private String TargeGrade;
    private String TargetID;
    private String TargetName;
    private String VisitAudioStr;
    private String VisitEffect;
    private String VisitType;
    /**
     * These two fields come after VisitType in both the parcel write and read order, which matches
     * their place in the constructor arguments.
     */
    private String BFSummaryText;
    private String BFSummaryVedio;

    /**
     * The three assistance fields are parcelled after the BF pair and before contact_phone; a new
     * field placed among them must be inserted at the same position in writeToParcel and the
     * Parcel constructor.
     */
    private String VisitassistanceHarvest;
    private String VisitassistanceRen;
    private String VisitassistanceRenCode;

    /**
     * Written and read last in the parcel, so a field appended after it only needs to be added at
     * the end of both sequences.
     */
    private String contact_phone;

    /**
     * Takes 53 positional parameters, 50 of them String, and assigns each one directly with no
     * checks, so null stays null. Because so many neighbouring arguments share a type, swapping
     * two String arguments at a call site still compiles and silently puts values in the wrong
     * fields.
     */
    public VisitPharmacyJsonEntity(Long visitPharmacyJsonEntityId, String continued, String DTime, String depName, String displayPhoto1Str, String displayPhoto2Str, String displayPhoto3Str, String distanceBias, String doorPhotoStr, String ID, String ifEffectiveState, String inAbnormalAudioStr, String inAbnormalPhotoStr, String inAbnormalText, String inAddress, String inDeviation, String inLat, String inLon, String inTime, String moneyAll, String moneyOther, String outAbnormalAudioStr, String outAbnormalPhotoStr, String outAbnormalText, String outAddress, String outDeviation, String outLat, String outLon, String outTime, String pharmacyID, String planDetailID, String postVisitPlanDate, String postVisitPlanText, String remarks, String sellerCode, String sellerName, long signOutTime, long signTime, String status, String summaryAudioStr, String summaryText, String targeGrade, String targetID, String targetName, String visitAudioStr, String visitEffect, String visitType, String BFSummaryText,String BFSummaryVedio,String visitassistanceHarvest, String visitassistanceRen,String visitassistanceRenCode,String contact_phone) {
        // The parameter is a Long, so a caller may pass null here to mean that no id is set.
        this.visitPharmacyJsonEntityId = visitPharmacyJsonEntityId;
        this.Continued = continued;
        this.DTime = DTime;
        this.DepName = depName;
        this.DisplayPhoto1Str = displayPhoto1Str;
        this.DisplayPhoto2Str = displayPhoto2Str;
        this.DisplayPhoto3Str = displayPhoto3Str;
        this.DistanceBias = distanceBias;
        this.DoorPhotoStr = doorPhotoStr;
        this.ID = ID;
        this.IfEffectiveState = ifEffectiveState;
        this.InAbnormalAudioStr = inAbnormalAudioStr;
        this.InAbnormalPhotoStr = inAbnormalPhotoStr;
        this.InAbnormalText = inAbnormalText;
        this.InAddress = inAddress;
        this.InDeviation = inDeviation;
        this.InLat = inLat;
        this.InLon = inLon;
        this.InTime = inTime;
        this.MoneyAll = moneyAll;
        this.MoneyOther = moneyOther;
        this.OutAbnormalAudioStr = outAbnormalAudioStr;
        this.OutAbnormalPhotoStr = outAbnormalPhotoStr;
        this.OutAbnormalText = outAbnormalText;
        this.OutAddress = outAddress;
        this.OutDeviation = outDeviation;
        this.OutLat = outLat;
        this.OutLon = outLon;
        this.OutTime = outTime;
        this.PharmacyID = pharmacyID;
        this.PlanDetailID = planDetailID;
        this.PostVisitPlanDate = postVisitPlanDate;
        this.PostVisitPlanText = postVisitPlanText;
        this.Remarks = remarks;
        this.SellerCode = sellerCode;
        this.SellerName = sellerName;
        // The timestamps are primitive longs here, so the caller must supply a number; 0 is the
        // only way to leave them unset.
        this.SignOutTime = signOutTime;
        this.SignTime = signTime;
        this.Status = status;
        this.SummaryAudioStr = summaryAudioStr;
        this.SummaryText = summaryText;
        this.TargeGrade = targeGrade;
        this.TargetID = targetID;
        this.TargetName = targetName;
        this.VisitAudioStr = visitAudioStr;
        this.VisitEffect = visitEffect;
        this.VisitType = visitType;
        this.BFSummaryText = BFSummaryText;
        this.BFSummaryVedio = BFSummaryVedio;
        this.VisitassistanceHarvest = visitassistanceHarvest;
        this.VisitassistanceRen = visitassistanceRen;
        this.VisitassistanceRenCode = visitassistanceRenCode;
        this.contact_phone = contact_phone;
    }

    /**
     * Leaves every reference field null and both long timestamps 0, for callers that fill the
     * record through setters afterwards.
     */
    public VisitPharmacyJsonEntity() {
    }
    public Long getVisitPharmacyJsonEntityId() {
        return visitPharmacyJsonEntityId;
    }

    /**
     * Accepts null, since the field is a boxed Long.
     */
    public void setVisitPharmacyJsonEntityId(Long visitPharmacyJsonEntityId) {
        this.visitPharmacyJsonEntityId = visitPharmacyJsonEntityId;
    }

    public String getContinued() {
        return Continued;
    }

    /**
     * The parameter starts with a lowercase letter while the field starts with an uppercase one,
     * so the plain assignment reaches the field without this.
     */
    public void setContinued(String continued) {
        Continued = continued;
    }

    public String getDTime() {
        return DTime;
    }

    /**
     * The parameter has exactly the field's name, so this. is required; without it the parameter
     * would be assigned to itself and the field would stay unchanged.
     */
    public void setDTime(String DTime) {
        this.DTime = DTime;
    }

    public String getDepName() {
        return DepName;
    }

    public void setDepName(String depName) {
        DepName = depName;
    }

    public String getDisplayPhoto1Str() {
        return DisplayPhoto1Str;
    }

    public void setDisplayPhoto1Str(String displayPhoto1Str) {
        DisplayPhoto1Str = displayPhoto1Str;
    }

    public String getDisplayPhoto2Str() {
        return DisplayPhoto2Str;
    }

    public void setDisplayPhoto2Str(String displayPhoto2Str) {
        DisplayPhoto2Str = displayPhoto2Str;
    }

    public String getDisplayPhoto3Str() {
        return DisplayPhoto3Str;
    }

    public void setDisplayPhoto3Str(String displayPhoto3Str) {
        DisplayPhoto3Str = displayPhoto3Str;
    }

    public String getDistanceBias() {
        return DistanceBias;
    }

    public void setDistanceBias(String distanceBias) {
        DistanceBias = distanceBias;
    }

    public String getDoorPhotoStr() {
        return DoorPhotoStr;
    }

    public void setDoorPhotoStr(String doorPhotoStr) {
        DoorPhotoStr = doorPhotoStr;
    }

    public String getID() {
        return ID;
    }

    /**
     * The parameter shadows the field, so the this. prefix is what makes the assignment reach the
     * field.
     */
    public void setID(String ID) {
        this.ID = ID;
    }

    public String getIfEffectiveState() {
        return IfEffectiveState;
    }

    public void setIfEffectiveState(String ifEffectiveState) {
        IfEffectiveState = ifEffectiveState;
    }

    public String getInAbnormalAudioStr() {
        return InAbnormalAudioStr;
    }

    public void setInAbnormalAudioStr(String inAbnormalAudioStr) {
        InAbnormalAudioStr = inAbnormalAudioStr;
    }

    public String getInAbnormalPhotoStr() {
        return InAbnormalPhotoStr;
    }

    public void setInAbnormalPhotoStr(String inAbnormalPhotoStr) {
        InAbnormalPhotoStr = inAbnormalPhotoStr;
    }

    public String getInAbnormalText() {
        return InAbnormalText;
    }

    public void setInAbnormalText(String inAbnormalText) {
        InAbnormalText = inAbnormalText;
    }

    public String getInAddress() {
        return InAddress;
    }

    public void setInAddress(String inAddress) {
        InAddress = inAddress;
    }

    public String getInDeviation() {
        return InDeviation;
    }

    public void setInDeviation(String inDeviation) {
        InDeviation = inDeviation;
    }

    public String getInLat() {
        return InLat;
    }

    public void setInLat(String inLat) {
        InLat = inLat;
    }

    public String getInLon() {
        return InLon;
    }

    public void setInLon(String inLon) {
        InLon = inLon;
    }

    public String getInTime() {
        return InTime;
    }

    public void setInTime(String inTime) {
        InTime = inTime;
    }

    public String getMoneyAll() {
        return MoneyAll;
    }

    public void setMoneyAll(String moneyAll) {
        MoneyAll = moneyAll;
    }

    public String getMoneyOther() {
        return MoneyOther;
    }

    public void setMoneyOther(String moneyOther) {
        MoneyOther = moneyOther;
    }

    public String getOutAbnormalAudioStr() {
        return OutAbnormalAudioStr;
    }

    public void setOutAbnormalAudioStr(String outAbnormalAudioStr) {
        OutAbnormalAudioStr = outAbnormalAudioStr;
    }

    public String getOutAbnormalPhotoStr() {
        return OutAbnormalPhotoStr;
    }

    public void setOutAbnormalPhotoStr(String outAbnormalPhotoStr) {
        OutAbnormalPhotoStr = outAbnormalPhotoStr;
    }

    public String getOutAbnormalText() {
        return OutAbnormalText;
    }

    public void setOutAbnormalText(String outAbnormalText) {
        OutAbnormalText = outAbnormalText;
    }

    public String getOutAddress() {
        return OutAddress;
    }

    public void setOutAddress(String outAddress) {
        OutAddress = outAddress;
    }

    public String getOutDeviation() {
        return OutDeviation;
    }

    public void setOutDeviation(String outDeviation) {
        OutDeviation = outDeviation;
    }

    public String getOutLat() {
        return OutLat;
    }

    public void setOutLat(String outLat) {
        OutLat = outLat;
    }

    public String getOutLon() {
        return OutLon;
    }

    public void setOutLon(String outLon) {
        OutLon = outLon;
    }

    public String getOutTime() {
        return OutTime;
    }

    public void setOutTime(String outTime) {
        OutTime = outTime;
    }

    public String getPharmacyID() {
        return PharmacyID;
    }

    public void setPharmacyID(String pharmacyID) {
        PharmacyID = pharmacyID;
    }

    public String getPlanDetailID() {
        return PlanDetailID;
    }

    public void setPlanDetailID(String planDetailID) {
        PlanDetailID = planDetailID;
    }

    public String getPostVisitPlanDate() {
        return PostVisitPlanDate;
    }

    public void setPostVisitPlanDate(String postVisitPlanDate) {
        PostVisitPlanDate = postVisitPlanDate;
    }

    public String getPostVisitPlanText() {
        return PostVisitPlanText;
    }

    public void setPostVisitPlanText(String postVisitPlanText) {
        PostVisitPlanText = postVisitPlanText;
    }

    public String getRemarks() {
        return Remarks;
    }

    public void setRemarks(String remarks) {
        Remarks = remarks;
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

    /**
     * Returns 0 when no sign-out time has been set, because the field is a primitive long.
     */
    public long getSignOutTime() {
        return SignOutTime;
    }

    public void setSignOutTime(long signOutTime) {
        SignOutTime = signOutTime;
    }

    public long getSignTime() {
        return SignTime;
    }

    /**
     * Stores any long, including negative values or 0; no relation to SignOutTime is checked.
     */
    public void setSignTime(long signTime) {
        SignTime = signTime;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getSummaryAudioStr() {
        return SummaryAudioStr;
    }

    public void setSummaryAudioStr(String summaryAudioStr) {
        SummaryAudioStr = summaryAudioStr;
    }

    public String getSummaryText() {
        return SummaryText;
    }

    public void setSummaryText(String summaryText) {
        SummaryText = summaryText;
    }

    public String getTargeGrade() {
        return TargeGrade;
    }

    public void setTargeGrade(String targeGrade) {
        TargeGrade = targeGrade;
    }

    public String getTargetID() {
        return TargetID;
    }

    public void setTargetID(String targetID) {
        TargetID = targetID;
    }

    public String getTargetName() {
        return TargetName;
    }

    public void setTargetName(String targetName) {
        TargetName = targetName;
    }

    public String getVisitAudioStr() {
        return VisitAudioStr;
    }

    public void setVisitAudioStr(String visitAudioStr) {
        VisitAudioStr = visitAudioStr;
    }

    public String getVisitEffect() {
        return VisitEffect;
    }

    public void setVisitEffect(String visitEffect) {
        VisitEffect = visitEffect;
    }

    public String getVisitType() {
        return VisitType;
    }

    public void setVisitType(String visitType) {
        VisitType = visitType;
    }

    public String getVisitassistanceHarvest() {
        return VisitassistanceHarvest;
    }

    public void setVisitassistanceHarvest(String visitassistanceHarvest) {
        VisitassistanceHarvest = visitassistanceHarvest;
    }

    public String getVisitassistanceRen() {
        return VisitassistanceRen;
    }

    public void setVisitassistanceRen(String visitassistanceRen) {
        VisitassistanceRen = visitassistanceRen;
    }

    public String getVisitassistanceRenCode() {
        return VisitassistanceRenCode;
    }

    public void setVisitassistanceRenCode(String visitassistanceRenCode) {
        VisitassistanceRenCode = visitassistanceRenCode;
    }

    public String getContact_phone() {
        return contact_phone;
    }

    /**
     * The parameter shadows the field of the same name, so this. is required.
     */
    public void setContact_phone(String contact_phone) {
        this.contact_phone = contact_phone;
    }

    public String getBFSummaryText() {
        return BFSummaryText;
    }

    /**
     * The parameter shares the field's name, so the assignment must go through this. to reach the
     * field.
     */
    public void setBFSummaryText(String BFSummaryText) {
        this.BFSummaryText = BFSummaryText;
    }

    public String getBFSummaryVedio() {
        return BFSummaryVedio;
    }

    public void setBFSummaryVedio(String BFSummaryVedio) {
        this.BFSummaryVedio = BFSummaryVedio;
    }

    /**
     * None of the fields holds a file descriptor, so no content flags are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes every field in one fixed sequence, and the Parcel constructor reads that same
     * sequence back. Parcel data carries no field names, so reordering, adding or removing a write
     * without the matching read change makes every later value land in the wrong field. The flags
     * argument is not used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue records a type marker before the value, so a null id is written and read back
        // as null; the matching readValue is the first read in the Parcel constructor.
        dest.writeValue(this.visitPharmacyJsonEntityId);
        // writeString accepts null and readString returns it as null, so unset String fields
        // survive the round trip.
        dest.writeString(this.Continued);
        dest.writeString(this.DTime);
        dest.writeString(this.DepName);
        dest.writeString(this.DisplayPhoto1Str);
        dest.writeString(this.DisplayPhoto2Str);
        dest.writeString(this.DisplayPhoto3Str);
        dest.writeString(this.DistanceBias);
        dest.writeString(this.DoorPhotoStr);
        dest.writeString(this.ID);
        dest.writeString(this.IfEffectiveState);
        dest.writeString(this.InAbnormalAudioStr);
        dest.writeString(this.InAbnormalPhotoStr);
        dest.writeString(this.InAbnormalText);
        dest.writeString(this.InAddress);
        dest.writeString(this.InDeviation);
        dest.writeString(this.InLat);
        dest.writeString(this.InLon);
        dest.writeString(this.InTime);
        dest.writeString(this.MoneyAll);
        dest.writeString(this.MoneyOther);
        dest.writeString(this.OutAbnormalAudioStr);
        dest.writeString(this.OutAbnormalPhotoStr);
        dest.writeString(this.OutAbnormalText);
        dest.writeString(this.OutAddress);
        dest.writeString(this.OutDeviation);
        dest.writeString(this.OutLat);
        dest.writeString(this.OutLon);
        dest.writeString(this.OutTime);
        dest.writeString(this.PharmacyID);
        dest.writeString(this.PlanDetailID);
        dest.writeString(this.PostVisitPlanDate);
        dest.writeString(this.PostVisitPlanText);
        dest.writeString(this.Remarks);
        dest.writeString(this.SellerCode);
        dest.writeString(this.SellerName);
        // The two timestamps sit between SellerName and Status in the stream and are written as
        // raw longs; the reads must use readLong at the same position, or every string after them
        // is misread.
        dest.writeLong(this.SignOutTime);
        dest.writeLong(this.SignTime);
        dest.writeString(this.Status);
        dest.writeString(this.SummaryAudioStr);
        dest.writeString(this.SummaryText);
        dest.writeString(this.TargeGrade);
        dest.writeString(this.TargetID);
        dest.writeString(this.TargetName);
        dest.writeString(this.VisitAudioStr);
        dest.writeString(this.VisitEffect);
        dest.writeString(this.VisitType);
        // The BF pair follows VisitType here, and the constructor reads it in the same place.
        dest.writeString(this.BFSummaryText);
        dest.writeString(this.BFSummaryVedio);
        dest.writeString(this.VisitassistanceHarvest);
        dest.writeString(this.VisitassistanceRen);
        dest.writeString(this.VisitassistanceRenCode);
        // The final write; the Parcel constructor reads contact_phone last as well.
        dest.writeString(this.contact_phone);
    }

    /**
     * Reached only through CREATOR while unparcelling. It rebuilds the record by reading the
     * fields strictly in the order writeToParcel wrote them.
     */
    protected VisitPharmacyJsonEntity(Parcel in) {
        // The cast is needed because readValue returns Object. Long is a core class, so its class
        // loader is enough to resolve the stored value.
        this.visitPharmacyJsonEntityId = (Long) in.readValue(Long.class.getClassLoader());
        // From here on, each read matches one write in writeToParcel at the same position.
        this.Continued = in.readString();
        this.DTime = in.readString();
        this.DepName = in.readString();
        this.DisplayPhoto1Str = in.readString();
        this.DisplayPhoto2Str = in.readString();
        this.DisplayPhoto3Str = in.readString();
        this.DistanceBias = in.readString();
        this.DoorPhotoStr = in.readString();
        this.ID = in.readString();
        this.IfEffectiveState = in.readString();
        this.InAbnormalAudioStr = in.readString();
        this.InAbnormalPhotoStr = in.readString();
        this.InAbnormalText = in.readString();
        this.InAddress = in.readString();
        this.InDeviation = in.readString();
        this.InLat = in.readString();
        this.InLon = in.readString();
        this.InTime = in.readString();
        this.MoneyAll = in.readString();
        this.MoneyOther = in.readString();
        this.OutAbnormalAudioStr = in.readString();
        this.OutAbnormalPhotoStr = in.readString();
        this.OutAbnormalText = in.readString();
        this.OutAddress = in.readString();
        this.OutDeviation = in.readString();
        this.OutLat = in.readString();
        this.OutLon = in.readString();
        this.OutTime = in.readString();
        this.PharmacyID = in.readString();
        this.PlanDetailID = in.readString();
        this.PostVisitPlanDate = in.readString();
        this.PostVisitPlanText = in.readString();
        this.Remarks = in.readString();
        this.SellerCode = in.readString();
        this.SellerName = in.readString();
        // These reads must stay readLong to match the two writeLong calls; reading them as strings
        // would shift the whole remainder of the stream.
        this.SignOutTime = in.readLong();
        this.SignTime = in.readLong();
        this.Status = in.readString();
        this.SummaryAudioStr = in.readString();
        this.SummaryText = in.readString();
        this.TargeGrade = in.readString();
        this.TargetID = in.readString();
        this.TargetName = in.readString();
        this.VisitAudioStr = in.readString();
        this.VisitEffect = in.readString();
        this.VisitType = in.readString();
        // Read in the same position as the BF writes, directly after VisitType.
        this.BFSummaryText = in.readString();
        this.BFSummaryVedio = in.readString();
        this.VisitassistanceHarvest = in.readString();
        this.VisitassistanceRen = in.readString();
        this.VisitassistanceRenCode = in.readString();
        // The last read; its position mirrors the last write, which ends the stream for this
        // object.
        this.contact_phone = in.readString();
    }

    /**
     * Android finds this object through a public static field named CREATOR when it rebuilds a
     * Parcelable, so the name and modifiers must stay as they are.
     */
    public static final Creator<VisitPharmacyJsonEntity> CREATOR = new Creator<VisitPharmacyJsonEntity>() {
        @Override
        public VisitPharmacyJsonEntity createFromParcel(Parcel source) {
            // Hands the parcel to the protected constructor, which does all of the field reading.
            return new VisitPharmacyJsonEntity(source);
        }

        @Override
        public VisitPharmacyJsonEntity[] newArray(int size) {
            // Returns an array whose slots are all null; the framework fills them when it reads a
            // typed array of records.
            return new VisitPharmacyJsonEntity[size];
        }
    };
}
