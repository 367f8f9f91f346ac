/*
 * Two trip tests run with JobHost.Geocoding installed as a Robolectric shadow, so address lookups
 * go through it. The first fixes the device location, reports a trip at the place picked on the
 * map, and checks the record that the GetTripList call returns. The second has the manager query a
 * rep's trips and reads the first row. Screens are moved between with AppDriver.launch and follow
 * rather than Screens.open.
 */
package com.android.yiling.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.android.yiling.app.AppDriver;
import com.android.yiling.app.R;
import com.android.yiling.app.activity.CheckAttendanceActivity;
import com.android.yiling.app.activity.Location1Activity;
import com.android.yiling.app.activity.TravelDetailsActivity;
import com.android.yiling.app.activity.TripActivity;
import com.android.yiling.app.activity.TripReportActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Trips: report one at the place where the rep is, look them up. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = JobHost.Geocoding.class)
public class TripJobsTest {

    @Test
    public void aTripIsReportedAtThePlacePickedOnTheMap() {
        // The location is set before any screen starts, so the map screen picks it up when it
        // opens.
        JobHost.locate(38.0502, 114.5221);
        JobHost.logIn(AppDriver.REP);
        Activity menu = AppDriver.launch(TripActivity.class);
        AppDriver.click(menu, R.id.rl_trip_report);
        TripReportActivity trip = AppDriver.follow(TripReportActivity.class);
        AppDriver.click(trip, R.id.rl_trip_address);
        Location1Activity map = JobHost.pickPlace();
        // Robolectric does not hand results between activities on its own, so the map's result
        // intent is fed to the trip screen under an intent for the map class.
        shadowOf(trip).receiveResult(new Intent(trip, Location1Activity.class), Activity.RESULT_OK,
                shadowOf(map).getResultIntent());
        assertEquals(JobHost.STREET, ((TextView) trip.findViewById(R.id.tv_trip_address)).getText().toString());
        AppDriver.click(trip, R.id.btn_submit);
        // Submitting with an address but no remark must stop at this toast.
        assertEquals("请填写行程内容!", ShadowToast.getTextOfLatestToast());
        AppDriver.type(trip, R.id.remark, "石家庄周边连锁药店巡店");
        AppDriver.click(trip, R.id.btn_submit);
        // The screen finishing is what marks the upload as done, so the toast is read only after
        // that.
        AppDriver.waitUntil("the trip to be sent", trip::isFinishing);
        assertEquals("提交成功!", ShadowToast.getTextOfLatestToast());
        String stored = JobHost.record("GetTripList", "SellerCode=S001", "石家庄周边连锁药店巡店");
        // The street, the latitude set by locate above and the trip type must all appear in the
        // returned text.
        assertTrue(stored, stored.contains(JobHost.STREET) && stored.contains("\"Lat\":\"38.0502\"")
                && stored.contains("\"TripType\":\"异地出差\""));
    }

    @Test
    public void theManagerLooksUpARepsTrips() {
        JobHost.logIn(AppDriver.MANAGER);
        Activity menu = AppDriver.launch(TripActivity.class);
        AppDriver.click(menu, R.id.rl_trip_query);
        CheckAttendanceActivity query = AppDriver.follow(CheckAttendanceActivity.class);
        JobHost.lookUp(query, "张三", 2024, 5, 1);
        AppDriver.waitForStart("the trips");
        TravelDetailsActivity trips = AppDriver.follow(TravelDetailsActivity.class);
        ListView list = (ListView) trips.findViewById(R.id.list);
        // Rebuilds the first row through the adapter and reads its remark field.
        TextView remarks = (TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.tv_remarks);
        assertEquals("保定区域药店走访", remarks.getText().toString());
    }
}
