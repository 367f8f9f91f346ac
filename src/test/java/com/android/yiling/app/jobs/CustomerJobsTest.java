/*
 * Walks through the rep's customer screens: customer lists and search, the pharmacy list,
 * refreshing local master data from the server, recording a new pharmacy, and maintaining business
 * and hospital contacts. The UI steps come from the AppDriver and SalesJobsUi static imports, such
 * as click, type, follow, waitUntil, ok, toast and tapRow. listed renders a ListView as text and
 * serves as both the assertion subject and the failure message. Forms are reopened with the same
 * intent to check that a save reached the server. Two tests point UrlConfig at an address the
 * server does not serve, to force failures, and restore it in finally. touch sends a touch that is
 * cancelled, so touch handling runs without a click.
 */
package com.android.yiling.app.jobs;

import static com.android.yiling.app.AppDriver.click;
import static com.android.yiling.app.AppDriver.follow;
import static com.android.yiling.app.AppDriver.type;
import static com.android.yiling.app.AppDriver.waitUntil;
import static com.android.yiling.app.jobs.SalesJobsUi.listed;
import static com.android.yiling.app.jobs.SalesJobsUi.ok;
import static com.android.yiling.app.jobs.SalesJobsUi.pickInDialog;
import static com.android.yiling.app.jobs.SalesJobsUi.tapRow;
import static com.android.yiling.app.jobs.SalesJobsUi.text;
import static com.android.yiling.app.jobs.SalesJobsUi.toast;
import static com.android.yiling.app.jobs.SalesJobsUi.waitToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.android.yiling.app.AppDriver;
import com.android.yiling.app.MainActivity;
import com.android.yiling.app.R;
import com.android.yiling.app.activity.MyClientActivity;
import com.android.yiling.app.activity.UpdateBusinCustomerActivity;
import com.android.yiling.app.activity.UpdateHospCustomerActivity;
import com.android.yiling.app.activity.page.BusinessCustomerActivity;
import com.android.yiling.app.activity.page.MyClientPharmacyQueryListActivity;
import com.android.yiling.app.activity.page.MyClientVipManageActivity;
import com.android.yiling.app.activity.page.MyClientVipQueryListActivity;
import com.android.yiling.app.activity.page.MyPharmacyQueryListActivity;
import com.android.yiling.app.activity.page.PharmacyDetailActivity;
import com.android.yiling.app.activity.page.UpdateInfoManageActivity;
import com.android.yiling.app.activity.page.bean.PharmacyVO;
import com.android.yiling.app.business.PharmacyService;
import com.android.yiling.app.business.VipService;
import com.android.yiling.app.constants.UrlConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** My customers (VIP clerks, patients, sit-in doctors) and the patient record. */
@RunWith(RobolectricTestRunner.class)
public class CustomerJobsTest {

