/*
 * Lets a user fill in a seven-day work plan, save it as a local draft, or send it to the server.
 * On start it works out the current Monday-to-Sunday span and asks the service for the week
 * number. It then either restores a saved draft or fetches the day rows from the server on a
 * background thread. Worker threads never touch views directly; they post messages to the handler,
 * which fills the day labels, locks holiday rows and stores the reply in fields. Submission needs
 * those seven day rows, so it can only go ahead after a fetched reply or a restored draft has been
 * processed.
 */
package com.android.yiling.app.activity;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.yiling.app.R;
import com.android.yiling.app.business.PlatformService;
import com.android.yiling.app.business.UserService;
import com.android.yiling.app.business.WeekPlanFillService;
import com.android.yiling.app.model.NextWeeklyPlanVO;
import com.android.yiling.app.model.UserVO;
import com.android.yiling.app.model.WeekPlanFillVO;
import com.android.yiling.app.util.StringUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 周计划填写界面
 */
public class WeekPlanFillActivity extends BaseActivity implements View.OnClickListener {
    private ImageView mIvBack;            // 返回图标
    private Button mBtnSubmit;            // 提交按钮
    private Button mBtnTemporary;       // 暂存按钮
    private ImageView mLoadingAnim;   // 加载动画
    private TextView mTvPlanTime;       // 计划周计划时间
    private TextView mTvStartTime1;     // 周计划开始的时间1
    private TextView mTvStartTime2;     // 周计划开始的时间2
    private TextView mTvStartTime3;     // 周计划开始的时间3
    private TextView mTvStartTime4;     // 周计划开始的时间4
    private TextView mTvStartTime5;     // 周计划开始的时间5
    private TextView mTvStartTime6;     // 周计划开始的时间6
    private TextView mTvStartTime7;     // 周计划开始的时间7
    private EditText mEdWord1;            // 工作内容1
    private EditText mEdWord2;            // 工作内容2
    private EditText mEdWord3;            // 工作内容3
    private EditText mEdWord4;            // 工作内容4
    private EditText mEdWord5;            // 工作内容5
    private EditText mEdWord6;            // 工作内容6
    private EditText mEdWord7;            // 工作内容7
    private TextView mTvAuditer;        // 审核人姓名
    /**
     * Used only in initTime; after it runs it is left on the Monday of the computed week.
     */
    private Calendar cal;                      // 日期日历
    /**
     * Formats as yyyy-MM-dd; the getNextWeek worker thread also uses it to format today's date.
     */
    private SimpleDateFormat df;            // 日期格式化

    /**
     * Created in initTime and used by both background queries, so initTime must run before
     * initData can start getNextWeek.
     */
    private WeekPlanFillService wpfs;
    /**
     * Day rows parsed from the server reply, indexes 0 to 6 in reply order; null until a reply is
     * parsed, and submit refuses to send while it is null or shorter than seven.
     */
    private ArrayList<NextWeeklyPlanVO> arrayList;
    /**
     * The Monday formatted again after the +6/−6 round trip; only its month part is read.
     */
    private String temp;                           // 临时的日期字符串
    /**
     * Raw reply last handled by the handler; temporary stores it with the draft so initData can
     * replay it and rebuild the day rows without the network.
     */
    private String json;                           // 返回值;

    /**
     * Built in submit as seven "WeekName,CreateTime,content,HolidayName,HolidayType" groups joined
     * by ";".
     */
    private String listData;                      // 各天计划拼接成的数据集
    /**
     * Set by the week-number reply, to "0" when that lookup fails, or from a restored draft;
     * whichever of these runs last decides the value sent.
     */
    private String weekly;                      // 第几周

    /**
     * Two-digit month part of the Monday's date; submit sends it together with year as year-month.
     */
    private String month;                      // 月
    private int year;                            // 年
    /**
     * Full yyyy-MM-dd of the Monday and of the Sunday six days later; both are sent on submit, and
     * startTime also keys the week-number lookup.
     */
    private String startTime;                   // 周计划开始的时间
    private String endTime;                    // 周计划结束的时间

    /**
     * Month-day ("MM-dd") forms of startTime and endTime, used only in the plan-time label.
     */
    private String startDate;
    private String endDate;

