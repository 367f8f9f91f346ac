/*
 * Drives the app under Robolectric through five jobs: customer-relation events, competing-product
 * reports, complaints, weekly customer-state reports and the customer-dimension analysis. Most
 * tests have two acts. First the rep logs in and submits a form. Then the manager logs in and
 * finds that record through the query screens, so later assertions depend on data submitted
 * earlier in the same test. Robolectric records started activities without running them, so each
 * step taps a control, takes the started screen with follow, and hands results back by hand with
 * back, choose or receiveResult. Lists, dialogs and toasts that appear later are awaited with
 * waitUntil before they are read.
 */
package com.android.yiling.app.jobs;

import static com.android.yiling.app.AppDriver.click;
import static com.android.yiling.app.AppDriver.follow;
import static com.android.yiling.app.AppDriver.type;
import static com.android.yiling.app.AppDriver.waitUntil;
import static com.android.yiling.app.jobs.SalesJobsUi.back;
import static com.android.yiling.app.jobs.SalesJobsUi.choose;
import static com.android.yiling.app.jobs.SalesJobsUi.clickForList;
import static com.android.yiling.app.jobs.SalesJobsUi.openList;
import static com.android.yiling.app.jobs.SalesJobsUi.pickDate;
import static com.android.yiling.app.jobs.SalesJobsUi.pickToday;
import static com.android.yiling.app.jobs.SalesJobsUi.onPage;
import static com.android.yiling.app.jobs.SalesJobsUi.pick;
import static com.android.yiling.app.jobs.SalesJobsUi.listed;
import static com.android.yiling.app.jobs.SalesJobsUi.shown;
import static com.android.yiling.app.jobs.SalesJobsUi.tapRow;
import static com.android.yiling.app.jobs.SalesJobsUi.text;
import static com.android.yiling.app.jobs.SalesJobsUi.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.ListView;
import android.widget.Spinner;

import com.android.yiling.app.AppDriver;
import com.android.yiling.app.MainActivity;
import com.android.yiling.app.R;
import com.android.yiling.app.activity.DialogChoiceObjectActivity;
import com.android.yiling.app.activity.ComplaintsActivity;
import com.android.yiling.app.activity.ComplaintsDetailActivity;
import com.android.yiling.app.activity.ComplaintsSuggestionsActivity;
import com.android.yiling.app.activity.ComplaintsSupportListActivity;
import com.android.yiling.app.activity.CustomStateDetailActivity;
import com.android.yiling.app.activity.CustomStateManageActivity;
import com.android.yiling.app.activity.CustomStateQueryActivity;
import com.android.yiling.app.activity.CustomStateReportActivity;
import com.android.yiling.app.activity.CustomStateWeiDuQueryActivity;
import com.android.yiling.app.activity.CustomStateWeiDuVIPDetailActivity;
import com.android.yiling.app.activity.CustomStateWeiDuVIPQueryActivity;
import com.android.yiling.app.activity.DialogChoiceArrayActivity;
import com.android.yiling.app.activity.page.CheckUserQueryActivity;
import com.android.yiling.app.activity.page.FenECompetingEditeActivity;
import com.android.yiling.app.activity.page.FenECompetingQueryActivity;
import com.android.yiling.app.activity.page.FenECompetingQueryDetailActivity;
import com.android.yiling.app.activity.page.KeqingAddActivity;
import com.android.yiling.app.activity.page.KeqingManageActivity;
import com.android.yiling.app.activity.page.KeqingObjectAddActivity;
import com.android.yiling.app.activity.page.KeqingQueryListActivity;
import com.android.yiling.app.activity.page.MyClientVipQueryListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

/** Customer relations (客情) and competing products (竞品). */
@RunWith(RobolectricTestRunner.class)
public class RelationJobsTest {

