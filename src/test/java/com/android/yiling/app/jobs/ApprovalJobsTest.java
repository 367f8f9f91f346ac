/*
 * Covers approval screens for the manager and a closure application by the rep, built on the
 * Screens and AppDriver helpers. The approval tests follow one pattern. They tap a card that
 * starts a detail for a result and keep that request intent. They act on the detail, then pass the
 * detail's result code back to the list with receiveResult, so the list reloads and the item
 * should disappear. No @Before reset runs in this class; each test begins with logIn.
 */
package com.android.yiling.app.jobs;

import static com.android.yiling.app.AppDriver.click;
import static com.android.yiling.app.AppDriver.logIn;
import static com.android.yiling.app.AppDriver.type;
import static com.android.yiling.app.AppDriver.waitUntil;
import static com.android.yiling.app.jobs.Screens.cards;
import static com.android.yiling.app.jobs.Screens.open;
import static com.android.yiling.app.jobs.Screens.tapCard;
import static com.android.yiling.app.jobs.Screens.text;
import static com.android.yiling.app.jobs.Screens.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;

import com.android.yiling.app.AppDriver;
import com.android.yiling.app.MainActivity;
import com.android.yiling.app.R;
import com.android.yiling.app.activity.CloseExaminationAndApprovalActivity;
import com.android.yiling.app.activity.CloseExaminationAndApprovalDetailsActivity;
import com.android.yiling.app.activity.CloseShopRecordActivity;
import com.android.yiling.app.activity.page.CampaignApprovalActivity;
import com.android.yiling.app.activity.page.CloseStoreApplyActivity;
import com.android.yiling.app.activity.page.HeXiaoActivity;
import com.android.yiling.app.activity.page.MarketAvtivitiveActivity1;
import com.android.yiling.app.activity.page.PharmacyVisitManageActivity;
import com.android.yiling.app.activity.page.ShenPiJiLuActivity;
import com.android.yiling.app.activity.page.ShowZSJTInfoActivity;
import com.android.yiling.app.activity.page.ZSJTActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Lectures and store closures: approve a lecture, browse lecture records, approve and apply for closures. */
@RunWith(RobolectricTestRunner.class)
public class ApprovalJobsTest {

    @Test
    public void approveLecture() {
        MainActivity main = logIn(AppDriver.MANAGER, AppDriver.PASSWORD);
        click(main, R.id.btn_assistant);
        click(main, R.id.ll_schdsp);
        CampaignApprovalActivity list = open(CampaignApprovalActivity.class);
        tapCard(list, R.id.recyclerView, "张三 讲课申请(康泰大药房)");
        // Peeked before open so the same request intent can be replayed into receiveResult once
        // the lecture has been approved.
        Intent asked = shadowOf(list).peekNextStartedActivityForResult().intent;
        HeXiaoActivity lecture = open(HeXiaoActivity.class);
        waitUntil("the lecture", () -> text(lecture, R.id.tv_yaodian_name).contains("康泰大药房"));
        click(lecture, R.id.ll_spjl);
        ShenPiJiLuActivity history = open(ShenPiJiLuActivity.class);
        // The history is checked while the lecture is still pending, before any approval is made.
        assertEquals("当前状态：审核中", text(history, R.id.tv_state));
        assertTrue(cards(history, R.id.rv_list).contains("提交申请"));
        // The approve label appears only after the detail has loaded; typing the remark and
        // clicking before then would act on a half-built screen.
        waitUntil("the final approver's button", () -> text(lecture, R.id.btn_ok).equals("批准"));
        type(lecture, R.id.et_shyj, "同意核销");
        click(lecture, R.id.btn_ok);
        toast("审批成功");
        assertTrue(lecture.isFinishing());
        // Robolectric does not pass a finished activity's result back by itself, so the detail's
        // result code is delivered to the list by hand.
        shadowOf(list).receiveResult(asked, shadowOf(lecture).getResultCode(), null);
        waitUntil("the lecture off the list", () -> !cards(list, R.id.recyclerView).contains("张三 讲课申请(康泰大药房)"));
    }

