/*
 * Tests the other-work feature. A rep fills the form with a place, date, work type, content and a
 * camera photo, saves a draft, reopens it, is stopped by the missing-effect check and then
 * submits. The stored record is read back through JobHost.record. Other cases check that a draft
 * survives leaving the form by back, and that a manager can look up a rep's work. The menu helper
 * logs a user in and opens the other-work menu that each test starts from.
 */
package com.android.yiling.app.jobs;

import static org.junit.Assert.assertEquals;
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
import com.android.yiling.app.activity.CheckAttendanceActivity;
import com.android.yiling.app.activity.Location1Activity;
import com.android.yiling.app.activity.OtherWorkActivity;
import com.android.yiling.app.activity.OtherWorkFillActivity;
import com.android.yiling.app.activity.OtherWorkRecordActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Other work: fill it in (with its draft), look it up. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = JobHost.Geocoding.class)
public class OtherWorkJobsTest {

    @Before
    public void newProcess() {
        AppDriver.newProcess();
    }

    /**
     * Logs the given user in, taps the other-work icon on the main screen and returns the menu
     * screen the app started.
     */
    private static Activity menu(String user) {
        MainActivity main = JobHost.logIn(user);
        AppDriver.click(main, R.id.icon_other_work);
        return AppDriver.follow(OtherWorkActivity.class);
    }

    @Test
    public void otherWorkIsDraftedThenSubmittedWithItsType() {
        // External storage is marked mounted before the form opens, since the photo step below
        // must end in a save toast.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        JobHost.locate(38.0428, 114.5149);
        Activity menu = menu(AppDriver.REP);
        AppDriver.click(menu, R.id.rl_other_work_fill);
        OtherWorkFillActivity form = AppDriver.follow(OtherWorkFillActivity.class);
        AppDriver.click(form, R.id.rl_other_work_address);
        Location1Activity map = JobHost.pickPlace();
        shadowOf(form).receiveResult(new Intent(form, Location1Activity.class), Activity.RESULT_OK,
                shadowOf(map).getResultIntent());
        JobHost.pickDate(form, R.id.tv_occurrence_time, 2024, 5, 14);
        ((Spinner) form.findViewById(R.id.spinner_work_type)).setSelection(1);
        AppDriver.type(form, R.id.ed_content, "新入职代表产品培训");
        AppDriver.click(form, R.id.btn_camera);
        // Without EXTRA_OUTPUT, ACTION_IMAGE_CAPTURE returns a small Bitmap under "data", so a
        // 120x160 bitmap stands in for the camera's answer.
        shadowOf(form).receiveResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(120, 160, Bitmap.Config.ARGB_8888)));
        AppDriver.waitUntil("the photo saved", () -> "保存成功了".equals(ShadowToast.getTextOfLatestToast()));
        // Unlike other visits, this draft is accepted with the effect still empty.
        AppDriver.click(form, R.id.btn_temporary);
        assertTrue(form.isFinishing());

        AppDriver.click(menu, R.id.rl_other_work_fill);
        OtherWorkFillActivity again = AppDriver.follow(OtherWorkFillActivity.class);
        assertEquals("新入职代表产品培训", ((TextView) again.findViewById(R.id.ed_content)).getText().toString());
        AppDriver.click(again, R.id.btn_submit);
        // Submitting is stricter than drafting: it refuses a missing effect with this toast.
        assertEquals("请填写效果!", ShadowToast.getTextOfLatestToast());
        AppDriver.type(again, R.id.ed_effect, "掌握三个主推产品");
        AppDriver.click(again, R.id.btn_submit);
        AppDriver.waitUntil("the work to be sent", again::isFinishing);
        assertEquals("提交成功!", ShadowToast.getTextOfLatestToast());
        String stored = JobHost.record("GetOtherWorkInfoBySellerCode", "SellerCode=S001", "新入职代表产品培训");
        // HappenDate is matched only by its date prefix, and the photo field by a name ending in
        // _Photo.jpg.
        assertTrue(stored, stored.contains("\"WorkType\":\"培训\"") && stored.contains("\"Effect\":\"掌握三个主推产品\"")
                && stored.contains("\"HappenDate\":\"2024-05-14") && stored.contains(JobHost.STREET)
                && stored.contains("_Photo.jpg\""));
    }

    @Test
    public void aDraftStaysWhenTheFormIsLeftUnsaved() {
        Activity menu = menu(AppDriver.REP);
        AppDriver.click(menu, R.id.rl_other_work_fill);
        OtherWorkFillActivity form = AppDriver.follow(OtherWorkFillActivity.class);
        AppDriver.type(form, R.id.ed_content, "新入职代表产品培训");
        // The draft is saved without place, date or photo, so content alone is enough to keep one.
        AppDriver.click(form, R.id.btn_temporary);

        AppDriver.click(menu, R.id.rl_other_work_fill);
        // Leaving by back without saving must not overwrite the stored draft.
        AppDriver.click(AppDriver.follow(OtherWorkFillActivity.class), R.id.iv_back);
        AppDriver.click(menu, R.id.rl_other_work_fill);
        OtherWorkFillActivity again = AppDriver.follow(OtherWorkFillActivity.class);
        assertEquals("新入职代表产品培训", ((TextView) again.findViewById(R.id.ed_content)).getText().toString());
    }

    @Test
    public void theManagerLooksUpARepsOtherWork() {
        Activity menu = menu(AppDriver.MANAGER);
        AppDriver.click(menu, R.id.rl_other_work_query);
        CheckAttendanceActivity query = AppDriver.follow(CheckAttendanceActivity.class);
        // Searches rep 张三 from May 2024; the first row's visit_effect must show the stored content
        // with its 内容 prefix.
        JobHost.lookUp(query, "张三", 2024, 5, 1);
        AppDriver.waitForStart("the other work");
        OtherWorkRecordActivity works = AppDriver.follow(OtherWorkRecordActivity.class);
        ListView list = (ListView) works.findViewById(R.id.list);
        TextView content = (TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.visit_effect);
        assertEquals("内容:参加区域季度会议", content.getText().toString());
    }
}
