package com.android.yiling.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.webkit.WebView;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.yiling.app.AppDriver;
import com.android.yiling.app.MainActivity;
import com.android.yiling.app.R;
import com.android.yiling.app.VisitActivity;
import com.android.yiling.app.activity.WebViewActivity;
import com.android.yiling.app.activity.YeJiActivity;
import com.android.yiling.app.activity.YingXiongBangActivity;
import com.android.yiling.app.activity.page.WeeklyReportKanBanActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The sales tab's web reports, the managers' kanban, the ranking and the hero board. */
@RunWith(RobolectricTestRunner.class)
public class ReportJobsTest {

    private static final String REPORT = "/WebReport/ReportServer?reportlet=yiling/zhoubaokanban.cpt&op=h5";

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void newProcess() {
        AppDriver.newProcess();
    }

    @Test
    public void aPopupReportOpensTheServersPage() {
        MainActivity main = AccountJobsTest.home(AppDriver.REP);
        pick(main, R.id.rl_visit, 1); // 拜访率分析, report type 1
        WebViewActivity report = AppDriver.follow(WebViewActivity.class);
        assertEquals("拜访率分析", ((TextView) report.findViewById(R.id.tv_title_text)).getText().toString());
        WebView page = (WebView) report.findViewById(R.id.wv);
        AppDriver.waitUntil("the report page", () -> shadowOf(page).getLastLoadedUrl() != null);
        assertEquals(AppDriver.server() + REPORT, shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void theKanbanListsTheManagersAreas() {
        MainActivity main = AccountJobsTest.home(AppDriver.MANAGER);
        pick(main, R.id.rl_visit, 0); // 看板
        VisitActivity kanban = AppDriver.follow(VisitActivity.class);
        ExpandableListView areas = (ExpandableListView) kanban.findViewById(R.id.ex_lv);
        AppDriver.waitUntil("the areas", () -> areas.getExpandableListAdapter() != null
                && areas.getExpandableListAdapter().getGroupCount() == 1);
        TextView row = (TextView) areas.getExpandableListAdapter().getGroupView(0, false, null, areas).findViewById(R.id.title);
        assertEquals("河北省[82%][98]", row.getText().toString());
        areas.performItemClick(null, 0, 0);
        AppDriver.follow(WeeklyReportKanBanActivity.class);
    }

    @Test
    public void theRankingLoadsForTheChosenTopCount() {
        MainActivity main = AccountJobsTest.home(AppDriver.REP);
        AppDriver.click(main, R.id.btn_achievement);
        AppDriver.click(main, R.id.rl_paiming);
        YeJiActivity ranking = AppDriver.follow(YeJiActivity.class);
        WebView page = (WebView) ranking.findViewById(R.id.wv);
        AppDriver.waitUntil("the ranking page", () -> shadowOf(page).getLastLoadedUrl() != null);
        AppDriver.click(ranking, R.id.tv_top);
        AlertDialog counts = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals(3, counts.getListView().getAdapter().getCount());
        shadowOf(counts).clickOnItem(0);
        assertEquals("10", ((TextView) ranking.findViewById(R.id.tv_top)).getText().toString());
        AppDriver.click(ranking, R.id.tv_select);
        AppDriver.idle(500);
        assertEquals(AppDriver.server() + REPORT, shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void theHeroBoardListsTheTopVisitors() {
        AccountJobsTest.home(AppDriver.REP);
        YingXiongBangActivity heroes = AppDriver.launch(YingXiongBangActivity.class);
        AppDriver.waitUntil("the hero list", () -> heroes.findViewById(R.id.pager_yxb_list) != null
                && ((ListView) heroes.findViewById(R.id.pager_yxb_list)).getAdapter() != null
                && ((ListView) heroes.findViewById(R.id.pager_yxb_list)).getAdapter().getCount() == 2);
        ListView list = (ListView) heroes.findViewById(R.id.pager_yxb_list);
        TextView first = (TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.item_pager_yxb_tv_name);
        assertEquals("张三/石家庄办事处", first.getText().toString());
    }

    /** Taps a row of the sales tab and the popup item at index. */
    private void pick(MainActivity main, int row, int index) {
        AppDriver.click(main, R.id.btn_achievement);
        AppDriver.click(main, row);
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        ListView items = (ListView) popup.getContentView().findViewById(R.id.lsvMore);
        items.getAdapter().getView(index, null, items).performClick();
    }
}
