package com.android.yiling.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import com.android.yiling.app.AppDriver;
import com.android.yiling.app.activity.AnnouncementActivity;
import com.android.yiling.app.activity.WorkWaitingActivity;
import com.android.yiling.app.activity.page.UpdateInfoManageActivity;
import com.android.yiling.app.backservice.Alarm1Receiver;
import com.android.yiling.app.backservice.KeepAliveService;
import com.android.yiling.app.backservice.UpdateInfoService;
import com.android.yiling.app.util.SharedPreferencesUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;

/** What runs without a screen: the LOGIN command, the announcement poll, the alarm, and pushes. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundJobsTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void newProcess() {
        AppDriver.newProcess();
    }

    @Test
    public void loggingInStartsTheSessionServicesAndThePollAndAlarmRun() {
        AccountJobsTest.home(AppDriver.REP);
        assertEquals(KeepAliveService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertTrue(shadowOf(app).getBroadcastIntents().stream().anyMatch(i -> "LOGIN".equals(i.getAction())));
        AppDriver.waitUntil("the push alias", () -> ShadowLog.getLogsForTag("zx-info").stream()
                .anyMatch(l -> l.msg.equals("Set tag and alias success")));

        ServiceController<UpdateInfoService> poll = Robolectric.buildService(UpdateInfoService.class).create();
        poll.startCommand(0, 1);
        AppDriver.waitUntil("the announcement poll", () -> shadowOf(poll.get()).isStoppedBySelf());

        SharedPreferencesUtils visits = new SharedPreferencesUtils(app, "VisitShare");
        visits.setDataList("VisitPharmacyMainVO", new ArrayList<>(Arrays.asList("draft")));
        app.sendBroadcast(new Intent().setComponent(new ComponentName(app, Alarm1Receiver.class)));
        AppDriver.idle(100);
        assertNull(app.getSharedPreferences("VisitShare", 0).getString("VisitPharmacyMainVO", null));
    }

    @Test
    public void anOpenedPushOpensItsScreen() {
        AccountJobsTest.home(AppDriver.REP);
        while (shadowOf(app).getNextStartedActivity() != null) {
            // screens the main screen opened by itself
        }
        assertEquals(AnnouncementActivity.class.getName(), opened("{\"Type\":1}").getComponent().getClassName());
        assertEquals(WorkWaitingActivity.class.getName(), opened("{\"Type\":2}").getComponent().getClassName());
        Intent update = opened("{\"Type\":3}");
        assertEquals(UpdateInfoManageActivity.class.getName(), update.getComponent().getClassName());
        assertEquals(1, update.getIntExtra("JPush", 0));
    }

    /** The push service's broadcast for a tapped notification with the given extra. */
    private Intent opened(String extra) {
        app.sendBroadcast(new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED")
                .addCategory(app.getPackageName()).putExtra("cn.jpush.android.EXTRA", extra));
        AppDriver.idle(100);
        return shadowOf(app).getNextStartedActivity();
    }
}
