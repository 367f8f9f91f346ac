/*
 * Drives the month-plan screens end to end under Robolectric. A manager searches a rep's April
 * 2024 plan and reads its detail. A rep fills the monthly visit plan offline and sees it sent once
 * the menu opens online, and a rep saves a draft and finds its sums again. A manager reads the
 * plan analysis report. Each test logs in first, then moves screen by screen, taking each started
 * screen with open before acting on it; the static online helper toggles emulated Wi-Fi around the
 * offline submit.
 */
package com.android.yiling.app.jobs;

import static com.android.yiling.app.AppDriver.click;
import static com.android.yiling.app.AppDriver.launch;
import static com.android.yiling.app.AppDriver.logIn;
import static com.android.yiling.app.AppDriver.type;
import static com.android.yiling.app.AppDriver.waitUntil;
import static com.android.yiling.app.jobs.Screens.open;
import static com.android.yiling.app.jobs.Screens.query;
import static com.android.yiling.app.jobs.Screens.rows;
import static com.android.yiling.app.jobs.Screens.tapRow;
import static com.android.yiling.app.jobs.Screens.text;
import static com.android.yiling.app.jobs.Screens.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.android.yiling.app.AppDriver;
import com.android.yiling.app.R;
import com.android.yiling.app.activity.CheckAttendanceActivity;
import com.android.yiling.app.activity.MonthPlanActivity;
import com.android.yiling.app.activity.MonthPlanDetailActivity;
import com.android.yiling.app.activity.MonthPlanResultActivity;
import com.android.yiling.app.activity.VisitMonthManageActivity;
import com.android.yiling.app.activity.VisitMonthManageDcContentAnalysisActivity;
import com.android.yiling.app.activity.VisitMonthManageDcContentAnalysisDetailActivity;
import com.android.yiling.app.activity.VisitMonthManageEditesActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

/** Month plans: old month plan records, the monthly visit plan with its offline queue, its reports. */
@RunWith(RobolectricTestRunner.class)
public class MonthPlanJobsTest {

    @Test
    public void lookUpOldMonthPlan() {
        logIn(AppDriver.MANAGER, AppDriver.PASSWORD);
        click(launch(MonthPlanActivity.class), R.id.rl_month_plan_fill);
        // Searches by rep name over a range covering April 2024; the result list must then hold a
        // row for that month, which the next step taps.
        query(open(CheckAttendanceActivity.class), "张三", "2024-04-01", "2024-04-30");
        MonthPlanResultActivity list = open(MonthPlanResultActivity.class);
        // The row is found by its displayed text, so this depends on the list labelling the month
        // as yyyy-MM after the 填报月份 prefix.
        tapRow(list, R.id.list, "填报月份:2024-04");
        MonthPlanDetailActivity detail = open(MonthPlanDetailActivity.class);
        // Both checks read plain TextViews of the detail screen: the stored target and the
        // assisting person of the chosen record.
        assertEquals("拜访药店30家", text(detail, R.id.tv_plan_target1));
        assertEquals("李四", text(detail, R.id.tv_plan_assist_person));
    }

    /** Offline, the plan waits in the queue; the next visit to the menu online sends it. */
    @Test
    public void fillMonthlyVisitPlanOffline() {
        logIn(AppDriver.REP, AppDriver.PASSWORD);
        click(launch(VisitMonthManageActivity.class), R.id.month_manage_main_rl_edite);
        VisitMonthManageEditesActivity plan = open(VisitMonthManageEditesActivity.class);
        // Opens the signed-agents section and fills its count (3) and remark before any month is
        // chosen.
        click(plan, R.id.month_rl_signed);
        type(plan, R.id.et_month_signed_dls_vNumner, "3");
        type(plan, R.id.et_month_signed_remark, "签约两家代理商");
        // Submitting before the month is picked must be refused with a toast asking for it, so the
        // month check is proven to run before anything is sent.
        click(plan, R.id.bt_tittle_right);
        assertEquals("请选择所属月份", ShadowToast.getTextOfLatestToast());
        // The month is computed from today so the test never falls into the past; Calendar months
        // are zero-based, hence the +1. In December, add(MONTH, 1) rolls into January of the next
        // year, get(MONTH) gives 0 and pickDate receives month 1 of that year.
        Calendar next = Calendar.getInstance();
        next.add(Calendar.MONTH, 1);
        JobHost.pickDate(plan, R.id.month_manage_edite_rl_belongtoDate, next.get(Calendar.YEAR),
                next.get(Calendar.MONTH) + 1, 1);
        // The section sum repeats the typed count of 3, showing the summary follows the field.
        assertEquals("3", text(plan, R.id.tv_month_signed_sum_vNumber));
        // Connectivity is cut only after the form is filled, so the submit is the one step that
        // cannot reach the network.
        online(false);
        click(plan, R.id.bt_tittle_right);
        // The screen finishing is taken as the sign that the plan was kept locally instead of
        // sent.
        waitUntil("the plan kept offline", plan::isFinishing);
        // Back online, merely launching the menu is expected to send the queued plan and show the
        // success toast, with no further tap.
        online(true);
        launch(VisitMonthManageActivity.class);
        toast("离线数据提交成功");
    }

