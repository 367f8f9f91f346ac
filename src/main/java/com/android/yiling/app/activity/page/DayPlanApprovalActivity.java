package com.android.yiling.app.activity.page;

/**
 * 日计划审批: ProcessingWorkActivity opens it for a day plan waiting for approval, with the extras
 * "date", "json" (the GetPublicFeeInfo answer) and "working" = "working". DayPlanVisitActivity
 * already shows a plan read-only from those extras and, for "working", its approval panel
 * (审核意见, 批准, 退回) that approves or sends back through BusinessAddService; this screen is
 * that one.
 */
public class DayPlanApprovalActivity extends DayPlanVisitActivity {
}
