/*
 * Covers the day plan screens, built on the Screens helpers. The rep makes a plan for the date
 * shown, must add at least ten pharmacies from a dialog to submit it, and the manager then finds
 * it pending. The manager also looks up an approved plan by date and approves a pending one so it
 * leaves the list. The pharmacy dialog keeps its ticked list in static state shared across tests,
 * so a test that ticks rows must untick them. No @Before reset runs here.
 */
package com.android.yiling.app.jobs;

import static com.android.yiling.app.AppDriver.click;
import static com.android.yiling.app.AppDriver.logIn;
import static com.android.yiling.app.AppDriver.type;
import static com.android.yiling.app.AppDriver.waitUntil;
import static com.android.yiling.app.jobs.Screens.open;
import static com.android.yiling.app.jobs.Screens.rows;
import static com.android.yiling.app.jobs.Screens.shown;
import static com.android.yiling.app.jobs.Screens.tapRow;
import static com.android.yiling.app.jobs.Screens.text;
import static com.android.yiling.app.jobs.Screens.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;

import com.android.yiling.app.AppDriver;
import com.android.yiling.app.MainActivity;
import com.android.yiling.app.R;
import com.android.yiling.app.activity.ProcessingWorkActivity;
import com.android.yiling.app.activity.page.CheckUserQueryActivity;
import com.android.yiling.app.activity.page.DayPlanApprovalActivity;
import com.android.yiling.app.activity.page.DayPlanVisitActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Day plans: make and submit tomorrow's visit plan, look a plan up, approve a rep's plan. */
@RunWith(RobolectricTestRunner.class)
public class DayPlanJobsTest {

    @Test
    public void makeAndSubmitDayPlan() {
        MainActivity main = logIn(AppDriver.REP, AppDriver.PASSWORD);
        click(main, R.id.icon_week_plan);
        DayPlanVisitActivity plan = open(DayPlanVisitActivity.class);
        // The plan date loads asynchronously, and the manager's row title is later built from it,
        // so the test waits for a complete yyyy-MM-dd value.
        waitUntil("the plan date", () -> text(plan, R.id.visit_target_time).matches("\\d{4}-\\d{2}-\\d{2}"));
        click(plan, R.id.tv_submit);
        // Submitting with no pharmacies shows the minimum of ten.
        assertEquals("至少选择10家药店", ShadowToast.getTextOfLatestToast());
        click(plan, R.id.tv_add);
        Dialog choose = ShadowDialog.getLatestDialog();
        ListView pharmacies = choose.findViewById(R.id.list);
        // Ticks the first ten rows, exactly the minimum; save then copies them into the plan.
        for (int i = 0; i < 10; i++) {
            pharmacies.getAdapter().getView(i, null, pharmacies).performClick();
        }
        choose.findViewById(R.id.save).performClick();
        assertTrue(shown(plan.findViewById(R.id.ll_main)).contains("仁和药房8店"));
        click(plan, R.id.tv_submit);
        toast("提交成功");
        click(main, R.id.icon_week_plan);
        open(CheckUserQueryActivity.class); // the plan is in: 日计划 now looks it up
        MainActivity boss = SalesJobsUi.logIn(AppDriver.MANAGER);
        click(boss, R.id.btn_assistant);
        click(boss, R.id.day_play_tv);
        ProcessingWorkActivity pending = open(ProcessingWorkActivity.class);
        // The expected row title is built from the date the rep's screen showed, so it matches
        // whichever day the plan was made for.
        waitUntil("the plan with the manager", () -> rows(pending, R.id.list).contains("张三 日计划(" + text(plan, R.id.visit_target_time) + ")"));
        tapRow(pending, R.id.list, "张三 日计划(" + text(plan, R.id.visit_target_time) + ")");
        DayPlanApprovalActivity approval = open(DayPlanApprovalActivity.class);
        assertTrue(shown(approval.findViewById(R.id.ll_main)).contains("仁和药房8店"));
    }

    @Test
    public void untickingAPharmacyLeavesTheOtherTicked() {
        MainActivity main = logIn(AppDriver.REP, AppDriver.PASSWORD);
        click(main, R.id.icon_week_plan);
        DayPlanVisitActivity plan = open(DayPlanVisitActivity.class);
        click(plan, R.id.tv_add);
        ListView pharmacies = ShadowDialog.getLatestDialog().findViewById(R.id.list);
        View first = pharmacies.getAdapter().getView(0, null, pharmacies);
        View second = pharmacies.getAdapter().getView(1, null, pharmacies);
        first.performClick();
        second.performClick();
        // Unticking the first row must leave the second one ticked.
        first.performClick();
        assertTrue(((CheckBox) second.findViewById(R.id.radio)).isChecked());
        second.performClick(); // the chosen list is static: leave it empty for the next test
    }

    @Test
    public void lookUpDayPlan() {
        MainActivity main = logIn(AppDriver.MANAGER, AppDriver.PASSWORD);
        click(main, R.id.icon_week_plan);
        CheckUserQueryActivity people = open(CheckUserQueryActivity.class);
        tapRow(people, R.id.country_lvcountry, "张三");
        DayPlanVisitActivity plan = open(DayPlanVisitActivity.class);
        // The stub has no plan from 张三 for today, so the screen toasts and the test picks a date
        // that has one.
        toast("该人员在今天没有进行日计划填报!");
        JobHost.pickDate(plan, R.id.visit_target_time1, 2024, 5, 20);
        waitUntil("the plan", () -> shown(plan.findViewById(R.id.ll_main)).contains("百姓药店"));
        // That plan was approved, so the screen shows the 通过 state and the approver's remark.
        assertEquals("通过", text(plan, R.id.tv_state));
        assertEquals("同意，按计划执行", text(plan, R.id.lv_verif_active));
    }

    @Test
    public void approveDayPlan() {
        MainActivity main = logIn(AppDriver.MANAGER, AppDriver.PASSWORD);
        click(main, R.id.btn_assistant);
        click(main, R.id.day_play_tv);
        ProcessingWorkActivity list = open(ProcessingWorkActivity.class);
        tapRow(list, R.id.list, "张三 日计划(05-21)");
        DayPlanApprovalActivity plan = open(DayPlanApprovalActivity.class);
        assertTrue(shown(plan.findViewById(R.id.ll_main)).contains("康泰大药房"));
        // A pending plan shows the working view with the approval controls.
        assertTrue(plan.findViewById(R.id.working).isShown());
        type(plan, R.id.et_verif_instuctions, "同意");
        click(plan, R.id.btn_approve);
        toast("提交成功");
        assertTrue(plan.isFinishing());
        click(main, R.id.day_play_tv);
        ProcessingWorkActivity again = open(ProcessingWorkActivity.class);
        // The reload either fills the list or, when nothing is pending, only toasts. Either one
        // ends the wait, and the rows must then lack the approved plan.
        waitUntil("the list again", () -> ((ListView) again.findViewById(R.id.list)).getAdapter() != null
                || "暂无待办工单信息".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(rows(again, R.id.list).contains("张三 日计划(05-21)"));
    }
}
