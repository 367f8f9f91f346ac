/*
 * Covers a pharmacy's people and master data. A rep adds a VIP clerk and a sit-in doctor, and
 * edits a pharmacy record with and without a new place picked on the map; a manager approves a
 * pending change. Each test starts from PharmacyVisitJobsTest.fresh and moves between screens with
 * that class's open, choose and back helpers. The two record tests end in
 * managerOpensRenXinChange, so what the rep submits is checked from the manager's pending list.
 * Stored data is read back through VipService and PharmacyDoctorService or from the screens
 * themselves.
 */
package com.android.yiling.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.android.yiling.app.AppDriver;
import com.android.yiling.app.MainActivity;
import com.android.yiling.app.R;
import com.android.yiling.app.activity.DialogChoiceArrayActivity;
import com.android.yiling.app.activity.DialogChoiceObjectActivity;
import com.android.yiling.app.activity.Location1Activity;
import com.android.yiling.app.activity.ProcessingWorkActivity;
import com.android.yiling.app.activity.page.MyClientVipManageActivity;
import com.android.yiling.app.activity.page.MyClientVipQueryListActivity;
import com.android.yiling.app.activity.page.PharmacyCustomAddActivity;
import com.android.yiling.app.activity.page.PharmacyDetailActivity;
import com.android.yiling.app.activity.page.PharmacyDoctorAddActivity;
import com.android.yiling.app.activity.page.PharmacyVisitManageActivity;
import com.android.yiling.app.business.PharmacyDoctorService;
import com.android.yiling.app.business.VipService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A pharmacy's people and master data: VIP clerks, the pharmacy record, sit-in doctors. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = JobHost.Geocoding.class)
public class PharmacyMasterJobsTest {

    @Before
    public void newProcess() {
        // Runs before every test, so each starts from the same setup as the pharmacy visit tests
        // instead of from whatever the previous test left.
        PharmacyVisitJobsTest.fresh();
    }