    /**
     * Taken from the user record, then replaced by the draft's value when a draft is restored.
     */
    private String auditId;                   // 审核人ID
    /**
     * Captured once in initTime, so a submit sends the time the screen opened, not the time of the
     * click.
     */
    private String fillDate;                     // 填写时间
    private String sellerName;                // 用户姓名
    private String dept_name;              // 部门名称
    private String role;                          // 岗位

    /**
     * Becomes "1" when the server reply says a plan already exists this week, and canSubmit checks
     * it; starting empty means the equals check never runs on null.
     */
    private String identification = "";    // 返回结果的标识
    /**
     * 提交失败
     */
    private static final int MSG_SUBMIT_FAIL = 4;

    /**
     * 提交成功
     */
    private static final int MSG_SUBMIT_SUCCESS = 3;

    /**
     * 查询下周计划完成
     */
    private static final int MSG_SEARCH_NEXT_WEEKLY_DONE = 8;

    /**
     * Posted by getWeekTimes with the week number as a String in obj.
     */
    private static final int WEEK_TIMES_SUCCESS = 10;

    /**
     * Posted by getWeekTimes when the lookup returns null or empty; obj carries the text to show.
     */
    private static final int WEEK_TIMES_FAIL = 11;
    /**
     * 暂存成功
     */
    private static final int MSG_TEMPORARY_SUCCESS = 9;
    // 在UI线程中处理输出消息
    Handler handler = new Handler(new Handler.Callback() {

        // Runs on the thread that created the handler, the UI thread here, so every view update
        // from the worker threads goes through this switch. Returning false lets the Handler's own
        // handleMessage run afterwards as well.
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                // 提交成功
                case MSG_SUBMIT_SUCCESS:
                    // Closes the upload dialog before onBackPressed leaves the screen.
                    cancelHintDialog();
                    showMessage("提交成功!");
                    onBackPressed();
                    break;
                // 提交失败
                case MSG_SUBMIT_FAIL:
                    cancelHintDialog();
                    showMessage("提交失败，请检查网络设置!");
                    break;
                // 查询下周计划完成
                case MSG_SEARCH_NEXT_WEEKLY_DONE:
                    // Kept in json so a later temporary() saves this exact reply.
                    json = (String) msg.obj;
                    // "1" is the server's already-submitted marker; then no rows are parsed,
                    // arrayList keeps its earlier value and the fields stay editable.
                    if (json.equals("1")) {
                        Toast.makeText(WeekPlanFillActivity.this, "您在本周已提交过周计划，无法进行多次提交!", Toast.LENGTH_LONG).show();
                        identification = json;
                    } else {
                        try {
                            // Each element is an object with WeekName, CreateTime, HolidayName and
                            // HolidayType; getString throws JSONException if one is missing, which
                            // ends the parse at the catch.
                            JSONArray jsonArray = new JSONArray(json);
                            // A fresh list replaces any earlier one, so rows from a replayed draft
                            // and a server reply never mix.
                            arrayList = new ArrayList<NextWeeklyPlanVO>();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObj = (JSONObject) jsonArray.get(i);
                                NextWeeklyPlanVO bean = new NextWeeklyPlanVO();
                                bean.setWeekName(jsonObj.getString("WeekName"));
                                bean.setCreateTime(jsonObj.getString("CreateTime"));
                                bean.setHolidayName(jsonObj.getString("HolidayName"));
                                bean.setHolidayType(jsonObj.getString("HolidayType"));
                                arrayList.add(bean);
                            }
                            // Each label reads "CreateTime WeekName"; row i goes to day field i+1.
                            mTvStartTime1.setText(arrayList.get(0).getCreateTime() + " " + arrayList.get(0).getWeekName());
                            mTvStartTime2.setText(arrayList.get(1).getCreateTime() + " " + arrayList.get(1).getWeekName());
                            mTvStartTime3.setText(arrayList.get(2).getCreateTime() + " " + arrayList.get(2).getWeekName());
                            mTvStartTime4.setText(arrayList.get(3).getCreateTime() + " " + arrayList.get(3).getWeekName());
                            mTvStartTime5.setText(arrayList.get(4).getCreateTime() + " " + arrayList.get(4).getWeekName());
                            mTvStartTime6.setText(arrayList.get(5).getCreateTime() + " " + arrayList.get(5).getWeekName());
                            mTvStartTime7.setText(arrayList.get(6).getCreateTime() + " " + arrayList.get(6).getWeekName());

                            // A row counts as a holiday only when both name and type are
                            // non-blank; the field is then filled with the holiday name and made
                            // non-focusable so it can't be typed into, yet it still passes the
                            // blank check in canSubmit.
                            if (!StringUtil.isBlank(arrayList.get(0).getHolidayName()) && !StringUtil.isBlank(arrayList.get(0).getHolidayType())) {
                                mEdWord1.setText(arrayList.get(0).getHolidayName());
                                mEdWord1.setFocusable(false);
                            }
                            if (!StringUtil.isBlank(arrayList.get(1).getHolidayName()) && !StringUtil.isBlank(arrayList.get(1).getHolidayType())) {
                                mEdWord2.setText(arrayList.get(1).getHolidayName());
                                mEdWord2.setFocusable(false);
                            }
                            if (!StringUtil.isBlank(arrayList.get(2).getHolidayName()) && !StringUtil.isBlank(arrayList.get(2).getHolidayType())){
                                mEdWord3.setText(arrayList.get(2).getHolidayName());
                                mEdWord3.setFocusable(false);
                            }
                            if (!StringUtil.isBlank(arrayList.get(3).getHolidayName()) && !StringUtil.isBlank(arrayList.get(3).getHolidayType())){
                                mEdWord4.setText(arrayList.get(3).getHolidayName());
                                mEdWord4.setFocusable(false);
                            }
                            if (!StringUtil.isBlank(arrayList.get(4).getHolidayName()) && !StringUtil.isBlank(arrayList.get(4).getHolidayType())){
                                mEdWord5.setText(arrayList.get(4).getHolidayName());
                                mEdWord5.setFocusable(false);
                            }
                            if (!StringUtil.isBlank(arrayList.get(5).getHolidayName()) && !StringUtil.isBlank(arrayList.get(5).getHolidayType())){
                                mEdWord6.setText(arrayList.get(5).getHolidayName());
                                mEdWord6.setFocusable(false);
                            }
                            if (!StringUtil.isBlank(arrayList.get(6).getHolidayName()) && !StringUtil.isBlank(arrayList.get(6).getHolidayType())){
                                mEdWord7.setText(arrayList.get(6).getHolidayName());
                                mEdWord7.setFocusable(false);
                            }

                        } catch (JSONException e) {
                            // On a parse failure only the stack trace is printed; arrayList may be
                            // partly filled and the labels keep what they had.
                            e.printStackTrace();
                        }
                    }
                    // Reached on every path, including the "1" marker and parse failure, so the
                    // loading animation started before the fetch stops here.
                    showLoading(false);
                    break;
                case MSG_TEMPORARY_SUCCESS:
                    // The draft was already saved synchronously in temporary; this closes its
                    // dialog and leaves.
                    cancelHintDialog();
                    showMessage("暂存成功!");
                    onBackPressed();
                    break;
                case WEEK_TIMES_SUCCESS:
                    weekly = (String) msg.obj;
                    // Label shape is month, "月第", week number, "周", then the start and end
                    // month-day in brackets joined by "--"; for example week 2 gives
                    // "…月第2周(startDate--endDate)".
                    mTvPlanTime.setText(month + "月" + "第" + weekly + "周" + "(" + startDate + "--" + endDate + ")");
                    showLoading(false);
                    break;
                case WEEK_TIMES_FAIL:
                    // A lookup failure still fills the label, with week 0, and shows the reason
                    // carried in obj.
                    weekly = "0";
                    mTvPlanTime.setText(month + "月" + "第" + weekly + "周" + "(" + startDate + "--" + endDate + ")");
                    showMessage((String) msg.obj);
                    showLoading(false);
                    break;
            }
            return false;
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: initView must run first because initTime starts the loading animation and
        // initData writes into views; initTime creates wpfs and df, which getNextWeek in initData
        // uses.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_week_plan_fill);

