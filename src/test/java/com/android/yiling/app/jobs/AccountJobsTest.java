/*
 * Drives the app through Robolectric as a user would, covering logging in online and offline, the
 * device code, the guide pages, changing the password, switching the server, clearing the cache,
 * logging out, personal data and traffic counts. Most tests begin at loginScreen or home and move
 * from screen to screen by clicking views and picking up the started activity with
 * AppDriver.follow. Server replies arrive after the click, so tests poll with AppDriver.waitUntil
 * instead of asserting at once. Two nested shadows, applied per test through @Config, change how
 * the edge effect and the traffic counters behave. Static UrlConfig addresses changed in a test
 * are put back in a finally block.
 */
package com.android.yiling.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.TrafficStats;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.widget.EdgeEffect;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.android.yiling.app.AppDriver;
import com.android.yiling.app.MainActivity;
import com.android.yiling.app.R;
import com.android.yiling.app.activity.ChangePasswordActivity;
import com.android.yiling.app.activity.CloseExaminationAndApprovalActivity;
import com.android.yiling.app.activity.FirstScreenActivity;
import com.android.yiling.app.activity.GuideInformationsActivity;
import com.android.yiling.app.activity.LoginActivity;
import com.android.yiling.app.activity.MyMessageActivity;
import com.android.yiling.app.activity.PersonalDataActivity;
import com.android.yiling.app.activity.PersonalSettingActivity;
import com.android.yiling.app.activity.SettingActivity;
import com.android.yiling.app.activity.TrafficStatisticsActivity;
import com.android.yiling.app.activity.page.ChangeHttpActivity;
import com.android.yiling.app.activity.page.VersionInfoActivity;
import com.android.yiling.app.business.LiuLiangService;
import com.android.yiling.app.business.LoginService;
import com.android.yiling.app.constants.UrlConfig;
import com.android.yiling.app.dataFlow.DataFlowStatisticsActivity;
import com.android.yiling.app.http.RetrofitHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowTrafficStats;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

