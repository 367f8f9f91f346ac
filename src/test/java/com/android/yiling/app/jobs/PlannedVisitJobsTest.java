/*
 * Runs one full new-flow pharmacy visit twice: once from today's plan list and once from the
 * supplementary list. The runs differ only in the entry control, the pharmacy and the VisitType
 * expected in the stored record. visit seeds a one-pharmacy daily plan for today through
 * JobHost.stored and calls standAt with that pharmacy's coordinates. The rep then signs in, takes
 * three photos, fills sales figures, signs out and submits. The stored visit is fetched through
 * JobHost.record and checked for VisitType 1 for the planned entry and 2 for the supplementary
 * one.
 */
package com.android.yiling.app.jobs;

import static com.android.yiling.app.jobs.PharmacyVisitJobsTest.back;
import static com.android.yiling.app.jobs.PharmacyVisitJobsTest.locate;
import static com.android.yiling.app.jobs.PharmacyVisitJobsTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.android.yiling.app.AppDriver;
import com.android.yiling.app.MainActivity;
import com.android.yiling.app.R;
import com.android.yiling.app.activity.page.DataManageNewVisitActivity;
import com.android.yiling.app.activity.page.LocationNewActivity;
import com.android.yiling.app.activity.page.PharmacyVisitManageActivity;
import com.android.yiling.app.activity.page.TakePhotoByVisitActivity;
import com.android.yiling.app.activity.visit.activity.VisitPlanListActivity;
import com.android.yiling.app.activity.visit.activity.VisitPlanMainActivity;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The new-flow pharmacy visit from today's plan (计划内) and from this month's open plans (补录). */
@RunWith(RobolectricTestRunner.class)
public class PlannedVisitJobsTest {

    /**
     * Fixed once when the class loads, as yyyy-MM-dd in the default time zone. It serves as the
     * seeded PlanDate and as both the start and the end of the query that reads the visit back.
     */
    private static final String TODAY = new SimpleDateFormat("yyyy-MM-dd").format(new Date());

    @Before
    public void newProcess() {
        PharmacyVisitJobsTest.fresh();
    }

    @Test
    public void plannedVisitIsSubmitted() throws Exception {
        visit(R.id.rl_visit_new, "PH105", "仁和药房5店", "1");
    }

    @Test
    public void supplementaryVisitIsSubmitted() throws Exception {
        visit(R.id.rl_plan_supplement_new, "PH106", "仁和药房6店", "2");
    }

    /** The server holds the rep's plan for the pharmacy today; the rep visits it from the given list and submits. */
    private static void visit(int entry, String id, String name, String visitType) throws Exception {
        // The plan's detail is JSON carried in one form field, so it is URL-encoded as UTF-8. Its
        // lat and lot match the standAt call below: 38.045 and 114.515 in both places.
        JobHost.stored("DailyPlanAdd", "SellerCode=S001&PlanDate=" + TODAY + "&DetailJson=" + URLEncoder.encode(
                "[{\"PharmacyID\":\"" + id + "\",\"PharmacyName\":\"" + name + "\",\"Address\":\"石家庄市长安区\",\"lat\":\"38.045\",\"lot\":\"114.515\"}]", "UTF-8"));
        MainActivity main = AppDriver.logIn(AppDriver.REP, AppDriver.PASSWORD);
        PharmacyVisitJobsTest.standAt(38.045, 114.515);
        AppDriver.click(main, R.id.icon_pharmacy_visit);
        AppDriver.click(open(PharmacyVisitManageActivity.class), entry);
        VisitPlanListActivity list = open(VisitPlanListActivity.class);
        tap(list, name);
        Activity visit = open(VisitPlanMainActivity.class);
        AppDriver.click(visit, R.id.rl_sign);
        locate(visit, open(LocationNewActivity.class));
        AppDriver.click(visit, R.id.rl_photo);
        TakePhotoByVisitActivity photo = open(TakePhotoByVisitActivity.class);
        // Each of the three photo slots is tapped and sent a captured 40×30 bitmap in turn.
        for (int v : new int[] {R.id.iv_photo, R.id.iv_photo1, R.id.iv_photo2}) {
            AppDriver.click(photo, v);
            shadowOf(photo).receiveResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), Activity.RESULT_OK,
                    new Intent().putExtra("data", Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888)));
        }
        AppDriver.click(photo, R.id.submit);
        back(visit, photo);
        AppDriver.click(visit, R.id.rl_data_manage);
        final DataManageNewVisitActivity data = open(DataManageNewVisitActivity.class);
        AppDriver.click(data, R.id.tv_product);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        // Waits for the last visit's figures, which follow the product pick, before the new
        // figures are typed.
        AppDriver.waitUntil("the last visit's figures", () -> ((TextView) data.findViewById(R.id.tv_last_time_num)).length() > 0);
        AppDriver.type(data, R.id.et_chunxiaoshu, "4");
        AppDriver.type(data, R.id.et_supplement, "6");
        AppDriver.click(data, R.id.bt_submit);
        back(visit, data);
        AppDriver.click(visit, R.id.rl_sign_out);
        locate(visit, open(LocationNewActivity.class));
        AppDriver.click(visit, R.id.submit);
        AppDriver.waitUntil("the answer", visit::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        String stored = JobHost.record("GetVisitPharmacyListFirst", "StartDate=" + TODAY + "&EndDate=" + TODAY, "\"" + id + "\"");
        // The stored text doubles as the assertion message, so a failed VisitType check shows what
        // was stored.
        assertTrue(stored, stored.contains("\"VisitType\":\"" + visitType + "\""));
    }

    /** Taps the list row of the pharmacy once the list has loaded. */
    private static void tap(Activity list, final String name) {
        final RecyclerView rv = (RecyclerView) list.findViewById(R.id.rv);
        AppDriver.waitUntil(name, () -> {
            // A RecyclerView creates no child rows until it is measured and laid out, so each poll
            // lays it out at 1080×1920. Without this the child loop below would find nothing;
            // measure(0, 0) passes unspecified specs.
            rv.measure(0, 0);
            rv.layout(0, 0, 1080, 1920);
            return Screens.shown(rv).contains(name);
        });
        // Only laid-out children are searched, and the first row showing the name is clicked.
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (Screens.shown(rv.getChildAt(i)).contains(name)) {
                rv.getChildAt(i).performClick();
                return;
            }
        }
    }
}
