/*
 * Carries one pharmacy visit from arrival to departure. It holds the seller, department and
 * representative, and the target with its grade. Sign-in data covers time, coordinates, address,
 * deviation, and abnormal-case text, photo and audio. Visit notes cover the door photo, market,
 * assessment, effect, opinion and summary, most as text plus an audio string. Departure fields
 * mirror the sign-in ones and are followed by duration, status, remarks and three display photos.
 * A boxed Long key, an int id and two long times sit beside the strings. Objects are built empty
 * with the defaults, or all at once through the positional constructor, then read and changed
 * through plain accessors. toString dumps every field as one line.
 */
package com.android.yiling.app.activity.page.bean;

import java.io.Serializable;

/**
 * 拜访主表PharmacyVisitHelpVO
 */
public class PharmacyVisitHelpVO implements Serializable {
    /**
     * The version is fixed at 1, so Java serialization still accepts old streams after fields are
     * added or removed. Fields absent from such a stream come back as null or 0 rather than the
     * declared defaults, because initializers are skipped on deserialization.
     */
    private static final long serialVersionUID = 1L;

    /**
     * This is boxed, so it stays null until set. Unboxing the result of getPharmacyVisitHelpVOId()
     * into a long while it is null throws NullPointerException.
     */
    private Long pharmacyVisitHelpVOId;
    /**
     * A primitive int separate from the Long key above. It reads 0 until set, and nothing in the
     * class ties the two together.
     */
    private int id;
    /**
     * SignTime and SignOutTime are longs starting at 0, separate from the text fields InTime and
     * OutTime. Nothing here keeps the numeric and text forms in step, so setting one leaves the
     * other as it was.
     */
    private long SignTime=0;                            //签到时间
    private long SignOutTime=0;                         //离店签到时间

    private String SellerCode="";
    private String SellerName="";
    private String DeptID="";                           //代表部门
    private String DeptName="";                         //代表部门名称
    private String RepresentCode="";                    //代表编码
    private String RepresentName="";                    //代表姓名
    private String TargetID="";                         //目标ID
    private String TargetName="";                       //目标名称
    private String TargeGrade="";                       //目标等级
    private String InTime="";                           //签到时间
    /**
     * Coordinate fields start empty rather than "0", so a fresh object has no position. Converting
     * one unchecked with Double.parseDouble throws NumberFormatException.
     */
    private String InLon="";                            //签到地点经度
    private String InLat="";                            //签到地点纬度
    private String InAddress="";                        //签到地址
    /**
     * InDeviation, OutDeviation, Continued, DistanceBias and Status start as "0" rather than
     * empty. Parsing any of them as a number on a fresh object gives 0 instead of throwing.
     */
    private String InDeviation="0";                  //签到地点距离偏差
    private String InAbnormalText="";                   //异常编辑
    private String InAbnormalPhoto="";                  //异常拍照
    private String InAbnormalAudio="";                  //异常音频

    //拜访信息（start）
    private String DoorPhotoStr="";                  //门头照片
    private String MarketText="";                       //市场信息编辑
    /**
     * The photo and audio fields are plain Strings. This class neither checks nor converts their
     * content; it only stores and returns it, so their size carries straight into toString.
     */
    private String MarketAudioStr="";                   //市场信息音频
    private String AssessmentText="";                   //评估总结编辑
    private String AssessmentAudioStr="";               //评估总结音频
    private String VisitEffect="";                    //拜访效果
    private String OpinionText="";                    //意见编辑
    private String OpinionAudioStr="";                  //意见音频
    private String SummaryText="";                    //总结编辑
    private String SummaryAudioStr="";                  //总结音频
    //拜访信息（end）

