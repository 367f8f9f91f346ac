/*
 * Walks the manager and the rep through the report screens: index and visit progress shown as
 * expandable region lists, an academic-training report saved as a draft and later sent, and the
 * spot-check list down to a map. The JobHost.Geocoding shadow is installed for every test in the
 * class. The training test also sets a position with JobHost.locate before the map screen waits
 * for a fix. The progress tests first see the current month answered with the "暂无信息" toast, then
 * set May 2024 through the date dialogs and search again. A shared helper performs that opening.
 */
package com.android.yiling.app.jobs;

import static com.android.yiling.app.AppDriver.click;
import static com.android.yiling.app.AppDriver.follow;
import static com.android.yiling.app.AppDriver.type;
import static com.android.yiling.app.AppDriver.waitUntil;
import static com.android.yiling.app.jobs.SalesJobsUi.back;
import static com.android.yiling.app.jobs.SalesJobsUi.childView;
import static com.android.yiling.app.jobs.SalesJobsUi.expanded;
import static com.android.yiling.app.jobs.SalesJobsUi.onPage;
import static com.android.yiling.app.jobs.SalesJobsUi.pickToday;
import static com.android.yiling.app.jobs.SalesJobsUi.tapChild;
import static com.android.yiling.app.jobs.SalesJobsUi.tapPopup;
import static com.android.yiling.app.jobs.SalesJobsUi.tapRow;
import static com.android.yiling.app.jobs.SalesJobsUi.text;
import static com.android.yiling.app.jobs.SalesJobsUi.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.DatePicker;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.yiling.app.AppDriver;
import com.android.yiling.app.MainActivity;
import com.android.yiling.app.R;
import com.android.yiling.app.activity.ChaShaoDetailActivity;
import com.android.yiling.app.activity.ChaShaoMainActivity;
import com.android.yiling.app.activity.CheckAttendanceActivity;
import com.android.yiling.app.activity.Location1Activity;
import com.android.yiling.app.activity.LocationManualActivity;
import com.android.yiling.app.activity.TrainFillDetailsActivity;
import com.android.yiling.app.activity.TrainingSessionFillActivity;
import com.android.yiling.app.activity.TrainingSessionFillRecordActivity;
import com.android.yiling.app.activity.TrainingSessionManagementActivity;
import com.android.yiling.app.activity.page.VisitWebViewActivity;
import com.android.yiling.app.activity.page.JingYingDataProgressChartDetailActivity;
import com.android.yiling.app.activity.page.JingYingDataVisitProgressActivity;
import com.android.yiling.app.activity.page.JingYingDataVisitProgressDetailActivity;
import com.android.yiling.app.activity.page.JingYingVisitProgressChartActivity;
import com.android.yiling.app.util.DateUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/** Progress reports, academic meetings and trainings, spot checks. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = JobHost.Geocoding.class)
public class ReportJobsTest {

    /** 指标进度: nothing this month; in May 2024 regions with their provinces, then one province's sellers. */
    @Test
    public void indexProgressReport() {
        // indexProgress returns only after this month's "暂无信息" toast, so the new dates are set on
        // a screen that has already answered.
        JingYingVisitProgressChartActivity report = indexProgress();
        SalesJobsUi.pickDate(report, R.id.tv_start_date, 2024, 5, 1);
        SalesJobsUi.pickDate(report, R.id.tv_end_date, 2024, 5, 1);
        click(report, R.id.bt_tittle_right);
        final ExpandableListView regions = report.findViewById(R.id.ex_lv);
        waitUntil("the regions", () -> expanded(regions).contains("河北省"));
        // tapChild expands group 0 and clicks its first child. It passes the child's flat list
        // position and adapter id, as a tap in the expanded list would.
        tapChild(regions, 0, 0);
        JingYingDataProgressChartDetailActivity detail = follow(JingYingDataProgressChartDetailActivity.class);
        final ExpandableListView sellers = detail.findViewById(R.id.ex_lv);
        // expanded writes each group at the start of a line and each child indented two spaces,
        // with '|' after every cell. This text therefore matches one seller row's cells in order.
        waitUntil("the sellers", () -> expanded(sellers).contains("张三|40|12000|60%|66.7%|"));
        // startsWith checks the first group header, the province with its two bracketed
        // percentages, ahead of any seller row.
        assertTrue(expanded(sellers), expanded(sellers).startsWith("河北省[60.00%][66.70%]"));
    }

    /** 指标进度: the start-month dialog opens on the month it offers, and confirming it keeps that month. */
    @Test
    public void indexProgressMonthDialogOpensOnOfferedMonth() {
        JingYingVisitProgressChartActivity report = indexProgress();
        // The offered month is read before the tap, from the same utility the screen presumably
        // uses for its default.
        String offered = DateUtil.getAndroidYearMonth();
        click(report, R.id.tv_start_date);
        DatePicker picker = ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.DatePicker);
        // DatePicker months are zero-based, hence the + 1, and %02d pads the month. For example,
        // year 2024 with month index 4 gives "2024-05".
        assertEquals(offered, String.format("%d-%02d", picker.getYear(), picker.getMonth() + 1));
        SalesJobsUi.ok();
        // ok presses the positive button unchanged, so the field must still show exactly the
        // offered month text.
        assertEquals(offered, text(report, R.id.tv_start_date));
    }

    /** 拜访进度: nothing this month; in May 2024 regions, one province's sellers, then the seller's visited pharmacies as a web report. */
    @Test
    public void visitProgressReport() {
        MainActivity main = SalesJobsUi.logIn(AppDriver.MANAGER);
        onPage(main, R.id.btn_achievement, R.id.rl_visit);
        // tapPopup takes the latest popup window and taps the row with this text in its lsvMore
        // list.
        tapPopup("拜访进度");
        JingYingDataVisitProgressActivity report = follow(JingYingDataVisitProgressActivity.class);
        waitUntil("this month's answer", () -> "暂无信息".equals(toast()));
        SalesJobsUi.pickDate(report, R.id.tv_start_date, 2024, 5, 1);
        SalesJobsUi.pickDate(report, R.id.tv_end_date, 2024, 5, 31);
        click(report, R.id.bt_tittle_right);
        final ExpandableListView regions = report.findViewById(R.id.ex_lv);
        waitUntil("the regions", () -> expanded(regions).contains("河北省"));
        tapChild(regions, 0, 0);
        JingYingDataVisitProgressDetailActivity detail = follow(JingYingDataVisitProgressDetailActivity.class);
        final ExpandableListView sellers = detail.findViewById(R.id.ex_lv);
        waitUntil("the sellers", () -> expanded(sellers).contains("张三|3|2|66.7%|1|"));
        // The group is expanded first, then the second child of group 0 is built from the adapter.
        // Only its tv3 cell is clicked, which starts the web report of visited pharmacies.
        sellers.expandGroup(0);
        childView(sellers, 0, 1).findViewById(R.id.tv3).performClick();
        VisitWebViewActivity web = follow(VisitWebViewActivity.class);
        // The web screen is checked only through the title and sellerName extras of the intent
        // that started it.
        assertEquals("已拜访明细", web.getIntent().getStringExtra("title"));
        assertEquals("张三", web.getIntent().getStringExtra("sellerName"));
    }

    /** 学术会议培训: a draft kept and taken up again, then sent; the manager finds it among the rep's records. */
    @Test
    public void reportTrainingWithDraftAndQueryIt() {
        SalesJobsUi.logIn(AppDriver.REP);
        TrainingSessionManagementActivity menu = AppDriver.launch(TrainingSessionManagementActivity.class);
        click(menu, R.id.rl_training_fill);
        TrainingSessionFillActivity form = follow(TrainingSessionFillActivity.class);
        type(form, R.id.ed_theme, "心脑血管用药新进展");
        // A draft with only the theme is kept, and the form is opened again from the same menu. It
        // must show the theme back, which proves the draft was restored.
        click(form, R.id.btn_temporary);
        assertEquals("暂存成功!", toast());
        click(menu, R.id.rl_training_fill);
        form = follow(TrainingSessionFillActivity.class);
        assertEquals("心脑血管用药新进展", text(form, R.id.ed_theme));
        // The position is set before the address row is tapped. The map screen then waits until
        // tv_location shows text before its submit.
        JobHost.locate(38.0502, 114.5221);
        click(form, R.id.rl_training_address);
        final Location1Activity map = follow(Location1Activity.class);
        waitUntil("a fix", () -> ((TextView) map.findViewById(R.id.tv_location)).getText().length() > 0);
        click(map, R.id.btn_submit);
        // back gives the form the map's result code and intent, carrying the chosen place.
        back(map, form);
        pickToday(form, R.id.tv_start_time);
        pickToday(form, R.id.tv_end_time);
        type(form, R.id.ed_address, "市第一医院报告厅");
        type(form, R.id.ed_participant, "30");
        type(form, R.id.ed_host_unit, "市医学会");
        type(form, R.id.ed_speaker, "赵医生");
        type(form, R.id.ed_expense_budget, "2000");
        type(form, R.id.ed_actual_cost, "1800");
        click(form, R.id.btn_submit);
        // Every other field is filled, so this refusal is caused by the empty content field alone.
        assertEquals("请填写内容!", toast());
        type(form, R.id.ed_content, "指南解读与病例讨论");
        click(form, R.id.btn_submit);
        final TrainingSessionFillActivity sent = form;
        waitUntil("the training sent", sent::isFinishing);
        assertEquals("提交成功!", toast());

        SalesJobsUi.logIn(AppDriver.MANAGER);
        click(AppDriver.launch(TrainingSessionManagementActivity.class), R.id.rl_training_query);
        CheckAttendanceActivity people = follow(CheckAttendanceActivity.class);
        // The rep's row is picked by name, and btn_submit confirms the selection before the record
        // list opens.
        Screens.tapRow(people, R.id.country_lvcountry, "张三");
        click(people, R.id.btn_submit);
        AppDriver.waitForStart("the training records");
        TrainingSessionFillRecordActivity records = follow(TrainingSessionFillRecordActivity.class);
        tapRow((ListView) records.findViewById(R.id.list), "心脑血管用药新进展");
        AppDriver.waitForStart("the training");
        final TrainFillDetailsActivity detail = follow(TrainFillDetailsActivity.class);
        // The detail loads later, so the content is polled before the address is compared.
        waitUntil("the training", () -> "指南解读与病例讨论".equals(text(detail, R.id.tv_content)));
        assertEquals("市第一医院报告厅", text(detail, R.id.tv_address));
    }

    /** 查哨: the spot-check list, one seller's checks, and the place of one on the map. */
    @Test
    public void browseSpotChecks() {
        SalesJobsUi.logIn(AppDriver.MANAGER);
        ChaShaoMainActivity main = AppDriver.launch(ChaShaoMainActivity.class);
        ListView sellers = main.findViewById(R.id.content_view);
        tapRow(sellers, "张三");
        ChaShaoDetailActivity detail = follow(ChaShaoDetailActivity.class);
        ListView checks = detail.findViewById(R.id.content_view);
        // The check row is matched by its status text, and the started map screen is followed.
        tapRow(checks, "在岗，正在拜访康泰大药房");
        LocationManualActivity map = follow(LocationManualActivity.class);
        // The latitude arrives as the string extra "Lat", and it must equal the stored check's
        // value exactly as text.
        assertEquals("38.0428", map.getIntent().getStringExtra("Lat"));
    }

    /** Logs the manager in and opens 指标进度, which answers this month with nothing. */
    private static JingYingVisitProgressChartActivity indexProgress() {
        // Both progress tests share this opening; the returned screen has already shown this
        // month's empty answer.
        MainActivity main = SalesJobsUi.logIn(AppDriver.MANAGER);
        onPage(main, R.id.btn_achievement, R.id.rl_zhibiao);
        tapPopup("指标进度");
        JingYingVisitProgressChartActivity report = follow(JingYingVisitProgressChartActivity.class);
        waitUntil("this month's answer", () -> "暂无信息".equals(toast()));
        return report;
    }
}
