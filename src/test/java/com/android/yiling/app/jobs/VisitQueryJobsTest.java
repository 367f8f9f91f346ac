/*
 * Tests for looking up past visits, each started from a fresh state by
 * PharmacyVisitJobsTest.fresh. The single test moves through the visit manage, query list and
 * detail screens, checking the date guard on the way. Screens are opened with
 * PharmacyVisitJobsTest.open. pickDate and confirmDate drive the date dialog, whose month is
 * 0-based as in DatePicker.
 */
package com.android.yiling.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.TextView;

import com.android.yiling.app.AppDriver;
import com.android.yiling.app.MainActivity;
import com.android.yiling.app.R;
import com.android.yiling.app.activity.LocationWayActivity;
import com.android.yiling.app.activity.page.PharmacyVisitManageActivity;
import com.android.yiling.app.activity.page.PharmacyVisitQueryListActivity;
import com.android.yiling.app.activity.page.PharmacyVisitQueryListDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Looking up past visits: pharmacy visits with detail and route, visits to terminals outside the system. */
@RunWith(RobolectricTestRunner.class)
public class VisitQueryJobsTest {

    @Before
    public void newProcess() {
        // Runs before every test in this class.
        PharmacyVisitJobsTest.fresh();
    }

    @Test
    public void pastVisitShowsItsDetailAndRoute() {
        MainActivity main = AppDriver.logIn(AppDriver.REP, AppDriver.PASSWORD);
        AppDriver.click(main, R.id.icon_pharmacy_visit);
        Activity manage = PharmacyVisitJobsTest.open(PharmacyVisitManageActivity.class);
        AppDriver.click(manage, R.id.rl_visit_query);
        Activity query = PharmacyVisitJobsTest.open(PharmacyVisitQueryListActivity.class);
        final ListView lv = (ListView) query.findViewById(R.id.lv);
        // Waits until the first load has set an adapter, so the date changes below are not
        // overwritten by it.
        AppDriver.waitUntil("today's visits", () -> lv.getAdapter() != null);
        pickDate(query, R.id.tv_start_date, 2024, 4, 8);
        // An end date one day before the start must be refused with this toast.
        pickDate(query, R.id.tv_end_date, 2024, 4, 7);
        assertEquals("结束日期不能小于开始日期", ShadowToast.getTextOfLatestToast());
        pickDate(query, R.id.tv_end_date, 2024, 4, 8);
        AppDriver.click(query, R.id.bt_tittle_right);
        // The title button opens a popup; its item is tapped in the newest popup window the
        // application recorded.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.pop_computer).performClick();
        // Both dates are now 8 May 2024; the query must return exactly two visits.
        AppDriver.waitUntil("the visits", () -> lv.getAdapter().getCount() == 2);
        shadowOf(lv).performItemClick(0);
        final Activity detail = PharmacyVisitJobsTest.open(PharmacyVisitQueryListDetailActivity.class);
        final TextView summary = (TextView) detail.findViewById(R.id.tv_summary);
        AppDriver.waitUntil("the visit's detail", () -> summary.length() > 0);
        assertEquals("店长同意加大连花清瘟陈列", summary.getText().toString());
        // The dates were picked with month 4, which is May because months are 0-based, and the
        // visit shown carries that date.
        assertEquals("2024-05-08 09:10:00", ((TextView) detail.findViewById(R.id.tv_date)).getText().toString());
        // The route button is on the query screen, which is still alive under the detail screen.
        AppDriver.click(query, R.id.bt_tittle_way);
        PharmacyVisitJobsTest.open(LocationWayActivity.class);
    }

    /** Picks a date in the screen's date dialog (month 0-based, as DatePicker). */
    static void pickDate(Activity screen, int field, int year, int month, int day) {
        AppDriver.click(screen, field);
        // The click must open the dialog before confirmDate looks it up.
        confirmDate(year, month, day);
    }

    /** In the date dialog that is showing: sets the date (month 0-based) and confirms. */
    static void confirmDate(int year, int month, int day) {
        // Takes the newest alert dialog and expects it to be the date dialog.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((DatePicker) dialog.findViewById(R.id.DatePicker)).updateDate(year, month, day);
        // Pressing the positive button hands the chosen date to the screen.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppDriver.idle(0);
    }
}
