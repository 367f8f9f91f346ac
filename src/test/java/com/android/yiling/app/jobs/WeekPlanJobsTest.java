/*
 * Robolectric tests that drive the week-plan screens through the shared AppDriver and Screens
 * helpers, acting as a rep or a manager. Each test logs in, launches an entry activity, clicks a
 * menu row and picks up each next screen with open before it reads or fills views. Filling is
 * covered for both plan kinds, checking per-day validation, a refused second submission in the
 * same week and, for the rep plan, the manager's approval. Lookups go through the shared query
 * screen with a person and date range, then a record row, then a detail screen. Approval is
 * checked by re-reading the reply list and the plan detail.
 */
package com.android.yiling.app.jobs;

import static com.android.yiling.app.AppDriver.click;
import static com.android.yiling.app.AppDriver.launch;
import static com.android.yiling.app.AppDriver.logIn;
import static com.android.yiling.app.AppDriver.type;
import static com.android.yiling.app.AppDriver.waitUntil;
import static com.android.yiling.app.jobs.Screens.choose;
import static com.android.yiling.app.jobs.Screens.open;
import static com.android.yiling.app.jobs.Screens.query;
import static com.android.yiling.app.jobs.Screens.rows;
import static com.android.yiling.app.jobs.Screens.tapRow;
import static com.android.yiling.app.jobs.Screens.text;
import static com.android.yiling.app.jobs.Screens.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.test.platform.app.InstrumentationRegistry;

import com.android.yiling.app.AppDriver;
import com.android.yiling.app.R;
import com.android.yiling.app.activity.CheckAttendanceActivity;
import com.android.yiling.app.activity.WeekActivity;
import com.android.yiling.app.activity.WeekPlanDetailActivity;
import com.android.yiling.app.activity.WeekPlanDynamicAddAcitiviy;
import com.android.yiling.app.activity.WeekPlanFillActivity;
import com.android.yiling.app.activity.WeekPlanFillMainActivity;
import com.android.yiling.app.activity.WeekPlanReplyActivity;
import com.android.yiling.app.activity.WeekPlanReplyDetailActivity;
import com.android.yiling.app.activity.WeekPlanYewuManageActivity;
import com.android.yiling.app.activity.WeeklyDetailYeWuActivity;
import com.android.yiling.app.activity.WeeklyPlanRecordActivity;
import com.android.yiling.app.activity.WeeklyYeWuRecordActivity;
import com.android.yiling.app.activity.page.CheckUserQueryActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

/** Week plans: fill next week's plan, look week plans up, approve a subordinate's plan. */
@RunWith(RobolectricTestRunner.class)
public class WeekPlanJobsTest {

    /**
     * Runs before every test, so the login and submitted plans of one test do not carry into the
     * next.
     */
    @Before
    public void newProcess() {
        AppDriver.newProcess();
    }

    @Test
    public void fillNextWeekPlan() {
        logIn(AppDriver.REP, AppDriver.PASSWORD);
        click(launch(WeekActivity.class), R.id.rl_week_plan_fill);
        WeekPlanFillActivity fill = open(WeekPlanFillActivity.class);
        // The seven dates arrive after the screen opens, so the test waits for the Sunday label on
        // the seventh row before reading any of them.
        waitUntil("the seven days", () -> text(fill, R.id.tv_start_time7).contains("星期日"));
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        // The start-time text holds the date and the weekday separated by a space, so index 0
        // keeps only the date.
        String monday = text(fill, R.id.tv_start_time).split(" ")[0];
        // Both values use the fixed-width yyyy-MM-dd form, so string order matches calendar order
        // and a positive compareTo means Monday falls after today.
        assertTrue(monday + " is next week's", monday.compareTo(today) > 0);
        assertTrue(text(fill, R.id.tv_plan_time).contains("周("));
        assertFalse(text(fill, R.id.tv_auditer).isEmpty());
        // Submitting with every day empty must stop at the first day, so the toast names Monday.
        click(fill, R.id.btn_submit);
        assertEquals("请填写下周星期一的工作内容!", ShadowToast.getTextOfLatestToast());
        int[] days = {R.id.edit_word, R.id.edit_word2, R.id.edit_word3, R.id.edit_word4, R.id.edit_word5,
                R.id.edit_word6, R.id.edit_word7};
        for (int id : days) {
            type(fill, id, "拜访康泰大药房");
        }
        click(fill, R.id.btn_submit);
        // The filled days are carried into the manager's checks below, so this submission must
        // succeed first.
        toast("提交成功!");
        click(launch(WeekActivity.class), R.id.rl_week_plan_fill);
        open(WeekPlanFillActivity.class);
        // Opening the fill screen again in the same week is refused with a toast instead of a
        // second blank plan.
        toast("您在本周已提交过周计划，无法进行多次提交!");
        // Switches to the manager account, because approval is done from the manager's reply list.
        SalesJobsUi.logIn(AppDriver.MANAGER);
        click(launch(WeekActivity.class), R.id.rl_week_plan_reply);
        // The pending plan's row is found by its fill time, which is today's date in the same
        // format as above.
        tapRow(open(WeekPlanReplyActivity.class), R.id.list, "填报时间:" + today);
        WeekPlanReplyDetailActivity detail = open(WeekPlanReplyDetailActivity.class);
        assertEquals("张三", text(detail, R.id.tv_fill_name));
        // Each detail row joins the date, the weekday and the day's content, with two bars before
        // the content.
        assertTrue(rows(detail, R.id.list).contains(monday + "星期一||拜访康泰大药房"));
        type(detail, R.id.ed_approval_comments, "同意");
        click(detail, R.id.btn_submit);
        toast("审批成功!");
    }

