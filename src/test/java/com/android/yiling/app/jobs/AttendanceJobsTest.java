/*
 * Runs the attendance flows end to end: checking in with a located address, reporting an abnormal
 * day with and without external storage, reporting from the map with a photo, and a manager
 * looking records up. The JobHost.Geocoding shadow is active for every test in the class, and
 * JobHost sets the location fix, logs in, picks dates and runs queries. Robolectric does not hand
 * results back between activities, so tests pass each screen's result intent back to its caller
 * with receiveResult, in the order the screens were stacked. After the app submits, each test
 * reads back through AttendanceService what the server stored and checks it.
 */
package com.android.yiling.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.android.yiling.app.AppDriver;
import com.android.yiling.app.R;
import com.android.yiling.app.activity.AbnormalAttendanceActivity;
import com.android.yiling.app.activity.AbnormalAttendanceRecordActivity;
import com.android.yiling.app.activity.AbnormalRemarkActivity;
import com.android.yiling.app.activity.AttendanceActivity;
import com.android.yiling.app.activity.AttendanceLocationActivity;
import com.android.yiling.app.activity.AttendanceRecordActivity;
import com.android.yiling.app.activity.CheckAttendanceActivity;
import com.android.yiling.app.activity.CostManageActivity;
import com.android.yiling.app.business.AttendanceService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