    private String OutTime="";                          //离店时间
    private String OutLon="";                           //离店地点经度
    private String OutLat="";                           //离店地点纬度
    private String OutAddress="";                       //离店地址
    private String OutDeviation="0";                 //离店地点距离偏差
    private String Continued="0";                       //拜访时长
    private String DistanceBias="0";                    //离开店铺距离偏差
    private String OutAbnormalText="";                  //异常编辑
    private String OutAbnormalPhoto="";                 //异常拍照
    private String OutAbnormalAudio="";                 //异常音频
    /**
     * Status is opaque text defaulting to "0". No method in this class changes it or gives its
     * values a meaning.
     */
    private String Status="0";                                 //状态
    private String Remarks="";                          //备注
    private String DisplayPhoto1Str="";              //1号陈列拍摄
    private String DisplayPhoto2Str="";              //2号陈列拍摄
    private String DisplayPhoto3Str="";              //3号陈列拍摄

    /**
     * Leaves every field at its declared default: empty strings, "0" for the five numeric-looking
     * strings, 0 for the two longs and the int, and null for the Long key.
     */
    public PharmacyVisitHelpVO() {
    }

    /**
     * Assigns all 46 fields from positional arguments with no checks. The order differs from the
     * field declarations: the Long key comes first, then SignTime, SignOutTime and only then id.
     * All but four parameters are Strings, so swapping two compiles silently. A null argument
     * replaces a field's non-null default with null.
     */
    public PharmacyVisitHelpVO(Long pharmacyVisitHelpVOId, long signTime, long signOutTime, int id, String SellerCode, String SellerName, String DeptID, String DeptName, String RepresentCode, String RepresentName, String TargetID, String TargetName, String TargeGrade, String InTime, String InLon, String InLat, String InAddress, String InDeviation, String InAbnormalText, String InAbnormalPhoto, String InAbnormalAudio, String DoorPhotoStr, String MarketText, String MarketAudioStr, String AssessmentText, String AssessmentAudioStr, String VisitEffect, String OpinionText, String OpinionAudioStr, String SummaryText, String SummaryAudioStr, String OutTime, String OutLon, String OutLat, String OutAddress, String OutDeviation, String Continued, String DistanceBias, String OutAbnormalText, String OutAbnormalPhoto, String OutAbnormalAudio, String Status, String Remarks, String DisplayPhoto1Str, String DisplayPhoto2Str, String DisplayPhoto3Str) {
        this.pharmacyVisitHelpVOId = pharmacyVisitHelpVOId;
        this.SignTime = signTime;
        this.SignOutTime = signOutTime;
        this.id = id;
        // Each parameter has the same name as its field, so the this. prefix is what writes the
        // field. Without it the parameter would be assigned to itself and the field would keep its
        // default.
        this.SellerCode = SellerCode;
        this.SellerName = SellerName;
        this.DeptID = DeptID;
        this.DeptName = DeptName;
        this.RepresentCode = RepresentCode;
        this.RepresentName = RepresentName;
        this.TargetID = TargetID;
        this.TargetName = TargetName;
        this.TargeGrade = TargeGrade;
        this.InTime = InTime;
        this.InLon = InLon;
        this.InLat = InLat;
        this.InAddress = InAddress;
        this.InDeviation = InDeviation;
        this.InAbnormalText = InAbnormalText;
        this.InAbnormalPhoto = InAbnormalPhoto;
        this.InAbnormalAudio = InAbnormalAudio;
        this.DoorPhotoStr = DoorPhotoStr;
        this.MarketText = MarketText;
        this.MarketAudioStr = MarketAudioStr;
        this.AssessmentText = AssessmentText;
        this.AssessmentAudioStr = AssessmentAudioStr;
        this.VisitEffect = VisitEffect;
        this.OpinionText = OpinionText;
        this.OpinionAudioStr = OpinionAudioStr;
        this.SummaryText = SummaryText;
        this.SummaryAudioStr = SummaryAudioStr;
        this.OutTime = OutTime;
        this.OutLon = OutLon;
        this.OutLat = OutLat;
        this.OutAddress = OutAddress;
        this.OutDeviation = OutDeviation;
        this.Continued = Continued;
        this.DistanceBias = DistanceBias;
        this.OutAbnormalText = OutAbnormalText;
        this.OutAbnormalPhoto = OutAbnormalPhoto;
        this.OutAbnormalAudio = OutAbnormalAudio;
        this.Status = Status;
        this.Remarks = Remarks;
        this.DisplayPhoto1Str = DisplayPhoto1Str;
        this.DisplayPhoto2Str = DisplayPhoto2Str;
        this.DisplayPhoto3Str = DisplayPhoto3Str;
    }


