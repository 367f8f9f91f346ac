/*
 * Drives the announcement flow under Robolectric. It logs in as the rep, waits for the home screen
 * to show the latest announcement title, and follows it to the list and then the detail. It then
 * checks that the stored announcement is marked read. Finally it downloads the announcement's
 * single attachment and compares that file's text with the stub file under stubs/.
 */
package com.android.yiling.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.android.yiling.app.AppDriver;
import com.android.yiling.app.MainActivity;
import com.android.yiling.app.R;
import com.android.yiling.app.activity.AnnouncementActivity;
import com.android.yiling.app.activity.AnnouncementDetailActivity;
import com.android.yiling.app.business.AnnouncementService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** Announcements: the list, one read in full and marked read, its attachment downloaded. */
@RunWith(RobolectricTestRunner.class)
public class AnnouncementJobsTest {

    /**
     * One title is matched on the home banner, on a list row and on the detail screen, so all
     * three must come from the same stubbed announcement.
     */
    private static final String TITLE = "关于五一放假的通知";

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void newProcess() {
        AppDriver.newProcess();
    }

    @Test
    public void anAnnouncementIsReadAndItsAttachmentDownloaded() throws Exception {
        MainActivity main = AccountJobsTest.home(AppDriver.REP);
        TextView latest = (TextView) main.findViewById(R.id.tv_toast_title);
        // The home title fills in asynchronously, so the test polls for the expected text instead
        // of reading it at once.
        AppDriver.waitUntil("the latest announcement", () -> latest.getText().toString().equals(TITLE));
        AppDriver.click(main, R.id.tv_toast_title);
        AnnouncementActivity list = AppDriver.follow(AnnouncementActivity.class);
        ListView rows = (ListView) list.findViewById(R.id.list);
        AppDriver.waitUntil("the list", () -> rows.getAdapter().getCount() > 0);
        // Scans rows from index 0, building each row with getView, until its title matches.
        int row = 0;
        while (!TITLE.equals(((TextView) rows.getAdapter().getView(row, null, rows).findViewById(R.id.title)).getText())) {
            row++;
        }
        // Clicks the row's rl_dialog child rather than making an item click on the list, so the
        // row's own click handler starts the detail.
        rows.getAdapter().getView(row, null, rows).findViewById(R.id.rl_dialog).performClick();
        // The intent is only peeked, so follow can still take it. Its "id" extra is kept to look
        // the announcement up in the local store afterwards.
        Intent open = shadowOf(list).peekNextStartedActivityForResult().intent;
        AnnouncementDetailActivity detail = AppDriver.follow(AnnouncementDetailActivity.class);
        assertEquals(TITLE, ((TextView) detail.findViewById(R.id.title)).getText().toString());
        TextView content = (TextView) detail.findViewById(R.id.content);
        AppDriver.waitUntil("the text", () -> content.getText().toString().contains("五一劳动节放假三天"));
        // Checked only after the content has loaded: a read type of 1 here shows that opening the
        // detail updated the stored announcement.
        assertEquals(1, new AnnouncementService(app).getAnnouncement(open.getIntExtra("id", -1)).getRead_type());

        AppDriver.click(detail, R.id.btn_down);
        ListView files = (ListView) detail.findViewById(R.id.list);
        // The adapter stays null until the attachment list arrives, so it is null-checked before
        // counting.
        AppDriver.waitUntil("the attachments", () -> files.getAdapter() != null && files.getAdapter().getCount() == 1);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.rl_result).getVisibility());
        files.performItemClick(null, 0, 0);
        AppDriver.waitUntil("the download", () -> ShadowToast.showedToast("下载完成!"));
        // The saved file is handed to a viewer through a started activity, whose data path names
        // the downloaded file.
        Intent view = shadowOf(app).getNextStartedActivity();
        File file = new File(view.getData().getPath());
        assertEquals("放假安排.txt", file.getName());
        // The saved name differs from the stub's notice.txt, so the files are compared by their
        // UTF-8 contents.
        assertEquals(new String(Files.readAllBytes(new File("stubs/com/android/yiling/stub/files/SendFiles/notice.txt").toPath()),
                StandardCharsets.UTF_8), new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
    }
}