/** Attendance: check in with the location, report an abnormal day, look records up. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = JobHost.Geocoding.class)
public class AttendanceJobsTest {

    @Test
    public void checkInSendsTheFixAndItsAddress() {
        // Sets the fix that the map screen receives; the geocoding shadow turns it into
        // JobHost.STREET.
        JobHost.locate(38.0428, 114.5149);
        JobHost.logIn(AppDriver.REP);
        Activity menu = AppDriver.launch(CostManageActivity.class);
        AppDriver.click(menu, R.id.rl_cost_apply);
        final AttendanceActivity attendance = AppDriver.follow(AttendanceActivity.class);
        AppDriver.click(attendance, R.id.btn_workon);
        final AttendanceLocationActivity map = AppDriver.follow(AttendanceLocationActivity.class);
        final TextView label = (TextView) map.findViewById(R.id.tv_location);
        // The address label fills in only after the fix is geocoded, and submitting before that
        // would send no address.
        AppDriver.waitUntil("the address of the fix", () -> JobHost.STREET.equals(label.getText().toString()));
        AppDriver.click(map, R.id.btn_submit);
        assertTrue(map.isFinishing());
        // Passes the map's result back to the attendance screen by hand, which then sends the
        // check-in and finishes.
        shadowOf(attendance).receiveResult(new Intent(attendance, AttendanceLocationActivity.class),
                Activity.RESULT_OK, shadowOf(map).getResultIntent());
        AppDriver.waitUntil("the check-in to be sent", attendance::isFinishing);
        assertEquals("提交成功!", ShadowToast.getTextOfLatestToast());
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        // Reads back today's records for seller S001 from the server.
        String stored = new AttendanceService(RuntimeEnvironment.getApplication())
                .getAttendanceFromServer("S001", today, today);
        // The whole stored text is the failure message, so a failing run shows what the server
        // held.
        assertTrue(stored, stored.contains(JobHost.STREET) && stored.contains("38.0428")
                && stored.contains("\"qdqt\":\"上班签到\"") && stored.contains("\"BcompanyId\":\"张三\""));
    }

    @Test
    public void aSubmitOnTheFirstAddressSendsItAndClosingTheMapLeavesNoReceiver() {
        JobHost.locate(38.0428, 114.5149);
        JobHost.logIn(AppDriver.REP);
        Activity menu = AppDriver.launch(CostManageActivity.class);
        AppDriver.click(menu, R.id.rl_cost_apply);
        AppDriver.click(AppDriver.follow(AttendanceActivity.class), R.id.btn_workon);
        // Counts the receivers before the map screen exists, so the count can be compared after
        // the map is destroyed.
        int receivers = shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().size();
        Intent next;
        // Skips started intents that have no component and stops at the first explicit one, which
        // starts the map screen.
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).getComponent() == null) {
            continue;
        }
        // An ActivityController built here gives this test control of the map's pause, stop and
        // destroy.
        ActivityController<AttendanceLocationActivity> map = Robolectric.buildActivity(AttendanceLocationActivity.class, next).setup();
        // Running the main looper delivers the first fix, so the submit below sends the first
        // address.
        shadowOf(Looper.getMainLooper()).idle(); // the first fix
        AppDriver.click(map.get(), R.id.btn_submit);
        // The result intent carries the address under the extra location.
        assertEquals(JobHost.STREET, shadowOf(map.get()).getResultIntent().getStringExtra("location"));
        map.pause().stop().destroy();
        // After destroy, the receiver count is back to what it was before the map started.
        assertEquals(receivers, shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().size());
    }

    @Test
    public void withoutAnSdCardAnAbnormalDayIsStillSent() {
        // With storage unmounted, the report has to go without an SD card.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        JobHost.logIn(AppDriver.REP);
        Activity menu = AppDriver.launch(CostManageActivity.class);
        AppDriver.click(menu, R.id.rl_cost_apply);
        AppDriver.click(AppDriver.follow(AttendanceActivity.class), R.id.abnormal_attendance);
        AbnormalAttendanceActivity report = AppDriver.follow(AbnormalAttendanceActivity.class);
        // The date picked as 2024, 4, 26 is the one later queried as 2024-04-26.
        JobHost.pickDate(report, R.id.tv_date_attendance, 2024, 4, 26);
        AppDriver.type(report, R.id.ed_exception_declaration, "外出培训，上班未打卡");
        AppDriver.click(report, R.id.btn_submit);
        AppDriver.waitUntil("the report to be sent", report::isFinishing);
        String stored = new AttendanceService(RuntimeEnvironment.getApplication())
                .getAttendanceFromServer("S001", "2024-04-26", "2024-04-26");
        assertTrue(stored, stored.contains("外出培训，上班未打卡"));
    }

    @Test
    public void withoutAFixTheCheckInGoesAsAnAbnormalReportWithItsPhoto() {
        // Storage is mounted, so the photo taken below can be saved.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        JobHost.logIn(AppDriver.REP);
        Activity menu = AppDriver.launch(CostManageActivity.class);
        AppDriver.click(menu, R.id.rl_cost_apply);
        AttendanceActivity attendance = AppDriver.follow(AttendanceActivity.class);
        AppDriver.click(attendance, R.id.btn_workoff);
        AttendanceLocationActivity map = AppDriver.follow(AttendanceLocationActivity.class);
        AppDriver.click(map, R.id.btn_exception);
        AbnormalRemarkActivity remark = AppDriver.follow(AbnormalRemarkActivity.class);
        AppDriver.type(remark, R.id.etxt_abnormal_remark, "地下停车场无信号");
        AppDriver.click(remark, R.id.btn_submit);
        // Submitting before a photo is taken is refused with this toast, and the screen stays
        // open.
        assertEquals("异常报备必须拍照!", ShadowToast.getTextOfLatestToast());
        AppDriver.click(remark, R.id.iv_photo);
        // Passes back a camera result with a 120×160 bitmap in the data extra, as a thumbnail
        // capture does.
        shadowOf(remark).receiveResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(120, 160, Bitmap.Config.ARGB_8888)));
        AppDriver.click(remark, R.id.btn_submit);
        assertTrue(remark.isFinishing());
        // Results go back one level at a time: from the remark to the map, then from the map to
        // the attendance screen, which then sends the report.
        shadowOf(map).receiveResult(new Intent(map, AbnormalRemarkActivity.class), Activity.RESULT_OK,
                shadowOf(remark).getResultIntent());
        shadowOf(attendance).receiveResult(new Intent(attendance, AttendanceLocationActivity.class),
                Activity.RESULT_OK, shadowOf(map).getResultIntent());
        AppDriver.waitUntil("the report to be sent", attendance::isFinishing);
        assertEquals("提交成功!", ShadowToast.getTextOfLatestToast());
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        String stored = new AttendanceService(RuntimeEnvironment.getApplication())
                .getAttendanceFromServer("S001", today, today);
        // The stored record must have the remark and a .jpg name, which shows the photo went with
        // it.
        assertTrue(stored, stored.contains("地下停车场无信号") && stored.contains(".jpg"));
    }

    @Test
    public void anAbnormalDayIsReportedWithItsTypeAndAuditor() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        JobHost.logIn(AppDriver.REP);
        Activity menu = AppDriver.launch(CostManageActivity.class);
        AppDriver.click(menu, R.id.rl_cost_apply);
        AttendanceActivity attendance = AppDriver.follow(AttendanceActivity.class);
        AppDriver.click(attendance, R.id.abnormal_attendance);
        AbnormalAttendanceActivity report = AppDriver.follow(AbnormalAttendanceActivity.class);
        // The auditor field is filled in with the rep's superior as soon as the form opens.
        assertEquals("李四", ((TextView) report.findViewById(R.id.tv_audit_man)).getText().toString());
        JobHost.pickDate(report, R.id.tv_date_attendance, 2024, 5, 8);
        ((Spinner) report.findViewById(R.id.spinner_execption_type)).setSelection(1);
        AppDriver.type(report, R.id.ed_exception_declaration, "培训会议，下班未打卡");
        AppDriver.click(report, R.id.btn_submit);
        AppDriver.waitUntil("the report to be sent", report::isFinishing);
        assertEquals("提交成功!", ShadowToast.getTextOfLatestToast());
        String stored = new AttendanceService(RuntimeEnvironment.getApplication())
                .getAttendanceFromServer("S001", "2024-05-08", "2024-05-08");
        // The screen shows the auditor as 李四, but the record stores the code M001.
        assertTrue(stored, stored.contains("培训会议，下班未打卡") && stored.contains("\"Abnormal_Positioning_Type\":\"2\"")
                && stored.contains("\"AuditMan\":\"M001\""));
        // Logs in again as the manager to look up the day just reported.
        JobHost.logIn(AppDriver.MANAGER);
        AppDriver.click(AppDriver.launch(CostManageActivity.class), R.id.rl_progress_query);
        JobHost.lookUp(AppDriver.follow(CheckAttendanceActivity.class), "张三", 2024, 5, 8);
        AppDriver.waitForStart("the attendance records");
        // Taps the row with the cells 张三, 2024-05-08 and 异常考勤.
        Screens.tapRow(AppDriver.follow(AttendanceRecordActivity.class), R.id.list, "张三|2024-05-08|异常考勤|");
        AbnormalAttendanceRecordActivity day = AppDriver.follow(AbnormalAttendanceRecordActivity.class);
        assertEquals("培训会议，下班未打卡",
                ((TextView) day.findViewById(R.id.ed_exception_declaration)).getText().toString());
    }

    /** A visit kind that no screen lists (代理商拜访查询): the query still closes its hint. */
    @Test
    public void aVisitQueryWithoutAResultScreenClosesItsHint() {
        JobHost.logIn(AppDriver.MANAGER);
        // The title extra picks the query kind 代理商拜访查询, for which no records screen is opened.
        CheckAttendanceActivity query = AppDriver.launch(CheckAttendanceActivity.class, new Intent(
                RuntimeEnvironment.getApplication(), CheckAttendanceActivity.class).putExtra("title", "代理商拜访查询"));
        JobHost.lookUp(query, "张三", 2024, 5, 1);
        // The test passes once the newest dialog, the query's hint, is no longer showing.
        AppDriver.waitUntil("the hint to close", () -> !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void theManagerLooksUpARepsAttendanceAndOpensTheAbnormalDay() {
        JobHost.logIn(AppDriver.MANAGER);
        Activity menu = AppDriver.launch(CostManageActivity.class);
        AppDriver.click(menu, R.id.rl_progress_query);
        CheckAttendanceActivity query = AppDriver.follow(CheckAttendanceActivity.class);
        JobHost.lookUp(query, "张三", 2024, 5, 1);
        AppDriver.waitForStart("the attendance records");
        AttendanceRecordActivity records = AppDriver.follow(AttendanceRecordActivity.class);
        ListView list = (ListView) records.findViewById(R.id.list);
        // Stays -1 when no row has type 异常考勤; because the loop does not break, the last such row
        // wins.
        int abnormal = -1;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            TextView type = (TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.tv_type);
            if (type.getText().toString().equals("异常考勤")) {
                abnormal = i;
            }
        }
        assertTrue(abnormal >= 0);
        // Clicks the row with position and id both set to its index; the view passed in is null.
        list.performItemClick(null, abnormal, abnormal);
        AbnormalAttendanceRecordActivity day = AppDriver.follow(AbnormalAttendanceRecordActivity.class);
        assertEquals("在药店拜访，下班未打卡",
                ((TextView) day.findViewById(R.id.ed_exception_declaration)).getText().toString());
        // The record screen shows the saved declaration and the type 下班异常.
        assertEquals("下班异常", ((TextView) day.findViewById(R.id.tv_exception_type)).getText().toString());
    }
}