    @Override
    public String toString() {
        // Builds one line naming every field. String fields are wrapped in single quotes and print
        // as 'null' when null, while the Long key, the two longs and id appear without quotes. The
        // result grows with every stored string, media strings included.
        return "PharmacyVisitHelpVO{" +
                "pharmacyVisitHelpVOId=" + pharmacyVisitHelpVOId +
                ", SignTime=" + SignTime +
                ", SignOutTime=" + SignOutTime +
                ", id=" + id +
                ", SellerCode='" + SellerCode + '\'' +
                ", SellerName='" + SellerName + '\'' +
                ", DeptID='" + DeptID + '\'' +
                ", DeptName='" + DeptName + '\'' +
                ", RepresentCode='" + RepresentCode + '\'' +
                ", RepresentName='" + RepresentName + '\'' +
                ", TargetID='" + TargetID + '\'' +
                ", TargetName='" + TargetName + '\'' +
                ", TargeGrade='" + TargeGrade + '\'' +
                ", InTime='" + InTime + '\'' +
                ", InLon='" + InLon + '\'' +
                ", InLat='" + InLat + '\'' +
                ", InAddress='" + InAddress + '\'' +
                ", InDeviation='" + InDeviation + '\'' +
                ", InAbnormalText='" + InAbnormalText + '\'' +
                ", InAbnormalPhoto='" + InAbnormalPhoto + '\'' +
                ", InAbnormalAudio='" + InAbnormalAudio + '\'' +
                ", DoorPhotoStr='" + DoorPhotoStr + '\'' +
                ", MarketText='" + MarketText + '\'' +
                ", MarketAudioStr='" + MarketAudioStr + '\'' +
                ", AssessmentText='" + AssessmentText + '\'' +
                ", AssessmentAudioStr='" + AssessmentAudioStr + '\'' +
                ", VisitEffect='" + VisitEffect + '\'' +
                ", OpinionText='" + OpinionText + '\'' +
                ", OpinionAudioStr='" + OpinionAudioStr + '\'' +
                ", SummaryText='" + SummaryText + '\'' +
                ", SummaryAudioStr='" + SummaryAudioStr + '\'' +
                ", OutTime='" + OutTime + '\'' +
                ", OutLon='" + OutLon + '\'' +
                ", OutLat='" + OutLat + '\'' +
                ", OutAddress='" + OutAddress + '\'' +
                ", OutDeviation='" + OutDeviation + '\'' +
                ", Continued='" + Continued + '\'' +
                ", DistanceBias='" + DistanceBias + '\'' +
                ", OutAbnormalText='" + OutAbnormalText + '\'' +
                ", OutAbnormalPhoto='" + OutAbnormalPhoto + '\'' +
                ", OutAbnormalAudio='" + OutAbnormalAudio + '\'' +
                ", Status='" + Status + '\'' +
                ", Remarks='" + Remarks + '\'' +
                ", DisplayPhoto1Str='" + DisplayPhoto1Str + '\'' +
                ", DisplayPhoto2Str='" + DisplayPhoto2Str + '\'' +
                ", DisplayPhoto3Str='" + DisplayPhoto3Str + '\'' +
                '}';
    }

    public Long getPharmacyVisitHelpVOId() {
        return pharmacyVisitHelpVOId;
    }

    public void setPharmacyVisitHelpVOId(Long pharmacyVisitHelpVOId) {
        this.pharmacyVisitHelpVOId = pharmacyVisitHelpVOId;
    }

    /**
     * Returns the primitive id, 0 unless setId or the full constructor set it.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Returns the numeric sign-in time as stored; it is 0 until setSignTime or the full
     * constructor sets it.
     */
    public long getSignTime() {
        return SignTime;
    }
    public void setSignTime(long signTime) {
        this.SignTime = signTime;
    }
    public long getSignOutTime() {
        return SignOutTime;
    }
    public void setSignOutTime(long signOutTime) {
        this.SignOutTime = signOutTime;
    }

