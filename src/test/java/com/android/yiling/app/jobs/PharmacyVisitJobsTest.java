/*
 * Exercises pharmacy visits in two flows. The new flow starts from rl_plan_out_new, and its main
 * visit screen gathers sign-in, help visit, competitors, photos, figures, detail and summary
 * before submit. The older flow runs on PharmacyOutVisitActivity or PharmacyVisitActivity. Screens
 * are driven by hand: open waits for the app to start an activity of a class, sets it up through
 * Robolectric and keeps its controller in SCREENS. close finishes a screen and takes it down, back
 * hands a child's result to its parent, and resume cycles a parent as if it came to the front.
 * fresh clears SCREENS with each new process, and standAt sets the location fix that the sign-in
 * screens read.
 */
package com.android.yiling.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.os.Environment;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import java.util.Arrays;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import android.app.AlertDialog;

import com.android.yiling.app.AppDriver;
import com.android.yiling.app.MainActivity;
import com.android.yiling.app.R;
import com.android.yiling.app.activity.DialogChoiceArrayActivity;
import com.android.yiling.app.activity.DialogChoiceObjectActivity;
import com.android.yiling.app.activity.page.DataManageNewActivity;
import com.android.yiling.app.activity.page.DataManageNewVisitActivity;
import com.android.yiling.app.activity.page.PhotosListActivity;
import com.android.yiling.app.activity.page.LocationActivity;
import com.android.yiling.app.activity.page.PharmacyOutPlanListActivity;
import com.android.yiling.app.activity.page.PharmacyOutVisitActivity;
import com.android.yiling.app.activity.page.PharmacyVisitCompetingDongtaiNewActivity;
import com.android.yiling.app.activity.page.PharmacyVisitHelpVisitNewActivity;
import com.android.yiling.app.activity.page.PharmacyPlanListActivity;
import com.android.yiling.app.activity.page.PharmacyVisitActivity;
import com.android.yiling.app.activity.page.PharmacyVisitSalesMemoActivity;
import com.android.yiling.app.activity.page.PharmacyVisitShowNewActivity;
import com.android.yiling.app.activity.page.PharmacyVisitTrainNewActivity;
import com.android.yiling.app.activity.page.DialogChoiceObject1Activity;
import com.android.yiling.app.activity.visit.activity.VisitDetailNewActivity;
import com.android.yiling.app.activity.page.LocationNewActivity;
import com.android.yiling.app.activity.page.PharmacyVisitManageActivity;
import com.android.yiling.app.activity.page.TakePhotoByVisitActivity;
import com.android.yiling.app.activity.page.VisitSummaryVisitActivity;
import com.android.yiling.app.activity.visit.activity.VisitPlanListActivity;
import com.android.yiling.app.activity.visit.activity.VisitPlanMainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Pharmacy visits: the new flow (greenDAO drafts) and the older flow (shared-preference drafts). */
@RunWith(RobolectricTestRunner.class)
public class PharmacyVisitJobsTest {

    @Before
    public void newProcess() {
        fresh();
    }

