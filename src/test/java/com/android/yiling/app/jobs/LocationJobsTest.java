/*
 * Launches two screens directly with hand-built intents: the out-of-plan sign-in map and the
 * spoken summary. Geocoding is shadowed by JobHost.Geocoding, and JobHost.locate sets the device's
 * fix before login. Sign-in results are read back from the VisitShare preferences under
 * OutVisitPharmacyVO. The summary test reads the result intent the screen sets before finishing.
 */
package com.android.yiling.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.TextView;

import com.android.yiling.app.AppDriver;
import com.android.yiling.app.R;
import com.android.yiling.app.activity.OutVisitLocationActivity;
import com.android.yiling.app.activity.SummaryActivity;
import com.android.yiling.app.activity.page.bean.PharmacyVisitMainVO;
import com.android.yiling.app.util.SharedPreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

/** The screens that no code starts: signing in at a pharmacy outside the plan, a spoken summary. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = JobHost.Geocoding.class)
public class LocationJobsTest {

    @Test
    public void signingInOutsideThePlanKeepsThePlaceAndTheDistanceToTheStore() {
        // The fix is set before login and launch so the map screen starts with this position.
        JobHost.locate(38.0428, 114.5149);
        JobHost.logIn(AppDriver.REP);
        // Besides the sign type and store name, the intent carries the store's own coordinates,
        // from which the screen measures the distance to the store.
        Intent sign = new Intent(RuntimeEnvironment.getApplication(), OutVisitLocationActivity.class)
                .putExtra("SignType", "Sign").putExtra("store_name", "百姓药店")
                .putExtra("latitude", "38.0502").putExtra("longitude", "114.5221");
        OutVisitLocationActivity map = AppDriver.launch(OutVisitLocationActivity.class, sign);
        TextView label = (TextView) map.findViewById(R.id.tv_location);
        // The label must start with the geocoded street followed by the distance-to-store text.
        AppDriver.waitUntil("the address of the fix", () -> label.getText().toString().startsWith(JobHost.STREET + "(距离门店"));
        AppDriver.click(map, R.id.btn_submit);
        assertTrue(map.isFinishing());
        PharmacyVisitMainVO kept = new SharedPreferencesUtils(map, "VisitShare").getObject("OutVisitPharmacyVO", null);
        // InLat keeps the device's fix (38.0428), not the store's latitude.
        assertEquals("38.0428", kept.getVisitPharmacyJson().getInLat());
        assertTrue(kept.getVisitPharmacyJson().getInAddress().startsWith(JobHost.STREET));
        // Deviation is stored as whole metres. Worked example: 0.0074° of latitude is about 823 m,
        // and 0.0072° of longitude at 38° is about 630 m, so the distance is roughly 1036 m,
        // inside 900 to 1200.
        int metres = Integer.parseInt(kept.getVisitPharmacyJson().getInDeviation());
        assertTrue(String.valueOf(metres), metres > 900 && metres < 1200);
    }

    @Test
    public void signingInWithTheDoorPhotoKeepsThePhoto() {
        JobHost.locate(38.0428, 114.5149);
        JobHost.logIn(AppDriver.REP);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Intent sign = new Intent(RuntimeEnvironment.getApplication(), OutVisitLocationActivity.class)
                .putExtra("SignType", "Sign").putExtra("store_name", "百姓药店").putExtra("is_attendance", 1);
        OutVisitLocationActivity map = AppDriver.launch(OutVisitLocationActivity.class, sign);
        AppDriver.click(map, R.id.btn_photo);
        // Returns a 40 by 30 bitmap in the data extra as the door photo from the camera.
        shadowOf(map).receiveResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888)));
        TextView label = (TextView) map.findViewById(R.id.tv_location);
        AppDriver.waitUntil("the address of the fix", () -> label.getText().toString().startsWith(JobHost.STREET));
        AppDriver.click(map, R.id.btn_submit);
        assertTrue(map.isFinishing());
        PharmacyVisitMainVO kept = new SharedPreferencesUtils(map, "VisitShare").getObject("OutVisitPharmacyVO", null);
        // The kept door-photo path must name a file that is not empty.
        assertTrue(new File(kept.getVisitPharmacyJson().getDoorPhotoStr()).length() > 0);
    }

    @Test
    public void aSummaryIsSpokenAndReturnedWithItsText() {
        JobHost.logIn(AppDriver.REP);
        SummaryActivity summary = AppDriver.launch(SummaryActivity.class);
        AppDriver.type(summary, R.id.edit_word, "本周重点药店均已拜访");
        // Holding for 3500 ms shows a plain 3 here, without the quote mark the assessment screen
        // adds.
        SalesJobsUi.hold(summary.findViewById(R.id.btn_audio_summary), 3500);
        assertEquals("3", ((TextView) summary.findViewById(R.id.tv_summary_audio)).getText().toString());
        AppDriver.click(summary, R.id.btn_submit);
        // Submitting sets a result intent carrying the typed text and the path of the recorded
        // clip, which ends in .3gp.
        Intent result = shadowOf(summary).getResultIntent();
        assertEquals("本周重点药店均已拜访", result.getStringExtra(SummaryActivity.INTENT_PARAM_SUMMARY_TEXT));
        assertTrue(new File(result.getStringExtra(SummaryActivity.INTENT_PARAM_SUMMARY_AUDIO)).getName().endsWith(".3gp"));
    }
}
