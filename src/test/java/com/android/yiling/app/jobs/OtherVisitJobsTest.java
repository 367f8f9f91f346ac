/*
 * Tests the other-visit feature. A rep records a visit, is stopped once by the missing-effect
 * check, saves a draft, reopens it, and submits it offline so it is kept locally. The rep then
 * sees it sent when the other-management menu opens online, and the server-side record is read
 * back through JobHost.record. A manager searches a rep's other visits. Each test starts in a new
 * process, and the Geocoding shadow is installed for the whole class.
 */
package com.android.yiling.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.android.yiling.app.AppDriver;
import com.android.yiling.app.MainActivity;
import com.android.yiling.app.R;
import com.android.yiling.app.activity.CheckAttendanceActivity;
import com.android.yiling.app.activity.Location1Activity;
import com.android.yiling.app.activity.OtherManagementActivity;
import com.android.yiling.app.activity.OtherVisitActivity;
import com.android.yiling.app.activity.OtherVisitRecordActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Other visits: record one (draft, then offline, then re-sent), look them up. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = JobHost.Geocoding.class)
public class OtherVisitJobsTest {

    @Before
    public void newProcess() {
        // Each test begins as a new process, so drafts and logins of an earlier test do not carry
        // over.
        AppDriver.newProcess();
    }

    @Test
    public void aDraftedVisitSubmittedOfflineIsSentWhenTheMenuOpensOnline() {
        // Coordinates are set before the form's map is opened, so the place picked there comes
        // from this position.
        JobHost.locate(38.0428, 114.5149);
        MainActivity main = JobHost.logIn(AppDriver.REP);
        AppDriver.click(main, R.id.icon_other);
        Activity menu = AppDriver.follow(OtherManagementActivity.class);
        AppDriver.click(menu, R.id.rl_other_visit);
        OtherVisitActivity form = AppDriver.follow(OtherVisitActivity.class);
        AppDriver.click(form, R.id.rl_other_address);
        Location1Activity map = JobHost.pickPlace();
        // The map screen's result is handed to the form by hand, with an Intent naming
        // Location1Activity as the request and the map's own result intent as data.
        shadowOf(form).receiveResult(new Intent(form, Location1Activity.class), Activity.RESULT_OK,
                shadowOf(map).getResultIntent());
        JobHost.pickDate(form, R.id.tv_visit_time, 2024, 5, 15);
        AppDriver.type(form, R.id.ed_visiting_person, "卫健委李处长");
        AppDriver.type(form, R.id.ed_visit_content, "汇报社区药店慢病服务");
        AppDriver.click(form, R.id.btn_temporary);
        // Saving a draft also requires the visit effect, so the first temporary save is refused
        // with this toast.
        assertEquals("请填写拜访效果!", ShadowToast.getTextOfLatestToast());
        AppDriver.type(form, R.id.ed_visit_effect, "同意试点");
        AppDriver.click(form, R.id.btn_temporary);
        assertTrue(form.isFinishing());

        // Opening the form and leaving by back without saving must keep the draft; the second
        // reopen proves the visited person is still filled in.
        AppDriver.click(menu, R.id.rl_other_visit);
        AppDriver.click(AppDriver.follow(OtherVisitActivity.class), R.id.iv_back);
        AppDriver.click(menu, R.id.rl_other_visit);
        OtherVisitActivity again = AppDriver.follow(OtherVisitActivity.class);
        assertEquals("卫健委李处长", ((TextView) again.findViewById(R.id.ed_visiting_person)).getText().toString());
        JobHost.online(false);
        // Offline, submitting finishes the form and reports the failure with a note that the visit
        // is saved locally.
        AppDriver.click(again, R.id.btn_submit);
        AppDriver.waitUntil("the visit to be kept", again::isFinishing);
        assertEquals("提交失败，保存在本地!", ShadowToast.getTextOfLatestToast());

        JobHost.online(true);
        // Back online, reopening the menu from the main screen is what sends the queued visit; the
        // wait ends on the success toast.
        AppDriver.click(main, R.id.icon_other);
        AppDriver.follow(OtherManagementActivity.class);
        AppDriver.waitUntil("the queued visit to be sent", () -> "离线数据提交成功".equals(ShadowToast.getTextOfLatestToast()));
        // Fetches the stored visits of seller S001 and keeps the entry holding the typed content;
        // it is also the assertion message, so a failure prints it.
        String stored = JobHost.record("Get_VisitOtherInfo", "SellerCode=S001", "汇报社区药店慢病服务");
        // DeptName was never typed on the form, so it must come from the rep's account, and STREET
        // from the geocoded map pick.
        assertTrue(stored, stored.contains("\"VisitName\":\"卫健委李处长\"") && stored.contains("\"VisitEffect\":\"同意试点\"")
                && stored.contains("\"DeptName\":\"石家庄办事处\"") && stored.contains(JobHost.STREET));
    }

    @Test
    public void theManagerLooksUpARepsOtherVisits() {
        MainActivity main = JobHost.logIn(AppDriver.MANAGER);
        AppDriver.click(main, R.id.icon_other);
        Activity menu = AppDriver.follow(OtherManagementActivity.class);
        AppDriver.click(menu, R.id.rl_other_visit_query);
        CheckAttendanceActivity query = AppDriver.follow(CheckAttendanceActivity.class);
        // Searches rep 张三 from May 2024 before the record list is opened.
        JobHost.lookUp(query, "张三", 2024, 5, 1);
        AppDriver.waitForStart("the other visits");
        OtherVisitRecordActivity visits = AppDriver.follow(OtherVisitRecordActivity.class);
        ListView list = (ListView) visits.findViewById(R.id.list);
        // getView builds row 0 straight from the adapter, without laying the list out, and its
        // visit_content must carry the 拜访人 prefix.
        TextView person = (TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.visit_content);
        assertEquals("拜访人:市医保局王科长", person.getText().toString());
    }
}