        initView();
        initTime();
        initData();
        initListener();
    }

    /**
     * 初始化界面元素
     */
    public void initView() {
        mIvBack = (ImageView) findViewById(R.id.iv_back);
        mBtnSubmit = (Button) findViewById(R.id.btn_submit);
        mBtnTemporary = (Button) findViewById(R.id.btn_temporary);
        mLoadingAnim = (ImageView) findViewById(R.id.anim);

        mTvPlanTime = (TextView) findViewById(R.id.tv_plan_time);
        // Day rows are paired by number: start-time label n with work field n, matching arrayList
        // index n−1.
        mTvStartTime1 = (TextView) findViewById(R.id.tv_start_time);
        mEdWord1 = (EditText) findViewById(R.id.edit_word);
        mTvStartTime2 = (TextView) findViewById(R.id.tv_start_time2);
        mEdWord2 = (EditText) findViewById(R.id.edit_word2);
        mTvStartTime3 = (TextView) findViewById(R.id.tv_start_time3);
        mEdWord3 = (EditText) findViewById(R.id.edit_word3);
        mTvStartTime4 = (TextView) findViewById(R.id.tv_start_time4);
        mEdWord4 = (EditText) findViewById(R.id.edit_word4);
        mTvStartTime5 = (TextView) findViewById(R.id.tv_start_time5);
        mEdWord5 = (EditText) findViewById(R.id.edit_word5);
        mTvStartTime6 = (TextView) findViewById(R.id.tv_start_time6);
        mEdWord6 = (EditText) findViewById(R.id.edit_word6);
        mTvStartTime7 = (TextView) findViewById(R.id.tv_start_time7);
        mEdWord7 = (EditText) findViewById(R.id.edit_word7);
        mTvAuditer = (TextView) findViewById(R.id.tv_auditer);
    }

    /**
     * 控件添加事件
     */
    public void initListener() {
        // Only these three views are routed to onClick.
        mIvBack.setOnClickListener(this);
        mBtnSubmit.setOnClickListener(this);
        mBtnTemporary.setOnClickListener(this);
    }

    /**
     * 初始化时间
     */
    private void initTime() {
        // Created here so it exists before either background query starts.
        wpfs = new WeekPlanFillService(this);
        // 获取填写时间
        Date nowData = new Date();
        // Timestamp with seconds, taken once when the screen opens.
        fillDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(nowData);

        // 获取周计划开始时间和周计划结束用于提交显示
        cal = Calendar.getInstance();
        df = new SimpleDateFormat("yyyy-MM-dd");
        // Calendar.SUNDAY is 1 and MONDAY is 2. On a Sunday the week field is stepped back one
        // before the day is set to Monday, so with weeks counted from Sunday the chosen Monday is
        // the one before that Sunday, not the one after.
        if (cal.get(Calendar.DAY_OF_WEEK) == 1) {
            cal.set(Calendar.WEEK_OF_MONTH, cal.get(Calendar.WEEK_OF_MONTH) - 1);
        }
        // Moves to Monday within the calendar's current week.
        cal.set(Calendar.DAY_OF_WEEK, 2);
        startTime = df.format(cal.getTime());

        // Adding 6 to the day of month lets Calendar roll over into the next month or year, so
        // endTime is the Sunday even across a month end.
        cal.set(Calendar.DAY_OF_MONTH, cal.get(Calendar.DAY_OF_MONTH) + 6);
        endTime = df.format(cal.getTime());

        // Subtracting 6 returns to the Monday, so month and year below come from the week's start,
        // not its end.
        cal.set(Calendar.DAY_OF_MONTH, cal.get(Calendar.DAY_OF_MONTH) - 6);
        temp = df.format(cal.getTime());
        // Splitting a yyyy-MM-dd string on "-" gives year, two-digit month and day at indexes 0, 1
        // and 2.
        month = temp.split("-")[1];

        String[] startTimeList = startTime.split("-");
        startDate = startTimeList[1] + "-" + startTimeList[2];

        String[] endTimeList = endTime.split("-");
        endDate = endTimeList[1] + "-" + endTimeList[2];

        // Year of the Monday, which can differ from the Sunday's year in a week spanning New Year.
        year = cal.get(Calendar.YEAR);

        // Starts the week-number lookup; its reply arrives later through the handler.
        getWeekTimes();
    }

    /**
     * 初始化内容
     */
    public void initData() {
        // 获取审核人
        UserService userService = new UserService(this);
        // Only the first stored user is read; its manager name is shown as the auditor.
        UserVO userVO = userService.getAllUsers().iterator().next();
        String managerID = userVO.getManager_name();   // 获取审核人
        sellerName = userVO.getReal_name();
        role = userVO.getRole();
        dept_name = userVO.getDept_name();
        auditId = userVO.getManager_id();
        mTvAuditer.setText(managerID);

        WeekPlanFillService weekPlanFillService = new WeekPlanFillService(this);
        // "2" matches the is_synchronized value temporary writes, so this finds saved drafts.
        List<WeekPlanFillVO> data = weekPlanFillService.getNotSyncData("2");
        if (data.size() > 0) {
            // Stored drafts are deleted once read, so a draft is restored only once; keeping it
            // again needs another save.
            weekPlanFillService.deleteAll();
            WeekPlanFillVO bean = data.iterator().next();
            // The saved label text is shown as is, and the week-number reply can write over it
            // when it arrives.
            mTvPlanTime.setText(bean.getWeek().toString());
            weekly = bean.getWeekly().toString();
            mEdWord1.setText(bean.getWork_content1().toString());
            mEdWord2.setText(bean.getWork_content2().toString());
            mEdWord3.setText(bean.getWork_content3().toString());
            mEdWord4.setText(bean.getWork_content4().toString());
            mEdWord5.setText(bean.getWork_content5().toString());
            mEdWord6.setText(bean.getWork_content6().toString());
            mEdWord7.setText(bean.getWork_content7().toString());
            mTvAuditer.setText(bean.getAuditName().toString());
            auditId = bean.getAuditMan().toString();

            String getJson = bean.getJson().toString();
            Message message = handler.obtainMessage();
            // The day rows are rebuilt only when the draft holds the original reply. Without it
            // arrayList stays null, and submit() refuses to send.
            if (!StringUtil.isBlank(getJson)) {
                message.what = MSG_SEARCH_NEXT_WEEKLY_DONE;
                message.obj = getJson;
                // Replaying through the handler with the same 200 ms delay as the network path
                // reuses its parsing, labelling and holiday locking.
                handler.sendMessageDelayed(message, 200);
            }
        } else {
            // With no draft, the rows are fetched only when connected; offline, arrayList stays
            // null and submit refuses.
            PlatformService service = PlatformService.getInstance(getApplicationContext());
            boolean connected = service.isConnected();
            if (connected) {
                showLoading(true);
                getNextWeek();
            } else {
                Toast.makeText(this, "当前无网,请检查网络设置!", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * 查询下周的工作
     */
    private void getNextWeek() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The query date is today, not the computed Monday.
                Calendar cal = Calendar.getInstance();
                String time = df.format(cal.getTime());
                // Blocking call on the worker thread; its String reply goes to the handler
                // unchanged.
                String jsonData = wpfs.GetNextWeeklyPlan(getSellerCode(), time);
                Message msg = handler.obtainMessage();
                msg.what = MSG_SEARCH_NEXT_WEEKLY_DONE;
                msg.obj = jsonData;
                handler.sendMessageDelayed(msg, 200);
            }
        }).start();
    }

    /**
     * 查询周计划的第几周
     */
    private void getWeekTimes() {
        // 显示动画
        showLoading(true);
        // The service call runs on a worker thread; the loading animation was started just before,
        // on the UI thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                Log.e("weeks_startTime======>", startTime);
                // Keyed by the Monday's full date.
                String weeks = wpfs.getWeekNumInMonth(startTime);
                Log.e("weeks======>", String.valueOf(weeks));
                // A null or empty reply counts as failure.
                if (weeks != null && !weeks.equals("")) {
                    msg.what = WEEK_TIMES_SUCCESS;
                    msg.obj = weeks;
                    msg.sendToTarget();
                } else {
                    msg.what = WEEK_TIMES_FAIL;
                    msg.obj = "没有获取到周次";
                    msg.sendToTarget();
                }
            }
        }).start();
    }

    @Override
    public void onClick(View v) {
        // These ids match the three views registered in initListener.
        switch (v.getId()) {
            case R.id.btn_submit:
                // 提交
                submit();
                break;
            case R.id.btn_temporary:
                // 暂存
                temporary();
                break;
            case R.id.iv_back:
                // 返回
                onBackPressed();
                break;
        }
    }

    /**
     * 提交服务器
     */
    private void submit() {
        // Checks run in order: the already-submitted marker, each day's content, then the loaded
        // rows; the first failure shows a toast and stops.
        if (!canSubmit()) {
            return;
        }
        if (arrayList == null || arrayList.size() < 7) {
            Toast.makeText(this, "没有获取到下周日期，无法提交!", Toast.LENGTH_SHORT).show();
            return;
        }

        // 对话框
        showHintDialog(R.string.uploading);
        // Building the payload and sending happen off the UI thread; the hint dialog stays up
        // until a success or failure message closes it.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String listData1;
                String listData2;
                String listData3;
                String listData4;
                String listData5;
                String listData6;
                String listData7;
                // The seven fixed indexes rely on submit() having confirmed that all seven day
                // rows were loaded before this thread started.
                NextWeeklyPlanVO bean = arrayList.get(0);
                // One day's group, e.g. a row with WeekName W, CreateTime C, typed text T, holiday
                // name H and type Y gives "W,C,T,H,Y".
                listData1 = bean.getWeekName() + "," + bean.getCreateTime() + "," +
                        mEdWord1.getText().toString() + "," + bean.getHolidayName() + "," + bean.getHolidayType();

                NextWeeklyPlanVO bean1 = arrayList.get(1);
                listData2 = bean1.getWeekName() + "," + bean1.getCreateTime() + "," +
                        mEdWord2.getText().toString() + "," + bean1.getHolidayName() + "," + bean1.getHolidayType();

                NextWeeklyPlanVO bean2 = arrayList.get(2);
                listData3 = bean2.getWeekName() + "," + bean2.getCreateTime() + "," +
                        mEdWord3.getText().toString() + "," + bean2.getHolidayName() + "," + bean2.getHolidayType();

                NextWeeklyPlanVO bean3 = arrayList.get(3);
                listData4 = bean3.getWeekName() + "," + bean3.getCreateTime() + "," +
                        mEdWord4.getText().toString() + "," + bean3.getHolidayName() + "," + bean3.getHolidayType();

                NextWeeklyPlanVO bean4 = arrayList.get(4);
                listData5 = bean4.getWeekName() + "," + bean4.getCreateTime() + "," +
                        mEdWord5.getText().toString() + "," + bean4.getHolidayName() + "," + bean4.getHolidayType();

                NextWeeklyPlanVO bean5 = arrayList.get(5);
                listData6 = bean5.getWeekName() + "," + bean5.getCreateTime() + "," +
                        mEdWord6.getText().toString() + "," + bean5.getHolidayName() + "," + bean5.getHolidayType();

                NextWeeklyPlanVO bean6 = arrayList.get(6);
                listData7 = bean6.getWeekName() + "," + bean6.getCreateTime() + "," +
                        mEdWord7.getText().toString() + "," + bean6.getHolidayName() + "," + bean6.getHolidayType();

                // Seven groups joined with ";" give one string with six semicolons, each group
                // holding five comma-separated fields.
                listData = listData1 + ";" + listData2 + ";" + listData3 + ";" + listData4 + ";"
                        + listData5 + ";" + listData6 + ";" + listData7;

                WeekPlanFillVO bean7 = new WeekPlanFillVO();
                bean7.setSeller_code(getSellerCode());
                bean7.setSeller_name(sellerName);
                bean7.setEmp_duty(role);
                bean7.setDep_name(dept_name);
                bean7.setFill_data(fillDate);
                // Year and two-digit month of the Monday, joined by "-".
                bean7.setYear_month(year + "-" + month);
                bean7.setStart_time(startTime);
                bean7.setEnd_time(endTime);
                // Carries whatever the week-number reply, its failure or a restored draft last put
                // there.
                bean7.setWeek(weekly);
                bean7.setList_data(listData);
                bean7.setAuditMan(auditId);
                bean7.setAuditName(mTvAuditer.getText().toString());

                WeekPlanFillService service = new WeekPlanFillService(WeekPlanFillActivity.this);

                // Connectivity is checked again at send time, since it may have changed since the
                // screen opened.
                PlatformService loginService = PlatformService.getInstance(getApplicationContext());
                boolean connected = loginService.isConnected();
                if (connected) {
                    // The boolean from sendWeekPlan alone chooses the success or failure message.
                    boolean flag = service.sendWeekPlan(bean7);
                    if (flag) {
                        handler.sendEmptyMessage(MSG_SUBMIT_SUCCESS);
                    } else {
                        handler.sendEmptyMessage(MSG_SUBMIT_FAIL);
                    }
                } else {
                    Message msg = handler.obtainMessage();
                    msg.what = MSG_SUBMIT_FAIL;
                    // Offline also reports failure, delayed 500 ms, with the same network hint.
                    handler.sendMessageDelayed(msg, 500);
                }
            }
        }).start();
    }

    /**
     * 判断是否提交过数据了
     * @return  判断是否提交
     */
    private boolean canSubmit() {
        // The "1" set by the handler from the server reply blocks any submit.
        if (identification.equals("1")) {
            Toast.makeText(this, "您在本周已提交过周计划，无法进行多次提交!", Toast.LENGTH_SHORT).show();
            return false;
        }

        // Holiday rows are prefilled, so only working days can fail these checks; the toast names
        // the first blank day, Monday through Sunday.
        if (StringUtil.isBlank(mEdWord1.getText().toString())) {
            Toast.makeText(this, "请填写下周星期一的工作内容!", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (StringUtil.isBlank(mEdWord2.getText().toString())) {
            Toast.makeText(this, "请填写下周星期二的工作内容!", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (StringUtil.isBlank(mEdWord3.getText().toString())) {
            Toast.makeText(this, "请填写下周星期三的工作内容!", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (StringUtil.isBlank(mEdWord4.getText().toString())) {
            Toast.makeText(this, "请填写下周星期四的工作内容!", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (StringUtil.isBlank(mEdWord5.getText().toString())) {
            Toast.makeText(this, "请填写下周星期五的工作内容!", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (StringUtil.isBlank(mEdWord6.getText().toString())) {
            Toast.makeText(this, "请填写下周星期六的工作内容!", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (StringUtil.isBlank(mEdWord7.getText().toString())) {
            Toast.makeText(this, "请填写下周星期天的工作内容!", Toast.LENGTH_SHORT).show();
            return false;
        }
        // Reached only when all seven fields are non-blank and no marker was seen.
        return true;
    }

    /**
     * 暂存
     */
    private void temporary() {
        // 对话框
        showHintDialog(R.string.uploading);

        // Saved on the UI thread through the service's insert; no network is used.
        WeekPlanFillService service = new WeekPlanFillService(this);
        WeekPlanFillVO bean = new WeekPlanFillVO();
        bean.setSeller_code(getSellerCode());
        // The label text itself is saved so a restored draft shows the same period.
        bean.setWeek(mTvPlanTime.getText().toString());
        bean.setWeekly(weekly);
        bean.setWork_content1(mEdWord1.getText().toString());
        bean.setWork_content2(mEdWord2.getText().toString());
        bean.setWork_content3(mEdWord3.getText().toString());
        bean.setWork_content4(mEdWord4.getText().toString());
        bean.setWork_content5(mEdWord5.getText().toString());
        bean.setWork_content6(mEdWord6.getText().toString());
        bean.setWork_content7(mEdWord7.getText().toString());
        // The raw reply last handled, which initData replays to rebuild the day rows.
        bean.setJson(json);
        // 2 marks the record as a draft; initData looks drafts up with "2".
        bean.setIs_synchronized(2);
        bean.setAuditMan(auditId);
        bean.setAuditName(mTvAuditer.getText().toString());
        service.insert(bean);
        // Sent through the handler so closing the dialog and leaving follow the same path as the
        // other results.
        handler.sendEmptyMessage(MSG_TEMPORARY_SUCCESS);
    }


    /**
     * 显示与关闭动画
     *
     * @param isShow 是否显示
     */

    private void showLoading(boolean isShow) {
        // The ImageView's drawable is cast to AnimationDrawable, so the layout must give it one;
        // frames run only while it is visible.
        if (isShow) {
            mLoadingAnim.setVisibility(View.VISIBLE);
            ((AnimationDrawable) mLoadingAnim.getDrawable()).start();
        } else {
            mLoadingAnim.setVisibility(View.GONE);
            ((AnimationDrawable) mLoadingAnim.getDrawable()).stop();
        }
    }
}
