/*
 * Tests what runs without a screen. Logging in must start KeepAliveService and then
 * UpdateInfoService, broadcast LOGIN and set the push alias. The test then runs the poll service
 * itself and checks the notification it posts. It fires Alarm1Receiver and sees a saved visit
 * draft cleared. It also sends push-opened broadcasts and checks which screen each Type value
 * opens. Each test begins with AppDriver.newProcess.
 */
package com.android.yiling.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.android.yiling.app.AppDriver;
import com.android.yiling.app.R;
import com.android.yiling.app.activity.AnnouncementActivity;
import com.android.yiling.app.activity.LoginActivity;
import com.android.yiling.app.activity.WorkWaitingActivity;
import com.android.yiling.app.activity.page.UpdateInfoManageActivity;
import com.android.yiling.app.backservice.Alarm1Receiver;
import com.android.yiling.app.backservice.KeepAliveService;
import com.android.yiling.app.backservice.UpdateInfoService;
import com.android.yiling.app.business.AnnouncementService;
import com.android.yiling.app.model.AnnouncementVO;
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
import java.util.Collections;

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
        // An older stored announcement gives the poll a last-seen time, so the stub server's newer
        // one counts as new.
        AnnouncementVO seen = new AnnouncementVO(); // this phone last got one sent before the server's newest
        seen.setTime("2024-04-01 09:00:00");
        seen.setFile_address("");
        new AnnouncementService(app).insertList(Collections.singletonList(seen));
        LoginActivity login = AccountJobsTest.loginScreen();
        AppDriver.type(login, R.id.edit_phone_no1, AppDriver.REP);
        AppDriver.type(login, R.id.edit_password1, AppDriver.PASSWORD);
        AppDriver.click(login, R.id.btn_login_user_name);
        AppDriver.waitForStart("the guide");
        // Started services are read in order: the first must be KeepAliveService and the second
        // UpdateInfoService. The second one's intent is kept to run the poll later.
        assertEquals(KeepAliveService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(UpdateInfoService.class.getName(), started.getComponent().getClassName());
        assertTrue(shadowOf(app).getBroadcastIntents().stream().anyMatch(i -> "LOGIN".equals(i.getAction())));
        // The alias result is visible only in the log under the zx-info tag, so the test waits for
        // that message.
        AppDriver.waitUntil("the push alias", () -> ShadowLog.getLogsForTag("zx-info").stream()
                .anyMatch(l -> l.msg.equals("Set tag and alias success")));

        // the host runs the poll that logging in started
        ServiceController<UpdateInfoService> poll = Robolectric.buildService(UpdateInfoService.class, started).create();
        // Robolectric records service starts without running them, so the poll is built from the
        // recorded intent and given one start command, with flags 0 and startId 1.
        poll.startCommand(0, 1);
        // The poll stopping itself signals that it has finished, and so that its notification has
        // been posted.
        AppDriver.waitUntil("the announcement poll", () -> shadowOf(poll.get()).isStoppedBySelf());
        // Only the seeded announcement is older than the server's, so one new announcement is
        // expected; it shows as [1] in the title, with the newest title as the text.
        Notification notice = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(100);
        assertEquals("通知公告[1]", shadowOf(notice).getContentTitle());
        assertEquals("关于五一放假的通知", shadowOf(notice).getContentText());

        SharedPreferencesUtils visits = new SharedPreferencesUtils(app, "VisitShare");
        // Stores one draft under VisitPharmacyMainVO so the alarm has something to clear.
        visits.setDataList("VisitPharmacyMainVO", new ArrayList<>(Arrays.asList("draft")));
        // An explicit component broadcast reaches the receiver directly, and idle(100) gives it
        // time to finish.
        app.sendBroadcast(new Intent().setComponent(new ComponentName(app, Alarm1Receiver.class)));
        AppDriver.idle(100);
        assertNull(app.getSharedPreferences("VisitShare", 0).getString("VisitPharmacyMainVO", null));
    }

    @Test
    public void anOpenedPushOpensItsScreen() {
        AccountJobsTest.home(AppDriver.REP);
        // Drains the activities the home screen opened by itself, so each later
        // getNextStartedActivity returns only what a push opened.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // screens the main screen opened by itself
        }
        assertEquals(AnnouncementActivity.class.getName(), opened("{\"Type\":1}").getComponent().getClassName());
        assertEquals(WorkWaitingActivity.class.getName(), opened("{\"Type\":2}").getComponent().getClassName());
        Intent update = opened("{\"Type\":3}");
        assertEquals(UpdateInfoManageActivity.class.getName(), update.getComponent().getClassName());
        // The push-opened route marks the update screen with JPush set to 1.
        assertEquals(1, update.getIntExtra("JPush", 0));
    }

    /** The push service's broadcast for a tapped notification with the given extra. */
    private Intent opened(String extra) {
        // The package category and the cn.jpush EXTRA key give the broadcast the shape of the push
        // SDK's notification-opened event.
        app.sendBroadcast(new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED")
                .addCategory(app.getPackageName()).putExtra("cn.jpush.android.EXTRA", extra));
        AppDriver.idle(100);
        return shadowOf(app).getNextStartedActivity();
    }
}