/** Log in, the device code, the guide, the password, settings and the account screens. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    /**
     * The Robolectric application of the running test, used for strings, system services,
     * preferences and database paths.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void newProcess() {
        // Runs before each test, so each one starts from AppDriver.newProcess and not from
        // wherever an earlier test left the app.
        AppDriver.newProcess();
    }

    @Test
    public void aWrongPasswordIsToldAndTheLoginScreenStays() {
        LoginActivity login = loginScreen();
        AppDriver.type(login, R.id.edit_phone_no1, AppDriver.REP);
        AppDriver.type(login, R.id.edit_password1, "654321");
        AppDriver.click(login, R.id.btn_login_user_name);
        // The toast shows the wrong_psw string, and the login screen must not finish after the
        // refusal.
        AppDriver.waitUntil("the wrong-password toast", () -> ShadowToast.showedToast(app.getString(R.string.wrong_psw)));
        assertFalse(login.isFinishing());
    }

    @Test
    public void offlineTheStoredUserGoesStraightToTheMainScreen() {
        // Logging in once first stores this user on the device, which the offline login relies on.
        home(AppDriver.REP);
        // A null active network makes the device look offline for the rest of the test.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // The process restarts only after the network is gone, so the next login screen starts
        // offline with the stored user.
        AppDriver.newProcess();
        LoginActivity login = loginScreen();
        // The phone field comes prefilled with the stored account.
        assertEquals(AppDriver.REP, text(login, R.id.edit_phone_no1));
        AppDriver.click(login, R.id.btn_login_user_name);
        AppDriver.waitForStart("the main screen");
        // Offline, the stored login is accepted locally, and the toast names that path.
        assertTrue(ShadowToast.showedToast("没网状态下登录"));
        MainActivity main = AppDriver.follow(MainActivity.class);
        // The name only appears once the extended panel is opened.
        AppDriver.click(main, R.id.btn_extended);
        assertTrue(text(main, R.id.name).contains("张三"));
    }

    @Test
    public void offlineAWrongPasswordIsToldAndTheLoginScreenStays() {
        home(AppDriver.REP);
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        AppDriver.newProcess();
        LoginActivity login = loginScreen();
        // Only the password is typed, because the phone field is already prefilled with the stored
        // user.
        AppDriver.type(login, R.id.edit_password1, "654321");
        AppDriver.click(login, R.id.btn_login_user_name);
        AppDriver.waitUntil("the wrong-password toast", () -> ShadowToast.showedToast(app.getString(R.string.wrong_psw)));
        assertFalse(login.isFinishing());
    }

    @Test
    public void aLongPressOnLogInShowsTheDeviceCode() {
        // Without this permission the device id could not be read, and the settings screen would
        // not show it.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("860000000000011");
        LoginActivity login = loginScreen();
        // A long press, not a click, on the login button opens the settings screen.
        login.findViewById(R.id.btn_login_user_name).performLongClick();
        SettingActivity setting = AppDriver.follow(SettingActivity.class);
        assertEquals("860000000000011", text(setting, R.id.imei));
    }

    /** The phone's edge effect, which Robolectric turns off: pulling past the last page shows it. */
    @Implements(EdgeEffect.class)
    public static class PhoneEdgeEffect {
        @Implementation
        protected int getCurrentEdgeEffectBehavior() {
            // Every edge effect reports this behaviour while the shadow is active.
            return 0; // EdgeEffect.TYPE_GLOW
        }
    }

    @Test
    @Config(shadows = PhoneEdgeEffect.class)
    public void afterLoggingInTheGuideShowsTheServersPages() {
        // PhoneEdgeEffect is in force only for this test, so the pull past the last page acts as
        // it does on a phone.
        LoginActivity login = loginScreen();
        AppDriver.type(login, R.id.edit_phone_no1, AppDriver.REP);
        AppDriver.type(login, R.id.edit_password1, AppDriver.PASSWORD);
        AppDriver.click(login, R.id.btn_login_user_name);
        AppDriver.waitForStart("the guide");
        GuideInformationsActivity guide = AppDriver.follow(GuideInformationsActivity.class);
        ViewPager pages = (ViewPager) guide.findViewById(R.id.guide_informations_pager);
        // The guide's pages come from the server, so the test waits for the adapter to hold both
        // before it swipes.
        AppDriver.waitUntil("the two guide pages", () -> pages.getAdapter() != null && pages.getAdapter().getCount() == 2);
        swipe(pages);
        // One swipe moves from page 0 to page 1, and the guide is still open.
        assertEquals(1, pages.getCurrentItem());
        assertFalse(guide.isFinishing());
        swipe(pages); // past the last page
        // A swipe past page 1, the last one, closes the guide, and then the main screen is
        // started.
        assertTrue(guide.isFinishing());
        AppDriver.follow(MainActivity.class);
    }

    /** A finger drags the pages from right to left over 80% of their width. */
    private static void swipe(ViewPager pages) {
        // Sends ten events 20 ms apart: DOWN at x = 0.9w, MOVEs to 0.2w, 0.3w, then down to 0.1w
        // at i = 8, and UP at i = 9. Because of min(i, 8), UP stays at 0.1w, so the drag covers
        // 0.8w in 180 ms. The events run along the vertical middle of the pager.
        long t = SystemClock.uptimeMillis();
        float w = pages.getWidth(), y = pages.getHeight() / 2f;
        for (int i = 0; i <= 9; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 9 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            pages.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, action, w * (0.9f - 0.1f * Math.min(i, 8)), y, 0));
        }
        // 500 ms of idle time let the pager settle on its page before the caller checks
        // getCurrentItem.
        AppDriver.idle(500);
    }

    @Test
    public void aChangedPasswordIsTheOneTheServerTakes() {
        // Logs in as rep02; the change screen must show that account.
        MainActivity main = home("rep02");
        AppDriver.click(main, R.id.btn_extended);
        AppDriver.click(main, R.id.change_password);
        ChangePasswordActivity change = AppDriver.follow(ChangePasswordActivity.class);
        assertEquals("rep02", text(change, R.id.tv_account_number));
        AppDriver.type(change, R.id.ed_password, "246810");
        AppDriver.type(change, R.id.ed_confirm_password, "246810");
        AppDriver.click(change, R.id.btn_submit);
        // The screen finishes only after the server saves the password.
        AppDriver.waitUntil("the password saved", change::isFinishing);
        assertTrue(ShadowToast.showedToast("提交成功!"));
        // Logs in directly through LoginService with the new password; the test expects a result
        // of 0.
        assertEquals(0, new LoginService(app).login("rep02", "246810", true, true));
    }

    @Test
    public void settingsSwitchTheServerAndForgetTheSavedLogin() {
        MainActivity main = home(AppDriver.MANAGER);
        AppDriver.idle(1000);
        AppDriver.click(main, R.id.btn_extended);
        AppDriver.click(main, R.id.icon_set_up);
        VersionInfoActivity settings = AppDriver.follow(VersionInfoActivity.class);
        // Before any server change, the settings screen shows the manager's name.
        assertTrue(text(settings, R.id.tv_device_info).contains("姓名: 李四"));
        // Keeps the real address so the finally block can put both static fields back, even if an
        // assertion fails.
        String server = UrlConfig.ROOT_URL_DIANXIN;
        try {
            // the app was on another server (a path this one does not serve) and made a Retrofit call there
            UrlConfig.ROOT_URL_DIANXIN = UrlConfig.ROOT_URL_LIANTONG = AppDriver.server() + "/old/AppWebService.asmx";
            RetrofitHelper.getApiService();
            AppDriver.click(settings, R.id.rl_change_http);
            ChangeHttpActivity change = AppDriver.follow(ChangeHttpActivity.class);
            Spinner choice = (Spinner) change.findViewById(R.id.http_choose);
            // The server choice starts on 正式; index 0 is the other entry.
            assertEquals("正式", choice.getSelectedItem());
            choice.setSelection(0);
            AppDriver.click(change, R.id.btn_submit);
            assertEquals("本地修改成功", ShadowToast.getTextOfLatestToast());
            assertTrue(change.isFinishing());
            // -Dyiling.server covers the addresses of the switch too
            assertEquals(server, UrlConfig.ROOT_URL_DIANXIN);
            assertEquals(server, UrlConfig.ROOT_URL_LIANTONG);
        } finally {
            // UrlConfig fields are static and outlive this test, so they are reset whatever the
            // outcome.
            UrlConfig.ROOT_URL_DIANXIN = UrlConfig.ROOT_URL_LIANTONG = server;
        }
        // Switching the server must have emptied the LoginInfo preferences, so no saved login
        // remains.
        assertTrue(app.getSharedPreferences("LoginInfo", Context.MODE_PRIVATE).getAll().isEmpty());
        // logging in again (SOAP) and the closures to approve (Retrofit) reach the server switched to
        MainActivity again = home(AppDriver.MANAGER);
        AppDriver.click(again, R.id.btn_assistant);
        AppDriver.click(again, R.id.ll_bdsp);
        CloseExaminationAndApprovalActivity closures = AppDriver.follow(CloseExaminationAndApprovalActivity.class);
        // The test polls until a card reading 张三 闭店申请 shows in the closures list.
        AppDriver.waitUntil("the closures to approve", () -> Screens.cards(closures, R.id.rv).contains("张三 闭店申请"));
    }

    @Test
    public void clearingTheCacheDeletesTheLocalDataAndLogsOut() {
        MainActivity main = home(AppDriver.REP);
        TextView latest = (TextView) main.findViewById(R.id.tv_toast_title);
        // The main screen replaces the default text once announcements are stored, which is when
        // zx.db is known to exist.
        AppDriver.waitUntil("the stored announcements", () -> !latest.getText().toString().equals("没有新的通知公告"));
        assertTrue(app.getDatabasePath("zx.db").exists());
        AppDriver.click(main, R.id.btn_extended);
        AppDriver.click(main, R.id.delete_save);
        // Accepts the confirmation dialog that clearing the cache opens.
        confirm();
        assertTrue(ShadowToast.showedToast("缓存数据已清空！请重新登录！"));
        // The database file is gone, the main screen finishes and the login screen is started.
        assertFalse(app.getDatabasePath("zx.db").exists());
        assertTrue(main.isFinishing());
        AppDriver.follow(LoginActivity.class);
    }

    @Test
    public void loggingOutReturnsToTheLoginScreen() {
        MainActivity main = home(AppDriver.REP);
        // Counts the registered receivers while logged in, so the count after logout can be
        // compared.
        int receivers = shadowOf(app).getRegisteredReceivers().size();
        AppDriver.click(main, R.id.btn_extended);
        AppDriver.click(main, R.id.exit);
        confirm();
        assertTrue(main.isFinishing());
        AppDriver.follow(LoginActivity.class);
        // LOGOUT unregisters the two connectivity receivers that LOGIN registered
        assertEquals(receivers - 2, shadowOf(app).getRegisteredReceivers().size());
    }

    @Test
    public void personalDataShowsTheStoredAccount() {
        MainActivity main = home(AppDriver.REP);
        AppDriver.click(main, R.id.icon_my_message);
        MyMessageActivity message = AppDriver.follow(MyMessageActivity.class);
        AppDriver.click(message, R.id.rl_personal_setting);
        PersonalSettingActivity setting = AppDriver.follow(PersonalSettingActivity.class);
        AppDriver.click(setting, R.id.rl_personal_data);
        PersonalDataActivity data = AppDriver.follow(PersonalDataActivity.class);
        assertEquals(AppDriver.REP, text(data, R.id.tv_account_number));
        assertEquals(AppDriver.PASSWORD, text(data, R.id.tv_password));
        // The name and the superior shown come from the account stored at login.
        assertEquals("张三", text(data, R.id.tv_name));
        assertEquals("李四", text(data, R.id.tv_uperior));
    }

    /** The host's traffic counters: 5 MB in and 1 MB out for every app. */
    @Implements(TrafficStats.class)
    public static class HostTraffic extends ShadowTrafficStats {
        @Implementation
        protected static long getUidRxBytes(int uid) {
            // 5L << 20 is 5,242,880 bytes received, reported for any uid.
            return 5L << 20;
        }

        @Implementation
        protected static long getUidTxBytes(int uid) {
            // 1L << 20 is 1,048,576 bytes sent, reported for any uid.
            return 1L << 20;
        }
    }

    @Test
    @Config(shadows = HostTraffic.class)
    public void trafficStatisticsCountThisApp() {
        MainActivity main = home(AppDriver.REP);
        AppDriver.click(main, R.id.icon_my_message);
        MyMessageActivity message = AppDriver.follow(MyMessageActivity.class);
        AppDriver.click(message, R.id.rl_traffic_statistics);
        DataFlowStatisticsActivity flow = AppDriver.follow(DataFlowStatisticsActivity.class);
        ListView list = (ListView) flow.findViewById(R.id.data_flow_lv);
        // The list is ready once it holds exactly one row, for this app.
        AppDriver.waitUntil("this app's row", () -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        // The month is written as yyyy-MM, the form the service is queried with and the screen
        // shows.
        String thisMonth = new SimpleDateFormat("yyyy-MM").format(new Date());
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION)); // starts this month's counter
        try {
            // 5,242,880 bytes / 1024 = 5120, the value the stored row for this month must hold.
            AppDriver.waitUntil("this month's count", () -> new LiuLiangService(app).getTime(thisMonth).stream()
                    .anyMatch(m -> "5120".equals(m.getDown())));
            TrafficStatisticsActivity month = AppDriver.launch(TrafficStatisticsActivity.class);
            assertEquals(thisMonth, text(month, R.id.tv_time));
            // The month screen shows the down and up counts of 5120 and 1024, each with an M
            // suffix.
            assertEquals("5120M", text(month, R.id.tv_down));
            assertEquals("1024M", text(month, R.id.tv_up));
        } finally {
            // Logs out in finally, so the counter is stopped even when an assertion above fails.
            AppDriver.click(main, R.id.btn_extended);
            AppDriver.click(main, R.id.exit);
            confirm(); // LOGOUT stops the counter
        }
    }

    /** Logs in; the main screen opens the wall image over itself at once, which is passed over here. */
    static MainActivity home(String user) {
        // Logs in with the shared test password and returns the main screen.
        MainActivity main = AppDriver.logIn(user, AppDriver.PASSWORD);
        AppDriver.waitForStart("the wall image");
        // getNextStartedActivity takes the wall-image intent off the started-activity queue, so
        // the next lookup does not find that intent.
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return main;
    }

    static LoginActivity loginScreen() {
        // The first screen moves on to login only after a delay, so the main looper is run 1.5 s
        // ahead before the login screen is picked up.
        AppDriver.launch(FirstScreenActivity.class);
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        return AppDriver.follow(LoginActivity.class);
    }

    /**
     * Presses the positive button of the newest AlertDialog, then runs the posted main-looper
     * work, so the effects of the choice exist before the caller checks them.
     */
    private static void confirm() {
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Assumes the id names a TextView on the screen; a missing view or another view type throws.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
