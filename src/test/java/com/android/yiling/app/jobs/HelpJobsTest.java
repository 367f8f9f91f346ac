/*
 * Drives the app through both of its help paths in a single Robolectric test. The first is the
 * manual, reached from the main screen's extended menu, where tapping a chapter downloads a text
 * file and hands it to a viewer. The second is the FAQ, reached through settings and the help
 * screen, where tapping a question opens its answer. Results are read from toasts, the shadow
 * application's queue of started activities, and the views of the screens that were followed.
 */
package com.android.yiling.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.android.yiling.app.AppDriver;
import com.android.yiling.app.MainActivity;
import com.android.yiling.app.R;
import com.android.yiling.app.activity.page.HelpActivity;
import com.android.yiling.app.activity.page.HelpListActivity;
import com.android.yiling.app.activity.page.HelpListDetailActivity;
import com.android.yiling.app.activity.page.VersionInfoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/** The user manual (a file from the server) and the FAQ. */
@RunWith(RobolectricTestRunner.class)
public class HelpJobsTest {

    /**
     * The Robolectric application; its shadow records started activities, which is where the
     * viewer intent for the downloaded chapter is read.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void newProcess() {
        // JUnit runs this before each test, so the test starts from the state AppDriver.newProcess
        // sets up rather than from another test's leftovers.
        AppDriver.newProcess();
    }

    @Test
    public void theManualDownloadsAChaptersFileAndTheFaqOpensAnAnswer() throws Exception {
        MainActivity main = AccountJobsTest.home(AppDriver.REP);
        AppDriver.click(main, R.id.btn_extended);
        AppDriver.click(main, R.id.fuzhu);
        HelpListActivity manual = AppDriver.follow(HelpListActivity.class);
        ListView chapters = (ListView) manual.findViewById(R.id.lv_main);
        // Waits until the adapter is set and holds exactly two chapters; any other count keeps the
        // wait going.
        AppDriver.waitUntil("the chapters", () -> chapters.getAdapter() != null && chapters.getAdapter().getCount() == 2);
        chapters.performItemClick(null, 0, 0); // 考勤管理
        // The download runs asynchronously, so the completion toast is awaited before the started
        // intents are inspected.
        AppDriver.waitUntil("the download", () -> ShadowToast.showedToast("下载完成"));
        // The viewer intent is the next started activity; the path of its data URI is the
        // downloaded file on disk.
        Intent view = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        File file = new File(view.getData().getPath());
        assertEquals("kaoqin.txt", file.getName());
        // A size above zero shows the content was written, not just an empty file created.
        assertTrue(Files.size(file.toPath()) > 0);

        // The FAQ path starts from the same main screen: the settings icon, then the help row on
        // the version info screen, then the FAQ row.
        AppDriver.click(main, R.id.icon_set_up);
        AppDriver.click(AppDriver.follow(VersionInfoActivity.class), R.id.rl_help);
        AppDriver.click(AppDriver.follow(HelpActivity.class), R.id.rl_faq);
        HelpListActivity faq = AppDriver.follow(HelpListActivity.class);
        ListView questions = (ListView) faq.findViewById(R.id.lv_main);
        // The FAQ reuses HelpListActivity and its lv_main list; this time exactly one question is
        // expected.
        AppDriver.waitUntil("the questions", () -> questions.getAdapter() != null && questions.getAdapter().getCount() == 1);
        questions.performItemClick(null, 0, 0);
        HelpListDetailActivity answer = AppDriver.follow(HelpListDetailActivity.class);
        // The detail screen puts the question in tv_name and the answer in tv_content.
        assertEquals("忘记密码怎么办？", ((TextView) answer.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("请联系区办管理员重置密码。", ((TextView) answer.findViewById(R.id.tv_content)).getText().toString());
    }
}
