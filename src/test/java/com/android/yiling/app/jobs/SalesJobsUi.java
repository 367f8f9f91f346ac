package com.android.yiling.app.jobs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.DatePicker;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.yiling.app.AppDriver;
import com.android.yiling.app.MainActivity;
import com.android.yiling.app.R;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

/** What a user does on the screens of the customer, fee and report jobs: taps, pickers, toasts. */
final class SalesJobsUi {


    private SalesJobsUi() {
    }

    /** Switches the main screen to the page of the tab, then taps the control on it. */
    static void onPage(MainActivity main, int tab, int id) {
        AppDriver.click(main, tab);
        AppDriver.idle(200);
        AppDriver.click(main, id);
    }

    /** Logs in from the launcher; the picture wall the main screen opens by itself is passed over. */
    static MainActivity logIn(String user) {
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return JobHost.logIn(user);
    }

    /**
     * Opens the screen the app started last with its intent passed through a Parcel, as Android
     * does between the app and the system for every start.
     */
    static <T extends Activity> T followParcelled(Class<T> expected) {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        if (next != null) {
            Parcel parcel = Parcel.obtain();
            next.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            Intent copy = Intent.CREATOR.createFromParcel(parcel);
            parcel.recycle();
            copy.getExtras();
        }
        return AppDriver.follow(expected);
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static void waitToast(final String text) {
        AppDriver.waitUntil("the message " + text, () -> text.equals(toast()));
    }

    /** Holds a hold-to-talk button down for the given time, then lets it go. */
    static void hold(View button, long millis) {
        long now = SystemClock.uptimeMillis();
        button.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
        button.dispatchTouchEvent(MotionEvent.obtain(now, now + millis, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    /** Taps row which of the list dialog on top. */
    static void pick(int which) {
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(which);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the control until it opens a new list dialog (its choices come from the server). */
    static void openList(final Activity activity, final int id) {
        final AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        AppDriver.waitUntil("choices behind " + activity.getResources().getResourceEntryName(id), () -> {
            AppDriver.click(activity, id);
            AlertDialog now = ShadowAlertDialog.getLatestAlertDialog();
            return now != null && now != before && now.isShowing();
        });
    }

    /** Taps the date field and confirms today in its dialog (the picker's own start is the epoch). */
    static void pickToday(Activity activity, int field) {
        Calendar now = Calendar.getInstance();
        pickDate(activity, field, now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH));
    }

    /** Taps the date field and confirms the day (month 1-12) in its dialog. */
    static void pickDate(Activity activity, int field, int year, int month, int day) {
        AppDriver.click(activity, field);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((DatePicker) dialog.findViewById(R.id.DatePicker)).updateDate(year, month - 1, day);
        ok();
    }

    /** Taps the control once and waits for the list dialog its server answer opens. */
    static void clickForList(Activity activity, int id) {
        final AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        AppDriver.click(activity, id);
        AppDriver.waitUntil("the list behind " + activity.getResources().getResourceEntryName(id), () -> {
            AlertDialog now = ShadowAlertDialog.getLatestAlertDialog();
            return now != null && now != before && now.isShowing();
        });
    }

    /** In the filterable picker dialog on top (province, city, county): taps the row, then 保存. */
    static void pickInDialog(final String name) {
        AppDriver.waitUntil("the picker", () -> ShadowAlertDialog.getLatestAlertDialog().isShowing()
                && ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.list) != null);
        final AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        tapRow((AbsListView) dialog.findViewById(R.id.list), name);
        dialog.findViewById(R.id.save).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Taps 确定 on the dialog on top. */
    static void ok() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Hands the result the child screen set back to the screen that started it. */
    static void back(Activity child, Activity parent) {
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(),
                shadowOf(child).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The picker screen the parent opened returns "choice" = value. */
    static void choose(Activity parent, Class<? extends Activity> picker, String value) {
        Activity dialog = AppDriver.follow(picker);
        shadowOf(parent).receiveResult(dialog.getIntent(), Activity.RESULT_OK, new Intent().putExtra("choice", value));
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void tapRow(ListView lv, int position) {
        lv.performItemClick(lv.getAdapter().getView(position, null, lv), position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for a row showing the text and taps it. */
    static void tapRow(final AbsListView lv, final String with) {
        AppDriver.waitUntil("a row with " + with, () -> listed(lv).contains(with));
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            View row = lv.getAdapter().getView(i, null, lv);
            if (shown(row).contains(with)) {
                if (!row.performClick()) {
                    lv.performItemClick(row, i, i);
                }
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
    }

    /** Expands the group and taps its child, as a user does in an expandable list. */
    static void tapChild(ExpandableListView lv, int group, int child) {
        lv.expandGroup(group);
        View row = childView(lv, group, child);
        int flat = lv.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child));
        lv.performItemClick(row, flat, lv.getExpandableListAdapter().getChildId(group, child));
        shadowOf(Looper.getMainLooper()).idle();
    }

    static View childView(ExpandableListView lv, int group, int child) {
        return lv.getExpandableListAdapter().getChildView(group, child, false, null, lv);
    }

    /** The text of every group and child of an expandable list. */
    static String expanded(ExpandableListView lv) {
        StringBuilder out = new StringBuilder();
        ExpandableListAdapter a = lv.getExpandableListAdapter();
        for (int g = 0; a != null && g < a.getGroupCount(); g++) {
            out.append(shown(a.getGroupView(g, true, null, lv))).append('\n');
            for (int c = 0; c < a.getChildrenCount(g); c++) {
                out.append("  ").append(shown(childView(lv, g, c))).append('\n');
            }
        }
        return out.toString();
    }

    /** Taps a row of the popup list the main screen opened. */
    static void tapPopup(String with) {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        tapRow((AbsListView) popup.getContentView().findViewById(R.id.lsvMore), with);
    }

    /** The text all rows of a list show, one line a row. */
    static String listed(AbsListView lv) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; lv.getAdapter() != null && i < lv.getAdapter().getCount(); i++) {
            out.append(shown(lv.getAdapter().getView(i, null, lv))).append('\n');
        }
        return out.toString();
    }

    /** The text a view and its children show, joined by '|'. */
    static String shown(View v) {
        if (v instanceof TextView) {
            return ((TextView) v).getText().toString();
        }
        StringBuilder out = new StringBuilder();
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            out.append(shown(((ViewGroup) v).getChildAt(i))).append('|');
        }
        return out.toString();
    }
}
