package com.android.yiling.app.jobs;

import static com.android.yiling.app.AppDriver.click;
import static com.android.yiling.app.AppDriver.waitUntil;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.android.yiling.app.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** What the job tests read of a screen and how they tap its lists, as a user would. */
final class Screens {

    private Screens() {
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void toast(final String text) {
        waitUntil("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** All the text a view shows, its children's joined by '|'. */
    static String shown(View v) {
        if (v instanceof TextView) {
            // Unlike SalesJobsUi.shown, a hidden (GONE or INVISIBLE) text counts as empty, so a
            // row only matches on text it shows.
            return v.getVisibility() == View.VISIBLE ? ((TextView) v).getText().toString() : "";
        }
        StringBuilder out = new StringBuilder();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                out.append(shown(((ViewGroup) v).getChildAt(i))).append('|');
            }
        }
        return out.toString();
    }

    /** The rows of a list as the adapter draws them (none while the list is not built yet). */
    static String rows(Activity a, int listId) {
        AdapterView<?> list = a.findViewById(listId);
        StringBuilder out = new StringBuilder();
        // A missing list or adapter gives "", so waits keep polling rather than failing.
        for (int i = 0; list != null && list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            out.append(shown(list.getAdapter().getView(i, null, list))).append('\n');
        }
        return out.toString();
    }

    /** Waits for a row showing the text and taps it. */
    static void tapRow(final Activity a, final int listId, final String with) {
        waitUntil("a row with " + with, () -> rows(a, listId).contains(with));
        AdapterView<?> list = a.findViewById(listId);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (shown(row).contains(with)) {
                // Passes the adapter's own item id and does not idle the looper, unlike
                // SalesJobsUi.tapRow.
                list.performItemClick(row, i, list.getAdapter().getItemId(i));
                return;
            }
        }
    }

    /** The cards a recycler view shows once laid out on a phone-sized screen, one line each. */
    static String cards(Activity a, int listId) {
        RecyclerView list = a.findViewById(listId);
        // Without a measure and layout the recycler view has no children; 1080×1920 px fixes how
        // many cards fit. Cards past that height are not read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.append(shown(list.getChildAt(i))).append('\n');
        }
        return out.toString();
    }

    /** Waits for a card showing the text and taps it. */
    static void tapCard(final Activity a, final int listId, final String with) {
        waitUntil("a card with " + with, () -> cards(a, listId).contains(with));
        RecyclerView list = a.findViewById(listId);
        // Reads the children laid out by the last cards() call in the wait.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shown(list.getChildAt(i)).contains(with)) {
                list.getChildAt(i).performClick();
                return;
            }
        }
    }

    /** The children of an expandable list as drawn, one line each as "group: child". */
    static String children(Activity a, int listId) {
        ExpandableListView list = a.findViewById(listId);
        ExpandableListAdapter ad = list == null ? null : list.getExpandableListAdapter();
        StringBuilder out = new StringBuilder();
        for (int g = 0; ad != null && g < ad.getGroupCount(); g++) {
            for (int c = 0; c < ad.getChildrenCount(g); c++) {
                // The group's text is repeated on each of its child lines, e.g. "华北|: 康泰|"; groups
                // without children do not show.
                out.append(shown(ad.getGroupView(g, true, null, list))).append(": ")
                        .append(shown(ad.getChildView(g, c, false, null, list))).append('\n');
            }
        }
        return out.toString();
    }

    /** Waits for a child showing the text, opens its group and taps it. */
    static void tapChild(final Activity a, final int listId, final String with) {
        waitUntil("an item " + with, () -> children(a, listId).contains(with));
        ExpandableListView list = a.findViewById(listId);
        ExpandableListAdapter ad = list.getExpandableListAdapter();
        for (int g = 0; g < ad.getGroupCount(); g++) {
            for (int c = 0; c < ad.getChildrenCount(g); c++) {
                View child = ad.getChildView(g, c, false, null, list);
                if (shown(child).contains(with)) {
                    // Expanding first gives the child a flat position to pass to the click.
                    list.expandGroup(g);
                    int at = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(g, c));
                    list.performItemClick(child, at, ad.getChildId(g, c));
                    return;
                }
            }
        }
    }

    /**
     * Waits until the app starts the screen and opens it as the host would; screens the app
     * starts by itself meanwhile (the main screen's picture wall) are passed over.
     */
    static <T extends Activity> T open(final Class<T> type) {
        // An array, since the lambda cannot assign a local.
        final Intent[] found = new Intent[1];
        waitUntil(type.getSimpleName(), () -> {
            // getNextStartedActivity takes each start off the queue, so non-matching starts before
            // the match are dropped for good.
            for (Intent i; found[0] == null
                    && (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                // Starts without a component are passed over too.
                if (i.getComponent() != null && i.getComponent().getClassName().equals(type.getName())) {
                    found[0] = i;
                }
            }
            return found[0] != null;
        });
        // Built from the app's intent so the screen gets its extras; setup runs it through create,
        // start and resume.
        return Robolectric.buildActivity(type, found[0]).setup().get();
    }

    /** Taps the field until its list dialog shows (the list may still be loading), then the item. */
    static void choose(Activity a, int field, String item) {
        Dialog before = ShadowAlertDialog.getLatestAlertDialog();
        waitUntil("the list for " + item, () -> {
            click(a, field);
            // Any dialog other than the earlier one counts, shown or not.
            return ShadowAlertDialog.getLatestAlertDialog() != before;
        });
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ListAdapter items = dialog.getListView().getAdapter();
        for (int i = 0; i < items.getCount(); i++) {
            // Compares the adapter's item with equals, so the item must be the very string the
            // list holds.
            if (item.equals(items.getItem(i))) {
                shadowOf(dialog).clickOnItem(i);
                return;
            }
        }
        throw new AssertionError("no item " + item);
    }

    /** Picks the day yyyy-MM-dd in the date dialog the field opens. */
    static void pick(Activity a, int field, String day) {
        String[] ymd = day.split("-");
        // "2024-05-01" gives 2024, 5, 1; "05" parses as 5.
        JobHost.pickDate(a, field, Integer.parseInt(ymd[0]), Integer.parseInt(ymd[1]), Integer.parseInt(ymd[2]));
    }

    /** The shared person/date query screen: pick the person, the dates, query. */
    static void query(Activity q, String person, String start, String end) {
        // Person first, then both dates, then submit, as a user fills the form.
        tapRow(q, R.id.country_lvcountry, person);
        pick(q, R.id.tv_start_date, start);
        pick(q, R.id.tv_end_date, end);
        click(q, R.id.btn_submit);
    }
}
