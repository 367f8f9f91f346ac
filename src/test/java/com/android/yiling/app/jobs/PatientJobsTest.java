/*
 * Covers patient work with Robolectric under the JobHost.Geocoding shadow, which turns any
 * location into a fixed street address. One test registers a patient with our products and reads
 * it back from the local patient store. Another arranges a patient activity at a located pharmacy
 * and then finds it in the activity list and its detail screen. A third has a manager pick a
 * subordinate, first from a pinyin list filtered by letters and then from the department tree, to
 * see that person's patient activities. Login and most UI steps go through SalesJobsUi's static
 * helpers.
 */
package com.android.yiling.app.jobs;

import static com.android.yiling.app.AppDriver.click;
import static com.android.yiling.app.AppDriver.follow;
import static com.android.yiling.app.AppDriver.type;
import static com.android.yiling.app.AppDriver.waitUntil;
import static com.android.yiling.app.jobs.SalesJobsUi.back;
import static com.android.yiling.app.jobs.SalesJobsUi.choose;
import static com.android.yiling.app.jobs.SalesJobsUi.listed;
import static com.android.yiling.app.jobs.SalesJobsUi.pickToday;
import static com.android.yiling.app.jobs.SalesJobsUi.openList;
import static com.android.yiling.app.jobs.SalesJobsUi.pick;
import static com.android.yiling.app.jobs.SalesJobsUi.tapRow;
import static com.android.yiling.app.jobs.SalesJobsUi.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import android.widget.TextView;

import com.android.yiling.app.AppDriver;
import com.android.yiling.app.MainActivity;
import com.android.yiling.app.R;
import com.android.yiling.app.activity.DialogChoiceArrayActivity;
import com.android.yiling.app.activity.DialogChoiceObjectActivity;
import com.android.yiling.app.activity.Location1Activity;
import com.android.yiling.app.activity.page.CheckUserQueryActivity;
import com.android.yiling.app.activity.page.MyClientVipQueryListActivity;
import com.android.yiling.app.activity.page.PatientActiveAddActivity;
import com.android.yiling.app.activity.page.PatientActiveDetailActivity;
import com.android.yiling.app.activity.page.PatientActiveQueryActivity;
import com.android.yiling.app.activity.page.PatientAddActivity;
import com.android.yiling.app.activity.page.PatientMyProductEditeActivity;
import com.android.yiling.app.business.PatientService;
import com.android.yiling.app.util.SortModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Patients: the patient record with our products, and patient activities. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = JobHost.Geocoding.class)
public class PatientJobsTest {

    /** 患者建档: pharmacy, its contact, variety, name and our products; the new patient comes back into the local list. */
    @Test
    public void registerPatient() {
        MainActivity main = SalesJobsUi.logIn(AppDriver.REP);
        click(main, R.id.icon_my_client);
        MyClientVipQueryListActivity list = follow(MyClientVipQueryListActivity.class);
        click(list, R.id.my_patient);
        click(list, R.id.bt_tittle_right);
        final PatientAddActivity form = follow(PatientAddActivity.class);
        // An empty submit fails on the pharmacy first, so that is the toast checked.
        click(form, R.id.submit);
        assertEquals("请选择药店", toast());
        click(form, R.id.tv_pharmacy);
        choose(form, DialogChoiceObjectActivity.class, "康泰大药房");
        // openList opens each picker and pick(0) takes its first entry, for both the VIP level and
        // the category.
        openList(form, R.id.tv_vip);
        pick(0);
        openList(form, R.id.tv_category);
        pick(0);
        type(form, R.id.et_name, "周建档");
        click(form, R.id.tv_products);
        PatientMyProductEditeActivity products = follow(PatientMyProductEditeActivity.class);
        click(products, R.id.tv_product);
        // The product list opens from tv_product, and pick(1) takes its second entry.
        pick(1);
        type(products, R.id.et_prevention, "1");
        type(products, R.id.et_buy_num, "2");
        type(products, R.id.et_use_num, "3");
        type(products, R.id.et_use_time, "30天");
        click(products, R.id.bt_submit);
        back(products, form);
        click(form, R.id.submit);
        waitUntil("the patient saved", form::isFinishing);
        assertEquals("提交成功", toast());
        // Reads the patient back by keyword through PatientService, which shows the record landed
        // in the local store with the chosen pharmacy; get(0) expects the new patient to be the
        // first match.
        assertEquals("康泰大药房", new PatientService(form).getByKeywords("周建档").get(0).getPharmacyName());
        assertEquals("2", new PatientService(form).getByKeywords("周建档").get(0).getId()); // its own id, not the form's "0"
    }

