/*
 * Holds one record for a seller and a week: an int id, seven work_content slots, audit fields,
 * stored list and fill data, JSON text, a sync flag, and the seller's name, duty and department.
 * Unlike most models here, it does not implement Serializable, so Java serialization of an
 * instance throws NotSerializableException. Every accessor is a plain read or write with no
 * checks, and there is no toString override.
 */
package com.android.yiling.app.model;

public class WeekPlanFillVO {
    /**
     * id is a primitive int, so an unset record reads 0 rather than null, and this field alone
     * cannot tell an unset id from an id of 0.
     */
    private int id;
    private String seller_code;
    private String week;
    /**
     * work_content1 to work_content7 are separate fields, not a list, so each slot has its own
     * getter and setter. Adding an eighth slot means adding a new field and accessor pair.
     */
    private String work_content1;
    private String work_content2;
    private String work_content3;
    private String work_content4;
    private String work_content5;
    private String auditName; // 审核人名称
    private String list_data; // 工作日志列表内容
    private String fill_data; // 工作填单的具体内容
    /**
     * As an int, this flag starts at 0 and accepts any value; nothing here restricts it to 0 and
     * 1.
     */
    private int is_synchronized;// 是否同步过

    /**
     * year_month, start_time and end_time are plain strings, with no format enforced and no check
     * that start comes before end.
     */
    private String year_month;
    private String start_time;
    private String end_time;
    /**
     * auditMan and auditName are set separately, so the id and the name may disagree unless
     * callers set both together.
     */
    private String auditMan; // 审核人ID

    private String work_content6;
    private String work_content7;
    /**
     * json, list_data and fill_data are all raw text. None is parsed here, and nothing keeps them
     * in step, so a caller that changes one must update any related field itself.
     */
    private String json;// 工作日志json
    private String weekly;// 工作日志weekly
    private String seller_name;// 用户名称
    private String emp_duty; //职务
    private String dep_name; // 部门名称

    public int getId() {
        return id;
    }
    public void setId(int id) {
        this.id = id;
    }
    public String getSeller_code() {
        return seller_code;
    }
    public void setSeller_code(String seller_code) {
        this.seller_code = seller_code;
    }
    public String getWeek() {
        return week;
    }
    public void setWeek(String week) {
        this.week = week;
    }
    public String getWork_content1() {
        return work_content1;
    }
    public void setWork_content1(String work_content1) {
        this.work_content1 = work_content1;
    }
    public String getWork_content2() {
        return work_content2;
    }
    public void setWork_content2(String work_content2) {
        this.work_content2 = work_content2;
    }
    public String getWork_content3() {
        return work_content3;
    }
    public void setWork_content3(String work_content3) {
        this.work_content3 = work_content3;
    }

    public String getWork_content4() {
        return work_content4;
    }
    public void setWork_content4(String work_content4) {
        this.work_content4 = work_content4;
    }

    public String getWork_content5() {
        return work_content5;
    }
    public void setWork_content5(String work_content5) {
        this.work_content5 = work_content5;
    }

    public int getIs_synchronized() {
        return is_synchronized;
    }

    public void setIs_synchronized(int is_synchronized) {
        this.is_synchronized = is_synchronized;
    }
    public String getAuditMan() {
        return auditMan;
    }

    public void setAuditMan(String auditMan) {
        this.auditMan = auditMan;
    }

    public String getYear_month() {
        return year_month;
    }

    public void setYear_month(String year_month) {
        this.year_month = year_month;
    }

    public String getStart_time() {
        return start_time;
    }
    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }
    public String getEnd_time() {
        return end_time;
    }
    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }
    public String getWork_content6() {
        return work_content6;
    }
    public void setWork_content6(String work_content6) {
        this.work_content6 = work_content6;
    }
    public String getWork_content7() {
        return work_content7;
    }
    public void setWork_content7(String work_content7) {
        this.work_content7 = work_content7;
    }
    public String getAuditName() {
        return auditName;
    }
    public void setAuditName(String auditName) {
        this.auditName = auditName;
    }
    public String getList_data() {
        return list_data;
    }
    public void setList_data(String list_data) {
        this.list_data = list_data;
    }
    public String getFill_data() {
        return fill_data;
    }
    public void setFill_data(String fill_data) {
        this.fill_data = fill_data;
    }
    public String getJson() {
        return json;
    }
    public void setJson(String json) {
        this.json = json;
    }
    public String getWeekly() {
        return weekly;
    }
    public void setWeekly(String weekly) {
        this.weekly = weekly;
    }

    public String getSeller_name() {
        return seller_name;
    }

    public void setSeller_name(String seller_name) {
        this.seller_name = seller_name;
    }

    public String getEmp_duty() {
        return emp_duty;
    }

    public void setEmp_duty(String emp_duty) {
        this.emp_duty = emp_duty;
    }

    public String getDep_name() {
        return dep_name;
    }

    public void setDep_name(String dep_name) {
        this.dep_name = dep_name;
    }
}