    public String getSellerCode() {
        return SellerCode;
    }
    public void setSellerCode(String sellerCode) {
        this.SellerCode = sellerCode;
    }
    public String getSellerName() {
        return SellerName;
    }
    public void setSellerName(String sellerName) {
        this.SellerName = sellerName;
    }
    public String getDeptID() {
        return DeptID;
    }
    public void setDeptID(String deptID) {
        this.DeptID = deptID;
    }
    public String getDeptName() {
        return DeptName;
    }
    public void setDeptName(String deptName) {
        this.DeptName = deptName;
    }
    public String getRepresentCode() {
        return RepresentCode;
    }
    public void setRepresentCode(String representCode) {
        this.RepresentCode = representCode;
    }
    public String getRepresentName() {
        return RepresentName;
    }
    public void setRepresentName(String representName) {
        this.RepresentName = representName;
    }
    public String getTargetID() {
        return TargetID;
    }
    public void setTargetID(String targetID) {
        this.TargetID = targetID;
    }
    public String getTargetName() {
        return TargetName;
    }
    public void setTargetName(String targetName) {
        this.TargetName = targetName;
    }
    public String getTargeGrade() {
        return TargeGrade;
    }
    public void setTargeGrade(String targeGrade) {
        this.TargeGrade = targeGrade;
    }
    public String getInTime() {
        return InTime;
    }
    public void setInTime(String inTime) {
        this.InTime = inTime;
    }
    public String getInLon() {
        return InLon;
    }
    public void setInLon(String inLon) {
        this.InLon = inLon;
    }
    public String getInLat() {
        return InLat;
    }
    public void setInLat(String inLat) {
        this.InLat = inLat;
    }
    public String getInAddress() {
        return InAddress;
    }
    public void setInAddress(String inAddress) {
        this.InAddress = inAddress;
    }
    /**
     * Returns the deviation text exactly as stored, "0" unless set. Any unit or limit applied to
     * it belongs to the caller.
     */
    public String getInDeviation() {
        return InDeviation;
    }
    public void setInDeviation(String inDeviation) {
        this.InDeviation = inDeviation;
    }
    public String getInAbnormalText() {
        return InAbnormalText;
    }
    public void setInAbnormalText(String inAbnormalText) {
        this.InAbnormalText = inAbnormalText;
    }
    public String getInAbnormalPhoto() {
        return InAbnormalPhoto;
    }
    public void setInAbnormalPhoto(String inAbnormalPhoto) {
        this.InAbnormalPhoto = inAbnormalPhoto;
    }
    public String getInAbnormalAudio() {
        return InAbnormalAudio;
    }
    public void setInAbnormalAudio(String inAbnormalAudio) {
        this.InAbnormalAudio = inAbnormalAudio;
    }
    public String getDoorPhotoStr() {
        return DoorPhotoStr;
    }
    public void setDoorPhotoStr(String doorPhotoStr) {
        this.DoorPhotoStr = doorPhotoStr;
    }
    public String getMarketText() {
        return MarketText;
    }
    public void setMarketText(String marketText) {
        this.MarketText = marketText;
    }
    public String getMarketAudioStr() {
        return MarketAudioStr;
    }
    public void setMarketAudioStr(String marketAudioStr) {
        this.MarketAudioStr = marketAudioStr;
    }
    public String getAssessmentText() {
        return AssessmentText;
    }
    public void setAssessmentText(String assessmentText) {
        this.AssessmentText = assessmentText;
    }
    public String getAssessmentAudioStr() {
        return AssessmentAudioStr;
    }
    public void setAssessmentAudioStr(String assessmentAudioStr) {
        this.AssessmentAudioStr = assessmentAudioStr;
    }

    public String getVisitEffect() {
        return VisitEffect;
    }

