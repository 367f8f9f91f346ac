/*
 * Drives a manager through the pharmacy-change approval queue, reached either from the assistant
 * page or from the waiting-work icon, and opens the pending change of 百姓药店. The first test goes on
 * to the change's address map and checks where it centres and which address it names. The second
 * only checks that the detail screen starts. Both run with JobHost.Geocoding as a shadow and share
 * tap to pick a row by its title.
 */
package com.android.yiling.app.jobs;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;
import android.widget.TextView;

import com.android.yiling.app.AppDriver;
import com.android.yiling.app.MainActivity;
import com.android.yiling.app.R;
import com.android.yiling.app.activity.Location1Activity;
import com.android.yiling.app.activity.ProcessingWorkActivity;
import com.android.yiling.app.activity.page.PharmacyDetailActivity;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Pending approvals of pharmacy changes, and the map that shows the pharmacy's recorded place. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = JobHost.Geocoding.class)
public class PendingWorkJobsTest {

    /** Taps the row of the pending list that shows the title. */
    private static void tap(ProcessingWorkActivity pending, String title) {
        ListView list = (ListView) pending.findViewById(R.id.list);
        // The list fills after the screen starts, so this waits for a non-null, non-empty adapter.
        // Without the wait the loop below would see zero rows or throw on a null adapter.
        AppDriver.waitUntil("the pending work", () -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Rows are built fresh from the adapter with getView instead of being read from
            // laid-out children, so rows off screen are matched too.
            TextView shown = (TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.title);
            if (shown.getText().toString().equals(title)) {
                list.performItemClick(null, i, i);
            }
        }
    }

    @Test
    public void aPharmacyChangeOpensForReviewWithItsRecordedPlaceOnTheMap() {
        // The device is placed away from the asserted centre (38.0502, 114.5221). A map that
        // centred on the device instead of the recorded place would fail the checks below.
        JobHost.locate(38.1000, 114.6000);
        MainActivity main = JobHost.logIn(AppDriver.MANAGER);
        AppDriver.click(main, R.id.btn_assistant);
        AppDriver.click(main, R.id.pharmacy_change_tv);
        ProcessingWorkActivity pending = AppDriver.follow(ProcessingWorkActivity.class);
        tap(pending, "张三 药店变更(百姓药店)");
        PharmacyDetailActivity detail = AppDriver.follow(PharmacyDetailActivity.class);
        TextView name = (TextView) detail.findViewById(R.id.tv_pharmcy_name);
        AppDriver.waitUntil("the pharmacy under review", () -> name.getText().toString().equals("百姓药店"));
        AppDriver.click(detail, R.id.tv_address_1_now);
        Location1Activity map = AppDriver.follow(Location1Activity.class);
        MapView view = (MapView) map.findViewById(R.id.bmapView);
        // The map centre is set after the screen starts, so its target is awaited before it is
        // read against a 1e-6 tolerance.
        AppDriver.waitUntil("the map to centre", () -> view.getMap().getMapStatus().target != null);
        LatLng shown = view.getMap().getMapStatus().target;
        assertEquals(38.0502, shown.latitude, 1e-6);
        assertEquals(114.5221, shown.longitude, 1e-6);
        assertEquals("石家庄市长安区建设北大街8号", ((TextView) map.findViewById(R.id.tv_location)).getText().toString());
    }

    @Test
    public void theWaitingWorkIconOpensThePendingPharmacyChanges() {
        MainActivity main = JobHost.logIn(AppDriver.MANAGER);
        AppDriver.click(main, R.id.icon_work);
        ProcessingWorkActivity pending = AppDriver.follow(ProcessingWorkActivity.class);
        tap(pending, "张三 药店变更(百姓药店)");
        AppDriver.waitForStart("the pharmacy under review");
        AppDriver.follow(PharmacyDetailActivity.class);
    }
}
