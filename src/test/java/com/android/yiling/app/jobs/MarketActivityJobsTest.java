/*
 * Drives the market-activity screen, opened from the main screen's teach icon, through several of
 * its tabs with Robolectric. The tests record a customer-entertainment event with a VIP guest,
 * apply for a pharmacy lecture and check that it reaches the manager's approval list, and cast a
 * vote. A further test records a pharmacy lecture on its own screen. Navigation, the reset before
 * each test and picking from dialogs come from PharmacyVisitJobsTest, and date dialogs from
 * VisitQueryJobsTest, so changes to those helpers affect this class. Each test waits for the form
 * to finish and then checks the success toast.
 */
package com.android.yiling.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ListView;

import com.android.yiling.app.AppDriver;
import com.android.yiling.app.MainActivity;
import com.android.yiling.app.R;
import com.android.yiling.app.activity.DialogChoiceObjectActivity;
import com.android.yiling.app.activity.DialogMutiChoiceObjectActivity;
import com.android.yiling.app.activity.page.CampaignApprovalActivity;
import com.android.yiling.app.activity.page.FillContentActivity;
import com.android.yiling.app.activity.page.KeqingObjectAddActivity;
import com.android.yiling.app.activity.page.MarketAvtivitiveActivity1;
import com.android.yiling.app.activity.page.MyClientVipQueryListActivity;
import com.android.yiling.app.activity.page.PharmacyVisitTeachActivity;
import com.android.yiling.app.activity.page.TakePhotoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Market activities: a customer-entertainment record, a lecture application, a vote. */
@RunWith(RobolectricTestRunner.class)
public class MarketActivityJobsTest {

    @Before
    public void newProcess() {
        // Uses PharmacyVisitJobsTest's reset before each test instead of calling
        // AppDriver.newProcess directly.
        PharmacyVisitJobsTest.fresh();
    }

