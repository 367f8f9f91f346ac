/*
 * Covers the manager's fee orders and management data screens, using the SalesJobsUi helpers. The
 * fee test opens pending orders from a push-opened broadcast with Type 2, downloads an attachment,
 * approves one order and rejects the other. The indicator test needs an office and a day before
 * its query returns results. The shipment test loads the days, then moves to the chart page, which
 * asks for landscape. It then imitates recreation: state is saved, sent through a Parcel, and the
 * activity is rebuilt from the same intent, and the rows must still be there.
 */
package com.android.yiling.app.jobs;

import static com.android.yiling.app.AppDriver.click;
import static com.android.yiling.app.AppDriver.follow;
import static com.android.yiling.app.AppDriver.type;
import static com.android.yiling.app.AppDriver.waitUntil;
import static com.android.yiling.app.jobs.SalesJobsUi.listed;
import static com.android.yiling.app.jobs.SalesJobsUi.pick;
import static com.android.yiling.app.jobs.SalesJobsUi.pickDate;
import static com.android.yiling.app.jobs.SalesJobsUi.shown;
import static com.android.yiling.app.jobs.SalesJobsUi.tapChild;
import static com.android.yiling.app.jobs.SalesJobsUi.text;
import static com.android.yiling.app.jobs.SalesJobsUi.toast;
import static com.android.yiling.app.jobs.SalesJobsUi.waitToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Parcel;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ExpandableListView;

import com.android.yiling.app.AppDriver;
import com.android.yiling.app.R;
import com.android.yiling.app.activity.ManagementDataActivity;
import com.android.yiling.app.activity.ManagementDayFaHuoActivity;
import com.android.yiling.app.activity.ManagementDayTargetActivity;
import com.android.yiling.app.activity.PublicCostDetailActivity;
import com.android.yiling.app.activity.WorkWaitingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Fee work orders and management data. */
@RunWith(RobolectricTestRunner.class)
public class FeeJobsTest {

    /** 费用工单: opened from the push notice; the attachment is fetched and shown, one order approved, one rejected. */
    @Test
    public void approveAndRejectFeeOrders() {
        SalesJobsUi.logIn(AppDriver.MANAGER);
        Application app = RuntimeEnvironment.getApplication();
        // This broadcast is addressed with setPackage rather than with a category, and Type 2
        // leads to the pending orders.
        app.sendBroadcast(new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED").setPackage(app.getPackageName())
                .putExtra("cn.jpush.android.EXTRA", "{\"Type\":2}"));
        AppDriver.waitForStart("the pending orders");
        WorkWaitingActivity orders = follow(WorkWaitingActivity.class);
        final ExpandableListView lv = orders.findViewById(R.id.ep_lv);
        // Group 1 holds the payment requests; the test waits for exactly two, since both are
        // opened below.
        waitUntil("the payment requests", () -> lv.getExpandableListAdapter() != null
                && lv.getExpandableListAdapter().getChildrenCount(1) == 2);
        tapChild(lv, 1, 0);
        final PublicCostDetailActivity first = follow(PublicCostDetailActivity.class);
        // The approve label appears only once the order and the approver's role have loaded.
        waitUntil("the order and its approver role", () -> "批准".equals(text(first, R.id.btn_approve)));
        assertEquals("FK2024060021", text(first, R.id.tv_order_number));
        click(first, R.id.tv_file);
        waitToast("下载完成!");
        // The download is handed to a viewer with ACTION_VIEW, and its data ends with the
        // attachment name.
        Intent shown = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, shown.getAction());
        assertTrue(shown.getData().toString(), shown.getData().toString().endsWith("fee1.txt"));
        type(first, R.id.et_remark, "同意付款");
        click(first, R.id.btn_approve);
        // Finishing signals that the server answered, and only then is the toast checked.
        waitUntil("the order approved", first::isFinishing);
        assertEquals("批准成功", toast());

        // The orders list is still on screen, so the second child can be tapped straight away.
        tapChild(lv, 1, 1);
        final PublicCostDetailActivity second = follow(PublicCostDetailActivity.class);
        waitUntil("the second order", () -> "FK2024060022".equals(text(second, R.id.tv_order_number)));
        type(second, R.id.et_remark, "依据不足");
        click(second, R.id.btn_not_approve);
        waitUntil("the order rejected", second::isFinishing);
        assertEquals("否决成功", toast());
    }

    /** 日指标达成分析: office and day chosen, the indicator by product and region is shown. */
    @Test
    public void queryDailyIndicators() {
        SalesJobsUi.logIn(AppDriver.MANAGER);
        click(AppDriver.launch(ManagementDataActivity.class), R.id.rl_day_target);
        final ManagementDayTargetActivity form = follow(ManagementDayTargetActivity.class);
        click(form, R.id.bt_tittle_right);
        // Querying without an office gives a toast; the test then waits for the loading animation
        // to hide before choosing an office.
        assertEquals("请选择办事处", toast());
        waitUntil("the offices", () -> form.findViewById(R.id.anim).getVisibility() != View.VISIBLE);
        click(form, R.id.bt_office);
        pick(0);
        pickDate(form, R.id.bt_date, 2024, 6, 3);
        click(form, R.id.bt_tittle_right);
        // The indicator rows arrive asynchronously; 92 % is among the stub's figures.
        waitUntil("the indicators", () -> shown(form.findViewById(R.id.ll_main)).contains("92 %"));
        assertTrue(shown(form.findViewById(R.id.ll_main)), shown(form.findViewById(R.id.ll_main)).contains("连花清瘟胶囊"));
    }

    /** 日发货达成分析: a month's shipments, then the chart page, which turns the screen; the host recreates it from its saved state. */
    @Test
    public void dailyShipmentsTurnToChart() {
        SalesJobsUi.logIn(AppDriver.MANAGER);
        click(AppDriver.launch(ManagementDataActivity.class), R.id.rl_day_fahuo);
        // Built through an ActivityController from the intent the data screen started, so the test
        // can drive its lifecycle.
        ActivityController<ManagementDayFaHuoActivity> host = Robolectric.buildActivity(ManagementDayFaHuoActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        final ManagementDayFaHuoActivity form = host.get();
        waitUntil("the offices", () -> form.findViewById(R.id.anim).getVisibility() != View.VISIBLE);
        click(form, R.id.bt_office);
        pick(0);
        click(form, R.id.bt_goods);
        pick(0);
        pickDate(form, R.id.bt_date, 2024, 6, 1);
        click(form, R.id.bt_tittle_right);
        waitUntil("the days", () -> form.findViewById(R.id.lv) != null && listed(form.findViewById(R.id.lv)).contains("2024-06-04|5000|5200|104 %"));
        ((ViewPager) form.findViewById(R.id.detail_keyhospital_vp)).setCurrentItem(1);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, form.getRequestedOrientation());
        Bundle state = new Bundle();
        // Pause, save and stop follow the order the system uses before it recreates a screen.
        host.pause().saveInstanceState(state).stop();
        Parcel parcel = Parcel.obtain(); // the system keeps a screen's saved state as a Parcel
        state.writeToParcel(parcel, 0);
        // The position is reset to 0 so the bundle is read back from the start of the parcel.
        parcel.setDataPosition(0);
        ManagementDayFaHuoActivity turned = Robolectric.buildActivity(ManagementDayFaHuoActivity.class, form.getIntent())
                .setup(Bundle.CREATOR.createFromParcel(parcel)).get();
        assertTrue(listed(turned.findViewById(R.id.lv)), listed(turned.findViewById(R.id.lv)).contains("2024-06-04|5000|5200|104 %"));
    }
}
