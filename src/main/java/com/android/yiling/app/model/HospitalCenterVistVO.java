/*
 * Holds the values of one hospital visit entry as a Serializable bean. Text values sit in String
 * fields and selections sit in int fields, and each is read and written through a plain getter and
 * setter pair. No method validates, converts or links fields to one another, so any rule between
 * them lives in the code that fills and reads the object.
 */
package com.android.yiling.app.model;

import java.io.Serializable;

/**
 * 医院拜访
 */
public class HospitalCenterVistVO implements Serializable {

    /**
     * An explicit version number stops Java serialization from deriving one from the class shape,
     * so adding a field does not on its own make previously serialized instances unreadable.
     */
    private static final long serialVersionUID = 1L;

    /**
     * String fields have no initializer, so each getter returns null until its setter is called;
     * code that displays or concatenates them must handle null.
     */
    private String tv_hospital_address;//医院地址
    private String tv_fill_time;//填表时间
    private String tv_department;//科室
    private String tv_visit_time;//拜访时间

    /**
     * Each sp_ int field starts at 0 and keeps 0 until set, so a fresh instance reports 0 for all
     * of them, which cannot be told apart from an explicitly stored 0.
     */
    private int sp_project_name = 0;//项目名称
    private int sp_province = 0;//所在省
    private int sp_hospital = 0;//所在医院

    private String et_visit_dept;//拜访科室
    private String et_visit_person;//拜访人员
    private String et_positions;//职位
    private String et_help_person;//协助人员

    private int sp_visit_type = 0;//拜访类型
    private String tv_visit_content;//拜访内容


    private int sp_completion_status = 0;//完成状态

    private int sp_plan_type = 0;//计划类型
    /**
     * Like the other Strings this is null until its setter runs, and it is serialized with every
     * other non-static field.
     */
    private String et_visit_instructions;

    public String getTv_hospital_address() {
        return tv_hospital_address;
    }

    /**
     * Setters store the given value as is, null or empty included, and getters hand it back
     * unchanged; every accessor pair below behaves the same way.
     */
    public void setTv_hospital_address(String tv_hospital_address) {
        this.tv_hospital_address = tv_hospital_address;
    }

    public String getTv_fill_time() {
        return tv_fill_time;
    }

    public void setTv_fill_time(String tv_fill_time) {
        this.tv_fill_time = tv_fill_time;
    }

    public String getTv_department() {
        return tv_department;
    }

    public void setTv_department(String tv_department) {
        this.tv_department = tv_department;
    }

    public String getTv_visit_time() {
        return tv_visit_time;
    }

    public void setTv_visit_time(String tv_visit_time) {
        this.tv_visit_time = tv_visit_time;
    }

    public int getSp_project_name() {
        return sp_project_name;
    }

    public void setSp_project_name(int sp_project_name) {
        this.sp_project_name = sp_project_name;
    }

    public int getSp_province() {
        return sp_province;
    }

    public void setSp_province(int sp_province) {
        this.sp_province = sp_province;
    }

    public int getSp_hospital() {
        return sp_hospital;
    }

    public void setSp_hospital(int sp_hospital) {
        this.sp_hospital = sp_hospital;
    }

    public String getEt_visit_dept() {
        return et_visit_dept;
    }

    public void setEt_visit_dept(String et_visit_dept) {
        this.et_visit_dept = et_visit_dept;
    }

    public String getEt_visit_person() {
        return et_visit_person;
    }

    public void setEt_visit_person(String et_visit_person) {
        this.et_visit_person = et_visit_person;
    }

    public String getEt_positions() {
        return et_positions;
    }

    public void setEt_positions(String et_positions) {
        this.et_positions = et_positions;
    }

    public String getEt_help_person() {
        return et_help_person;
    }

    public void setEt_help_person(String et_help_person) {
        this.et_help_person = et_help_person;
    }

    public int getSp_visit_type() {
        return sp_visit_type;
    }

    public void setSp_visit_type(int sp_visit_type) {
        this.sp_visit_type = sp_visit_type;
    }

    public String getTv_visit_content() {
        return tv_visit_content;
    }

    public void setTv_visit_content(String tv_visit_content) {
        this.tv_visit_content = tv_visit_content;
    }

    public int getSp_completion_status() {
        return sp_completion_status;
    }

    public void setSp_completion_status(int sp_completion_status) {
        this.sp_completion_status = sp_completion_status;
    }

    public int getSp_plan_type() {
        return sp_plan_type;
    }

    public void setSp_plan_type(int sp_plan_type) {
        this.sp_plan_type = sp_plan_type;
    }

    public String getEt_visit_instructions() {
        return et_visit_instructions;
    }

    public void setEt_visit_instructions(String et_visit_instructions) {
        this.et_visit_instructions = et_visit_instructions;
    }
}