    @Test
    public void vipClerkIsAdded() {
        MainActivity main = AppDriver.logIn(AppDriver.REP, AppDriver.PASSWORD);
        // External storage is reported as mounted so the clerk's photo can be saved; the save
        // toast is awaited before the submit.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        AppDriver.click(main, R.id.icon_pharmacy_visit);
        Activity manage = PharmacyVisitJobsTest.open(PharmacyVisitManageActivity.class);
        AppDriver.click(manage, R.id.rl_custom_add);
        Activity clerk = PharmacyVisitJobsTest.open(PharmacyCustomAddActivity.class);
        // Submitting before any pharmacy is picked must be refused with the 请选择药店 toast, before
        // any field is filled.
        AppDriver.click(clerk, R.id.submit);
        assertEquals("请选择药店", ShadowToast.getTextOfLatestToast());
        AppDriver.click(clerk, R.id.tv_pharmacy);
        PharmacyVisitJobsTest.choose(clerk, PharmacyVisitJobsTest.open(DialogChoiceObjectActivity.class), "康泰大药房");
        AppDriver.type(clerk, R.id.et_name, "吴店员");
        AppDriver.type(clerk, R.id.et_empduty, "收银员");
        AppDriver.type(clerk, R.id.et_phone, "13711112222");
        ((Spinner) clerk.findViewById(R.id.sp_sex)).setSelection(1);
        AppDriver.click(clerk, R.id.tv_products);
        PharmacyVisitJobsTest.choose(clerk, PharmacyVisitJobsTest.open(DialogChoiceArrayActivity.class), "通心络胶囊");
        AppDriver.click(clerk, R.id.iv_photo);
        // The clerk screen receives an ACTION_IMAGE_CAPTURE result carrying a 40×30 bitmap under
        // the "data" extra, so the capture path runs without a camera.
        shadowOf(clerk).receiveResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888)));
        AppDriver.waitUntil("the photo saved", () -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        AppDriver.click(clerk, R.id.submit);
        // The screen finishing is the sign that the submit stored the clerk. The next line looks
        // the clerk up by name through VipService and checks the phone on the first match.
        AppDriver.waitUntil("the clerk stored", clerk::isFinishing);
        assertEquals("13711112222", new VipService(clerk).getByKeywords("吴店员").get(0).getTel());
        AppDriver.click(main, R.id.icon_my_client);
        Activity clients = PharmacyVisitJobsTest.open(MyClientVipQueryListActivity.class);
        SalesJobsUi.tapRow((ListView) clients.findViewById(R.id.lv), "吴店员");
        AppDriver.click(PharmacyVisitJobsTest.open(MyClientVipManageActivity.class), R.id.ll_vip);
        Activity edit = PharmacyVisitJobsTest.open(PharmacyCustomAddActivity.class);
        assertEquals("康泰大药房", ((TextView) edit.findViewById(R.id.tv_pharmacy)).getText().toString());
        // The reopened record shows the picked product followed by ';', so one pick reads 通心络胶囊;.
        assertEquals("通心络胶囊;", ((TextView) edit.findViewById(R.id.tv_products)).getText().toString());
    }

    @Test
    public void pharmacyRecordIsMaintained() {
        MainActivity main = AppDriver.logIn(AppDriver.REP, AppDriver.PASSWORD);
        PharmacyVisitJobsTest.standAt(38.0700, 114.5300);
        AppDriver.click(main, R.id.icon_pharmacy_visit);
        Activity manage = PharmacyVisitJobsTest.open(PharmacyVisitManageActivity.class);
        AppDriver.click(manage, R.id.rl_hospital_customer);
        Activity detail = PharmacyVisitJobsTest.open(PharmacyDetailActivity.class);
        Spinner type = pickRenXin(detail);
        // Picks the second entry of the type spinner, which pickRenXin returns only after both
        // type lists are filled.
        type.setSelection(1);
        AppDriver.type(detail, R.id.et_manager_name, "钱店长");
        AppDriver.type(detail, R.id.et_phone_num, "0311-87000000");
        AppDriver.click(detail, R.id.tv_address_1_now);
        final Activity map = PharmacyVisitJobsTest.open(Location1Activity.class);
        AppDriver.waitUntil("the address", () -> ((TextView) map.findViewById(R.id.tv_location)).length() > 0);
        AppDriver.click(map, R.id.btn_submit);
        // The map screen's result is handed back to the record screen before it submits, so the
        // picked place goes with the change.
        PharmacyVisitJobsTest.back(detail, map);
        AppDriver.click(detail, R.id.submit);
        AppDriver.waitUntil("the answer", detail::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // The rep's change must now be waiting for the manager under 张三 药店变更(仁心药房).
        managerOpensRenXinChange();
    }

    @Test
    public void pharmacyRecordKeepsItsPlaceWhenNoneIsPicked() {
        MainActivity main = AppDriver.logIn(AppDriver.REP, AppDriver.PASSWORD);
        AppDriver.click(main, R.id.icon_pharmacy_visit);
        AppDriver.click(PharmacyVisitJobsTest.open(PharmacyVisitManageActivity.class), R.id.rl_hospital_customer);
        Activity detail = PharmacyVisitJobsTest.open(PharmacyDetailActivity.class);
        // Only the phone changes here. The map is never opened, so the place can only come from
        // what the record already held.
        pickRenXin(detail);
        AppDriver.type(detail, R.id.et_phone_num, "0311-87000001");
        AppDriver.click(detail, R.id.submit);
        AppDriver.waitUntil("the answer", detail::isFinishing);
        // The manager's copy of the change opens the map with a lat extra. If a submit without a
        // map pick had blanked the place, it would not read 38.0700.
        Activity change = managerOpensRenXinChange();
        AppDriver.click(change, R.id.tv_address_1_now);
        Activity map = PharmacyVisitJobsTest.open(Location1Activity.class);
        assertEquals("38.0700", map.getIntent().getStringExtra("lat")); // the stored place, not blanked
    }

    @Test
    public void pharmacyChangeIsApproved() {
        MainActivity main = AppDriver.logIn(AppDriver.MANAGER, AppDriver.PASSWORD);
        AppDriver.click(main, R.id.btn_assistant);
        AppDriver.click(main, R.id.pharmacy_change_tv);
        Activity works = PharmacyVisitJobsTest.open(ProcessingWorkActivity.class);
        final ListView lv = (ListView) works.findViewById(R.id.list);
        // The list fills after the screen starts. The first row is then clicked, and the name
        // check below confirms it is the 百姓药店 change.
        AppDriver.waitUntil("the pharmacy changes", () -> lv.getAdapter() != null && lv.getAdapter().getCount() > 0);
        shadowOf(lv).performItemClick(0);
        final Activity detail = PharmacyVisitJobsTest.open(PharmacyDetailActivity.class);
        AppDriver.waitUntil("the change", () -> ((TextView) detail.findViewById(R.id.tv_pharmcy_name)).length() > 0);
        assertEquals("百姓药店", ((TextView) detail.findViewById(R.id.tv_pharmcy_name)).getText().toString());
        // The manager enters a verification note before approving; the finishing screen and the
        // 提交成功 toast mark the approval as accepted.
        AppDriver.type(detail, R.id.et_verif_instuctions, "同意变更");
        AppDriver.click(detail, R.id.btn_approve);
        AppDriver.waitUntil("the answer", detail::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        AppDriver.click(main, R.id.pharmacy_change_tv);
        Activity again = PharmacyVisitJobsTest.open(ProcessingWorkActivity.class);
        // An empty queue may leave the adapter unset and show only the 暂无待办工单信息 toast, so either
        // outcome ends the wait. Then the approved change is checked to be gone.
        AppDriver.waitUntil("the list again", () -> ((ListView) again.findViewById(R.id.list)).getAdapter() != null
                || "暂无待办工单信息".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(Screens.rows(again, R.id.list).contains("张三 药店变更(百姓药店)"));
    }

    @Test
    public void sitInDoctorIsAdded() {
        MainActivity main = AppDriver.logIn(AppDriver.REP, AppDriver.PASSWORD);
        AppDriver.click(main, R.id.icon_my_client);
        Activity clients = PharmacyVisitJobsTest.open(MyClientVipQueryListActivity.class);
        AppDriver.click(clients, R.id.my_doctor);
        AppDriver.click(clients, R.id.bt_tittle_right);
        Activity doctor = PharmacyVisitJobsTest.open(PharmacyDoctorAddActivity.class);
        AppDriver.click(doctor, R.id.tv_pharmacy);
        PharmacyVisitJobsTest.choose(doctor, PharmacyVisitJobsTest.open(DialogChoiceArrayActivity.class), "百姓药店");
        AppDriver.type(doctor, R.id.et_name, "郑大夫");
        // The speciality choices arrive after the screen starts, so the field is tapped again on
        // every poll until a list dialog is showing.
        AppDriver.waitUntil("the specialities", () -> { AppDriver.click(doctor, R.id.tv_disease_type);
            return ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing(); });
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        AppDriver.click(doctor, R.id.submit);
        AppDriver.waitUntil("the doctor stored", doctor::isFinishing);
        // Item 1 of that dialog must be stored as the doctor's ShanChangBing value 心血管科, read back
        // through PharmacyDoctorService.
        assertEquals("心血管科", new PharmacyDoctorService(doctor).getByKeywords("郑大夫").get(0).getShanChangBing());
    }

    /** Picks 仁心药房 on the pharmacy record screen and waits for its type lists; gives the type list. */
    private static Spinner pickRenXin(Activity detail) {
        AppDriver.click(detail, R.id.tv_pharmcy_name);
        PharmacyVisitJobsTest.choose(detail, PharmacyVisitJobsTest.open(DialogChoiceObjectActivity.class), "仁心药房");
        final Spinner type = (Spinner) detail.findViewById(R.id.sp_type);
        final Spinner attribute = (Spinner) detail.findViewById(R.id.sp_pharmecy_type);
        // Both the type and the attribute spinners fill after the pharmacy is chosen. Both are
        // awaited so the caller can set a selection on the returned type spinner.
        AppDriver.waitUntil("the type lists", () -> type.getCount() > 0 && attribute.getCount() > 0);
        return type;
    }

    /** The manager opens the rep's change of 仁心药房 from the pending pharmacy changes. */
    private static Activity managerOpensRenXinChange() {
        // SalesJobsUi.logIn first clears the application's queue of started activities, so intents
        // left from the rep's session are not followed as the manager's screens.
        MainActivity boss = SalesJobsUi.logIn(AppDriver.MANAGER);
        AppDriver.click(boss, R.id.btn_assistant);
        AppDriver.click(boss, R.id.pharmacy_change_tv);
        Activity pending = PharmacyVisitJobsTest.open(ProcessingWorkActivity.class);
        // Waits for the row by its full title, since the change is listed only once the list has
        // loaded.
        AppDriver.waitUntil("the change with the manager", () -> Screens.rows(pending, R.id.list).contains("张三 药店变更(仁心药房)"));
        Screens.tapRow(pending, R.id.list, "张三 药店变更(仁心药房)");
        final Activity change = PharmacyVisitJobsTest.open(PharmacyDetailActivity.class);
        // The detail is returned only after it shows 仁心药房, so callers act on a loaded change.
        AppDriver.waitUntil("the change", () -> "仁心药房".equals(((TextView) change.findViewById(R.id.tv_pharmcy_name)).getText().toString()));
        return change;
    }
}
