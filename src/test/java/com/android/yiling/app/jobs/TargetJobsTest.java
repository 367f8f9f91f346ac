/*
 * Two Robolectric tests drive the month-target screens through the shared Screens helpers. Each
 * one logs in, taps an entry on the main screen, then builds the screen the app asked for with
 * Screens.open. It then waits on list rows through rows and tapRow, which rebuild each row from
 * the adapter and join its visible texts with '|'. The rep test goes from pharmacy rows down to
 * the product rows of a detail screen. The manager test ticks a row's checkbox, confirms the
 * dialog and expects the list to come back empty.
 */
package com.android.yiling.app.jobs;

import static com.android.yiling.app.AppDriver.click;
import static com.android.yiling.app.AppDriver.logIn;
import static com.android.yiling.app.AppDriver.waitUntil;
import static com.android.yiling.app.jobs.Screens.open;
import static com.android.yiling.app.jobs.Screens.rows;
import static com.android.yiling.app.jobs.Screens.tapRow;
import static com.android.yiling.app.jobs.Screens.text;
import static com.android.yiling.app.jobs.Screens.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.View;
import android.widget.ListView;

import com.android.yiling.app.AppDriver;
import com.android.yiling.app.MainActivity;
import com.android.yiling.app.R;
import com.android.yiling.app.activity.page.MonthTargetApproveActivity;
import com.android.yiling.app.activity.page.MonthTargetApproveActivity1;
import com.android.yiling.app.activity.page.MonthTargetApproveListDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Month targets: a rep views the month's target by pharmacy and product; a manager approves one. */
@RunWith(RobolectricTestRunner.class)
public class TargetJobsTest {

    @Test
    public void viewMonthTarget() {
        MainActivity main = logIn(AppDriver.REP, AppDriver.PASSWORD);
        click(main, R.id.icon_month_target);
        // open drains the started-activity queue until an intent names this class, so any screen
        // the main screen started first is skipped.
        MonthTargetApproveActivity1 target = open(MonthTargetApproveActivity1.class);
        JobHost.pickDate(target, R.id.rl_start_date, 2024, 5, 1);
        // The total is filled in later than setup, so the test waits for the exact text before
        // reading any other field.
        waitUntil("the month's target", () -> text(target, R.id.tv_zbfj).equals("100000"));
        assertEquals("张三", text(target, R.id.tv_name));
        tapRow(target, R.id.lv, "百姓药店");
        // Both taps happen before the detail screen is opened, so open scans every intent either
        // tap started.
        tapRow(target, R.id.lv, "康泰大药房");
        MonthTargetApproveListDetailActivity items = open(MonthTargetApproveListDetailActivity.class);
        // shown joins a row's visible texts with '|', so the product, quantity and amount must be
        // adjacent texts in one row.
        waitUntil("the products", () -> rows(items, R.id.lv).contains("连花清瘟胶囊|300|36000"));
    }

    @Test
    public void approveMonthTarget() {
        MainActivity main = logIn(AppDriver.MANAGER, AppDriver.PASSWORD);
        click(main, R.id.btn_assistant);
        click(main, R.id.zhibiao_submit_tv);
        MonthTargetApproveActivity approve = open(MonthTargetApproveActivity.class);
        assertEquals(View.VISIBLE, approve.findViewById(R.id.bt_tittle_temp).getVisibility()); // 退回 and 批准 shown
        assertEquals(View.VISIBLE, approve.findViewById(R.id.bt_tittle_right).getVisibility());
        JobHost.pickDate(approve, R.id.layout_time, 2024, 6, 1);
        // The name and amount label must be consecutive visible texts of one row, because rows
        // joins them with '|'.
        waitUntil("the target to approve", () -> rows(approve, R.id.lv).contains("张三|分解金额：120000"));
        // The first press comes with nothing ticked, so only the selection toast may appear.
        click(approve, R.id.bt_tittle_right);
        assertEquals("请选择月指标", ShadowToast.getTextOfLatestToast());
        ListView list = approve.findViewById(R.id.lv);
        // Builds row 0 through the adapter with no recycled view and clicks its checkbox, so the
        // next press of the approve button finds a target selected.
        list.getAdapter().getView(0, null, list).findViewById(R.id.check_box).performClick();
        click(approve, R.id.bt_tittle_right);
        // The approval goes through only after the positive button of the confirm dialog is
        // pressed.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        toast("批准成功");
        toast("当前时间段暂无待审批指标");
        // rows returns an empty string when the adapter has no rows.
        assertTrue(rows(approve, R.id.lv).isEmpty());
    }
}
