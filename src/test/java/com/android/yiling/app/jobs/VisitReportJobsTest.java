package com.android.yiling.app.jobs;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.android.yiling.app.AppDriver;
import com.android.yiling.app.MainActivity;
import com.android.yiling.app.R;
import com.android.yiling.app.activity.page.JingYingDataVisitProgressActivity;
import com.android.yiling.app.activity.page.JingYingDataVisitProgressDetailActivity;
import com.android.yiling.app.activity.page.Visit2Activity;
import com.android.yiling.app.activity.page.VisitWebViewActivity;
import com.android.yiling.app.activity.page.WeeklyReportKanBanActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Visit reports: the visit-progress detail report, the kanban's second level. */
@RunWith(RobolectricTestRunner.class)
public class VisitReportJobsTest {

    @Before
    public void newProcess() {
        PharmacyVisitJobsTest.fresh();
    }

    @Test
    public void visitProgressOpensTheVisitedDetailReport() {
        MainActivity main = AppDriver.logIn(AppDriver.MANAGER, AppDriver.PASSWORD);
        AppDriver.click(main, R.id.btn_achievement);
        AppDriver.click(main, R.id.rl_visit);
        ListView items = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.lsvMore);
        items.getAdapter().getView(2, null, items).performClick(); // 拜访进度
        Activity progress = PharmacyVisitJobsTest.open(JingYingDataVisitProgressActivity.class);
        final ExpandableListView areas = (ExpandableListView) progress.findViewById(R.id.ex_lv);
        AppDriver.waitUntil("the regions", () -> areas.getExpandableListAdapter() != null && areas.getCount() == 2);
        areas.performItemClick(null, 1, 0); // 河北省
        Activity detail = PharmacyVisitJobsTest.open(JingYingDataVisitProgressDetailActivity.class);
        final ExpandableListView people = (ExpandableListView) detail.findViewById(R.id.ex_lv);
        AppDriver.waitUntil("the reps", () -> people.getExpandableListAdapter() != null);
        people.getExpandableListAdapter().getChildView(0, 1, true, null, people).findViewById(R.id.tv3).performClick();
        Activity report = PharmacyVisitJobsTest.open(VisitWebViewActivity.class);
        final WebView page = (WebView) report.findViewById(R.id.wv);
        AppDriver.waitUntil("the report page", () -> shadowOf(page).getLastLoadedUrl() != null);
        String url = shadowOf(page).getLastLoadedUrl();
        assertTrue(url, url.contains("reportlet=yiling/BaifangjinduDaibiao_JIaShu.cpt&op=h5&startTime="));
    }

    @Test
    public void kanbanSecondLevelListsTheAreasOfTheMonth() {
        AppDriver.logIn(AppDriver.MANAGER, AppDriver.PASSWORD);
        Activity kanban = AppDriver.launch(Visit2Activity.class);
        final ListView ls = (ListView) kanban.findViewById(R.id.ls);
        AppDriver.waitUntil("the areas", () -> ls.getAdapter() != null && ls.getAdapter().getCount() > 0);
        shadowOf(ls).performItemClick(0);
        PharmacyVisitJobsTest.open(WeeklyReportKanBanActivity.class);
    }
}
