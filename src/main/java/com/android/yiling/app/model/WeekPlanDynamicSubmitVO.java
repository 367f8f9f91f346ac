/*
 * Carries one weekly-plan entry as eleven String values, from its creation time and week name to
 * holiday and behaviour types, with a getter and setter for each and no toString override. Every
 * value is stored exactly as passed, so null or empty strings are kept, and no date, week or type
 * value is checked here.
 */
package com.android.yiling.app.model;

import java.io.Serializable;

public class WeekPlanDynamicSubmitVO implements Serializable{
    /**
     * A fixed serialization id keeps streams written before a field change readable, with any
     * newly added field left null.
     */
    private static final long serialVersionUID = 1L;
    private String CreateTime;// 创建时间
    private String WeekName; // 所属周名称
    private String PlanAddress; // 地区
    private String Unfinished; // 未完成事项
    private String ActualEffect; // 实际效果
    private String Measures;// 应对措施
    private String PlanContent; // 内容
    private String HolidayName; // 节假日名称
    /**
     * HolidayType, WeekType and BehaviorType are free strings, and nothing here limits them to a
     * fixed set of values.
     */
    private String HolidayType; // 节假日类型
    private String WeekType;// 零售行为类型
    private String BehaviorType;// 拜访类型

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public String getWeekName() {
        return WeekName;
    }

    public void setWeekName(String weekName) {
        WeekName = weekName;
    }

    public String getPlanAddress() {
        return PlanAddress;
    }

    public void setPlanAddress(String planAddress) {
        PlanAddress = planAddress;
    }

    /**
     * The accessors are not in field order, with ActualEffect before Unfinished; this has no
     * effect on behaviour.
     */
    public String getActualEffect() {
        return ActualEffect;
    }

    public void setActualEffect(String actualEffect) {
        ActualEffect = actualEffect;
    }

    public String getUnfinished() {
        return Unfinished;
    }

    public void setUnfinished(String unfinished) {
        Unfinished = unfinished;
    }

    public String getMeasures() {
        return Measures;
    }

    public void setMeasures(String measures) {
        Measures = measures;
    }

    public String getPlanContent() {
        return PlanContent;
    }

    public void setPlanContent(String planContent) {
        PlanContent = planContent;
    }

    public String getHolidayName() {
        return HolidayName;
    }

    public void setHolidayName(String holidayName) {
        HolidayName = holidayName;
    }

    public String getHolidayType() {
        return HolidayType;
    }

    public void setHolidayType(String holidayType) {
        HolidayType = holidayType;
    }

    public String getWeekType() {
        return WeekType;
    }

    public void setWeekType(String weekType) {
        WeekType = weekType;
    }

    public String getBehaviorType() {
        return BehaviorType;
    }

    public void setBehaviorType(String behaviorType) {
        BehaviorType = behaviorType;
    }

}