    @Test
    public void newFlowUnplannedVisitIsSubmitted() {
        VisitPlanListActivity list = newFlowPlanList();
        Activity visit = pick(list, 0, VisitPlanMainActivity.class);
        // Submitting before sign-in is refused with a toast, so the checks run in sign-in-first
        // order.
        AppDriver.click(visit, R.id.submit);
        assertEquals("请完成签到", ShadowToast.getTextOfLatestToast());
        AppDriver.click(visit, R.id.rl_sign);
        locate(visit, open(LocationNewActivity.class));
        // The visit screen is closed and reopened from the list; a checked sign-in button
        // afterwards proves sign-in is kept with the pharmacy, not only in the screen.
        close(visit);
        back(list, visit);
        visit = pick(list, 0, VisitPlanMainActivity.class);
        assertTrue(((RadioButton) visit.findViewById(R.id.iv_sign)).isChecked());
        AppDriver.click(visit, R.id.rl_help_visit);
        Activity help = open(PharmacyVisitHelpVisitNewActivity.class);
        AppDriver.click(help, R.id.tv_name);
        Activity people = open(DialogChoiceArrayActivity.class);
        assertEquals("[李四]", Arrays.toString(people.getIntent().getStringArrayExtra("dataAry"))); // the rep's manager
        close(people);
        close(help);
        AppDriver.click(visit, R.id.rl_competing_products);
        Activity competing = open(PharmacyVisitCompetingDongtaiNewActivity.class);
        AppDriver.click(competing, R.id.tv_competing);
        // Choosing the dialog's first competitor must fill in the company field from that choice.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertEquals("某制药厂", ((TextView) competing.findViewById(R.id.et_company)).getText().toString());
        close(competing);
        AppDriver.click(visit, R.id.rl_photo);
        TakePhotoByVisitActivity photo = open(TakePhotoByVisitActivity.class);
        // Each of the three photo slots gets a 40x30 bitmap as the camera's thumbnail answer.
        for (int id : new int[] {R.id.iv_photo, R.id.iv_photo1, R.id.iv_photo2}) {
            AppDriver.click(photo, id);
            shadowOf(photo).receiveResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), Activity.RESULT_OK,
                    new Intent().putExtra("data", Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888)));
        }
        AppDriver.click(photo, R.id.submit);
        // back asserts the child is finishing, so the photo screen's submit must finish it.
        back(visit, photo);
        DataManageNewVisitActivity data = newFlowFigures(visit);
        AppDriver.click(data, R.id.bt_submit);
        back(visit, data);
        AppDriver.click(visit, R.id.rl_assistant_train);
        Activity detail = open(VisitDetailNewActivity.class);
        AppDriver.click(detail, R.id.rl_yeji);
        Activity show = open(PharmacyVisitShowNewActivity.class);
        AppDriver.click(show, R.id.tv_product);
        choose(show, open(DialogChoiceObjectActivity.class), "通心络胶囊");
        AppDriver.type(show, R.id.et_num, "3");
        AppDriver.click(show, R.id.bt_submit);
        back(detail, show);
        close(detail);
        // Closing the detail screen, with only the sales figure filled in, is what marks the
        // assistant-train section on the visit.
        assertTrue(((RadioButton) visit.findViewById(R.id.iv_assistant_train)).isChecked());
        AppDriver.click(visit, R.id.rl_visit_summary);
        final Activity summary = open(VisitSummaryVisitActivity.class);
        AppDriver.click(summary, R.id.btn_audio); // dictation, with its recording kept as the voice note
        AppDriver.type(summary, R.id.etxt_abnormal_remark, "店长同意增加端架陈列");
        // The summary's save gives its result back to the visit, whose summary button is then
        // checked.
        AppDriver.click(summary, R.id.tv_tittle_right);
        back(visit, summary);
        assertTrue(((RadioButton) visit.findViewById(R.id.iv_visit_summary)).isChecked());
        AppDriver.click(visit, R.id.rl_sign_out);
        // Sign-out uses the same location screen and helper as sign-in.
        locate(visit, open(LocationNewActivity.class));
        AppDriver.click(visit, R.id.submit);
        AppDriver.waitUntil("the answer", visit::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        back(list, visit);
        // With a null class, pick taps the row but opens nothing; the list must refuse a second
        // visit of the same pharmacy today.
        pick(list, 0, null);
        AppDriver.waitUntil("the server's record", () -> "该药店今日拜访已提交，请勿重复拜访".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The new flow's 拜访小结: a clip held on the record button goes back to the visit; the camera button opens the camera. */
    @Test
    public void newFlowSummaryRecordsByHoldingAndTakesAPhoto() {
        Activity summary = AppDriver.launch(VisitSummaryVisitActivity.class, new Intent().putExtra("SummaryAudioStr", ""));
        // Holds the record button for 3500 ms, long enough to produce a clip.
        SalesJobsUi.hold(summary.findViewById(R.id.btn_abnormal_audio), 3500);
        AppDriver.click(summary, R.id.btn_abnormal_camera);
        // getNextStartedActivity reads the camera intent without a camera screen ever running.
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(summary).getNextStartedActivity().getAction());
        AppDriver.type(summary, R.id.etxt_abnormal_remark, "店长同意增加端架陈列");
        AppDriver.click(summary, R.id.tv_tittle_right);
        // The summary's result carries the recorded clip as a path ending in .mp3.
        String clip = shadowOf(summary).getResultIntent().getStringExtra("SummaryAudioStr");
        assertTrue(clip, clip.endsWith(".mp3"));
    }

    /** The new flow's figures, reopened, keep the row's cumulative replenishment. */
    @Test
    public void newFlowReopenedFiguresKeepTheirTotal() {
        Activity visit = pick(newFlowPlanList(), 0, VisitPlanMainActivity.class);
        DataManageNewVisitActivity data = newFlowFigures(visit);
        // The cumulative replenishment shown after typing 8 sold and 10 replenished is kept to
        // compare with the reopened screen.
        String total = ((TextView) data.findViewById(R.id.tv_grand_bh)).getText().toString();
        AppDriver.click(data, R.id.bt_submit);
        back(visit, data);
        // back has already handed the result over; close then takes the screen down and drops its
        // controller.
        close(data);
        AppDriver.click(visit, R.id.rl_data_manage);
        DataManageNewVisitActivity again = open(DataManageNewVisitActivity.class);
        assertEquals(total, ((TextView) again.findViewById(R.id.tv_grand_bh)).getText().toString());
    }

    /** The visit-detail screen, when the user leaves it, has its section flags set by the time it finishes. */
    @Test
    public void newFlowVisitDetailGivesItsResultAsItFinishes() {
        Activity visit = pick(newFlowPlanList(), 0, VisitPlanMainActivity.class);
        AppDriver.click(visit, R.id.rl_assistant_train);
        Activity detail = open(VisitDetailNewActivity.class);
        detail.finish(); // what close() does first, before the host destroys the screen
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        // The data0Flag extra must already be in the result set during finish, before any
        // teardown.
        assertTrue(shadowOf(detail).getResultIntent().hasExtra("data0Flag"));
    }

    @Test
    public void newFlowTrainingWithABareDecimalPointCostIsRefused() {
        Activity visit = pick(newFlowPlanList(), 3, VisitPlanMainActivity.class); // a pharmacy no other case visits
        AppDriver.click(visit, R.id.rl_assistant_train);
        AppDriver.click(open(VisitDetailNewActivity.class), R.id.rl_visit_progress);
        final Activity train = open(PharmacyVisitTrainNewActivity.class);
        // The product tap is repeated until the app starts a screen; peekNextStartedActivity looks
        // without consuming, so open below still finds that intent.
        AppDriver.waitUntil("the products", () -> {
            AppDriver.click(train, R.id.tv_product);
            return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null;
        });
        final Activity picker = open(DialogChoiceObject1Activity.class);
        AppDriver.type(picker, R.id.et_name, "C01");
        ((AutoCompleteTextView) picker.findViewById(R.id.et_name)).getOnItemClickListener().onItemClick(null, null, 0, 0);
        AppDriver.click(picker, R.id.bt_ok);
        AppDriver.waitUntil("the main push", picker::isFinishing);
        back(train, picker);
        // A cost of only "." is refused with a toast naming row 1, and the screen stays open.
        AppDriver.type(train, R.id.et_money, ".");
        AppDriver.type(train, R.id.et_main_info, "主推");
        AppDriver.click(train, R.id.bt_submit);
        assertEquals("请输入第 1 条的费用投入", ShadowToast.getTextOfLatestToast());
        assertTrue(!train.isFinishing());
    }

    @Test
    public void olderFlowUnplannedVisitIsSubmitted() {
        MainActivity main = AppDriver.logIn(AppDriver.REP, AppDriver.PASSWORD);
        standAt(38.0502, 114.5221);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        AppDriver.click(main, R.id.icon_pharmacy_visit);
        Activity manage = open(PharmacyVisitManageActivity.class);
        AppDriver.click(manage, R.id.rl_plan_out);
        Activity list = open(PharmacyOutPlanListActivity.class);
        final ListView lv = (ListView) list.findViewById(R.id.lv);
        // Waits for more than one pharmacy, since row 1 is the one tapped.
        AppDriver.waitUntil("the pharmacies", () -> lv.getAdapter() != null && lv.getAdapter().getCount() > 1);
        shadowOf(lv).performItemClick(1);
        // Row 1 of the product dialog is used on this path.
        olderFlowVisit(open(PharmacyOutVisitActivity.class), 1);
    }

    @Test
    public void olderFlowPlannedVisitKeepsItsMemo() throws Exception {
        String today = openTodaysPlannedVisit("PH105", "仁和药房5店");
        olderFlowVisit(open(PharmacyVisitActivity.class), 0);
        String stored = JobHost.record("GetVisitPharmacyListFirst", "StartDate=" + today + "&EndDate=" + today, "PH105");
        // The escaped quotes show the memo's JSON nested as a string inside the stored record,
        // with the typed 200 written as 200.00.
        assertTrue(stored, stored.contains("FeeMoney\\\":\\\"200.00")); // the memo, in the submitted visit
    }

    @Test
    public void olderFlowPlannedVisitIsSavedMidwayAndSubmitted() throws Exception {
        openTodaysPlannedVisit("PH106", "仁和药房6店");
        olderFlowVisit(open(PharmacyVisitActivity.class), 0, true);
    }

    private static void olderFlowVisit(Activity visit, int product) {
        olderFlowVisit(visit, product, false);
    }

    /** Logs the rep in beside the pharmacies and opens the new flow's plan list from the pharmacy visit screen. */
    private static VisitPlanListActivity newFlowPlanList() {
        MainActivity main = AppDriver.logIn(AppDriver.REP, AppDriver.PASSWORD);
        // The rep stands at this position before the list opens, so the plan list and sign-in see
        // the rep beside the pharmacies.
        standAt(38.0428, 114.5149);
        AppDriver.click(main, R.id.icon_pharmacy_visit);
        AppDriver.click(open(PharmacyVisitManageActivity.class), R.id.rl_plan_out_new);
        return open(VisitPlanListActivity.class);
    }

    /** The new flow's figures screen, opened from a visit, with the first product's sales (8) and replenishment (10) typed in. */
    private static DataManageNewVisitActivity newFlowFigures(Activity visit) {
        AppDriver.click(visit, R.id.rl_data_manage);
        final DataManageNewVisitActivity data = open(DataManageNewVisitActivity.class);
        AppDriver.click(data, R.id.tv_product);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        // Typing waits until the last visit's figures arrive, so these are entered after the app
        // fills the row.
        AppDriver.waitUntil("the last visit's figures", () -> ((TextView) data.findViewById(R.id.tv_last_time_num)).length() > 0);
        AppDriver.type(data, R.id.et_chunxiaoshu, "8");
        AppDriver.type(data, R.id.et_supplement, "10");
        return data;
    }

    /** Files today's day plan of one pharmacy, logs the rep in at it and opens its visit from the plan list; gives today. */
    private static String openTodaysPlannedVisit(String id, String name) throws Exception {
        // The same yyyy-MM-dd string dates the plan here and bounds the record query made by the
        // caller.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        // The plan detail is URL-encoded JSON, and its lat and lot match the standAt call below,
        // so the rep signs in at the pharmacy itself.
        JobHost.stored("DailyPlanAdd", "SellerCode=S001&PlanDate=" + today + "&DetailJson=" + URLEncoder.encode(
                "[{\"PharmacyID\":\"" + id + "\",\"PharmacyName\":\"" + name + "\",\"Address\":\"石家庄市长安区\",\"lat\":\"38.045\",\"lot\":\"114.515\"}]", "UTF-8"));
        MainActivity main = AppDriver.logIn(AppDriver.REP, AppDriver.PASSWORD);
        standAt(38.045, 114.515);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        AppDriver.click(main, R.id.icon_pharmacy_visit);
        AppDriver.click(open(PharmacyVisitManageActivity.class), R.id.rl_visit);
        // The plan row is found by the pharmacy name and tapped, which starts the visit screen the
        // caller opens.
        Screens.tapRow(open(PharmacyPlanListActivity.class), R.id.lv, name);
        return today;
    }

    /** The older flow's steps on a visit screen: sign-in, a promotion memo, photos, (a save,) figures of the product row, sign-out, submit. */
    private static void olderFlowVisit(Activity visit, int product, boolean saveMidway) {
        AppDriver.click(visit, R.id.rl_sign);
        final Activity sign = open(LocationActivity.class);
        final TextView where = (TextView) sign.findViewById(R.id.tv_location);
        // The fix is taken as ready once the location text reports the distance to the store.
        AppDriver.waitUntil("a location fix", () -> where.getText().toString().contains("距离门店"));
        AppDriver.click(sign, R.id.btn_submit);
        AppDriver.waitUntil("the sign-in", sign::isFinishing);
        close(sign);
        // After each child screen closes, the visit is cycled back to the front so its buttons
        // reflect the new state.
        resume(visit);
        assertTrue(((RadioButton) visit.findViewById(R.id.iv_sign)).isChecked());
        AppDriver.click(visit, R.id.rl_sale_memo);
        final Activity memo = open(PharmacyVisitSalesMemoActivity.class);
        AppDriver.click(memo, R.id.tv_product);
        choose(memo, open(DialogChoiceObjectActivity.class), "通心络胶囊");
        AppDriver.click(memo, R.id.tv_date);
        // The memo date is confirmed through the date dialog helper of VisitQueryJobsTest.
        VisitQueryJobsTest.confirmDate(2026, 11, 20);
        AppDriver.type(memo, R.id.et_money, "200");
        AppDriver.click(memo, R.id.bt_submit);
        AppDriver.waitUntil("the memo saved", memo::isFinishing);
        close(memo);
        resume(visit);
        AppDriver.click(visit, R.id.rl_photo);
        final Activity photos = open(PhotosListActivity.class);
        // The older photo screen names its slots iv_photo, iv_photo2 and iv_photo3, unlike the new
        // flow.
        for (int id : new int[] {R.id.iv_photo, R.id.iv_photo2, R.id.iv_photo3}) {
            AppDriver.click(photos, id);
            shadowOf(photos).receiveResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), Activity.RESULT_OK,
                    new Intent().putExtra("data", Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888)));
        }
        AppDriver.click(photos, R.id.submit);
        AppDriver.waitUntil("the photos saved", photos::isFinishing);
        close(photos);
        resume(visit);
        if (saveMidway) {
            AppDriver.click(visit, R.id.tv_save);
            // An optional midway save must confirm with 已保存 and leave the visit open to continue.
            assertEquals("已保存", ShadowToast.getTextOfLatestToast());
        }
        AppDriver.click(visit, R.id.rl_data_manage);
        final Activity data = open(DataManageNewActivity.class);
        AppDriver.click(data, R.id.tv_product);
        // The product index chooses which row of the dialog gets the figures.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(product);
        AppDriver.waitUntil("the last visit's figures", () -> ((TextView) data.findViewById(R.id.tv_last_time_num)).length() > 0);
        AppDriver.type(data, R.id.et_chunxiaoshu, "2");
        AppDriver.type(data, R.id.et_supplement, "5");
        AppDriver.type(data, R.id.et_money_all, "120");
        AppDriver.type(data, R.id.et_money_other, "20");
        AppDriver.click(data, R.id.bt_submit);
        AppDriver.waitUntil("the figures saved", data::isFinishing);
        close(data);
        resume(visit);
        AppDriver.click(visit, R.id.rl_sign_out);
        // Signing out this soon raises a short-visit warning; accepting it with the positive
        // button goes on to the location screen.
        AppDriver.waitUntil("the short-visit warning", () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()).contains("无效拜访"));
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        final Activity signOut = open(LocationActivity.class);
        final TextView there = (TextView) signOut.findViewById(R.id.tv_location);
        AppDriver.waitUntil("a location fix", () -> there.getText().toString().contains("距离门店"));
        AppDriver.click(signOut, R.id.btn_submit);
        AppDriver.waitUntil("the sign-out", signOut::isFinishing);
        close(signOut);
        resume(visit);
        AppDriver.click(visit, R.id.submit);
        AppDriver.waitUntil("the answer", visit::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
    }

    /** The host brings a screen back to the front when the one above it has closed. */
    static void resume(Activity activity) {
        // The activity must have been set up by open and not closed, or SCREENS.get returns null
        // and the call throws NullPointerException.
        SCREENS.get(activity).pause().stop().restart().resume();
    }

    /** Taps row N of a list once it has loaded and opens the screen that follows (if any). */
    static <T extends Activity> T pick(Activity list, int row, Class<T> next) {
        // The RecyclerView is measured and laid out at 1080x1920 so it creates child views.
        // getChildAt counts laid-out children only, so the row must fit within that area.
        final RecyclerView rv = (RecyclerView) list.findViewById(R.id.rv);
        AppDriver.waitUntil("the list", () -> rv.getAdapter().getItemCount() > row);
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 1920);
        rv.getChildAt(row).performClick();
        return next == null ? null : open(next);
    }

    /**
     * Controllers of screens opened and not yet closed, keyed by their Activity, which compares by
     * identity since Activity does not override equals.
     */
    private static final Map<Activity, ActivityController<?>> SCREENS = new HashMap<>();

    /** A new process for each test, as on a device: no singletons or screens of an earlier test. */
    static void fresh() {
        AppDriver.newProcess();
        // Clearing here drops controllers of the last test along with its process.
        SCREENS.clear();
    }

    /** Waits for the app to start a screen of this class and opens it (other screens started meanwhile are passed over). */
    static <T extends Activity> T open(final Class<T> type) {
        // The one-element array lets the polling lambda hand the matching intent out.
        final Intent[] found = new Intent[1];
        AppDriver.waitUntil(type.getSimpleName(), () -> {
            // Drains started intents until one names the class; the others are consumed and lost,
            // and implicit intents with no component are skipped.
            for (Intent i; found[0] == null && (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(type.getName())) found[0] = i;
            }
            return found[0] != null;
        });
        // setup() takes the new screen through create, start, post-create, resume and visible.
        ActivityController<T> screen = Robolectric.buildActivity(type, found[0]).setup();
        SCREENS.put(screen.get(), screen);
        return screen.get();
    }

    /** The user leaves a screen with Back: the host pauses, stops and destroys it. */
    static void close(Activity activity) {
        // finish comes first so the screen is already finishing and its result is final when
        // pause, stop and destroy run.
        activity.finish();
        // A screen not opened through open, or already closed, is not in SCREENS, so remove
        // returns null and this throws NullPointerException.
        SCREENS.remove(activity).pause().stop().destroy();
    }

    /** Signs in or out on the location screen at the host's fix and returns to the visit. */
    static void locate(Activity visit, final LocationNewActivity location) {
        final TextView where = (TextView) location.findViewById(R.id.tv_location);
        AppDriver.waitUntil("a location fix", () -> where.getText().toString().contains("距离门店"));
        AppDriver.click(location, R.id.btn_submit);
        // && binds tighter than ||, so the wait ends when the screen finishes, or when a dialog
        // exists whose message mentions 无效拜访.
        AppDriver.waitUntil("the sign time", () -> location.isFinishing() || ShadowAlertDialog.getLatestAlertDialog() != null
                && String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()).contains("无效拜访"));
        // Still open means the warning dialog appeared; accepting it and idling lets the screen go
        // on and finish before back checks it.
        if (!location.isFinishing()) {
            ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            AppDriver.idle(0);
        }
        back(visit, location);
    }

    /** On a picker screen (DialogChoiceObjectActivity / DialogChoiceArrayActivity): picks the entry and confirms. */
    static void choose(Activity parent, Activity picker, String entry) {
        // The entry is typed, then the first suggestion is chosen through the item listener, and
        // OK finishes the picker with its result.
        AppDriver.type(picker, R.id.et_name, entry);
        ((AutoCompleteTextView) picker.findViewById(R.id.et_name)).getOnItemClickListener().onItemClick(null, null, 0, 0);
        AppDriver.click(picker, R.id.bt_ok);
        back(parent, picker);
    }

    /** Hands a finished screen's result back to the screen that started it, as the host does. */
    static void back(Activity parent, Activity child) {
        // The child must already be finishing, so the parent only ever gets a final result.
        assertTrue(child.isFinishing());
        // The child's own starting intent is passed as the request, matching the call the parent
        // made.
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    /** The host's location: the last fix of both providers. */
    static void standAt(double lat, double lon) {
        // Location permissions are granted first, so the app can read the fixes set below.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // Both GPS and network are enabled with the same fix timed now, so whichever provider the
        // app asks gives this position as a current fix.
        for (String provider : new String[] {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            Location l = new Location(provider);
            l.setLatitude(lat);
            l.setLongitude(lon);
            l.setTime(System.currentTimeMillis());
            shadowOf(lm).setProviderEnabled(provider, true);
            shadowOf(lm).simulateLocation(l);
        }
    }
}