    /** A saved draft shows its section sums again when the form is reopened. */
    @Test
    public void draftMonthlyVisitPlanKeepsItsSums() {
        logIn(AppDriver.REP, AppDriver.PASSWORD);
        click(launch(VisitMonthManageActivity.class), R.id.month_manage_main_rl_edite);
        VisitMonthManageEditesActivity plan = open(VisitMonthManageEditesActivity.class);
        type(plan, R.id.et_month_signed_dls_vNumner, "3");
        JobHost.pickDate(plan, R.id.month_manage_edite_rl_belongtoDate, 2024, 6, 1);
        // bt_tittle_temp saves a draft, unlike bt_tittle_right above, which submits.
        click(plan, R.id.bt_tittle_temp);
        click(launch(VisitMonthManageActivity.class), R.id.month_manage_main_rl_edite);
        // The freshly opened form must show the sum 3 again, read from the draft rather than from
        // the typed field.
        assertEquals("3", text(open(VisitMonthManageEditesActivity.class), R.id.tv_month_signed_sum_vNumber));
    }

    /**
     * Builds a Wi-Fi NetworkInfo, connected or disconnected, and installs it both as the Wi-Fi
     * entry and as the active network. Code asking either getNetworkInfo(TYPE_WIFI) or
     * getActiveNetworkInfo then sees the same state.
     */
    static void online(boolean on) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // The detailed state and the coarse state are both picked from the same flag, so they
        // never disagree; subtype is 0 and availability true.
        NetworkInfo net = ShadowNetworkInfo.newInstance(on ? NetworkInfo.DetailedState.CONNECTED
                : NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                on ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, net);
        shadowOf(cm).setActiveNetworkInfo(net);
    }

    @Test
    public void analyseMonthlyVisitPlan() {
        logIn(AppDriver.MANAGER, AppDriver.PASSWORD);
        click(launch(VisitMonthManageActivity.class), R.id.month_manage_main_rl_dc_analysis);
        VisitMonthManageDcContentAnalysisActivity report = open(VisitMonthManageDcContentAnalysisActivity.class);
        // Narrows the report to one office and a start month of April 2024 before querying.
        Screens.choose(report, R.id.tv_query_dept, "石家庄办事处");
        JobHost.pickDate(report, R.id.tv_query_startTime, 2024, 4, 1);
        click(report, R.id.bt_tittle_right);
        // The expected row is the 签约 section with 10 and 8 and a rate of 80%, which is 8 out of 10
        // as a percentage; waitUntil polls until the list holds it.
        waitUntil("the rates", () -> rows(report, R.id.lv_query_list).contains("签约|10|8|80%"));
        tapRow(report, R.id.lv_query_list, "签约");
        VisitMonthManageDcContentAnalysisDetailActivity detail = open(VisitMonthManageDcContentAnalysisDetailActivity.class);
        waitUntil("the people", () -> rows(detail, R.id.lv_vmonth_dc_analysis_list).contains("张三"));
        // The per-person detail must carry the same 80 figure as the summary row tapped.
        assertTrue(rows(detail, R.id.lv_vmonth_dc_analysis_list).contains("80"));
    }
}