    @Test
    public void entertainmentIsRecorded() {
        MainActivity main = AppDriver.logIn(AppDriver.REP, AppDriver.PASSWORD);
        AppDriver.click(main, R.id.icon_teach);
        final Activity market = PharmacyVisitJobsTest.open(MarketAvtivitiveActivity1.class);
        // The first submit on an empty form checks validation: the entertainment time is checked
        // first, so that is the toast shown.
        AppDriver.click(market, R.id.submit1);
        assertEquals("请选客情时间", ShadowToast.getTextOfLatestToast());
        AppDriver.click(market, R.id.ll_date);
        // Confirms the date dialog opened by the tap just above it.
        VisitQueryJobsTest.confirmDate(2024, 5, 18);
        AppDriver.type(market, R.id.et_address, "石家庄国际大厦");
        AppDriver.click(market, R.id.rl_keqing_add);
        Activity guests = PharmacyVisitJobsTest.open(KeqingObjectAddActivity.class);
        AppDriver.click(guests, R.id.tv_type);
        // Choosing item 1 in the type dialog makes the name field open the VIP customer list.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1); // VIP客户
        AppDriver.click(guests, R.id.tv_name);
        final Activity vips = PharmacyVisitJobsTest.open(MyClientVipQueryListActivity.class);
        final ListView lv = (ListView) vips.findViewById(R.id.lv);
        // The VIP list loads from the server, so the test waits for at least one row before taking
        // the first.
        AppDriver.waitUntil("the VIP customers", () -> lv.getAdapter() != null && lv.getAdapter().getCount() > 0);
        shadowOf(lv).performItemClick(0);
        // Returns to the guest form carrying the chosen VIP; the guest is then submitted back to
        // the market screen.
        PharmacyVisitJobsTest.back(guests, vips);
        AppDriver.click(guests, R.id.bt_submit);
        PharmacyVisitJobsTest.back(market, guests);
        AppDriver.type(market, R.id.et_person_num, "4");
        AppDriver.type(market, R.id.et_money, "680");
        // With date, address, guest, head count and amount now filled in, the submit goes through
        // and the screen finishes.
        AppDriver.click(market, R.id.submit1);
        AppDriver.waitUntil("the answer", market::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void lectureApplicationIsSubmitted() {
        MainActivity main = AppDriver.logIn(AppDriver.REP, AppDriver.PASSWORD);
        AppDriver.click(main, R.id.icon_teach);
        final Activity market = PharmacyVisitJobsTest.open(MarketAvtivitiveActivity1.class);
        // The my_patient tab holds the lecture application; its pharmacy list loads in the
        // background and announces itself with this toast.
        AppDriver.click(market, R.id.my_patient);
        AppDriver.waitUntil("the pharmacies", () -> "药店加载成功".equals(ShadowToast.getTextOfLatestToast()));
        AppDriver.click(market, R.id.ll_select_date);
        VisitQueryJobsTest.confirmDate(2024, 6, 20);
        AppDriver.click(market, R.id.ll_pharmacy);
        Activity pharmacies = PharmacyVisitJobsTest.open(DialogMutiChoiceObjectActivity.class);
        ListView rows = (ListView) pharmacies.findViewById(R.id.id_listiew);
        // Clicks the checkbox in a row view made fresh by getView for position 1, so the selection
        // goes through the adapter's own handling rather than an on-screen row.
        rows.getAdapter().getView(1, null, rows).findViewById(R.id.id_checkbox).performClick();
        AppDriver.click(pharmacies, R.id.bt_ok);
        PharmacyVisitJobsTest.back(market, pharmacies);
        AppDriver.type(market, R.id.et_LecturerAddress, "百姓药店二楼");
        AppDriver.type(market, R.id.et_people_num, "15");
        AppDriver.type(market, R.id.et_FeeMoney, "300");
        // Each of these five rows opens FillContentActivity; every one gets its own numbered text,
        // so the fields can be told apart in what gets stored.
        int[] texts = {R.id.ll_pxbj, R.id.ll_pxmd, R.id.ll_nrqjms, R.id.ll_zbwljlp, R.id.ll_hdhpg};
        for (int i = 0; i < texts.length; i++) {
            AppDriver.click(market, texts[i]);
            Activity fill = PharmacyVisitJobsTest.open(FillContentActivity.class);
            AppDriver.type(fill, R.id.et_content, "第" + (i + 1) + "项内容");
            AppDriver.click(fill, R.id.btn_save);
            PharmacyVisitJobsTest.back(market, fill);
        }
        AppDriver.click(market, R.id.ll_take_photo);
        Activity photo = PharmacyVisitJobsTest.open(TakePhotoActivity.class);
        // Fills all three photo slots; for each, item 1 of the source dialog starts capture and a
        // 40 by 30 bitmap is delivered as the result.
        for (int id : new int[] {R.id.iv_photo, R.id.iv_photo1, R.id.iv_photo2}) {
            AppDriver.click(photo, id);
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1); // 拍照
            // The result is delivered against a new capture intent rather than one taken from the
            // started-activity queue.
            shadowOf(photo).receiveResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), Activity.RESULT_OK,
                    new Intent().putExtra("data", Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888)));
        }
        AppDriver.click(photo, R.id.submit);
        AppDriver.click(market, R.id.ll_review);
        // The auditor dialog fragment is added before its view exists, so the wait needs both the
        // fragment and its view.
        AppDriver.waitUntil("the auditors", () -> market.getFragmentManager().findFragmentByTag("AuditManDiaLogFragment") != null
                && market.getFragmentManager().findFragmentByTag("AuditManDiaLogFragment").getView() != null);
        ListView auditors = (ListView) market.getFragmentManager().findFragmentByTag("AuditManDiaLogFragment").getView().findViewById(R.id.id_listiew);
        // Checks the first auditor in the dialog's list before submitting.
        auditors.getAdapter().getView(0, null, auditors).findViewById(R.id.id_checkbox).performClick();
        AppDriver.click(market, R.id.tv_submit);
        AppDriver.waitUntil("the answer", market::isFinishing);
        assertEquals("已提交申请", ShadowToast.getTextOfLatestToast());
        // Logs in as the manager in the same process to see the application from the approver's
        // side.
        MainActivity boss = SalesJobsUi.logIn(AppDriver.MANAGER);
        AppDriver.click(boss, R.id.btn_assistant);
        AppDriver.click(boss, R.id.ll_schdsp);
        Activity pending = PharmacyVisitJobsTest.open(CampaignApprovalActivity.class);
        // The campaign approval cards are read as text and must include the rep's lecture
        // application at the chosen pharmacy.
        AppDriver.waitUntil("the application with the manager", () -> Screens.cards(pending, R.id.recyclerView).contains("张三 讲课申请(百姓药店)"));
    }

    @Test
    public void voteIsCast() {
        MainActivity main = AppDriver.logIn(AppDriver.REP, AppDriver.PASSWORD);
        AppDriver.click(main, R.id.icon_teach);
        final Activity market = PharmacyVisitJobsTest.open(MarketAvtivitiveActivity1.class);
        AppDriver.click(market, R.id.my_doctor);
        final ListView options = (ListView) market.findViewById(R.id.lv_content);
        // The vote loads with exactly three options; item 1 (the second) is chosen.
        AppDriver.waitUntil("the vote", () -> options.getAdapter() != null && options.getAdapter().getCount() == 3);
        View row = options.getAdapter().getView(1, null, options);
        // The click passes the row view that was just built, so a listener that reads the clicked
        // view gets a real row.
        options.performItemClick(row, 1, 1);
        AppDriver.click(market, R.id.submit3);
        AppDriver.waitUntil("the answer", market::isFinishing);
        assertEquals("投票成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pharmacyLectureIsRecorded() {
        AppDriver.logIn(AppDriver.REP, AppDriver.PASSWORD);
        // This screen is launched directly after login instead of being reached through the main
        // screen.
        final Activity teach = AppDriver.launch(PharmacyVisitTeachActivity.class);
        AppDriver.click(teach, R.id.tv_product);
        PharmacyVisitJobsTest.choose(teach, PharmacyVisitJobsTest.open(DialogChoiceObjectActivity.class), "连花清瘟胶囊");
        AppDriver.type(teach, R.id.et_money, "260");
        AppDriver.type(teach, R.id.et_people_num, "12");
        AppDriver.type(teach, R.id.et_main_info, "连花清瘟胶囊联合用药");
        AppDriver.click(teach, R.id.btn_camera);
        // Delivers a capture result straight to the screen, as the camera would after the camera
        // button.
        shadowOf(teach).receiveResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888)));
        // The title bar's right button submits the lecture record.
        AppDriver.click(teach, R.id.bt_tittle_right);
        AppDriver.waitUntil("the answer", teach::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
    }
}
