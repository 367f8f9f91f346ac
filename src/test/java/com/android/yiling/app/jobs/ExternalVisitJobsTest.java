/*
 * Records a visit to a pharmacy outside the system and looks it up, running with the
 * JobHost.Geocoding shadow. It reuses PharmacyVisitJobsTest's fresh, standAt, open and back
 * helpers. The rep fills in the form, and the first submit is refused because no location is set.
 * The rep then sets the place on the map screen and submits. Finally the visit is found in today's
 * list, and its address must equal JobHost.STREET.
 */
package com.android.yiling.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.android.yiling.app.AppDriver;
import com.android.yiling.app.MainActivity;
import com.android.yiling.app.R;
import com.android.yiling.app.activity.Location1Activity;
import com.android.yiling.app.activity.page.PharmacyVisitExternalActivity;
import com.android.yiling.app.activity.page.PharmacyVisitExternalQueryListActivity;
import com.android.yiling.app.activity.page.PharmacyVisitExternalQueryListDetailActivity;
import com.android.yiling.app.activity.page.PharmacyVisitManageActivity;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** A visit to a terminal outside the system: recorded with its place, then looked up. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = JobHost.Geocoding.class)
public class ExternalVisitJobsTest {

    @Before
    public void newProcess() {
        // Uses the pharmacy visit tests' setup instead of calling AppDriver.newProcess directly.
        PharmacyVisitJobsTest.fresh();
    }

    @Test
    public void externalVisitIsRecordedAndLookedUp() {
        MainActivity main = AppDriver.logIn(AppDriver.REP, AppDriver.PASSWORD);
        // The position is set before the visit screens open, so the map screen has a place to
        // resolve.
        PharmacyVisitJobsTest.standAt(38.0611, 114.4802);
        AppDriver.click(main, R.id.icon_pharmacy_visit);
        Activity manage = PharmacyVisitJobsTest.open(PharmacyVisitManageActivity.class);
        AppDriver.click(manage, R.id.rl_external_visit);
        Activity visit = PharmacyVisitJobsTest.open(PharmacyVisitExternalActivity.class);
        ((Spinner) visit.findViewById(R.id.sp_pharmacy_category)).setSelection(1);
        AppDriver.type(visit, R.id.et_pharmacy_name, "仁和堂药店新华店");
        AppDriver.click(visit, R.id.submit);
        // Submitting before locating only gives this toast, because the location is required.
        assertEquals("请点击进行定位", ShadowToast.getTextOfLatestToast());
        AppDriver.type(visit, R.id.et_liansuo, "仁和堂连锁");
        AppDriver.type(visit, R.id.et_shopowner, "周店长");
        AppDriver.type(visit, R.id.et_phone, "0311-86000000");
        AppDriver.click(visit, R.id.rl_address);
        final Activity map = PharmacyVisitJobsTest.open(Location1Activity.class);
        // The map's address field fills in asynchronously from the geocoding shadow.
        AppDriver.waitUntil("the address", () -> ((TextView) map.findViewById(R.id.tv_location)).length() > 0);
        AppDriver.click(map, R.id.btn_submit);
        // Hands the map screen's result back to the form.
        PharmacyVisitJobsTest.back(visit, map);
        AppDriver.click(visit, R.id.submit);
        // Submission is asynchronous; the form finishing is the sign that the answer came back.
        AppDriver.waitUntil("the answer", visit::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());

        AppDriver.click(manage, R.id.rl_external_visit_query);
        Activity list = PharmacyVisitJobsTest.open(PharmacyVisitExternalQueryListActivity.class);
        final ListView lv = (ListView) list.findViewById(R.id.lv);
        AppDriver.waitUntil("today's visits", () -> lv.getAdapter() != null);
        int row = 0;
        // Walks the list rows until the tv1 text names the new visit.
        while (!((TextView) lv.getAdapter().getView(row, null, lv).findViewById(R.id.tv1)).getText().toString().equals("仁和堂药店新华店")) {
            row++;
        }
        shadowOf(lv).performItemClick(row);
        Activity detail = PharmacyVisitJobsTest.open(PharmacyVisitExternalQueryListDetailActivity.class);
        assertEquals(JobHost.STREET, ((TextView) detail.findViewById(R.id.tv_address)).getText().toString());
    }
}
