/*
 * Exercises the rep's leave screens: an ordinary application, a make-up (补假) application, the
 * failure path against a broken service address, and the history list. Each test logs in as the
 * rep and opens the leave menu through leaveMenu. The same fill helper drives both forms, so they
 * share view ids for the camera, dates, leave type, reason, days and submit. After a successful
 * submission, JobHost.record reads the stored record back and its JSON text is checked field by
 * field.
 */
package com.android.yiling.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.android.yiling.app.AppDriver;
import com.android.yiling.app.MainActivity;
import com.android.yiling.app.R;
import com.android.yiling.app.activity.BuJiaApplyActivity;
import com.android.yiling.app.activity.LeaveApplyActivity;
import com.android.yiling.app.activity.LeaveHistoryActivity;
import com.android.yiling.app.activity.LeaveManageActivity;
import com.android.yiling.app.constants.UrlConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

/** Leave: apply, apply for make-up leave, see the history. */
@RunWith(RobolectricTestRunner.class)
public class LeaveJobsTest {

    /**
     * Logs in as the rep, taps the leave icon and returns the leave menu screen that the main
     * screen starts.
     */
    private static Activity leaveMenu() {
        MainActivity main = JobHost.logIn(AppDriver.REP);
        AppDriver.click(main, R.id.icon_leave);
        return AppDriver.follow(LeaveManageActivity.class);
    }

    /**
     * Takes a photo with the host's camera, picks start and end days from tomorrow on, types the
     * reason and the days, and submits.
     */
    private static void fill(Activity form, String reason) {
        // Marks external storage as mounted before the camera tap, so the form's photo handling
        // runs with storage available.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        AppDriver.click(form, R.id.btn_camera);
        // Delivers a 120 by 160 bitmap in the data extra as the camera's result for the form.
        shadowOf(form).receiveResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(120, 160, Bitmap.Config.ARGB_8888)));
        // Start is tomorrow and end is the day after; on the 31st, Calendar rolls over into the
        // next month. Calendar.MONTH is zero-based, so adding 1 gives the calendar month the
        // picker helper takes.
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, 1);
        JobHost.pickDate(form, R.id.rl_start_time, day.get(Calendar.YEAR), day.get(Calendar.MONTH) + 1,
                day.get(Calendar.DAY_OF_MONTH));
        day.add(Calendar.DAY_OF_MONTH, 1);
        JobHost.pickDate(form, R.id.rl_end_time, day.get(Calendar.YEAR), day.get(Calendar.MONTH) + 1,
                day.get(Calendar.DAY_OF_MONTH));
        ((Spinner) form.findViewById(R.id.spinner_leave_type)).setSelection(6);
        AppDriver.type(form, R.id.edit_word, reason);
        // The two days typed here match the start-to-end span and come back in the record as
        // "day":"2".
        AppDriver.type(form, R.id.ed_days_count, "2");
        AppDriver.click(form, R.id.btn_submit);
    }

    @Test
    public void aLeaveApplicationGoesToTheManager() {
        Activity menu = leaveMenu();
        AppDriver.click(menu, R.id.rl_leave_apply);
        LeaveApplyActivity form = AppDriver.follow(LeaveApplyActivity.class);
        // The form shows the rep's auditor as 李四, and the stored record later carries AuditMan
        // M001.
        assertEquals("李四", ((TextView) form.findViewById(R.id.tv_auditer)).getText().toString());
        AppDriver.click(form, R.id.btn_submit);
        // Submitting the empty form is refused with the start-time toast before fill runs.
        assertEquals("请选择开始时间!", ShadowToast.getTextOfLatestToast());
        fill(form, "感冒发烧需就医");
        AppDriver.waitUntil("the answer", () -> "提交成功!".equals(ShadowToast.getTextOfLatestToast()));
        // Fetches from the host the stored leave list for seller S001, matched on the reason text
        // typed by fill.
        String stored = JobHost.record("GetLeaveManageList", "SellerCode=S001", "感冒发烧需就医");
        // LeaveClass 1 marks an ordinary leave. Spinner position 6 comes back as LeaveType 病假, and
        // the photo is named with a _Photo.jpg ending.
        assertTrue(stored, stored.contains("\"day\":\"2\"") && stored.contains("\"LeaveClass\":\"1\"")
                && stored.contains("\"AuditMan\":\"M001\"") && stored.contains("\"LeaveType\":\"病假\"")
                && stored.contains("_Photo.jpg\""));
    }

    @Test
    public void aMakeUpLeaveApplicationIsSentAsClassTwo() {
        Activity menu = leaveMenu();
        AppDriver.click(menu, R.id.rl_bujia_apply);
        BuJiaApplyActivity form = AppDriver.follow(BuJiaApplyActivity.class);
        fill(form, "周末加班补假");
        AppDriver.waitUntil("the answer", () -> "提交成功!".equals(ShadowToast.getTextOfLatestToast()));
        String stored = JobHost.record("GetLeaveManageList", "SellerCode=S001", "周末加班补假");
        // The same fill on the make-up form must store LeaveClass 2.
        assertTrue(stored, stored.contains("\"day\":\"2\"") && stored.contains("\"LeaveClass\":\"2\"")
                && stored.contains("_Photo.jpg\""));
    }

    @Test
    public void whenTheUploadFailsBothFormsStayOpenForARetry() {
        Activity menu = leaveMenu();
        // Points both service roots at an /old/ path on the test server so the uploads fail. The
        // finally block puts the saved address back so later tests in the process reach the
        // working service.
        String server = UrlConfig.ROOT_URL_DIANXIN;
        try {
            UrlConfig.ROOT_URL_DIANXIN = UrlConfig.ROOT_URL_LIANTONG = AppDriver.server() + "/old/AppWebService.asmx";
            AppDriver.click(menu, R.id.rl_leave_apply);
            failsAndStays(AppDriver.follow(LeaveApplyActivity.class));
            AppDriver.click(menu, R.id.rl_bujia_apply);
            failsAndStays(AppDriver.follow(BuJiaApplyActivity.class));
        } finally {
            UrlConfig.ROOT_URL_DIANXIN = UrlConfig.ROOT_URL_LIANTONG = server;
        }
    }

    private static void failsAndStays(Activity form) {
        fill(form, "家中有事");
        // On failure each form shows the network toast and must stay open, keeping what was typed
        // for a retry.
        AppDriver.waitUntil("the failure", () -> "提交失败，请检查网络后重试!".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(form.isFinishing());
    }

    @Test
    public void theHistoryShowsEachLeaveWithItsState() {
        Activity menu = leaveMenu();
        AppDriver.click(menu, R.id.rl_leave_history);
        final LeaveHistoryActivity history = AppDriver.follow(LeaveHistoryActivity.class);
        final ListView list = (ListView) history.findViewById(R.id.list);
        // The first row's time text joins the date range, the length as days and hours, and the
        // audit state.
        AppDriver.waitUntil("the leave list", () -> list.getAdapter() != null);
        TextView time = (TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.time);
        assertEquals("2024-05-20 ~ 2024-05-21     2天0小时     审核通过", time.getText().toString());
    }
}
