/*
 * Holds one attendance check-in or check-out record: who, when, where, an on/off token, off-site
 * remark and media values, a sync flag and several audit-related Strings. It is Serializable and
 * has only plain accessors, plus two static getters that return the token constants. toString
 * covers the core record fields but not kqState, abnormal_Positioning_Type, auditMan, empduty or
 * deptName.
 */
package com.android.yiling.app.model;

import java.io.Serializable;

public class AttendanceVO implements Serializable {

	/**
	 * Kept at 1L so previously serialized forms still match this class across compatible field
	 * changes.
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * Values for attendance_token. A new object has token 0, which matches neither, so a record
	 * whose token was never set is neither a check-in nor a check-out.
	 */
	public final static int WORK_ON = 1;	//token = 1,上班签到
	public final static int WORK_OFF = 2;	//token = 2,下班签退

	private int id;
	
	/**
	 * user_id, user_name and attendance_time have no initializer and stay null until set, while
	 * the location, off-site and remark Strings start as "".
	 */
	private String user_id;		//用户ID
	
	private String user_name;	//用户名
	
	private String attendance_time;	//签到时间
	
	private String attendance_longitude="";		//签到位置经度
	private String attendance_latitude="";		//签到位置纬度
	private String attendance_loaction="";		//签到位置
	
	//token = 1,上班签到;	token = 2,下班签退
	private int attendance_token;
	
	private String abnormal_positioning_remark="";	//异地签到备注
	private String abnormal_positioning_photo="";	//异地签到照片
	private String abnormal_positioning_audio="";	//异地签到语音
	
	//数据是否已同步, 1 = 已同步; 0 = 未同步
	private int is_synchronized;
	
	private String remark="";	//备注
	/**
	 * These five Strings have no initializer, so they are null until set, and toString leaves them
	 * out.
	 */
	private String kqState;
	private String abnormal_Positioning_Type;
	private String auditMan;
	private String empduty;
	private String deptName;
	
	
	@Override
	public String toString() {
		// Lists id through remark as name=value lines under the label AttendanceInfoVO. An unset
		// user_id, user_name or attendance_time prints as null.
		return "AttendanceInfoVO:\nid=" + id + "\nuser_id=" + user_id
				+ "\nuser_name=" + user_name + "\nattendance_time="
				+ attendance_time + "\nattendance_longitude="
				+ attendance_longitude + "\nattendance_latitude="
				+ attendance_latitude + "\nattendance_loaction="
				+ attendance_loaction + "\nattendance_token="
				+ attendance_token + "\nabnormal_positioning_remark="
				+ abnormal_positioning_remark + "\nabnormal_positioning_photo="
				+ abnormal_positioning_photo + "\nabnormal_positioning_audio="
				+ abnormal_positioning_audio + "\nis_synchronized="
				+ is_synchronized + "\nremark=" + remark;
	}
	
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getUser_id() {
		return user_id;
	}
	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}
	public String getUser_name() {
		return user_name;
	}
	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}
	public String getAttendance_time() {
		return attendance_time;
	}
	public void setAttendance_time(String attendance_time) {
		this.attendance_time = attendance_time;
	}
	public String getAttendance_longitude() {
		return attendance_longitude;
	}
	public void setAttendance_longitude(String attendance_longitude) {
		this.attendance_longitude = attendance_longitude;
	}
	public String getAttendance_latitude() {
		return attendance_latitude;
	}
	public void setAttendance_latitude(String attendance_latitude) {
		this.attendance_latitude = attendance_latitude;
	}
	public String getAttendance_loaction() {
		return attendance_loaction;
	}
	public void setAttendance_loaction(String attendance_loaction) {
		this.attendance_loaction = attendance_loaction;
	}
	public int getAttendance_token() {
		return attendance_token;
	}
	/**
	 * Stores any int; nothing here checks that it is WORK_ON or WORK_OFF.
	 */
	public void setAttendance_token(int attendance_token) {
		this.attendance_token = attendance_token;
	}
	public String getAbnormal_positioning_remark() {
		return abnormal_positioning_remark;
	}
	public void setAbnormal_positioning_remark(String abnormal_positioning_remark) {
		this.abnormal_positioning_remark = abnormal_positioning_remark;
	}
	public String getAbnormal_positioning_photo() {
		return abnormal_positioning_photo;
	}
	public void setAbnormal_positioning_photo(String abnormal_positioning_photo) {
		this.abnormal_positioning_photo = abnormal_positioning_photo;
	}
	public String getAbnormal_positioning_audio() {
		return abnormal_positioning_audio;
	}
	public void setAbnormal_positioning_audio(String abnormal_positioning_audio) {
		this.abnormal_positioning_audio = abnormal_positioning_audio;
	}
	public int getIs_synchronized() {
		return is_synchronized;
	}
	/**
	 * Takes any int as given; only 1 and 0 have a stated meaning for this field.
	 */
	public void setIs_synchronized(int is_synchronized) {
		this.is_synchronized = is_synchronized;
	}
	public String getRemark() {
		return remark;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	public String getKqState() {
		return kqState;
	}
	public void setKqState(String kqState) {
		this.kqState = kqState;
	}
	public String getAbnormal_Positioning_Type() {
		return abnormal_Positioning_Type;
	}
	public void setAbnormal_Positioning_Type(String abnormal_Positioning_Type) {
		this.abnormal_Positioning_Type = abnormal_Positioning_Type;
	}
	public String getAuditMan() {
		return auditMan;
	}
	public void setAuditMan(String auditMan) {
		this.auditMan = auditMan;
	}
	
	

	public String getEmpduty() {
		return empduty;
	}

	public void setEmpduty(String empduty) {
		this.empduty = empduty;
	}
	
	
	public String getDeptName() {
		return deptName;
	}

	public void setDeptName(String deptName) {
		this.deptName = deptName;
	}

	/**
	 * Static accessors that return the token constants unchanged, so getWorkOff returns 2 and
	 * getWorkOn returns 1.
	 */
	public static int getWorkOff() {
		return WORK_OFF;
	}

	public static int getWorkOn() {
		return WORK_ON;
	}
	
}