    /** 患者活动安排: located at the pharmacy, two products; then today's list and its detail. */
    @Test
    public void arrangeAndQueryPatientActivity() {
        MainActivity main = SalesJobsUi.logIn(AppDriver.REP);
        click(main, R.id.icon_patient);
        PatientActiveAddActivity form = follow(PatientActiveAddActivity.class);
        // The GPS fix must be in place before the map screen opens, so that screen finds it; the
        // Geocoding shadow gives the fix JobHost.STREET.
        JobHost.locate(38.0428, 114.5149);
        click(form, R.id.rl_address);
        final Location1Activity map = follow(Location1Activity.class);
        // Waits for any address text rather than JobHost.STREET, unlike JobHost.pickPlace.
        waitUntil("a fix", () -> ((TextView) map.findViewById(R.id.tv_location)).getText().length() > 0);
        click(map, R.id.btn_submit);
        back(map, form);
        click(form, R.id.tv_pharmacy_name);
        choose(form, DialogChoiceObjectActivity.class, "百姓药店");
        // Today's date is used so the activity appears in the list that is opened afterwards.
        pickToday(form, R.id.tv_active_date);
        click(form, R.id.ll_products);
        // Both products come back as one semicolon-joined string with a trailing semicolon, the
        // same text the detail screen shows later.
        choose(form, DialogChoiceArrayActivity.class, "连花清瘟胶囊;通心络胶囊;");
        click(form, R.id.submit);
        // Once pharmacy, date and products are set, the missing description is what blocks the
        // submit.
        assertEquals("请填写活动描述", toast());
        type(form, R.id.et_content, "慢病患者用药讲座");
        click(form, R.id.submit);
        waitUntil("the activity saved", form::isFinishing);
        assertEquals("提交成功", toast());

        // Reopens the form and uses the title bar's right icon, which starts the activity list.
        click(main, R.id.icon_patient);
        click(follow(PatientActiveAddActivity.class), R.id.iv_tittle_right);
        AppDriver.waitForStart("today's activities");
        PatientActiveQueryActivity list = follow(PatientActiveQueryActivity.class);
        ListView lv = list.findViewById(R.id.lv);
        // The listed rows serve as the failure message, so a mismatch shows what the list actually
        // held.
        assertTrue(listed(lv), listed(lv).contains(JobHost.STREET));
        // Taps the last row, expecting the activity just saved to be appended at the end.
        tapRow(lv, lv.getAdapter().getCount() - 1);
        PatientActiveDetailActivity detail = follow(PatientActiveDetailActivity.class);
        assertEquals("连花清瘟胶囊;通心络胶囊;", ((TextView) detail.findViewById(R.id.tv_products)).getText().toString());
    }

    /** 患者活动查询 for a manager: his people in a pinyin list, filtered by letters, then one's activities; the same from the department tree. */
    @Test
    public void pickSubordinateAndQueryHisPatientActivities() {
        MainActivity main = SalesJobsUi.logIn(AppDriver.MANAGER);
        click(main, R.id.icon_patient);
        CheckUserQueryActivity people = follow(CheckUserQueryActivity.class);
        ListView lv = people.findViewById(R.id.country_lvcountry);
        // Typing the pinyin prefix filters the people list down to exactly one person.
        type(people, R.id.filter_edit, "zhangs");
        assertEquals("张三", ((SortModel) lv.getAdapter().getItem(0)).getName());
        assertEquals(1, lv.getAdapter().getCount());
        tapRow(lv, 0);
        AppDriver.waitForStart("his activities");
        PatientActiveQueryActivity list = follow(PatientActiveQueryActivity.class);
        ListView rows = list.findViewById(R.id.lv);
        // A row's text joins the person, the date and the place with vertical bars.
        assertTrue(listed(rows), listed(rows).contains("张三|日期：2024-05-20 09:00:00|活动地点：石家庄市长安区中山东路1号"));
        click(main, R.id.icon_patient);
        people = follow(CheckUserQueryActivity.class);
        // Switching to the department tab shows an expandable tree, and Screens.tapChild opens the
        // child whose text matches.
        click(people, R.id.rd_department); // the same person picked from the department tree
        Screens.tapChild(people, R.id.exlistview, "张三");
        AppDriver.waitForStart("his activities");
        rows = follow(PatientActiveQueryActivity.class).findViewById(R.id.lv);
        assertTrue(listed(rows), listed(rows).contains("张三|日期：2024-05-20 09:00:00"));
    }
}