    /** 我的客户: the three tabs from the local tables, a keyword search, a clerk's card; my pharmacies. */
    @Test
    public void browseAndSearchMyCustomers() {
        // Starts on the main screen logged in as the rep; the customer lists read the tables
        // stored on the phone at login.
        MainActivity main = SalesJobsUi.logIn(AppDriver.REP);
        click(main, R.id.icon_my_client);
        MyClientVipQueryListActivity list = follow(MyClientVipQueryListActivity.class);
        ListView lv = list.findViewById(R.id.lv);
        // Rows show as cells joined by |, so a clerk shows with her pharmacy as 王店员|康泰大药房.
        assertTrue(listed(lv), listed(lv).contains("王店员|康泰大药房"));
        click(list, R.id.my_doctor);
        assertTrue(listed(lv), listed(lv).contains("孙大夫"));
        click(list, R.id.my_patient);
        // Typing the keyword filters the patient tab to one row, which starts with 陈患者.
        type(list, R.id.et_keywords, "陈患");
        assertEquals(1, lv.getAdapter().getCount());
        assertTrue(listed(lv), listed(lv).startsWith("陈患者|"));
        click(list, R.id.my_vip_client);
        type(list, R.id.et_keywords, "康泰");
        // On the VIP tab the keyword 康泰 puts the clerk's row first, and tapping it opens her card.
        tapRow(lv, 0);
        MyClientVipManageActivity card = follow(MyClientVipManageActivity.class);
        assertEquals("王店员", ((TextView) card.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("0311-80000001", ((TextView) card.findViewById(R.id.tv_phone)).getText().toString());

        click(AppDriver.launch(MyClientActivity.class), R.id.rl_hospital_customer);
        MyPharmacyQueryListActivity pharmacies = follow(MyPharmacyQueryListActivity.class);
        // Taps the pharmacy row by its name, not by its position.
        tapRow((ListView) pharmacies.findViewById(R.id.lv), "百姓药店");
        PharmacyDetailActivity pharmacy = follow(PharmacyDetailActivity.class);
        // The detail screen opened from my pharmacies gets the type extra "2".
        assertEquals("2", pharmacy.getIntent().getStringExtra("type"));
        assertEquals("百姓药店", ((TextView) pharmacy.findViewById(R.id.tv_pharmcy_name)).getText().toString());
    }

    /** The pharmacy list outside pick mode: a tapped pharmacy opens the VIP card with its details. */
    @Test
    public void pharmacyRowOpensTheVipCard() {
        SalesJobsUi.logIn(AppDriver.REP);
        // Launched directly, with no pick-mode extra, so a tapped row opens the VIP card and does
        // not return a choice.
        MyClientPharmacyQueryListActivity list = AppDriver.launch(MyClientPharmacyQueryListActivity.class);
        tapRow((ListView) list.findViewById(R.id.lv), "康泰大药房");
        MyClientVipManageActivity card = follow(MyClientVipManageActivity.class);
        assertEquals("康泰大药房", text(card, R.id.tv_pharmacyname));
        assertEquals("0311-80000001", text(card, R.id.tv_phone));
    }

    /** 信息更新: the VIP clerk list is wiped and loaded again from the server, then shown in 我的客户. */
    @Test
    public void refreshLocalMasterData() {
        MainActivity main = SalesJobsUi.logIn(AppDriver.REP);
        click(main, R.id.icon_update_info);
        UpdateInfoManageActivity menu = follow(UpdateInfoManageActivity.class);
        click(menu, R.id.rl_vip_list);
        // Confirms the refresh dialog; the list is wiped and then reloaded from the server.
        ok();
        waitToast("信息更新成功");
        click(main, R.id.icon_my_client);
        ListView lv = follow(MyClientVipQueryListActivity.class).findViewById(R.id.lv);
        assertTrue(listed(lv), listed(lv).contains("王店员|康泰大药房"));
    }

    /** 药店更新 and vip店员 updates that the server fails keep the rows already on the phone. */
    @Test
    public void failedRefreshesKeepTheLocalRows() {
        MainActivity main = SalesJobsUi.logIn(AppDriver.REP);
        click(main, R.id.icon_update_info);
        UpdateInfoManageActivity menu = follow(UpdateInfoManageActivity.class);
        // Waits until login has stored a pharmacy and a clerk, so the failed refresh has rows it
        // must keep.
        waitUntil("the pharmacies of the login", () -> !new PharmacyService(menu).getByKeywords("康泰").isEmpty());
        waitUntil("the clerks of the login", () -> !new VipService(menu).getByKeywords("王店员").isEmpty());
        String server = UrlConfig.ROOT_URL_DIANXIN;
        try {
            // Both address fields are set, because the refresh may use either one.
            UrlConfig.ROOT_URL_DIANXIN = UrlConfig.ROOT_URL_LIANTONG = AppDriver.server() + "/old/AppWebService.asmx"; // not served
            click(menu, R.id.rl_pharmacy);
            ok();
            // The two refreshes give different failure toasts, and the test checks each.
            waitToast("信息更新失败");
            click(menu, R.id.rl_vip_list);
            ok();
            waitToast("信息更新失败，请联系管理员处理");
        } finally {
            // Puts the real address back even if a toast never shows.
            UrlConfig.ROOT_URL_DIANXIN = UrlConfig.ROOT_URL_LIANTONG = server;
        }
        // One matching row each is still on the phone after both failures.
        assertEquals(1, new PharmacyService(menu).getByKeywords("康泰").size());
        assertEquals(1, new VipService(menu).getByKeywords("王店员").size());
    }

    /** 记录药店: a new pharmacy with its county from the server; after 药店更新 it is among my pharmacies. */
    @Test
    public void recordPharmacyProspect() {
        MainActivity main = SalesJobsUi.logIn(AppDriver.REP);
        click(main, R.id.icon_update_info);
        UpdateInfoManageActivity menu = follow(UpdateInfoManageActivity.class);
        click(menu, R.id.rl_pharmacy_manage);
        final BusinessCustomerActivity form = follow(BusinessCustomerActivity.class);
        type(form, R.id.tv_pharmcy_name, "新华大药房");
        click(form, R.id.tv_province);
        // The province, city and district are picked one after another from dialogs; each pick
        // fills the list of the next level.
        pickInDialog("河北省");
        click(form, R.id.tv_city);
        pickInDialog("石家庄市");
        click(form, R.id.tv_qu);
        pickInDialog("长安区");
        // The level and type dropdowns load from the server and are needed before submitting.
        waitUntil("the dropdowns", () -> ((Spinner) form.findViewById(R.id.sp_pharmacy_level)).getAdapter() != null
                && ((Spinner) form.findViewById(R.id.sp_pharmacy_type)).getAdapter() != null);
        type(form, R.id.et_manager, "孙店长");
        type(form, R.id.tv_tel, "0311-80000009");
        type(form, R.id.et_address, "石家庄市长安区和平东路9号");
        click(form, R.id.submit);
        // Without the 是否目标 choice the form is refused; index 1 of sp_mu is stored as ifmb 是.
        assertEquals("是否目标不能为空", toast());
        ((Spinner) form.findViewById(R.id.sp_mu)).setSelection(1);
        click(form, R.id.submit);
        waitUntil("the pharmacy sent", form::isFinishing);
        assertEquals("提交成功", toast());

        click(menu, R.id.rl_pharmacy);
        ok();
        waitToast("信息更新成功");
        // The pharmacy shows up locally only after 药店更新 pulls it back from the server, with the
        // county code X130102 the server gave for 长安区.
        PharmacyVO added = new PharmacyService(menu).getByKeywords("新华").get(0);
        assertEquals("X130102", added.getCountyID());
        assertEquals("是", added.getIfmb());
    }

    /** 商业客户维护: the contact of a business company is loaded, changed and saved. */
    @Test
    public void maintainBusinessCompanyContact() {
        SalesJobsUi.logIn(AppDriver.REP);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), UpdateBusinCustomerActivity.class)
                .putExtra("cstmCode", "K001").putExtra("cstmName", "石家庄医药有限公司");
        final UpdateBusinCustomerActivity form = AppDriver.launch(UpdateBusinCustomerActivity.class, open);
        waitUntil("the contact", () -> "钱经理".equals(text(form, R.id.ed_name)));
        // Clearing the phone number makes the next submit fail with a toast, and the form stays
        // open.
        type(form, R.id.ed_mobile_phone, "");
        click(form, R.id.btn_submit);
        assertEquals("请填写联系电话!", toast());
        type(form, R.id.ed_mobile_phone, "13900000099");
        click(form, R.id.btn_submit);
        waitUntil("the contact saved", form::isFinishing);
        assertEquals("提交成功!", toast());
        // Opening the form again with the same intent reloads the contact from the server, which
        // shows the new number was saved.
        final UpdateBusinCustomerActivity again = AppDriver.launch(UpdateBusinCustomerActivity.class, open);
        waitUntil("the saved contact", () -> "13900000099".equals(text(again, R.id.ed_mobile_phone)));
    }