    /**
     * This works without this. only because the parameter visitEffect differs in case from the
     * field VisitEffect. Renaming the parameter to match the field would turn the line into a
     * self-assignment.
     */
    public void setVisitEffect(String visitEffect) {
        VisitEffect = visitEffect;
    }

    public String getOpinionText() {
        return OpinionText;
    }

    public void setOpinionText(String opinionText) {
        OpinionText = opinionText;
    }

    public String getOpinionAudioStr() {
        return OpinionAudioStr;
    }

    public void setOpinionAudioStr(String opinionAudioStr) {
        OpinionAudioStr = opinionAudioStr;
    }

    public String getSummaryText() {
        return SummaryText;
    }

    public void setSummaryText(String summaryText) {
        SummaryText = summaryText;
    }

    public String getSummaryAudioStr() {
        return SummaryAudioStr;
    }

    public void setSummaryAudioStr(String summaryAudioStr) {
        SummaryAudioStr = summaryAudioStr;
    }

    public String getOutTime() {
        return OutTime;
    }
    public void setOutTime(String outTime) {
        this.OutTime = outTime;
    }
    public String getOutLon() {
        return OutLon;
    }
    public void setOutLon(String outLon) {
        this.OutLon = outLon;
    }
    public String getOutLat() {
        return OutLat;
    }
    public void setOutLat(String outLat) {
        this.OutLat = outLat;
    }
    public String getOutAddress() {
        return OutAddress;
    }
    public void setOutAddress(String outAddress) {
        this.OutAddress = outAddress;
    }
    public String getOutDeviation() {
        return OutDeviation;
    }
    public void setOutDeviation(String outDeviation) {
        this.OutDeviation = outDeviation;
    }
    /**
     * Returns Continued exactly as stored. Nothing in this class computes it from InTime, OutTime,
     * SignTime or SignOutTime, so changing those leaves it untouched.
     */
    public String getContinued() {
        return Continued;
    }
    public void setContinued(String continued) {
        this.Continued = continued;
    }
    public String getDistanceBias() {
        return DistanceBias;
    }
    public void setDistanceBias(String distanceBias) {
        this.DistanceBias = distanceBias;
    }
    public String getOutAbnormalText() {
        return OutAbnormalText;
    }
    public void setOutAbnormalText(String outAbnormalText) {
        this.OutAbnormalText = outAbnormalText;
    }
    public String getOutAbnormalPhoto() {
        return OutAbnormalPhoto;
    }
    public void setOutAbnormalPhoto(String outAbnormalPhoto) {
        this.OutAbnormalPhoto = outAbnormalPhoto;
    }
    public String getOutAbnormalAudio() {
        return OutAbnormalAudio;
    }
    public void setOutAbnormalAudio(String outAbnormalAudio) {
        this.OutAbnormalAudio = outAbnormalAudio;
    }
    /**
     * Returns the status text as stored, "0" by default.
     */
    public String getStatus() {
        return Status;
    }
    public void setStatus(String status) {
        this.Status = status;
    }
    public String getRemarks() {
        return Remarks;
    }
    public void setRemarks(String remarks) {
        this.Remarks = remarks;
    }
    /**
     * The three display-photo slots are independent fields. Nothing here orders them or requires
     * one to be filled before another.
     */
    public String getDisplayPhoto1Str() {
        return DisplayPhoto1Str;
    }
    public void setDisplayPhoto1Str(String displayPhoto1Str) {
        this.DisplayPhoto1Str = displayPhoto1Str;
    }
    public String getDisplayPhoto2Str() {
        return DisplayPhoto2Str;
    }
    public void setDisplayPhoto2Str(String displayPhoto2Str) {
        this.DisplayPhoto2Str = displayPhoto2Str;
    }
    public String getDisplayPhoto3Str() {
        return DisplayPhoto3Str;
    }
    public void setDisplayPhoto3Str(String displayPhoto3Str) {
        this.DisplayPhoto3Str = displayPhoto3Str;
    }

    /**
     * Returns the fixed serialization version 1. Being static, it describes the class rather than
     * any instance.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }
}
