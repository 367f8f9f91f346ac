/*
 * Drives the assisted-visit (协访) screens end to end under Robolectric, with geocoding shadowed by
 * JobHost.Geocoding. One test has a manager pick a rep and take one pharmacy visit through
 * sign-in, questions, assessment and sign-out, submit it, then find it again in the query list.
 * Another covers the assessment screen's hold-to-record and camera buttons. The third follows the
 * statistics screen through to its web report. The step helper closes each step screen and resumes
 * the visit screen before the next tap, and pickPerson taps a rep in the people chooser by name.
 */
package com.android.yiling.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.provider.MediaStore;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.android.yiling.app.AppDriver;
import com.android.yiling.app.MainActivity;
import com.android.yiling.app.R;
import com.android.yiling.app.activity.DialogChoiceObjectActivity;
import com.android.yiling.app.activity.page.CheckUserQueryActivity;
import com.android.yiling.app.activity.page.HelpVisitActivity;
import com.android.yiling.app.activity.page.HelpVisitWebViewActivity;
import com.android.yiling.app.activity.page.LocationHelpActivity;
import com.android.yiling.app.activity.page.PharmacyVisitHelpActivity;
import com.android.yiling.app.activity.page.PharmacyVisitHelpAssessmentActivity;
import com.android.yiling.app.activity.page.PharmacyVisitHelpQueryListActivity;
import com.android.yiling.app.activity.page.PharmacyVisitHelpQuestionsActivity;
import com.android.yiling.app.activity.page.bean.PharmacyVisitHelpVO;
import com.android.yiling.app.util.SharedPreferencesUtils;
import com.android.yiling.app.util.SortModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;


