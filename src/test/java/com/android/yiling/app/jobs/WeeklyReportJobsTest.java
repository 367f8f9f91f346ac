/*
 * Weekly report tests: a rep fills this week's report and a manager finds it, a manager looks up
 * an older report, and a rep opens the weekly dashboard. They run with the JobHost.Geocoding
 * shadow, so address lookups for a location fix go through it. Screens are opened with
 * Screens.open, and lists are read through rows and tapRow, which join a row's visible texts with
 * '|'. The fill test first sends a visit through PharmacyService and then expects the report
 * screen to list it. It later searches for the report over that same day.
 */
package com.android.yiling.app.jobs;

import static com.android.yiling.app.AppDriver.click;
import static com.android.yiling.app.AppDriver.launch;
import static com.android.yiling.app.AppDriver.logIn;
import static com.android.yiling.app.AppDriver.type;
import static com.android.yiling.app.AppDriver.waitUntil;
import static com.android.yiling.app.jobs.Screens.open;
import static com.android.yiling.app.jobs.Screens.query;
import static com.android.yiling.app.jobs.Screens.rows;
import static com.android.yiling.app.jobs.Screens.tapRow;
import static com.android.yiling.app.jobs.Screens.text;
import static com.android.yiling.app.jobs.Screens.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.android.yiling.app.AppDriver;
import com.android.yiling.app.MainActivity;
import com.android.yiling.app.R;
import com.android.yiling.app.activity.CheckAttendanceActivity;
import com.android.yiling.app.activity.Location1Activity;
import com.android.yiling.app.activity.WeekActivity;
import com.android.yiling.app.activity.WeeklyDetailActivity;
import com.android.yiling.app.activity.WeeklyRecordActivity;
import com.android.yiling.app.activity.WeeklyReportActivity;
import com.android.yiling.app.activity.page.WeeklyReportKanBanActivity;
import com.android.yiling.app.activity.page.bean.PharmacyVisitMainVO;
import com.android.yiling.app.activity.page.bean.PharmacyVisitVO;
import com.android.yiling.app.business.PharmacyService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;

/** Weekly reports: fill this week's report, look reports up, the weekly dashboard. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = JobHost.Geocoding.class)
public class WeeklyReportJobsTest {

    @Test
    public void fillWeeklyReport() {
        logIn(AppDriver.REP, AppDriver.PASSWORD);
        // The current time is both the visit time and, cut to its first ten characters, the day
        // the manager queries.
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        PharmacyVisitMainVO visit = new PharmacyVisitMainVO();
        visit.setVisitPharmacyJson(new PharmacyVisitVO());
        visit.getVisitPharmacyJson().setSellerCode("S001");
        visit.getVisitPharmacyJson().setPharmacyID("PH002");
        visit.getVisitPharmacyJson().setInTime(now);
        visit.getVisitPharmacyJson().setSummaryText("店员培训");
        // The visit is sent directly through the service rather than the visit screens, and it
        // must come back with this message.
        assertEquals("提交成功", new PharmacyService(RuntimeEnvironment.getApplication()).submitVistData(visit));
        click(launch(WeekActivity.class), R.id.rl_week_fill);
        WeeklyReportActivity report = open(WeeklyReportActivity.class);
        // The week label must be one digit between 第 and 周, so "第3周" matches and "第10周" would not.
        waitUntil("the week number", () -> text(report, R.id.tv_weekly).matches("第\\d周"));
        // The visit must be listed with its pharmacy and summary as neighbouring visible texts of
        // one row.
        waitUntil("this week's visit", () -> rows(report, R.id.list).contains("|百姓药店|店员培训|"));
        type(report, R.id.ed_supp_explain, "本周完成重点药店拜访");
        click(report, R.id.btn_submit);
        // Before a location is fixed, submitting must stop at this toast.
        assertEquals("请先定位当前位置!", ShadowToast.getTextOfLatestToast());
        JobHost.locate(38.0428, 114.5149);
        click(report, R.id.rl_week_address);
        // peek leaves the request in the queue and keeps its intent, so its result can be
        // delivered back below.
        Intent asked = shadowOf(report).peekNextStartedActivityForResult().intent;
        Location1Activity map = open(Location1Activity.class);
        // The map shows the street only after the geocoding lookup has run.
        waitUntil("the address of the fix", () -> JobHost.STREET.equals(text(map, R.id.tv_location)));
        click(map, R.id.btn_submit);
        // Robolectric does not pass results between activities, so the map's result is fed back
        // under the intent the report screen asked with.
        shadowOf(report).receiveResult(asked, Activity.RESULT_OK, shadowOf(map).getResultIntent());
        assertEquals(JobHost.STREET, text(report, R.id.tv_week_address));
        click(report, R.id.btn_submit);
        toast("提交成功!");
        SalesJobsUi.logIn(AppDriver.MANAGER);
        click(launch(WeekActivity.class), R.id.rl_week_query);
        // substring(0, 10) keeps the yyyy-MM-dd part, so "2024-05-08 09:10:00" becomes
        // "2024-05-08", which pick then splits on '-'.
        query(open(CheckAttendanceActivity.class), "张三", now.substring(0, 10), now.substring(0, 10));
        tapRow(open(WeeklyRecordActivity.class), R.id.list, "填报人:张三");
        WeeklyDetailActivity detail = open(WeeklyDetailActivity.class);
        assertEquals("本周完成重点药店拜访", text(detail, R.id.tv_supplement));
        assertTrue(rows(detail, R.id.list).contains("|百姓药店|店员培训|"));
    }

    @Test
    public void lookUpWeeklyReport() {
        logIn(AppDriver.MANAGER, AppDriver.PASSWORD);
        click(launch(WeekActivity.class), R.id.rl_week_query);
        query(open(CheckAttendanceActivity.class), "张三", "2024-04-01", "2024-04-30");
        WeeklyRecordActivity list = open(WeeklyRecordActivity.class);
        // Waits for the row of the second week and taps it.
        tapRow(list, R.id.list, "周次:第2周");
        WeeklyDetailActivity detail = open(WeeklyDetailActivity.class);
        assertEquals("河北省石家庄市长安区中山东路1号", text(detail, R.id.tv_week_address));
        assertEquals("下周重点跟进百姓药店", text(detail, R.id.tv_supplement));
        // The stored report's visit row must show the pharmacy followed by the visit summary.
        assertTrue(rows(detail, R.id.list).contains("康泰大药房|陈列检查"));
    }

    @Test
    public void weeklyDashboard() throws Exception {
        MainActivity main = logIn(AppDriver.REP, AppDriver.PASSWORD);
        click(main, R.id.btn_achievement);
        click(main, R.id.rl_visit);
        // The popup the visit button opened is taken as the newest one the application recorded.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView items = popup.getContentView().findViewById(R.id.lsvMore);
        // Every menu item whose text contains 看板 is clicked; the loop does not stop at the first
        // match.
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            android.view.View item = items.getAdapter().getView(i, null, items);
            if (Screens.shown(item).contains("看板")) {
                item.performClick();
            }
        }
        WeeklyReportKanBanActivity board = open(WeeklyReportKanBanActivity.class);
        String url = shadowOf((WebView) board.findViewById(R.id.wb_kanban)).getLastLoadedUrl();
        // The URL must carry the report template, the seller code and a YearMonth value that
        // begins with 2.
        assertTrue(url, url.contains("zhoubaokanban.cpt&op=h5&SellerCode=S001&YearMonth=2"));
        // Opens a real HTTP connection to that URL, so the test passes only if the server answers
        // 200.
        HttpURLConnection page = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(200, page.getResponseCode());
    }
}