    /** The rep records a 客情 event with a VIP clerk picked from 我的客户; his manager finds it. */
    @Test
    public void recordAndQueryCustomerRelations() {
        // logIn first clears the activities waiting to be followed, so the next follow returns a
        // screen this test opened and not the picture wall the main screen starts by itself.
        MainActivity main = SalesJobsUi.logIn(AppDriver.REP);
        // onPage taps the tab, idles the main looper for 200 ms so the page is switched, and only
        // then taps the icon on it.
        onPage(main, R.id.btn_extended, R.id.icon_keqing);
        KeqingManageActivity menu = follow(KeqingManageActivity.class);
        click(menu, R.id.rl_edite);
        KeqingAddActivity form = follow(KeqingAddActivity.class);
        pickToday(form, R.id.ll_date);
        type(form, R.id.et_address, "康泰大药房会议室");
        // The title-bar submit is tried while no relation object is added yet, and it must be
        // refused with the toast asserted next. The same button succeeds later, once an object has
        // been handed back.
        click(form, R.id.bt_tittle_right);
        assertEquals("请添加客情对象", toast());
        click(form, R.id.rl_keqing_add);
        KeqingObjectAddActivity objects = follow(KeqingObjectAddActivity.class);
        click(objects, R.id.tv_type);
        // pick taps a row of the latest list dialog by position, so index 1 is the second object
        // type. Reordering that dialog's choices changes what is picked without failing here.
        pick(1);
        click(objects, R.id.tv_name);
        MyClientVipQueryListActivity picker = follow(MyClientVipQueryListActivity.class);
        // tapRow by position builds row 0 from the adapter and clicks it, so whichever client the
        // data lists first becomes the relation object.
        tapRow((ListView) picker.findViewById(R.id.lv), 0);
        // back delivers the picker's result code and intent to the object screen as if the picker
        // had finished. Without it, the object screen never receives the chosen client.
        back(picker, objects);
        click(objects, R.id.bt_submit);
        // The same hand-back carries the finished object from the object screen into the form,
        // which lets the second submit pass the check that failed before.
        back(objects, form);
        type(form, R.id.et_person_num, "3");
        type(form, R.id.et_money, "188");
        type(form, R.id.et_remark, "端午客情");
        click(form, R.id.bt_tittle_right);
        // A finishing form marks a successful save. toast() returns only the latest toast, so it
        // is read after that point.
        waitUntil("the event saved", form::isFinishing);
        assertEquals("提交成功", toast());

        // The manager's login runs in the same application, so the query below searches the data
        // the rep's submit just stored.
        main = SalesJobsUi.logIn(AppDriver.MANAGER);
        onPage(main, R.id.btn_extended, R.id.icon_keqing);
        click(follow(KeqingManageActivity.class), R.id.rl_query);
        CheckUserQueryActivity people = follow(CheckUserQueryActivity.class);
        Screens.tapRow(people, R.id.country_lvcountry, "张三");
        AppDriver.waitForStart("the event list");
        final KeqingQueryListActivity found = follow(KeqingQueryListActivity.class);
        final ListView lv = found.findViewById(R.id.lv);
        // Before the start date is widened, only the event just filed is awaited. The entries
        // asserted after the new search come from the wider range.
        waitUntil("the rep's event of today", () -> listed(lv).contains("康泰大药房会议室"));
        // pickDate takes a month of 1-12 and sets the dialog's DatePicker to month - 1. Here that
        // is January 1 2024, confirmed with the dialog's positive button. The title-bar icon then
        // reruns the query.
        pickDate(found, R.id.tv_start_date, 2024, 1, 1);
        click(found, R.id.iv_tittle_right);
        waitUntil("the rep's events since January 2024", () -> listed(lv).contains("百姓药店"));
        // The list text is passed as the failure message, so a failing run shows every row that
        // was listed.
        assertFalse(listed(lv), listed(lv).contains("邢台"));
    }