    /** Offline, next week's days never arrive: the filled plan is not sent and the user is told why. */
    @Test
    public void fillNextWeekPlanOffline() {
        logIn(AppDriver.REP, AppDriver.PASSWORD);
        // Going offline before the fill screen opens keeps next week's dates from loading.
        JobHost.online(false);
        click(launch(WeekActivity.class), R.id.rl_week_plan_fill);
        WeekPlanFillActivity fill = open(WeekPlanFillActivity.class);
        for (int id : new int[] {R.id.edit_word, R.id.edit_word2, R.id.edit_word3, R.id.edit_word4,
                R.id.edit_word5, R.id.edit_word6, R.id.edit_word7}) {
            type(fill, id, "拜访康泰大药房");
        }
        click(fill, R.id.btn_submit);
        // All seven days are typed, so this toast comes from the missing dates rather than from an
        // empty day.
        assertEquals("没有获取到下周日期，无法提交!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void lookUpWeekPlan() {
        logIn(AppDriver.MANAGER, AppDriver.PASSWORD);
        click(launch(WeekActivity.class), R.id.rl_week_plan_query);
        // The query screen takes a person and a start and end date; the list that follows only
        // needs to hold the second week of that month.
        query(open(CheckAttendanceActivity.class), "张三", "2024-04-01", "2024-04-30");
        WeeklyPlanRecordActivity list = open(WeeklyPlanRecordActivity.class);
        tapRow(list, R.id.list, "2024-04第2周");
        WeekPlanDetailActivity detail = open(WeekPlanDetailActivity.class);
        // The detail loads after opening, so the test waits for the filler's name before checking
        // the week label and comments.
        waitUntil("the plan", () -> text(detail, R.id.tv_fill_name).equals("张三"));
        // The week label joins the week name with its Monday-to-Sunday span in MM-dd form.
        assertEquals("2024-04第2周(04-08--04-14)", text(detail, R.id.tv_weekly));
        assertEquals("按计划执行", text(detail, R.id.tv_approval_comments));
    }

    /** 周计划查询 on the person picker: tapping a person opens their week-plan records. */
    @Test
    public void lookUpWeekPlanFromThePersonPicker() {
        logIn(AppDriver.MANAGER, AppDriver.PASSWORD);
        Intent picker = new Intent(InstrumentationRegistry.getInstrumentation().getTargetContext(), CheckUserQueryActivity.class);
        // The title extra decides where tapping a person leads; with the week-plan query title the
        // next screen must be the week-plan records list.
        tapRow(launch(CheckUserQueryActivity.class, picker.putExtra("title", "周计划查询")), R.id.country_lvcountry, "张三");
        open(WeeklyPlanRecordActivity.class);
    }

    @Test
    public void approveWeekPlan() {
        logIn(AppDriver.MANAGER, AppDriver.PASSWORD);
        click(launch(WeekActivity.class), R.id.rl_week_plan_reply);
        WeekPlanReplyActivity list = open(WeekPlanReplyActivity.class);
        // The pending row is matched by its full text, the filler's name followed by the plan's
        // start date.
        tapRow(list, R.id.list, "张三 周计划(04-15)");
        WeekPlanReplyDetailActivity detail = open(WeekPlanReplyDetailActivity.class);
        assertEquals("张三", text(detail, R.id.tv_fill_name));
        type(detail, R.id.ed_approval_comments, "同意，注意重点药店");
        click(detail, R.id.btn_submit);
        toast("审批成功!");
        click(launch(WeekActivity.class), R.id.rl_week_plan_reply);
        WeekPlanReplyActivity again = open(WeekPlanReplyActivity.class);
        // Before checking rows, the test waits until the loading view R.id.anim is hidden, so a
        // list that is still loading cannot pass the assertFalse below.
        waitUntil("the list", () -> !again.findViewById(R.id.anim).isShown());
        // An approved plan must leave the pending list.
        assertFalse(rows(again, R.id.list).contains("张三 周计划(04-15)"));
        click(launch(WeekActivity.class), R.id.rl_week_plan_query);
        query(open(CheckAttendanceActivity.class), "张三", "2024-04-01", "2024-04-30");
        tapRow(open(WeeklyPlanRecordActivity.class), R.id.list, "2024-04第3周");
        WeekPlanDetailActivity plan = open(WeekPlanDetailActivity.class);
        // The comment typed at approval must show on the third week's plan in the query path.
        waitUntil("the plan", () -> text(plan, R.id.tv_approval_comments).equals("同意，注意重点药店"));
    }

    @Test
    public void fillBusinessWeekPlan() {
        logIn(AppDriver.MANAGER, AppDriver.PASSWORD);
        click(launch(WeekPlanYewuManageActivity.class), R.id.rl_week_plan_fill);
        WeekPlanFillMainActivity main = open(WeekPlanFillMainActivity.class);
        // As with the rep plan, the seven dates load late, so the test waits for Sunday on the
        // seventh row.
        waitUntil("the seven days", () -> text(main, R.id.tv_start_time7).contains("星期日"));
        int[] days = {R.id.rl_work1, R.id.rl_work2, R.id.rl_work3, R.id.rl_work4, R.id.rl_work5, R.id.rl_work6,
                R.id.rl_work7};
        for (int day = 0; day < 7; day++) {
            click(main, days[day]);
            WeekPlanDynamicAddAcitiviy items = open(WeekPlanDynamicAddAcitiviy.class);
            waitUntil("the first item", () -> items.findViewById(R.id.tv_type) != null);
            // Day 0 is given a visit item that needs a customer, a contact and content; the other
            // six days get an other-behaviour item that needs only an action type.
            choose(items, R.id.tv_type, day == 0 ? "拜访" : "其他行为");
            if (day == 0) {
                type(items, R.id.et_custom_name, "石家庄医药有限公司");
                type(items, R.id.et_contact_person, "王经理");
                click(items, R.id.month_manage_pc_bt_submit);
                // Customer and contact alone are not enough, so the first submit is refused for
                // plan 1's missing content and the content is typed before the second submit.
                assertEquals("请填写计划 1 的工作内容", ShadowToast.getTextOfLatestToast());
                type(items, R.id.et_work_content, "洽谈下月进货");
            } else {
                choose(items, R.id.tv_action_type, "协访");
            }
            click(items, R.id.month_manage_pc_bt_submit);
            // A valid item submit closes the item screen, which isFinishing confirms.
            assertTrue(items.isFinishing());
            // Runs the main screen's onResume, as happens when the item screen closes, so the next
            // day's click and the final label check see the resumed screen.
            InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
        }
        // After the loop the seventh day shows one filled item.
        assertEquals("已填写(1)", text(main, R.id.tv_word7));
        click(main, R.id.btn_submit);
        toast("提交成功");
        click(launch(WeekPlanYewuManageActivity.class), R.id.rl_week_plan_fill);
        open(WeekPlanFillMainActivity.class);
        // A second business plan in the same week is refused, the same as for the rep plan.
        toast("您在本周已提交过周计划，无法进行多次提交!");
    }

    @Test
    public void lookUpBusinessWeekPlan() {
        logIn(AppDriver.MANAGER, AppDriver.PASSWORD);
        click(launch(WeekPlanYewuManageActivity.class), R.id.rl_week_plan_query);
        query(open(CheckAttendanceActivity.class), "张三", "2024-04-01", "2024-04-10");
        WeeklyYeWuRecordActivity list = open(WeeklyYeWuRecordActivity.class);
        tapRow(list, R.id.list, "2024-04");
        WeeklyDetailYeWuActivity detail = open(WeeklyDetailYeWuActivity.class);
        assertEquals("04-08--04-14", text(detail, R.id.date));
        // Each detail row joins customer, contact and content with single bars.
        assertTrue(rows(detail, R.id.list).contains("康泰大药房|王店长|拜访康泰大药房"));
    }
}