    @Test
    public void browseLectureRecords() {
        MainActivity main = logIn(AppDriver.REP, AppDriver.PASSWORD);
        click(main, R.id.icon_teach);
        MarketAvtivitiveActivity1 market = open(MarketAvtivitiveActivity1.class);
        click(market, R.id.my_patient);
        click(market, R.id.tv_tittle_right);
        ZSJTActivity records = open(ZSJTActivity.class);
        // Sets the start date through JobHost's date picker, then the right title icon runs the
        // search.
        JobHost.pickDate(records, R.id.ll_start_date, 2024, 5, 1);
        click(records, R.id.iv_tittle_right);
        tapCard(records, R.id.rv_list, "康泰大药房");
        ShowZSJTInfoActivity lecture = open(ShowZSJTInfoActivity.class);
        assertEquals("培训地点：康泰大药房会议室", text(lecture, R.id.tv_address));
        assertEquals("培训人数：20", text(lecture, R.id.tv_peoplenum));
    }

    @Test
    public void approveStoreClosure() {
        MainActivity main = logIn(AppDriver.MANAGER, AppDriver.PASSWORD);
        click(main, R.id.btn_assistant);
        click(main, R.id.ll_bdsp);
        CloseExaminationAndApprovalActivity list = open(CloseExaminationAndApprovalActivity.class);
        tapCard(list, R.id.rv, "张三 闭店申请(百姓药店)");
        Intent asked = shadowOf(list).peekNextStartedActivityForResult().intent;
        CloseExaminationAndApprovalDetailsActivity close = open(CloseExaminationAndApprovalDetailsActivity.class);
        // Waits for both the reason card and the 批准 label, since the test types a remark and
        // approves right after.
        waitUntil("the request", () -> cards(close, R.id.rv).contains("门店拆迁") && text(close, R.id.btn_ok).equals("批准"));
        assertEquals("百姓药店", text(close, R.id.tv_drugstore_names));
        type(close, R.id.et_remark, "同意闭店");
        click(close, R.id.btn_ok);
        toast("审批成功");
        shadowOf(list).receiveResult(asked, shadowOf(close).getResultCode(), null);
        waitUntil("the request off the list", () -> !cards(list, R.id.rv).contains("张三 闭店申请(百姓药店)"));
    }

    /** The rep applies with a camera photo (the host's camera), then finds it in the records. */
    @Test
    public void applyForStoreClosure() {
        MainActivity main = logIn(AppDriver.REP, AppDriver.PASSWORD);
        click(main, R.id.icon_pharmacy_visit);
        click(open(PharmacyVisitManageActivity.class), R.id.rl_bdgl);
        CloseStoreApplyActivity apply = open(CloseStoreApplyActivity.class);
        // Each poll taps the pharmacy field again until a dialog exists, so a tap made before the
        // stores have loaded is simply retried.
        waitUntil("the stores", () -> {
            click(apply, R.id.ll_pharmacy);
            return ShadowAlertDialog.getLatestAlertDialog() != null;
        });
        // Finds the store's index in the dialog list, then clicks that index through the dialog
        // shadow.
        for (int i = 0; ; i++) {
            if (ShadowAlertDialog.getLatestAlertDialog().getListView().getAdapter().getItem(i).equals("仁和药房3店")) {
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(i);
                break;
            }
        }
        // Choosing the store fills in its code, PH103 for this one.
        assertEquals("PH103", text(apply, R.id.tv_pharmacy_coding));
        type(apply, R.id.et_close_reason, "租约到期");
        click(apply, R.id.btn_submit);
        // The first submit comes before any photo is taken, and the prompt toast shows that the
        // photo is required.
        assertEquals("请拍摄闭店照片", ShadowToast.getTextOfLatestToast());
        click(apply, R.id.iv_photo);
        // No camera runs: the test returns RESULT_OK with a 40x30 bitmap under "data", the shape a
        // camera capture result has.
        shadowOf(apply).receiveResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888)));
        click(apply, R.id.btn_submit);
        toast("提交成功");
        // Reaches the records list through the right title action of a newly launched apply
        // screen.
        click(launchApply(), R.id.tv_right);
        CloseShopRecordActivity records = open(CloseShopRecordActivity.class);
        click(records, R.id.iv_tittle_right);
        waitUntil("my request", () -> cards(records, R.id.rv).contains("仁和药房3店"));
        // Logs in as the manager to check that the new request reached the pending list under the
        // rep's name.
        MainActivity boss = SalesJobsUi.logIn(AppDriver.MANAGER);
        click(boss, R.id.btn_assistant);
        click(boss, R.id.ll_bdsp);
        CloseExaminationAndApprovalActivity pending = open(CloseExaminationAndApprovalActivity.class);
        waitUntil("the request with the manager", () -> cards(pending, R.id.rv).contains("张三 闭店申请(仁和药房3店)"));
    }

    private static CloseStoreApplyActivity launchApply() {
        return AppDriver.launch(CloseStoreApplyActivity.class);
    }
}
