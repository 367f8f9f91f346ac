/*
 * Checks three main-screen behaviours with Robolectric, each starting from a new app process. The
 * first is the overview a manager gets after login: the latest announcement, a birthday reminder,
 * visit rates, the approval markers and a launcher badge broadcast. The second is the wall image,
 * which opens by itself after login and opens again from the banner. The third is a camera photo
 * attached to a leave application, which opens full size. Outcomes are read from views, the
 * fragment manager, and the shadow application's started activities and broadcasts.
 */
package com.android.yiling.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.yiling.app.AppDriver;
import com.android.yiling.app.MainActivity;
import com.android.yiling.app.R;
import com.android.yiling.app.activity.DisplayPhotoActivity;
import com.android.yiling.app.activity.LeaveApplyActivity;
import com.android.yiling.app.activity.LeaveManageActivity;
import com.android.yiling.app.activity.ShowImageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The main screen's overview, the wall image and a photo in full. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenJobsTest {

    /**
     * Used for string resources and for the shadow's records of started activities and broadcasts.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void newProcess() {
        AppDriver.newProcess();
    }

    @Test
    public void theOverviewShowsRatesRemindersAndWaitingWork() {
        MainActivity main = AccountJobsTest.home("mgr02");
        TextView title = (TextView) main.findViewById(R.id.tv_toast_title);
        // The announcement arrives asynchronously, so the title is polled until it shows the
        // expected text.
        AppDriver.waitUntil("the latest announcement", () -> title.getText().toString().equals("关于五一放假的通知"));
        // The birthday reminder is a dialog fragment added under this tag; its presence alone is
        // the check.
        AppDriver.waitUntil("the birthday reminder",
                () -> main.getFragmentManager().findFragmentByTag("BirthdayDiaLogFragment") != null);
        AppDriver.click(main, R.id.btn_achievement);
        // The achievement tab changes the main title to the sale_manage string.
        assertEquals(app.getString(R.string.sale_manage), ((TextView) main.findViewById(R.id.txt_main_title)).getText());
        // The rates come in after the tab switch, so the visit rate is awaited; the coverage rate
        // is then asserted at once, relying on both being set together.
        AppDriver.waitUntil("the visit rate", () -> ((TextView) main.findViewById(R.id.visit_num_tv)).getText().toString().equals("90%"));
        assertEquals("72%", ((TextView) main.findViewById(R.id.visit_fugai_tv)).getText().toString());
        AppDriver.click(main, R.id.btn_assistant);
        // On the assistant tab, img_rjhsp must be visible and img_ydsp gone, which tells apart the
        // two kinds of waiting approvals.
        assertEquals(View.VISIBLE, main.findViewById(R.id.img_rjhsp).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.img_ydsp).getVisibility());
        // Some broadcast must carry badge_count 1; getIntExtra's default of 0 makes a broadcast
        // without that extra fail the match.
        assertTrue(shadowOf(app).getBroadcastIntents().stream().anyMatch(i ->
                "android.intent.action.BADGE_COUNT_UPDATE".equals(i.getAction()) && i.getIntExtra("badge_count", 0) == 1));
    }

    @Test
    public void theWallImageOpensFromTheBannerAndCloses() {
        // Logs in through AppDriver directly, so the wall image that opens on its own after login
        // is still there to be followed.
        MainActivity main = AppDriver.logIn(AppDriver.REP, AppDriver.PASSWORD);
        AppDriver.waitForStart("the wall image");
        ShowImageActivity wall = AppDriver.follow(ShowImageActivity.class);
        ImageView image = (ImageView) wall.findViewById(R.id.show_image);
        AppDriver.waitUntil("the wall image loaded", () -> image.getDrawable() != null);
        // Tapping the image finishes its screen.
        image.performClick();
        assertTrue(wall.isFinishing());
        ViewPager slides = (ViewPager) ((ViewGroup) main.findViewById(R.id.banner)).getChildAt(0);
        // Jumps to slide index 2 without animation, then idles so the pager can lay out its pages.
        slides.setCurrentItem(2, false);
        AppDriver.idle(100);
        // Clicks every page the pager holds, because the child order need not match the slide
        // order; only the first activity started afterwards is checked.
        for (int i = 0; i < slides.getChildCount(); i++) {
            slides.getChildAt(i).performClick();
        }
        Intent again = shadowOf(app).getNextStartedActivity();
        assertEquals(ShowImageActivity.class.getName(), again.getComponent().getClassName());
        assertEquals("wall.png", again.getStringExtra("imageFileName"));
    }

    @Test
    public void aCameraPhotoOpensInFull() {
        MainActivity main = AccountJobsTest.home(AppDriver.REP);
        AppDriver.click(main, R.id.icon_leave);
        LeaveManageActivity leave = AppDriver.follow(LeaveManageActivity.class);
        AppDriver.click(leave, R.id.rl_leave_apply);
        LeaveApplyActivity apply = AppDriver.follow(LeaveApplyActivity.class);
        AppDriver.click(apply, R.id.btn_camera);
        // Other activities may have been started before the camera, so the queue is drained until
        // the capture intent; an empty queue yields null here and the loop ends in a
        // NullPointerException.
        Intent camera = shadowOf(app).getNextStartedActivity();
        while (!MediaStore.ACTION_IMAGE_CAPTURE.equals(camera.getAction())) {
            camera = shadowOf(app).getNextStartedActivity();
        }
        // A 64 by 48 bitmap is returned under the data extra, the thumbnail form of an
        // ACTION_IMAGE_CAPTURE result.
        Bitmap shot = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        shadowOf(apply).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", shot));
        AppDriver.click(apply, R.id.iv_photo);
        DisplayPhotoActivity photo = AppDriver.follow(DisplayPhotoActivity.class);
        BitmapDrawable shown = (BitmapDrawable) ((ImageView) photo.findViewById(R.id.iv_display)).getDrawable();
        assertNotNull(shown);
        // A width of 64 shows that the full-size screen displays the returned bitmap itself.
        assertEquals(64, shown.getBitmap().getWidth());
    }
}