/** Assisted visits: the manager accompanies a rep, then looks the visit up; the statistics. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = JobHost.Geocoding.class)
public class HelpVisitJobsTest {

    @Before
    public void newProcess() {
        // Uses the same setup helper as PharmacyVisitJobsTest, so these tests start from whatever
        // state its fresh method sets up.
        PharmacyVisitJobsTest.fresh();
    }

    @Test
    public void assistedVisitIsSubmittedAndLookedUp() {
        MainActivity main = AppDriver.logIn(AppDriver.MANAGER, AppDriver.PASSWORD);
        // Sets the device position before any visit screen opens. The sign-in and sign-out screens
        // below wait until an address for that position appears in tv_location.
        PharmacyVisitJobsTest.standAt(38.0700, 114.5300);
        AppDriver.click(main, R.id.xiefang_submit_tv);
        pickPerson(PharmacyVisitJobsTest.open(CheckUserQueryActivity.class), "张三");
        final Activity visit = PharmacyVisitJobsTest.open(PharmacyVisitHelpActivity.class);
        // Waits for the toast saying the rep's pharmacies have loaded before any tap on the visit
        // screen.
        AppDriver.waitUntil("the rep's pharmacies", () -> "药店加载成功".equals(ShadowToast.getTextOfLatestToast()));
        // Tapping sign-in before a pharmacy is chosen must be refused with the 请选择药店 toast. This
        // checks the guard before the normal path runs.
        AppDriver.click(visit, R.id.rl_sign);
        assertEquals("请选择药店", ShadowToast.getTextOfLatestToast());
        AppDriver.click(visit, R.id.ll_pharmacy);
        PharmacyVisitJobsTest.choose(visit, PharmacyVisitJobsTest.open(DialogChoiceObjectActivity.class), "仁心药房");
        AppDriver.click(visit, R.id.rl_sign);
        final Activity sign = PharmacyVisitJobsTest.open(LocationHelpActivity.class);
        // The submit button is tapped only after tv_location holds some text, which means the
        // address lookup has answered.
        AppDriver.waitUntil("the address", () -> ((TextView) sign.findViewById(R.id.tv_location)).length() > 0);
        AppDriver.click(sign, R.id.btn_submit);
        // The sign-in screen must finish on its own. Only after that is the visit screen brought
        // back to the front, so the next click lands on a resumed screen.
        step(visit, sign);
        AppDriver.click(visit, R.id.rl_question);
        Activity questions = PharmacyVisitJobsTest.open(PharmacyVisitHelpQuestionsActivity.class);
        AppDriver.type(questions, R.id.etxt_abnormal_remark, "端架陈列被竞品占用");
        // tv_tittle_right is the save button in the title bar of both the questions and the
        // assessment screens. Saving makes each of them finish.
        AppDriver.click(questions, R.id.tv_tittle_right);
        step(visit, questions);
        AppDriver.click(visit, R.id.rl_assessment);
        Activity assessment = PharmacyVisitJobsTest.open(PharmacyVisitHelpAssessmentActivity.class);
        AppDriver.type(assessment, R.id.etxt_abnormal_remark, "与店长沟通恢复端架");
        AppDriver.click(assessment, R.id.tv_tittle_right);
        step(visit, assessment);
        AppDriver.click(visit, R.id.rl_sign_out);
        final Activity signOut = PharmacyVisitJobsTest.open(LocationHelpActivity.class);
        AppDriver.waitUntil("the address", () -> ((TextView) signOut.findViewById(R.id.tv_location)).length() > 0);
        AppDriver.click(signOut, R.id.btn_submit);
        step(visit, signOut);
        // The checked rd_sign_out radio button shows that the resumed visit screen picked up the
        // completed sign-out.
        assertTrue(((RadioButton) visit.findViewById(R.id.rd_sign_out)).isChecked());
        AppDriver.click(visit, R.id.submit);
        // The only sign that the submission succeeded is the visit screen finishing; no toast is
        // checked.
        AppDriver.waitUntil("the answer", visit::isFinishing);

        AppDriver.click(main, R.id.xiefang_search_tv);
        pickPerson(PharmacyVisitJobsTest.open(CheckUserQueryActivity.class), "张三");
        Activity list = PharmacyVisitJobsTest.open(PharmacyVisitHelpQueryListActivity.class);
        final ListView lv = (ListView) list.findViewById(R.id.lv);
        // The query list fills asynchronously, so the test waits for an adapter with at least one
        // row.
        AppDriver.waitUntil("the assisted visits", () -> lv.getAdapter() != null && lv.getAdapter().getCount() > 0);
        String rows = "";
        // Joins the tv4 text of every row, built fresh through the adapter. The assertion
        // therefore passes whichever row holds the new visit, and the joined text becomes the
        // failure message.
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            rows += ((TextView) lv.getAdapter().getView(i, null, lv).findViewById(R.id.tv4)).getText();
        }
        assertTrue(rows, rows.contains("评估指导：与店长沟通恢复端架"));
    }

    /** 评估指导: a clip held on the record button is saved with the opinion; the camera button opens the camera. */
    @Test
    public void assessmentRecordsByHoldingAndTakesAPhoto() {
        // Logs in through JobHost and launches the assessment screen on its own, without a visit
        // screen behind it.
        JobHost.logIn(AppDriver.MANAGER);
        Activity assessment = AppDriver.launch(PharmacyVisitHelpAssessmentActivity.class);
        // Holding the record button for 3500 ms produces a label of whole seconds followed by a
        // double quote, so 3.5 s reads as 3".
        SalesJobsUi.hold(assessment.findViewById(R.id.btn_abnormal_audio), 3500);
        assertEquals("3\"", ((TextView) assessment.findViewById(R.id.tv_abnormal_audio)).getText().toString());
        AppDriver.click(assessment, R.id.btn_abnormal_camera);
        // The camera button must start an image-capture intent. Robolectric only records that
        // intent and does not open a camera.
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(assessment).getNextStartedActivity().getAction());
        AppDriver.type(assessment, R.id.etxt_abnormal_remark, "与店长沟通恢复端架");
        AppDriver.click(assessment, R.id.tv_tittle_right);
        // Saving writes a PharmacyVisitHelpVO under the key VisitPharmacyHelpVO in the VisitShare
        // preferences. The recorded clip's path in it must end in .mp3.
        PharmacyVisitHelpVO saved = new SharedPreferencesUtils(assessment, "VisitShare").getObject("VisitPharmacyHelpVO", null);
        assertTrue(saved.getOpinionAudioStr(), saved.getOpinionAudioStr().endsWith(".mp3"));
    }

    @Test
    public void assistedVisitStatisticsOpenTheReport() {
        MainActivity main = AppDriver.logIn(AppDriver.MANAGER, AppDriver.PASSWORD);
        AppDriver.click(main, R.id.btn_achievement);
        AppDriver.click(main, R.id.rl_xiefang);
        Activity stats = PharmacyVisitJobsTest.open(HelpVisitActivity.class);
        // When it opens, the statistics screen queries the current month. The test expects the
        // 暂无信息 (no data) toast before it picks another month.
        AppDriver.waitUntil("this month's answer", () -> "暂无信息".equals(ShadowToast.getTextOfLatestToast()));
        // Month 4 passed here ends up as YearMonth=2024-05 in the report URL asserted below.
        VisitQueryJobsTest.pickDate(stats, R.id.tv_date, 2024, 4, 1);
        AppDriver.click(stats, R.id.bt_tittle_right);
        final ListView lv = (ListView) stats.findViewById(R.id.ls);
        // Exactly two area rows are expected for the chosen month.
        AppDriver.waitUntil("the areas", () -> lv.getAdapter() != null && lv.getAdapter().getCount() == 2);
        // Clicking the second row opens the web report. Its last loaded URL must carry the report
        // template, the h5 mode, the month and a Sheng parameter.
        lv.getAdapter().getView(1, null, lv).performClick();
        Activity report = PharmacyVisitJobsTest.open(HelpVisitWebViewActivity.class);
        String url = shadowOf((WebView) report.findViewById(R.id.wv)).getLastLoadedUrl();
        assertTrue(url, url.contains("reportlet=yiling/xiefangchaxuntongji.cpt&op=h5&YearMonth=2024-05&Sheng="));
    }

    /** A step screen closed itself; the visit screen comes back to the front. */
    static void step(Activity visit, final Activity step) {
        // close tears down the finished step screen, and resume runs the visit screen's resume
        // path so it shows the saved step.
        AppDriver.waitUntil("the step saved", step::isFinishing);
        PharmacyVisitJobsTest.close(step);
        PharmacyVisitJobsTest.resume(visit);
    }

    /** Taps the person in the people chooser. */
    static void pickPerson(final Activity chooser, String name) {
        // The chooser's list view may not exist yet, so the test waits for both the view and a
        // non-empty adapter.
        AppDriver.waitUntil("the people", () -> chooser.findViewById(R.id.country_lvcountry) != null
                && ((ListView) chooser.findViewById(R.id.country_lvcountry)).getAdapter().getCount() > 0);
        ListView people = (ListView) chooser.findViewById(R.id.country_lvcountry);
        for (int i = 0; i < people.getAdapter().getCount(); i++) {
            // Items are SortModel objects compared by exact name. The first match is clicked with
            // its position also used as the id. If no name matches, an AssertionError naming the
            // person is thrown.
            if (((SortModel) people.getAdapter().getItem(i)).getName().equals(name)) {
                people.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError("no " + name);
    }
}
