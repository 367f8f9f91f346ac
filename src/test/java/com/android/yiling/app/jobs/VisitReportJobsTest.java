/*
 * One test checks that the visit kanban's first level lists areas and that tapping one starts the
 * weekly report kanban. A fresh state is made before it runs.
 */
package com.android.yiling.app.jobs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ListView;

import com.android.yiling.app.AppDriver;
import com.android.yiling.app.R;
import com.android.yiling.app.activity.page.Visit2Activity;
import com.android.yiling.app.activity.page.WeeklyReportKanBanActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Visit reports: the kanban's second level. */
@RunWith(RobolectricTestRunner.class)
public class VisitReportJobsTest {

    @Before
    public void newProcess() {
        PharmacyVisitJobsTest.fresh();
    }

    @Test
    public void kanbanSecondLevelListsTheAreasOfTheMonth() {
        AppDriver.logIn(AppDriver.MANAGER, AppDriver.PASSWORD);
        Activity kanban = AppDriver.launch(Visit2Activity.class);
        final ListView ls = (ListView) kanban.findViewById(R.id.ls);
        // The list is filled later than setup, so the test waits for a non-empty adapter before
        // clicking.
        AppDriver.waitUntil("the areas", () -> ls.getAdapter() != null && ls.getAdapter().getCount() > 0);
        // Clicks position 0 through the shadow, which calls the list's item click listener.
        shadowOf(ls).performItemClick(0);
        PharmacyVisitJobsTest.open(WeeklyReportKanBanActivity.class);
    }
}
