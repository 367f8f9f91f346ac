/*
 * Work-item tests for a manager and a rep, driven through the Screens helpers on the expandable
 * work list. tapChild waits until a child's text shows up, expands that child's group and clicks
 * its flat position. Screens the app starts for a result are either read as intents or built with
 * Screens.open. Their results are fed back by hand through receiveResult. The tests cover done
 * approvals, assigning a task, reporting a task done from a push notification, and a request's
 * flow chart.
 */
package com.android.yiling.app.jobs;

import static com.android.yiling.app.AppDriver.click;
import static com.android.yiling.app.AppDriver.logIn;
import static com.android.yiling.app.AppDriver.type;
import static com.android.yiling.app.AppDriver.waitUntil;
import static com.android.yiling.app.jobs.Screens.children;
import static com.android.yiling.app.jobs.Screens.open;
import static com.android.yiling.app.jobs.Screens.shown;
import static com.android.yiling.app.jobs.Screens.tapChild;
import static com.android.yiling.app.jobs.Screens.text;
import static com.android.yiling.app.jobs.Screens.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.AutoCompleteTextView;
import android.widget.ExpandableListView;

import com.android.yiling.app.AppDriver;
import com.android.yiling.app.MainActivity;
import com.android.yiling.app.R;
import com.android.yiling.app.activity.DialogChoiceArrayActivity;
import com.android.yiling.app.activity.PublicCostDetailActivity;
import com.android.yiling.app.activity.WorkWaitingActivity;
import com.android.yiling.app.activity.WorkWaitingFlowChart;
import com.android.yiling.app.activity.WorkWaitingMissionManageActivity;
import com.android.yiling.app.activity.WorkWaitingTaskingActivity;
import com.android.yiling.app.activity.WorkWaitingWorkMissionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Work items: done approvals, assigning a task, reporting its completion, a request's flow chart. */
@RunWith(RobolectricTestRunner.class)
public class WorkJobsTest {

    @Test
    public void browseDoneWork() {
        MainActivity main = logIn(AppDriver.MANAGER, AppDriver.PASSWORD);
        click(main, R.id.icon_worked);
        WorkWaitingActivity done = open(WorkWaitingActivity.class);
        // Waits for a child with this text, expands its group and clicks it at its flat position.
        tapChild(done, R.id.ep_lv, "张三 借支申请");
        // This takes the request out of the for-result queue, and the assertions check that it
        // opens the cost detail with isPreview set to 1; a missing extra would read as 0.
        Intent detail = shadowOf(done).getNextStartedActivityForResult().intent;
        assertEquals(PublicCostDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(1, detail.getIntExtra("isPreview", 0));
        // After the other radio button is picked, the list must show the task line with its
        // person, number and level.
        click(done, R.id.rd_other);
        assertTrue(children(done, R.id.ep_lv).contains("李四,RW2024040003,一般"));
    }

    @Test
    public void assignTask() {
        MainActivity main = logIn(AppDriver.MANAGER, AppDriver.PASSWORD);
        click(main, R.id.icon_work_mission);
        click(open(WorkWaitingMissionManageActivity.class), R.id.rl_work_mission);
        WorkWaitingTaskingActivity task = open(WorkWaitingTaskingActivity.class);
        click(task, R.id.bt_tittle_right);
        // Submitting with no due date must stop at this toast.
        assertEquals("请选择要求完成时间", ShadowToast.getTextOfLatestToast());
        JobHost.pickDate(task, R.id.tv_ask_date, 2030, 6, 30);
        click(task, R.id.tv_recipient);
        // peek leaves the request queued, and its intent is needed to deliver the picker's result.
        Intent asked = shadowOf(task).peekNextStartedActivityForResult().intent;
        DialogChoiceArrayActivity people = open(DialogChoiceArrayActivity.class);
        AutoCompleteTextView name = people.findViewById(R.id.et_name);
        name.setText("张三");
        // Calls the suggestion listener directly with null parent and view at position 0, as if
        // the first suggestion were tapped.
        name.getOnItemClickListener().onItemClick(null, null, 0, 0);
        click(people, R.id.bt_ok);
        shadowOf(task).receiveResult(asked, Activity.RESULT_OK, shadowOf(people).getResultIntent());
        // The chosen recipient comes back followed by a ';'.
        assertEquals("张三;", text(task, R.id.tv_recipient));
        type(task, R.id.et_mission_statement, "整理百姓药店进货台账");
        click(task, R.id.bt_tittle_right);
        toast("提交成功");
    }

    /** The rep taps the push notification of a new task, then reports it done. */
    @Test
    public void reportTaskDone() {
        logIn(AppDriver.REP, AppDriver.PASSWORD);
        // Sends the broadcast of a tapped push notification, with the app's package as category
        // and a JSON extra whose Type is 2, so the app opens the to-do screen.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED")
                .addCategory(RuntimeEnvironment.getApplication().getPackageName())
                .putExtra("cn.jpush.android.EXTRA", "{\"Type\":2}"));
        WorkWaitingActivity todo = open(WorkWaitingActivity.class);
        // Waits until the list has an adapter before switching tabs, so the switch is not
        // overtaken by the first load.
        waitUntil("the to-do list", () -> ((ExpandableListView) todo.findViewById(R.id.ep_lv)).getExpandableListAdapter() != null);
        click(todo, R.id.rd_other);
        tapChild(todo, R.id.ep_lv, "RW2024050001");
        Intent asked = shadowOf(todo).peekNextStartedActivityForResult().intent;
        WorkWaitingWorkMissionActivity task = open(WorkWaitingWorkMissionActivity.class);
        waitUntil("the task", () -> text(task, R.id.tv_mission_number).equals("RW2024050001"));
        assertEquals("完成康泰大药房陈列整改", text(task, R.id.tv_mission_statement));
        type(task, R.id.et_remark, "陈列已按要求调整");
        click(task, R.id.bt_tittle_right);
        toast("提交成功");
        // The task screen's result is handed back under the intent the list asked with, so the
        // list can drop the finished task.
        shadowOf(todo).receiveResult(asked, Activity.RESULT_OK, shadowOf(task).getResultIntent());
        waitUntil("the task done", () -> !children(todo, R.id.ep_lv).contains("RW2024050001"));
    }

    @Test
    public void viewFlowChart() {
        MainActivity main = logIn(AppDriver.MANAGER, AppDriver.PASSWORD);
        click(main, R.id.icon_worked);
        WorkWaitingActivity done = open(WorkWaitingActivity.class);
        tapChild(done, R.id.ep_lv, "张三 借支申请");
        // The detail screen started by the tap is built, and its flow chart link is clicked.
        click(open(PublicCostDetailActivity.class), R.id.tv_flow_chart);
        WorkWaitingFlowChart chart = open(WorkWaitingFlowChart.class);
        // The steps are drawn into ll_main later than setup, so the test waits for the finance
        // review step to show.
        waitUntil("the steps", () -> shown(chart.findViewById(R.id.ll_main)).contains("财务审核"));
        assertEquals("借支申请", text(chart, R.id.tv_title_text));
    }
}
