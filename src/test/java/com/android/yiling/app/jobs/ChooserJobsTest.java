/*
 * Drives the two list choosers from the patient activity form. DialogChoiceObjectActivity picks
 * one pharmacy and DialogChoiceArrayActivity picks several products. Each chooser finishes with a
 * result, which returnTo passes back to the form. The second test saves a voice setting to shared
 * preferences. It then opens a finished task's dictation screen and picks a mode in
 * VoiceModeActivity. That mode returns as a result and is passed in again on the next open. pick
 * imitates a tap on the autocomplete field and clicks the matching row of its drop-down.
 */
package com.android.yiling.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.AutoCompleteTextView;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.android.yiling.app.AppDriver;
import com.android.yiling.app.MainActivity;
import com.android.yiling.app.R;
import com.android.yiling.app.activity.DialogChoiceArrayActivity;
import com.android.yiling.app.activity.DialogChoiceObjectActivity;
import com.android.yiling.app.activity.WorkWaitingActivity;
import com.android.yiling.app.activity.WorkWaitingWorkMissionActivity;
import com.android.yiling.app.activity.page.PatientActiveAddActivity;
import com.android.yiling.app.iflytek.setting.IatSettings;
import com.android.yiling.app.iflytek.setting.VoiceModeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The list choosers other forms open, and the voice input settings. */
@RunWith(RobolectricTestRunner.class)
public class ChooserJobsTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void newProcess() {
        AppDriver.newProcess();
    }

    @Test
    public void aPharmacyAndProductsArePickedFromTheLists() {
        MainActivity main = AccountJobsTest.home(AppDriver.REP);
        AppDriver.click(main, R.id.icon_patient);
        PatientActiveAddActivity form = AppDriver.follow(PatientActiveAddActivity.class);

        AppDriver.click(form, R.id.tv_pharmacy_name);
        DialogChoiceObjectActivity one = AppDriver.follow(DialogChoiceObjectActivity.class);
        AppDriver.click(one, R.id.bt_ok);
        // Pressing OK with nothing chosen gives this toast instead of a result.
        assertEquals("请选择客户信息", ShadowToast.getTextOfLatestToast());
        pick(one, "百姓药店");
        AppDriver.click(one, R.id.bt_ok);
        returnTo(form, one);
        assertEquals("百姓药店", ((TextView) form.findViewById(R.id.tv_pharmacy_name)).getText().toString());

        AppDriver.click(form, R.id.ll_products);
        DialogChoiceArrayActivity many = AppDriver.follow(DialogChoiceArrayActivity.class);
        pick(many, "通心络胶囊");
        pick(many, "连花清瘟胶囊");
        AppDriver.click(many, R.id.bt_ok);
        returnTo(form, many);
        // Each product name is followed by a semicolon, in the order the products were picked, so
        // two picks end with a trailing ";".
        assertEquals("通心络胶囊;连花清瘟胶囊;", ((TextView) form.findViewById(R.id.tv_products)).getText().toString());
    }

    @Test
    public void voiceInputSettingsAreKeptAndTheModeIsReturned() {
        MainActivity main = AccountJobsTest.home(AppDriver.MANAGER);
        AppDriver.click(main, R.id.btn_extended);
        AppDriver.click(main, R.id.rl_voice_setting);
        IatSettings settings = AppDriver.follow(IatSettings.class);
        ListView rows = settings.getListView();
        // Row 3 is the punctuation switch, which is on by default. The check reads it with a
        // default of true, so a key that was never written would fail it just like a click that
        // did not turn the switch off.
        rows.performItemClick(rows.getAdapter().getView(3, null, rows), 3, 3); // 标点符号: on by default
        assertFalse(app.getSharedPreferences(IatSettings.PREFER_NAME, Context.MODE_PRIVATE)
                .getBoolean(IatSettings.KEY_PUNC, true));

        // a finished work task's dictation screen: a long press on its microphone picks the mode
        AppDriver.click(main, R.id.btn_daily);
        AppDriver.click(main, R.id.icon_worked);
        WorkWaitingActivity done = AppDriver.follow(WorkWaitingActivity.class);
        ExpandableListView work = (ExpandableListView) done.findViewById(R.id.ep_lv);
        // The adapter stays null until the finished work has loaded.
        AppDriver.waitUntil("the finished work", () -> work.getExpandableListAdapter() != null);
        AppDriver.click(done, R.id.rd_other);
        // After rd_other switches the category, group 0 must hold exactly the one task used below.
        AppDriver.waitUntil("the tasks", () -> work.getExpandableListAdapter().getChildrenCount(0) == 1);
        work.expandGroup(0);
        // An item click takes a flat list position. The child (0,0) is packed and then converted,
        // which only works once group 0 is expanded.
        work.performItemClick(null, work.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, 0)), 0);
        WorkWaitingWorkMissionActivity task = AppDriver.follow(WorkWaitingWorkMissionActivity.class);
        task.findViewById(R.id.iv_audio).performLongClick();
        VoiceModeActivity mode = AppDriver.follow(VoiceModeActivity.class);
        // Cloud is the mode checked on first open; clicking mix then finishes the mode screen.
        assertTrue(((RadioButton) mode.findViewById(R.id.iatRadioCloud)).isChecked());
        mode.findViewById(R.id.iatRadioMix).performClick();
        assertTrue(mode.isFinishing());
        // The mode screen's result is handed to the task by hand, because Robolectric does not
        // deliver it.
        shadowOf(task).receiveResult(mode.getIntent(), shadowOf(mode).getResultCode(), shadowOf(mode).getResultIntent());
        // Mix mode needs a separate dictation app. None is installed on the test host, so the task
        // asks whether to download it.
        assertEquals("检测到您未安装语记！\n是否前往下载语记？", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        task.findViewById(R.id.iv_audio).performLongClick();
        // Opening the mode screen again carries VoiceMode 2, the value left after choosing mix,
        // which shows that the task kept the choice.
        assertEquals(2, AppDriver.follow(VoiceModeActivity.class).getIntent().getIntExtra("VoiceMode", -1));
    }

    /** Touches the search field and picks the entry from its drop-down. */
    private static void pick(Activity chooser, String entry) {
        AutoCompleteTextView field = (AutoCompleteTextView) chooser.findViewById(R.id.et_name);
        // A down and an up at the same instant at (1,1) with no meta state make a tap, which opens
        // the field's drop-down.
        long now = SystemClock.uptimeMillis();
        field.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        field.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        // Walks the field's adapter until the entry matches; its index is the row to click in the
        // popup.
        int at = 0;
        while (!entry.equals(field.getAdapter().getItem(at))) {
            at++;
        }
        // Clicks through the application's latest list popup, which is the drop-down the tap just
        // opened.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestListPopupWindow().performItemClick(at);
    }

    private static void returnTo(Activity form, Activity chooser) {
        // Requires the chooser to have finished, then replays its own intent as the request
        // together with its result code and data.
        assertTrue(chooser.isFinishing());
        shadowOf(form).receiveResult(chooser.getIntent(), shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
    }
}
