package com.android.yiling.app.jobs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.TextView;

import com.android.yiling.app.AppDriver;
import com.android.yiling.app.MainActivity;
import com.android.yiling.app.R;
import com.android.yiling.app.activity.Location1Activity;
import com.android.yiling.app.util.SortModel;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

/** The host's part for the job tests: a GPS fix with its street address, and the date dialogs. */
final class JobHost {

    /**
     * Every reverse-geocoded point gets this address, so the tests compare shown and stored
     * addresses against it.
     */
    static final String STREET = "河北省石家庄市长安区中山东路1号";

    private JobHost() {
    }

    /** Logs in; the main screen's picture wall that opens on its own is closed again. */
    static MainActivity logIn(String user) {
        MainActivity main = AppDriver.logIn(user, AppDriver.PASSWORD);
        AppDriver.waitForStart("the picture wall");
        // getNextStartedActivity removes what it returns, so this loop empties the queue.
        // Otherwise the picture wall would be taken by a later follow().
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            continue;
        }
        return main;
    }

    /** What the stand-in now answers to a web method (form call), e.g. to see what a job stored. */
    static String stored(String method, String query) {
        // A form-style GET on the web method. The query must already be URL-encoded.
        try (java.io.InputStream in = new java.net.URL(AppDriver.server() + "/AppWebService.asmx/" + method
                + "?" + query).openStream()) {
            return new String(readAll(in), java.nio.charset.StandardCharsets.UTF_8);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The one stored record (of a method's answer) that holds the text, or "" if none does. */
    static String record(String method, String query, String text) {
        // The answer is split at "},{", so the records lose their inner braces: [{a},{b}] gives
        // "[{a" and "b}]". The first record holding the text wins.
        for (String r : stored(method, query).split("\\},\\{")) {
            if (r.contains(text)) {
                return r;
            }
        }
        return "";
    }

    private static byte[] readAll(java.io.InputStream in) throws java.io.IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        // read returns -1 at the end, which stops the loop.
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** The device's reverse geocoder: every point lies on STREET. */
    @Implements(Geocoder.class)
    public static class Geocoding {
        @Implementation
        protected List<Address> getFromLocation(double lat, double lon, int max) {
            Address a = new Address(Locale.CHINA);
            a.setAddressLine(0, STREET);
            a.setAdminArea("河北省");
            a.setLocality("石家庄市");
            return Collections.singletonList(a);
        }

        @Implementation
        protected static boolean isPresent() {
            return true;
        }
    }

    /** GPS on with a fix at the given point. */
    static void locate(double lat, double lon) {
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.LOCATION_SERVICE);
        // The provider is enabled and a last-known fix is set, stamped now with 10 m accuracy.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lon);
        fix.setAccuracy(10);
        fix.setTime(System.currentTimeMillis());
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }

    /** On the map screen that was opened: waits for the fix's address and taps Submit. */
    static Location1Activity pickPlace() {
        Location1Activity map = AppDriver.follow(Location1Activity.class);
        TextView label = (TextView) map.findViewById(R.id.tv_location);
        // Waits for STREET itself, not just any text, so the submitted place carries the expected
        // address.
        AppDriver.waitUntil("the address of the fix", () -> STREET.equals(label.getText().toString()));
        AppDriver.click(map, R.id.btn_submit);
        return map;
    }

    /** The device goes off or back on the mobile network. */
    static void online(boolean on) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network means offline. Otherwise a connected mobile network is reported.
        shadowOf(cm).setActiveNetworkInfo(on ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    /** Taps the date field and confirms the dialog on the given day (month 1-12). */
    static void pickDate(Activity activity, int field, int year, int month, int day) {
        AppDriver.click(activity, field);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((DatePicker) dialog.findViewById(R.id.DatePicker)).updateDate(year, month - 1, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the dialog's date callback reach the form before the next step.
        AppDriver.idle(100);
    }

    /** On the query screen: picks the person, the first day, and taps Query. */
    static void lookUp(Activity query, String person, int year, int month, int day) {
        AppDriver.waitUntil("the people list", () -> query.findViewById(R.id.country_lvcountry) != null
                && ((ListView) query.findViewById(R.id.country_lvcountry)).getAdapter().getCount() > 0);
        ListView people = (ListView) query.findViewById(R.id.country_lvcountry);
        // Unlike pickPerson, this does not stop at the first match. Every row with the name is
        // tapped, and nothing fails if none matches.
        for (int i = 0; i < people.getAdapter().getCount(); i++) {
            if (((SortModel) people.getAdapter().getItem(i)).getName().equals(person)) {
                people.performItemClick(null, i, i);
            }
        }
        pickDate(query, R.id.tv_start_date, year, month, day);
        AppDriver.click(query, R.id.btn_submit);
    }
}
