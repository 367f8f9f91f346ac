package com.android.yiling.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.android.yiling.app.AppDriver;
import com.android.yiling.app.R;
import com.android.yiling.app.activity.CheckAttendanceActivity;
import com.android.yiling.app.activity.Location1Activity;
import com.android.yiling.app.activity.LogDetailsActivity;
import com.android.yiling.app.activity.LogManageActivity;
import com.android.yiling.app.activity.LogReplyActivity;
import com.android.yiling.app.activity.LogReportActivity;
import com.android.yiling.app.activity.LogReportRecordActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The daily log: write it (with its draft), answer a subordinate's log, look logs up. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = JobHost.Geocoding.class)
public class WorkLogJobsTest {

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void aDraftLogIsSentWhenTheLogMenuOpensAgainAndComesBackIntoTheForm() {
        JobHost.locate(38.0428, 114.5149);
        JobHost.logIn(AppDriver.REP);
        Activity menu = AppDriver.launch(LogManageActivity.class);
        AppDriver.click(menu, R.id.rl_log_apply);
        final LogReportActivity log = AppDriver.follow(LogReportActivity.class);
        AppDriver.click(log, R.id.rl_trip_address);
        Location1Activity map = JobHost.pickPlace();
        shadowOf(log).receiveResult(new Intent(log, Location1Activity.class), Activity.RESULT_OK,
                shadowOf(map).getResultIntent());
        JobHost.pickDate(log, R.id.tv_log_data, 2024, 5, 7);
        AppDriver.waitUntil("the day's summary and plan", () -> text(log, R.id.tv_result).equals("拜访百姓药店")
                && text(log, R.id.tv_purpose).equals("拜访百姓药店;"));
        JobHost.pickDate(log, R.id.tv_plan_data, 2024, 5, 8);
        AppDriver.type(log, R.id.ed_torrent_plan, "拜访康泰大药房");
        AppDriver.type(log, R.id.ed_job_purpose, "推广通心络");
        AppDriver.click(log, R.id.btn_temporary);
        assertEquals("请填写自我评价!", ShadowToast.getTextOfLatestToast());
        AppDriver.type(log, R.id.ed_self_evaluation, "店员反馈良好");
        AppDriver.click(log, R.id.btn_temporary);
        assertTrue(log.isFinishing());

        Activity again = AppDriver.launch(LogManageActivity.class);
        AppDriver.waitUntil("the draft to be sent", () -> "暂存数据提交成功".equals(ShadowToast.getTextOfLatestToast()));
        String stored = JobHost.record("GetDaySummmaryList", "SellerCode=S001", "店员反馈良好");
        assertTrue(stored, stored.contains("\"DayPurpose\":\"推广通心络\"") && stored.contains("\"LogTime\":\"2024-05-07\"")
                && stored.contains("\"JinRiXiaoJie\":\"拜访百姓药店\"") && stored.contains(JobHost.STREET));
        AppDriver.click(again, R.id.rl_log_apply);
        LogReportActivity restored = AppDriver.follow(LogReportActivity.class);
        assertEquals("推广通心络", text(restored, R.id.ed_job_purpose));
    }

    @Test
    public void theManagerAnswersARepsPendingLog() {
        JobHost.logIn(AppDriver.MANAGER);
        Activity menu = AppDriver.launch(LogManageActivity.class);
        AppDriver.click(menu, R.id.rl_log_search);
        LogReplyActivity pending = AppDriver.follow(LogReplyActivity.class);
        ListView list = (ListView) pending.findViewById(R.id.list);
        AppDriver.waitUntil("the pending logs", () -> list.getAdapter() != null);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            TextView title = (TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.agent);
            if (title.getText().toString().equals("事由:张三 工作日志 2024-05-08")) {
                list.performItemClick(null, i, i);
            }
        }
        AppDriver.waitForStart("the log");
        LogDetailsActivity detail = AppDriver.follow(LogDetailsActivity.class);
        assertEquals("新品推广", text(detail, R.id.tv_job_purpose));
        AppDriver.type(detail, R.id.ed_auditer, "注意新品陈列");
        AppDriver.click(detail, R.id.btn_submit);
        AppDriver.waitUntil("the reply to be sent", detail::isFinishing);
        String stored = JobHost.record("GetDaySummaryInfoById", "Id=501", "\"Id\":\"501\"");
        assertTrue(stored, stored.contains("\"OpinionReply\":\"注意新品陈列\""));
    }

    @Test
    public void theManagerLooksUpARepsLogsWithTheReplies() {
        JobHost.logIn(AppDriver.MANAGER);
        Activity menu = AppDriver.launch(LogManageActivity.class);
        AppDriver.click(menu, R.id.rl_log_update);
        CheckAttendanceActivity query = AppDriver.follow(CheckAttendanceActivity.class);
        JobHost.lookUp(query, "张三", 2024, 5, 1);
        AppDriver.waitForStart("the logs");
        LogReportRecordActivity logs = AppDriver.follow(LogReportRecordActivity.class);
        ListView list = (ListView) logs.findViewById(R.id.list);
        android.view.View row = list.getAdapter().getView(0, null, list);
        assertEquals("今日总结:拜访康泰大药房", ((TextView) row.findViewById(R.id.product)).getText().toString());
        assertEquals("日志回复:继续保持", ((TextView) row.findViewById(R.id.tv_opinionReply)).getText().toString());
    }
}