    /** 商业客户维护: the gender picked from the list stays when the list is touched again before saving. */
    @Test
    public void businessContactKeepsThePickedGender() {
        SalesJobsUi.logIn(AppDriver.REP);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), UpdateBusinCustomerActivity.class)
                .putExtra("cstmCode", "K001").putExtra("cstmName", "石家庄医药有限公司");
        final UpdateBusinCustomerActivity form = AppDriver.launch(UpdateBusinCustomerActivity.class, open);
        waitUntil("the contact", () -> "钱经理".equals(text(form, R.id.ed_name)));
        Spinner gender = form.findViewById(R.id.spinner_gender);
        // A touch before and after the selection; the saved record must still hold index 1, 女.
        touch(gender);
        gender.setSelection(1);
        touch(gender);
        click(form, R.id.btn_submit);
        waitUntil("the contact saved", form::isFinishing);
        final UpdateBusinCustomerActivity again = AppDriver.launch(UpdateBusinCustomerActivity.class, open);
        waitUntil("the saved contact", () -> "钱经理".equals(text(again, R.id.ed_name)));
        assertEquals("女", ((Spinner) again.findViewById(R.id.spinner_gender)).getSelectedItem());
    }

    /**
     * Sends DOWN then CANCEL at (1, 1), both at time 0, so the view's touch handling runs but no
     * click follows.
     */
    private static void touch(View view) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_CANCEL, 1, 1, 0));
    }

    /** 医院客户维护: a doctor's card is loaded and saved unchanged; his bed and clinic numbers stay. */
    @Test
    public void maintainHospitalCustomer() {
        SalesJobsUi.logIn(AppDriver.REP);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), UpdateHospCustomerActivity.class)
                .putExtra("seller_code", "V001");
        final UpdateHospCustomerActivity form = AppDriver.launch(UpdateHospCustomerActivity.class, open);
        waitUntil("the doctor", () -> "赵医生".equals(text(form, R.id.ed_name)));
        // The loaded bed and clinic numbers are 20 and 30, and saving must not change them.
        assertEquals("20", text(form, R.id.ed_bednum_number));
        assertEquals("30", text(form, R.id.ed_clinic_number));
        type(form, R.id.ed_contact_address, "石家庄市桥西区友谊大街1号");
        click(form, R.id.btn_submit);
        waitUntil("the doctor saved", form::isFinishing);
        assertEquals("提交成功!", toast());
        final UpdateHospCustomerActivity again = AppDriver.launch(UpdateHospCustomerActivity.class, open);
        waitUntil("the saved doctor", () -> "石家庄市桥西区友谊大街1号".equals(text(again, R.id.ed_contact_address)));
        assertEquals("20", text(again, R.id.ed_bednum_number));
        assertEquals("30", text(again, R.id.ed_clinic_number));
    }

    /** 医院客户维护: the clinic number may be left empty; the doctor is saved with 0 clinics. */
    @Test
    public void maintainHospitalCustomerWithoutClinicNumber() {
        SalesJobsUi.logIn(AppDriver.REP);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), UpdateHospCustomerActivity.class)
                .putExtra("seller_code", "V001");
        final UpdateHospCustomerActivity form = AppDriver.launch(UpdateHospCustomerActivity.class, open);
        waitUntil("the doctor", () -> "赵医生".equals(text(form, R.id.ed_name)));
        String clinics = text(form, R.id.ed_clinic_number);
        // Empties the clinic number; the form saves it and it comes back as "0".
        type(form, R.id.ed_clinic_number, "");
        click(form, R.id.btn_submit);
        waitUntil("the doctor saved", form::isFinishing);
        assertEquals("提交成功!", toast());
        final UpdateHospCustomerActivity again = AppDriver.launch(UpdateHospCustomerActivity.class, open);
        waitUntil("the saved doctor", () -> "0".equals(text(again, R.id.ed_clinic_number)));
        assertEquals("20", text(again, R.id.ed_bednum_number));
        // Puts back the clinic number read at the start, so the doctor's record reads as before.
        type(again, R.id.ed_clinic_number, clinics);
        click(again, R.id.btn_submit);
        waitUntil("the clinic number put back", again::isFinishing);
    }

    /** 医院客户维护: with no departments stored, touching the department list keeps the doctor's own. */
    @Test
    public void hospitalCustomerDepartmentTouchedWithoutStoredDepartments() {
        SalesJobsUi.logIn(AppDriver.REP);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), UpdateHospCustomerActivity.class)
                .putExtra("seller_code", "V001");
        final UpdateHospCustomerActivity form = AppDriver.launch(UpdateHospCustomerActivity.class, open);
        waitUntil("the doctor", () -> "赵医生".equals(text(form, R.id.ed_name)));
        Spinner department = form.findViewById(R.id.spinner_department_name);
        touch(department);
        // With no departments stored, a touch leaves the doctor's own department, 内科, selected.
        assertEquals("内科", department.getSelectedItem());
    }

    /** 医院客户维护: a card that did not load asks for the gender instead of sending. */
    @Test
    public void hospitalCustomerNotLoadedAsksForTheGender() {
        SalesJobsUi.logIn(AppDriver.REP);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), UpdateHospCustomerActivity.class)
                .putExtra("seller_code", "V999");
        final UpdateHospCustomerActivity form = AppDriver.launch(UpdateHospCustomerActivity.class, open);
        // V999 loads no doctor, and the test waits until the loading animation is hidden.
        waitUntil("the empty card", () -> form.findViewById(R.id.anim).getVisibility() == View.GONE);
        ((TextView) form.findViewById(R.id.ed_name)).setText("钱医生");
        click(form, R.id.btn_submit);
        // With only the name typed and no gender loaded, the submit stops at the gender check.
        assertEquals("请选择性别!", toast());
    }
}