    /** 份额/竞品: one competing product reported for one of ours, then read back for that product. */
    @Test
    public void reportAndViewCompetingProducts() {
        MainActivity main = SalesJobsUi.logIn(AppDriver.REP);
        click(main, R.id.icon_fene_manage);
        FenECompetingQueryActivity products = follow(FenECompetingQueryActivity.class);
        // The title-bar icon on the product list opens the report form, while the list screen
        // stays under it.
        click(products, R.id.iv_tittle_right);
        FenECompetingEditeActivity form = follow(FenECompetingEditeActivity.class);
        click(form, R.id.rl_product);
        // choose follows the picker screen that tapping the product row started. It then gives the
        // form RESULT_OK with the extra "choice" set to the product name, in place of a tap inside
        // the picker.
        choose(form, DialogChoiceObjectActivity.class, "通心络胶囊");
        type(form, R.id.et_competing, "脑心通胶囊");
        type(form, R.id.et_company, "步长制药");
        type(form, R.id.et_sale_num, "40");
        // The price typed as 36.5 is expected back as "36.50" in the detail, so the detail formats
        // prices with two decimals.
        type(form, R.id.et_price, "36.5");
        click(form, R.id.bt_submit);
        waitUntil("the report saved", form::isFinishing);
        assertEquals("提交成功", toast());

        // The list activity from before the form is used again, so the search runs on the screen
        // that was open under the finished form.
        ListView lv = products.findViewById(R.id.lv);
        type(products, R.id.et_keywords, "通心络");
        // Row 0 is tapped right after typing the keyword, so the keyword must put the reported
        // product first.
        tapRow(lv, 0);
        final FenECompetingQueryDetailActivity detail = follow(FenECompetingQueryDetailActivity.class);
        // shown appends '|' after each child view's text, so the trailing '|' matches the
        // competing product's name as a whole cell, not as part of a longer text.
        waitUntil("the entries for 通心络胶囊", () -> shown(detail.findViewById(R.id.ll_main)).contains("脑心通胶囊|"));
        assertTrue(shown(detail.findViewById(R.id.ll_main)).contains("36.50"));
    }

    /** 投诉建议: the rep sends one with a photo to the recipient; the manager answers it among his support orders. */
    @Test
    public void fileComplaintAndHandleIt() {
        // Storage is marked mounted before any screen starts, so the complaint form sees mounted
        // storage when it takes the photo.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        SalesJobsUi.logIn(AppDriver.REP);
        click(AppDriver.launch(ComplaintsSuggestionsActivity.class), R.id.rl_complaints_suggestions);
        final ComplaintsActivity form = follow(ComplaintsActivity.class);
        // The form is filled only after the recipient spinner has an adapter. Until then there is
        // no recipient to send the suggestion to.
        waitUntil("the recipients", () -> ((Spinner) form.findViewById(R.id.spinner_recipient)).getAdapter() != null);
        type(form, R.id.ed_complaints, "希望增加连花清瘟的陈列物料");
        type(form, R.id.ed_nickname, "小张");
        click(form, R.id.btn_camera);
        // No camera runs under Robolectric, so the capture result is delivered by hand: RESULT_OK
        // and a 120x160 ARGB_8888 bitmap under the extra "data".
        shadowOf(form).receiveResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(120, 160, Bitmap.Config.ARGB_8888)));
        click(form, R.id.btn_submit);
        waitUntil("the suggestion sent", form::isFinishing);
        assertEquals("提交成功!", toast());
        // The string JobHost.record returns for this service and seller code must contain a quoted
        // name ending in _Photo.jpg. That ties the photo to the suggestion that was sent.
        String stored = JobHost.record("GetSupportService", "CreateSellerCode=S001", "希望增加连花清瘟的陈列物料");
        assertTrue(stored, stored.contains("_Photo.jpg\""));

        SalesJobsUi.logIn(AppDriver.MANAGER);
        click(AppDriver.launch(ComplaintsSuggestionsActivity.class), R.id.rl_complaints_myhandler);
        ComplaintsSupportListActivity orders = follow(ComplaintsSupportListActivity.class);
        // The manager's support order is found by the nickname the rep typed into the form.
        tapRow((ListView) orders.findViewById(R.id.complaints_supp_list_lv), "小张");
        ComplaintsDetailActivity detail = follow(ComplaintsDetailActivity.class);
        assertEquals("希望增加连花清瘟的陈列物料", text(detail, R.id.tv_detail_complaints_supp_contents));
        type(detail, R.id.et_detail_complaints_forward, "下周配送陈列物料");
        click(detail, R.id.btn_detail_complaints_btok);
        waitUntil("the order handled", detail::isFinishing);
        assertEquals("处理成功", toast());
    }

    /** 客户状态周报: the rep reports a doctor's state this week; his manager finds the report and opens it. */
    @Test
    public void reportAndQueryCustomerState() {
        SalesJobsUi.logIn(AppDriver.REP);
        click(AppDriver.launch(CustomStateManageActivity.class), R.id.rl_state_report);
        final CustomStateReportActivity form = follow(CustomStateReportActivity.class);
        // The report is filled only once the date label ends with "周)", which means this week's
        // number has been put there.
        waitUntil("this week's number", () -> text(form, R.id.tv_date).endsWith("周)"));
        click(form, R.id.tv_hospital);
        pick(0);
        // The three pickers open differently. The hospital dialog opens on a plain click. openList
        // taps the department again until a new, showing dialog appears. clickForList taps the
        // doctor once and then waits for a dialog other than the one before.
        openList(form, R.id.tv_keshi);
        pick(0);
        clickForList(form, R.id.tv_doctor);
        pick(0);
        click(form, R.id.tv_goods);
        // The array picker's choice carries a trailing ';', matching what that picker screen
        // returns.
        choose(form, DialogChoiceArrayActivity.class, "通心络胶囊;");
        pickToday(form, R.id.tv_date_1);
        pickToday(form, R.id.tv_date_2);
        click(form, R.id.bt_tittle_right);
        // With only the first two dates set, the submit is refused with this toast. The third date
        // is then picked and the submit is repeated.
        assertEquals("请选择信心状态事例时间", toast());
        pickToday(form, R.id.tv_date_3);
        type(form, R.id.et_remark_1, "三次科室会");
        click(form, R.id.bt_tittle_right);
        waitUntil("the report saved", form::isFinishing);
        assertEquals("提交成功", toast());

        SalesJobsUi.logIn(AppDriver.MANAGER);
        click(AppDriver.launch(CustomStateManageActivity.class), R.id.rl_state_query);
        CustomStateQueryActivity query = follow(CustomStateQueryActivity.class);
        pickToday(query, R.id.tv_date);
        click(query, R.id.tv_creator);
        choose(query, DialogChoiceObjectActivity.class, "张三");
        click(query, R.id.bt_tittle_right);
        // The report row is found by its doctor label text rather than by position, since other
        // reports may come before it.
        tapRow((ListView) query.findViewById(R.id.lv), "医生：赵医生");
        final CustomStateDetailActivity detail = follow(CustomStateDetailActivity.class);
        // The detail fills its fields later, so the remark is polled before the hospital field is
        // asserted.
        waitUntil("the report", () -> "三次科室会".equals(text(detail, R.id.et_remark_1)));
        assertEquals("市第一医院", text(detail, R.id.tv_hospital));
    }

    /** 客户维度分析: the nationwide total for a product and state, then by hospital, then its doctors. */
    @Test
    public void analyseCustomerDimension() {
        SalesJobsUi.logIn(AppDriver.MANAGER);
        click(AppDriver.launch(CustomStateManageActivity.class), R.id.rl_state_weidu_query);
        CustomStateWeiDuQueryActivity query = follow(CustomStateWeiDuQueryActivity.class);
        click(query, R.id.tv_province);
        pick(0);
        click(query, R.id.tv_goods);
        choose(query, DialogChoiceObjectActivity.class, "通心络胶囊");
        click(query, R.id.bt_tittle_right);
        // Searching before a relation state is chosen must be refused. The state list is then
        // opened with openList, because its choices may arrive only after some taps.
        assertEquals("请选择一种状态", toast());
        openList(query, R.id.tv_relation);
        pick(0);
        click(query, R.id.bt_tittle_right);
        ListView total = query.findViewById(R.id.lv);
        tapRow(total, "合计");
        // followParcelled writes the started intent to a Parcel and reads it back before
        // following. The data handed to the hospital screen must therefore survive the same round
        // trip it makes on a device.
        CustomStateWeiDuVIPQueryActivity hospitals = SalesJobsUi.followParcelled(CustomStateWeiDuVIPQueryActivity.class);
        tapRow((ListView) hospitals.findViewById(R.id.lv), "市第一医院");
        AppDriver.waitForStart("the doctors");
        CustomStateWeiDuVIPDetailActivity doctors = SalesJobsUi.followParcelled(CustomStateWeiDuVIPDetailActivity.class);
        ListView lv = doctors.findViewById(R.id.lv);
        // Each row's child texts are joined by '|', so the department and the doctor line are two
        // cells of one row.
        assertTrue(listed(lv), listed(lv).contains("内科|医生：赵医生  职务：主任  职称：主任医师  级别：A"));
    }
}
