/*
 * Screen where a user fills in a seven-day work plan and submits it to the server. onCreate wires
 * the views and works out the Monday-to-Sunday range that contains today. It then asks the server
 * for that week's number, and initData either restores a locally saved draft or, when online,
 * fetches per-day labels and holiday names. Each day row opens a per-day editor, and the per-day
 * lists are read back from the WeekShare preferences on every resume and counted on the row.
 * Service calls run on plain background threads and report back only through the handler, which
 * applies their results to the views on the main thread.
 */
package com.android.yiling.app.activity;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.yiling.app.R;
import com.android.yiling.app.business.PlatformService;
import com.android.yiling.app.business.UserService;
import com.android.yiling.app.business.WeekPlanFillService;
import com.android.yiling.app.model.NextWeeklyPlanVO;
import com.android.yiling.app.model.UserNewVO;
import com.android.yiling.app.model.UserVO;
import com.android.yiling.app.model.WeekPlanDynamicSubmitVO;
import com.android.yiling.app.model.WeekPlanFillVO;
import com.android.yiling.app.util.JsonUtil;
import com.android.yiling.app.util.SharedPreferencesUtils;
import com.android.yiling.app.util.StringUtil;
import com.android.yiling.app.util.UserSession;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the single click listener for the back button, both buttons and the seven day rows,
 * dispatching on view id in onClick.
 */
public class WeekPlanFillMainActivity extends BaseActivity implements View.OnClickListener {

	private Button mBtnSubmit;
	private Button mBtnTemporary;
	private ImageView mIvBack;
	/**
	 * Raw reply from the next-week request, or the copy stored in a restored draft; temporary()
	 * saves it with a draft so a later restore can replay it. The value "1" means the week was
	 * already submitted.
	 */
	private String json;

	/**
	 * Day rows 1 to 7 in order; each shows a holiday name from the server or draft text, and
	 * canSubmit and BeanToJson treat blank or "工作日" as not filled.
	 */
	private TextView mEdWord1;
	private TextView mEdWord2;
	private TextView mEdWord3;
	private TextView mEdWord4;
	private TextView mEdWord5;
	private TextView mEdWord6;
	private TextView mEdWord7;
	/**
	 * Per-day date labels built from the server's CreateTime and WeekName; their text is passed to
	 * the per-day editor as DateWeek.
	 */
	private TextView mTvStartTime1;
	private TextView mTvStartTime2;
	private TextView mTvStartTime3;
	private TextView mTvStartTime4;
	private TextView mTvStartTime5;
	private TextView mTvStartTime6;
	private TextView mTvStartTime7;
	private TextView mTvPlanTime;
	private TextView mTvAuditer;
	private ImageView mLoadingAnim;
	/**
	 * Year of the week's Monday, not of today; used as the start date's year on submit.
	 */
	private int year;
	/**
	 * Two-digit month of the Monday, e.g. "02".
	 */
	private String month;
	/**
	 * Week number as text: the server's value on success, "0" on failure, or the value from a
	 * restored draft.
	 */
	private String weekly;
	private Calendar cal;
	private Calendar endCal;
	/**
	 * Month-day of Monday and Sunday, e.g. "02-16" and "02-22".
	 */
	private String startDate;
	private String endDate;
	/**
	 * Full yyyy-MM-dd dates of Monday and Sunday; startTime is what the week-number request sends.
	 */
	private String startTime;
	private String endTime;
	private String temp;
	private SharedPreferencesUtils share;
	/**
	 * Moment the screen was created, as yyyy-MM-dd HH:mm:ss; sent as the fill time on submit.
	 */
	private String fillDate;
	private String sellerName;
	private SimpleDateFormat df;
	/**
	 * Reviewer id: the user's manager id, replaced by the draft's audit man when a draft is
	 * restored.
	 */
	private String auditId;
	private String dept_name;
	private String role;
	private String manager_name;
	private TextView tv_fill_person;
	private TextView tv_fill_date;
	/**
	 * Rebuilt from scratch by every BeanToJson call.
	 */
	private List<WeekPlanDynamicSubmitVO> ls_pSubmit;
	private TextView tv_word1;
	private TextView tv_word2;
	private TextView tv_word3;
	private TextView tv_word4;
	private TextView tv_word5;
	private TextView tv_word6;
	private TextView tv_word7;
	/**
	 * LoginInfo preferences; the UserNewVO stored there supplies user name, role and department
	 * for submit.
	 */
	private SharedPreferencesUtils LoginShare;
	private UserNewVO userInfo;
	private WeekPlanFillService wpfs;
	private SimpleDateFormat formatYM;
	/**
	 * Today's yyyy-MM, which can differ from month when today is the Sunday of a week that began
	 * in the previous month, e.g. Sunday 2015-03-01 gives "2015-03" while month is "02".
	 */
	private String YearMonth;
	private String listData;
	/**
	 * Set to "1" by the handler when the server reports the week as already submitted; canSubmit
	 * refuses while it holds "1".
	 */
	private String identification = "";//服务器返回的标识
	/**
	 * Clickable rows that open the per-day editor; canSubmit disables them once the week counts as
	 * submitted.
	 */
	private RelativeLayout rl_word1;
	private RelativeLayout rl_word2;
	private RelativeLayout rl_word3;
	private RelativeLayout rl_word4;
	private RelativeLayout rl_word5;
	private RelativeLayout rl_word6;
	private RelativeLayout rl_word7;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_week_plan_fill_main);
		initView();
		initTime();
		initData();
		initListener();
	}

	public void initView() {
		mIvBack = (ImageView) findViewById(R.id.iv_back);
		mBtnSubmit = (Button) findViewById(R.id.btn_submit);
		mBtnTemporary = (Button) findViewById(R.id.btn_temporary);
		// The temporary-save button is hidden, so only submit is offered on this screen.
		mBtnTemporary.setVisibility(View.GONE);
		mLoadingAnim = (ImageView) findViewById(R.id.anim);
		mTvPlanTime = (TextView) findViewById(R.id.tv_plan_time);
		mTvStartTime1 = (TextView) findViewById(R.id.tv_start_time);
		mEdWord1 = (TextView) findViewById(R.id.edit_word);
		mTvStartTime2 = (TextView) findViewById(R.id.tv_start_time2);
		mEdWord2 = (TextView) findViewById(R.id.edit_word2);
		mTvStartTime3 = (TextView) findViewById(R.id.tv_start_time3);
		mEdWord3 = (TextView) findViewById(R.id.edit_word3);
		mTvStartTime4 = (TextView) findViewById(R.id.tv_start_time4);
		mEdWord4 = (TextView) findViewById(R.id.edit_word4);
		mTvStartTime5 = (TextView) findViewById(R.id.tv_start_time5);
		mEdWord5 = (TextView) findViewById(R.id.edit_word5);
		mTvStartTime6 = (TextView) findViewById(R.id.tv_start_time6);
		mEdWord6 = (TextView) findViewById(R.id.edit_word6);
		mTvStartTime7 = (TextView) findViewById(R.id.tv_start_time7);
		mEdWord7 = (TextView) findViewById(R.id.edit_word7);
		mTvAuditer = (TextView) findViewById(R.id.tv_auditer);
		tv_fill_person = (TextView) findViewById(R.id.tv_fill_person);
		tv_fill_date = (TextView) findViewById(R.id.tv_fill_date);
		tv_word1 = (TextView) findViewById(R.id.tv_word1);
		tv_word2 = (TextView) findViewById(R.id.tv_word2);
		tv_word3 = (TextView) findViewById(R.id.tv_word3);
		tv_word4 = (TextView) findViewById(R.id.tv_word4);
		tv_word5 = (TextView) findViewById(R.id.tv_word5);
		tv_word6 = (TextView) findViewById(R.id.tv_word6);
		tv_word7 = (TextView) findViewById(R.id.tv_word7);
		rl_word1 = (RelativeLayout) findViewById(R.id.rl_work1);
		rl_word2 = (RelativeLayout) findViewById(R.id.rl_work2);
		rl_word3 = (RelativeLayout) findViewById(R.id.rl_work3);
		rl_word4 = (RelativeLayout) findViewById(R.id.rl_work4);
		rl_word5 = (RelativeLayout) findViewById(R.id.rl_work5);
		rl_word6 = (RelativeLayout) findViewById(R.id.rl_work6);
		rl_word7 = (RelativeLayout) findViewById(R.id.rl_work7);
	}

	public void initListener() {
		mIvBack.setOnClickListener(this);
		mBtnSubmit.setOnClickListener(this);
		mBtnTemporary.setOnClickListener(this);
		rl_word1.setOnClickListener(this);
		rl_word2.setOnClickListener(this);
		rl_word3.setOnClickListener(this);
		rl_word4.setOnClickListener(this);
		rl_word5.setOnClickListener(this);
		rl_word6.setOnClickListener(this);
		rl_word7.setOnClickListener(this);
	}

	private void initTime() {
		// 当前时间
		wpfs = new WeekPlanFillService(this);
		Date date = new Date();
		SimpleDateFormat formatfd = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		fillDate = formatfd.format(date);
		cal = Calendar.getInstance();
		// 日期格式 例如：2015-01-21
		df = new SimpleDateFormat("yyyy-MM-dd");
		// 获取当前年月 2015-01
		formatYM = new SimpleDateFormat("yyyy-MM");
		YearMonth = formatYM.format(date);
		tv_fill_person.setText(UserSession.getInstance(getApplicationContext()).getRealname());
		tv_fill_date.setText(df.format(date));
		// 将星期天变成星期天前面一周星期一
		if (cal.get(Calendar.DAY_OF_WEEK) == 1) {
			// In a locale whose week starts on Sunday, setting MONDAY on a Sunday would move
			// forward to the next day. Stepping back a week first lands on the Monday six days
			// earlier, e.g. Sunday 2015-02-22 gives Monday 2015-02-16.
			cal.set(Calendar.WEEK_OF_MONTH, cal.get(Calendar.WEEK_OF_MONTH) - 1);
		}
		// 定位到本周星期一
		cal.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
		// 获取周一的时间
		startTime = df.format(cal.getTime());
		// 周一之后第六天即周日
		endCal = (Calendar) cal.clone();
		// Adding through the calendar rolls over month and year, e.g. Monday 2014-12-29 gives
		// Sunday 2015-01-04.
		endCal.add(Calendar.DAY_OF_MONTH, 6);
		// 获取周日的时间
		endTime = df.format(endCal.getTime());
		// 周一的日期 例如：2015-02-16
		temp = df.format(cal.getTime());
		// 获取月份 例如：02
		month = temp.split("-")[1];
		// 拆分周一的日期
		String[] weeks_start = startTime.split("-");
		// 获取周一的时间 例如：02-13
		startDate = weeks_start[1] + "-" + weeks_start[2];
		// 拆分周日的日期
		String[] weeks_End = endTime.split("-");
		// 获取周日的时间 例如：02-13
		endDate = weeks_End[1] + "-" + weeks_End[2];
		// 获取周一所在的年份
		year = cal.get(Calendar.YEAR);

		// Must come after startTime, month, startDate and endDate are set, because the worker
		// reads startTime and the handler builds the label from the others.
		getWeekTimes();
	}

	/**
	 * Fills in user and reviewer details, then either restores a draft or requests the next week's
	 * layout, then refreshes the seven per-day counts. It runs from onCreate and again from every
	 * onResume, including the one that follows onCreate.
	 */
	public void initData() {
		UserService us = new UserService(this);
		share = new SharedPreferencesUtils(getApplicationContext(), /* 存放数据文件的名字 */"WeekShare");// 本地共享文件存放草稿
		LoginShare = new SharedPreferencesUtils(getApplicationContext(), /* 存放数据文件的名字 */"LoginInfo");// 本地共享文件存放登录信息
		userInfo = (UserNewVO) LoginShare.getObject("LoginInfo", null);
		// Uses the first user returned; that list must not be empty, since next() on an empty
		// iterator throws NoSuchElementException.
		UserVO vo = us.getAllUsers().iterator().next();
		manager_name = vo.getManager_name();
		sellerName = vo.getReal_name();
		role = vo.getRole();
		dept_name = vo.getDept_name();
		auditId = vo.getManager_id();
		mTvAuditer.setText(manager_name);
		// 读取周计划缓存
		WeekPlanFillService weekService = new WeekPlanFillService(this);
		// Looks up rows with sync flag "2", the flag temporary() writes for drafts.
		List<WeekPlanFillVO> ls_week = weekService.getNotSyncData("2");

		if (ls_week.size() > 0) {
			// deleteAll runs before the draft's values are applied; from here on the draft lives
			// only in weekVo and the views.
			weekService.deleteAll();
			WeekPlanFillVO weekVo = ls_week.iterator().next();
			mTvPlanTime.setText(weekVo.getWeek().toString());
			weekly = weekVo.getWeekly().toString();
			mEdWord1.setText(weekVo.getWork_content1().toString());
			mEdWord2.setText(weekVo.getWork_content2().toString());
			mEdWord3.setText(weekVo.getWork_content3().toString());
			mEdWord4.setText(weekVo.getWork_content4().toString());
			mEdWord5.setText(weekVo.getWork_content5().toString());
			mEdWord6.setText(weekVo.getWork_content6().toString());
			mEdWord7.setText(weekVo.getWork_content7().toString());
			mTvAuditer.setText(weekVo.getAuditName().toString());
			auditId = weekVo.getAuditMan().toString();
			String data_json = weekVo.getJson().toString();
			// The stored reply is replayed through the same handler case as a fresh server reply,
			// 200 ms later, so the day labels and holiday names are rebuilt from it.
			Message msg = handler.obtainMessage();
			if (!StringUtil.isBlank(data_json)) {
				msg.what = MSG_SEARCH_NEXT_WEEKLY_DONE;
				msg.obj = data_json;
				handler.sendMessageDelayed(msg, 200);
			}
		} else {
			// With no draft and no connection nothing is requested, and the day labels stay as
			// laid out.
			if (PlatformService.getInstance(getApplicationContext()).isConnected()) {
				showLoading(true);
				getNextWeek();
			} else {
				Toast.makeText(WeekPlanFillMainActivity.this, "当前无网,请检查网络设置!", Toast.LENGTH_LONG).show();
			}

		}

		// Per-day lists come from WeekShare keys WeekPlanActivity1 to WeekPlanActivity7; the
		// handler removes these same keys after a successful submit.
		readList1 = (List<WeekPlanDynamicSubmitVO>) share.getObject("WeekPlanActivity1", null);
		readList2 = (List<WeekPlanDynamicSubmitVO>) share.getObject("WeekPlanActivity2", null);
		readList3 = (List<WeekPlanDynamicSubmitVO>) share.getObject("WeekPlanActivity3", null);
		readList4 = (List<WeekPlanDynamicSubmitVO>) share.getObject("WeekPlanActivity4", null);
		readList5 = (List<WeekPlanDynamicSubmitVO>) share.getObject("WeekPlanActivity5", null);
		readList6 = (List<WeekPlanDynamicSubmitVO>) share.getObject("WeekPlanActivity6", null);
		readList7 = (List<WeekPlanDynamicSubmitVO>) share.getObject("WeekPlanActivity7", null);

		// A non-empty list shows as a count, e.g. three entries give "已填写(3)"; a null or empty
		// list leaves the label as it was.
		if (readList1 != null && readList1.size() > 0) {
			tv_word1.setText("已填写" + "(" + readList1.size() + ")");
		}
		if (readList2 != null && readList2.size() > 0) {
			tv_word2.setText("已填写" + "(" + readList2.size() + ")");
		}
		if (readList3 != null && readList3.size() > 0) {
			tv_word3.setText("已填写" + "(" + readList3.size() + ")");
		}
		if (readList4 != null && readList4.size() > 0) {
			tv_word4.setText("已填写" + "(" + readList4.size() + ")");
		}
		if (readList5 != null && readList5.size() > 0) {
			tv_word5.setText("已填写" + "(" + readList5.size() + ")");
		}
		if (readList6 != null && readList6.size() > 0) {
			tv_word6.setText("已填写" + "(" + readList6.size() + ")");
		}
		if (readList7 != null && readList7.size() > 0) {
			tv_word7.setText("已填写" + "(" + readList7.size() + ")");
		}

	}

	@Override
	protected void onResume() {

		// Rereading here is how entries made in the per-day editor show up on the rows after
		// returning to this screen.
		super.onResume();
		initData();
	}

	/**
	 * Per-day lists for rows 1 to 7; canSubmit accepts a day that has a non-empty list, and
	 * BeanToJson decides which lists are sent.
	 */
	private List<WeekPlanDynamicSubmitVO> readList1;
	private List<WeekPlanDynamicSubmitVO> readList2;
	private List<WeekPlanDynamicSubmitVO> readList3;
	private List<WeekPlanDynamicSubmitVO> readList4;
	private List<WeekPlanDynamicSubmitVO> readList5;
	private List<WeekPlanDynamicSubmitVO> readList6;
	private List<WeekPlanDynamicSubmitVO> readList7;

	/**
	 * Parsed next-week entries; indexes 0 to 6 feed rows 1 to 7.
	 */
	private ArrayList<NextWeeklyPlanVO> arrayList;

	/**
	 * Sends the seller code and today's date, not the Monday, and hands the raw reply to the
	 * handler as MSG_SEARCH_NEXT_WEEKLY_DONE after 200 ms.
	 */
	private void getNextWeek() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				Calendar date = Calendar.getInstance();
				String thisWeekDate = df.format(date.getTime());
				String dateJson = wpfs.GetNextWeeklyPlan(getSellerCode(), thisWeekDate);
				Message msg = handler.obtainMessage();
				msg.what = MSG_SEARCH_NEXT_WEEKLY_DONE;
				msg.obj = dateJson;
				handler.sendMessageDelayed(msg, 200);
			}
		}).start();

	}

	/**
	 * Asks for the week-in-month number of the Monday in startTime. A null or empty reply becomes
	 * WEEK_TIMES_FAIL, which shows week 0; any other reply is taken as the number. The loading
	 * indicator is switched on here and off by either handler case.
	 */
	private void getWeekTimes() {
		showLoading(true);
		new Thread(new Runnable() {
			@Override
			public void run() {
				Message msg = handler.obtainMessage();
				Log.e("weeks_startTime======>", startTime);
				String weeks = wpfs.getWeekNumInMonth(startTime);
				Log.e("weeks======>", String.valueOf(weeks));

				if (weeks == null || weeks.equals("")) {
					msg.what = WEEK_TIMES_FAIL;
					msg.obj = "没有获取到周次";
					msg.sendToTarget();
				} else {
					msg.what = WEEK_TIMES_SUCCESS;
					msg.obj = weeks;
					msg.sendToTarget();
				}
			}
		}).start();
	}

	@Override
	public void onClick(View v) {
		// Each day row opens the same editor, differing only in the weekday number 1 to 7 and the
		// row's own texts; holidayName carries whatever the row shows, whether a holiday name,
		// draft text or empty.
		switch (v.getId()) {
		case R.id.iv_back:
			onBackPressed();
			break;
		case R.id.btn_submit:
			submit();

			break;
		case R.id.rl_work1:
			Intent intent = new Intent(getApplicationContext(), WeekPlanDynamicAddAcitiviy.class);
			intent.putExtra("weekday", 1);
			intent.putExtra("holidayName", mEdWord1.getText().toString());
			intent.putExtra("DateWeek", mTvStartTime1.getText().toString());
			startActivityForResult(intent, 0);
			break;
		case R.id.rl_work2:
			Intent intent2 = new Intent(getApplicationContext(), WeekPlanDynamicAddAcitiviy.class);
			intent2.putExtra("weekday", 2);
			intent2.putExtra("holidayName", mEdWord2.getText().toString());
			intent2.putExtra("DateWeek", mTvStartTime2.getText().toString());
			startActivityForResult(intent2, 0);
			break;
		case R.id.rl_work3:
			Intent intent3 = new Intent(getApplicationContext(), WeekPlanDynamicAddAcitiviy.class);
			intent3.putExtra("weekday", 3);
			intent3.putExtra("holidayName", mEdWord3.getText().toString());
			intent3.putExtra("DateWeek", mTvStartTime3.getText().toString());
			startActivityForResult(intent3, 0);
			break;
		case R.id.rl_work4:
			Intent intent4 = new Intent(getApplicationContext(), WeekPlanDynamicAddAcitiviy.class);
			intent4.putExtra("weekday", 4);
			intent4.putExtra("holidayName", mEdWord4.getText().toString());
			intent4.putExtra("DateWeek", mTvStartTime4.getText().toString());
			startActivityForResult(intent4, 0);
			break;
		case R.id.rl_work5:
			Intent intent5 = new Intent(getApplicationContext(), WeekPlanDynamicAddAcitiviy.class);
			intent5.putExtra("weekday", 5);
			intent5.putExtra("holidayName", mEdWord5.getText().toString());
			intent5.putExtra("DateWeek", mTvStartTime5.getText().toString());
			startActivityForResult(intent5, 0);
			break;
		case R.id.rl_work6:
			Intent intent6 = new Intent(getApplicationContext(), WeekPlanDynamicAddAcitiviy.class);
			intent6.putExtra("weekday", 6);
			intent6.putExtra("holidayName", mEdWord6.getText().toString());
			intent6.putExtra("DateWeek", mTvStartTime6.getText().toString());
			startActivityForResult(intent6, 0);
			break;
		case R.id.rl_work7:
			Intent intent7 = new Intent(getApplicationContext(), WeekPlanDynamicAddAcitiviy.class);
			intent7.putExtra("weekday", 7);
			intent7.putExtra("holidayName", mEdWord7.getText().toString());
			intent7.putExtra("DateWeek", mTvStartTime7.getText().toString());
			startActivityForResult(intent7, 0);
			break;
		// This button is hidden in initView, and a click on it does nothing.
		case R.id.btn_temporary:
			break;
		}

	}

	/**
	 * Validation and the progress dialog run on the main thread; only the upload runs on the
	 * worker, and the dialog is closed by either submit result case in the handler.
	 */
	private void submit() {
		if (!canSubmit()) {
			return;
		}
		showHintDialog(R.string.uploading);
		new Thread(new Runnable() {
			@Override
			public void run() {
				WeekPlanFillService wpfs = new WeekPlanFillService(getApplicationContext());
				String[] weeks = YearMonth.split("-");
				// For Monday 2014-12-29 to Sunday 2015-01-04, year is 2014 and today is "2015", so
				// the dates sent are "2014-12-29" and "2015-01-04".
				String today = endCal.get(Calendar.YEAR) + "";
				// The start date uses the Monday's year while the end date uses the
				// Sunday's year; the argument order must match what submitWeekPlan expects on the
				// server side.
				String result = wpfs.submitWeekPlan(getSellerCode(), userInfo.getUser_name(), userInfo.getManager_Role(), userInfo.getDept_Name(), fillDate, YearMonth, year + "-" + startDate, today + "-" + endDate, weekly, BeanToJson(), auditId, manager_name);
				Message msg = handler.obtainMessage();
				// Any reply other than the exact string "true" is reported as a failure.
				if (result.equals("true")) {
					msg.what = SUBMIT_WEEK_PLAN_SUCCESS;
					msg.obj = "提交成功";
					msg.sendToTarget();
				} else {
					msg.what = SUBMIT_WEEK_PLAN_FAIL;
					msg.obj = "提交失败";
					msg.sendToTarget();
				}
			}
		}).start();
	}

	/**
	 * Checks run in day order and stop at the first unfilled day, so only one message shows at a
	 * time. Each condition groups as (text non-blank and not "工作日") or (list non-null and
	 * non-empty), since && binds tighter than ||. E.g. row 3 showing "工作日" with readList3 null
	 * fails with the Wednesday message, while the same row with two saved entries passes.
	 */
	private boolean canSubmit() {
		//是否能提交
		if (identification.equals("1")) {
			// Besides refusing, locks all seven day rows so the per-day editor can no longer be
			// opened.
			showMessage("您在本周已提交过周计划，无法进行多次提交!");
			rl_word1.setClickable(false);
			rl_word2.setClickable(false);
			rl_word3.setClickable(false);
			rl_word4.setClickable(false);
			rl_word5.setClickable(false);
			rl_word6.setClickable(false);
			rl_word7.setClickable(false);
			return false;
		}
		if (!StringUtil.isBlank(mEdWord1.getText().toString()) && !mEdWord1.getText().toString().equals("工作日") || readList1 != null && readList1.size() != 0) {

		} else {
			showMessage("请填写下周星期一的工作内容!");
			return false;
		}
		if (!StringUtil.isBlank(mEdWord2.getText().toString()) && !mEdWord2.getText().toString().equals("工作日") || readList2 != null && readList2.size() != 0) {

		} else {
			showMessage("请填写下周星期二的工作内容!");
			return false;
		}
		if (!StringUtil.isBlank(mEdWord3.getText().toString()) && !mEdWord3.getText().toString().equals("工作日") || readList3 != null && readList3.size() != 0) {

		} else {
			showMessage("请填写下周星期三的工作内容!");
			return false;
		}
		if (!StringUtil.isBlank(mEdWord4.getText().toString()) && !mEdWord4.getText().toString().equals("工作日") || readList4 != null && readList4.size() != 0) {

		} else {
			showMessage("请填写下周星期四的工作内容!");
			return false;
		}
		if (!StringUtil.isBlank(mEdWord5.getText().toString()) && !mEdWord5.getText().toString().equals("工作日") || readList5 != null && readList5.size() != 0) {

		} else {
			showMessage("请填写下周星期五的工作内容!");
			return false;
		}
		if (!StringUtil.isBlank(mEdWord6.getText().toString()) && !mEdWord6.getText().toString().equals("工作日") || readList6 != null && readList6.size() != 0) {

		} else {
			showMessage("请填写下周星期六的工作内容!");
			return false;
		}
		if (!StringUtil.isBlank(mEdWord7.getText().toString()) && !mEdWord7.getText().toString().equals("工作日") || readList7 != null && readList7.size() != 0) {

		} else {
			showMessage("请填写下周星期天的工作内容!");
			return false;
		}
		return true;
	}

	/**
	 * Saves the current screen as a local draft carrying the flag that initData looks for,
	 * including the raw reply in json so the restore can replay it. It runs on the calling thread
	 * and then posts MSG_TEMPORARY_SUCCESS, which closes the screen.
	 */
	private void temporary() {
		showHintDialog(R.string.uploading);
		WeekPlanFillService wpfs = new WeekPlanFillService(this);
		WeekPlanFillVO vo = new WeekPlanFillVO();
		vo.setSeller_code(getSellerCode());
		vo.setWeek(mTvPlanTime.getText().toString());
		vo.setWeekly(weekly);
		vo.setWork_content1(mEdWord1.getText().toString());
		vo.setWork_content2(mEdWord2.getText().toString());
		vo.setWork_content3(mEdWord3.getText().toString());
		vo.setWork_content4(mEdWord4.getText().toString());
		vo.setWork_content5(mEdWord5.getText().toString());
		vo.setWork_content6(mEdWord6.getText().toString());
		vo.setWork_content7(mEdWord7.getText().toString());
		vo.setJson(json);
		vo.setIs_synchronized(2); // 草稿的同步标志为2
		vo.setAuditMan(auditId);
		vo.setAuditName(mTvAuditer.getText().toString());
		wpfs.insert(vo);
		handler.sendEmptyMessage(MSG_TEMPORARY_SUCCESS);
	}

	/**
	 * The image's drawable must be an AnimationDrawable, or the cast throws ClassCastException.
	 */
	private void showLoading(boolean show) {
		if (show) {
			mLoadingAnim.setVisibility(View.VISIBLE);
			((AnimationDrawable) mLoadingAnim.getDrawable()).start();
		} else {
			mLoadingAnim.setVisibility(View.GONE);
			((AnimationDrawable) mLoadingAnim.getDrawable()).stop();
		}
	}

	// 将集合类对象转换为json
	private String BeanToJson() {
		// A day's saved list is included only when its row shows blank or "工作日"; a row holding a
		// holiday name or other text contributes nothing even if a list exists. E.g. row 1 "工作日"
		// with 2 entries and row 2 holding a holiday name with 3 entries serialize only the 2
		// entries of row 1.
		ls_pSubmit = new ArrayList<WeekPlanDynamicSubmitVO>();
		if (StringUtil.isBlank(mEdWord1.getText().toString()) || mEdWord1.getText().toString().equals("工作日")) {
			if (readList1 != null) {
				ls_pSubmit.addAll(readList1);
			}
		}
		if (StringUtil.isBlank(mEdWord2.getText().toString()) || mEdWord2.getText().toString().equals("工作日")) {
			if (readList2 != null) {
				ls_pSubmit.addAll(readList2);
			}
		}
		if (StringUtil.isBlank(mEdWord3.getText().toString()) || mEdWord3.getText().toString().equals("工作日")) {
			if (readList3 != null) {
				ls_pSubmit.addAll(readList3);
			}
		}
		if (StringUtil.isBlank(mEdWord4.getText().toString()) || mEdWord4.getText().toString().equals("工作日")) {
			if (readList4 != null) {
				ls_pSubmit.addAll(readList4);
			}
		}
		if (StringUtil.isBlank(mEdWord5.getText().toString()) || mEdWord5.getText().toString().equals("工作日")) {
			if (readList5 != null) {
				ls_pSubmit.addAll(readList5);
			}
		}
		if (StringUtil.isBlank(mEdWord6.getText().toString()) || mEdWord6.getText().toString().equals("工作日")) {
			if (readList6 != null) {
				ls_pSubmit.addAll(readList6);
			}
		}
		if (StringUtil.isBlank(mEdWord7.getText().toString()) || mEdWord7.getText().toString().equals("工作日")) {
			if (readList7 != null) {
				ls_pSubmit.addAll(readList7);
			}
		}

		return JsonUtil.toJson(ls_pSubmit);
	}

	/**
	 * Message codes shared by the worker threads and the handler; each worker result reaches the
	 * views through one of these cases.
	 */
	private static final int MSG_SUBMIT_SUCCESS = 3;
	private static final int MSG_SUBMIT_FAIL = 4;
	private static final int MSG_TEMPORARY_SUCCESS = 9;
	private static final int MSG_SEARCH_NEXT_WEEKLY_DONE = 8;
	private static final int WEEK_TIMES_SUCCESS = 10;//周次获取成功
	private static final int WEEK_TIMES_FAIL = 11; //周次获取失败
	private static final int SUBMIT_WEEK_PLAN_SUCCESS = 12;//提交周计表成功
	private static final int SUBMIT_WEEK_PLAN_FAIL = 13;//提交周计表失败
	/**
	 * Created with the activity on the main thread, so its callback runs there. Returning false
	 * lets Handler's own handleMessage run as well.
	 */
	Handler handler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {

			switch (msg.what) {
			case MSG_SUBMIT_SUCCESS:
				cancelHintDialog();
				showMessage("提交成功!");
				onBackPressed();
				break;
			case MSG_SUBMIT_FAIL:
				cancelHintDialog();
				showMessage("提交失败，请检查网络设置!");
				break;
			// A successful temporary save closes the screen.
			case MSG_TEMPORARY_SUCCESS:
				cancelHintDialog();
				showMessage("暂存成功!");
				onBackPressed();
				break;
			case MSG_SEARCH_NEXT_WEEKLY_DONE:
				// The raw reply is kept in the field before parsing, so temporary() can store it
				// with a draft.
				json = (String) msg.obj;
				// "1" means the week's plan was already submitted; recording it in identification
				// makes canSubmit refuse.
				if (json.equals("1")) {
					Toast.makeText(WeekPlanFillMainActivity.this, "您在本周已提交过周计划，无法进行多次提交!", Toast.LENGTH_LONG).show();
					identification = json;
				} else {
					JSONArray jsonArray;
					try {
						jsonArray = new JSONArray(json);
						arrayList = new ArrayList<NextWeeklyPlanVO>();
						for (int i = 0; i < jsonArray.length(); i++) {
							// This local json shadows the field only inside the loop, so the field
							// keeps the raw reply.
							JSONObject json = (JSONObject) jsonArray.get(i);
							NextWeeklyPlanVO data = new NextWeeklyPlanVO();
							data.setWeekName(json.getString("WeekName"));
							data.setCreateTime(json.getString("CreateTime"));
							data.setHolidayName(json.getString("HolidayName"));
							data.setHolidayType(json.getString("HolidayType"));
							arrayList.add(data);
						}
						// Entries 0 to 6 map to rows 1 to 7 in order; each label reads CreateTime,
						// a space, then WeekName.
						mTvStartTime1.setText(arrayList.get(0).getCreateTime() + " " + arrayList.get(0).getWeekName());
						mTvStartTime2.setText(arrayList.get(1).getCreateTime() + " " + arrayList.get(1).getWeekName());
						mTvStartTime3.setText(arrayList.get(2).getCreateTime() + " " + arrayList.get(2).getWeekName());
						mTvStartTime4.setText(arrayList.get(3).getCreateTime() + " " + arrayList.get(3).getWeekName());
						mTvStartTime5.setText(arrayList.get(4).getCreateTime() + " " + arrayList.get(4).getWeekName());
						mTvStartTime6.setText(arrayList.get(5).getCreateTime() + " " + arrayList.get(5).getWeekName());
						mTvStartTime7.setText(arrayList.get(6).getCreateTime() + " " + arrayList.get(6).getWeekName());
						// A row takes the holiday name only when both name and type are non-blank.
						// Such a row passes canSubmit and is skipped by BeanToJson, and
						// setFocusable(false) stops it from taking focus.
						if (!StringUtil.isBlank(arrayList.get(0).getHolidayName()) && !StringUtil.isBlank(arrayList.get(0).getHolidayType())) {
							mEdWord1.setText(arrayList.get(0).getHolidayName());
							mEdWord1.setFocusable(false);
						}
						if (!StringUtil.isBlank(arrayList.get(1).getHolidayName()) && !StringUtil.isBlank(arrayList.get(1).getHolidayType())) {
							mEdWord2.setText(arrayList.get(1).getHolidayName());
							mEdWord2.setFocusable(false);
						}
						if (!StringUtil.isBlank(arrayList.get(2).getHolidayName()) && !StringUtil.isBlank(arrayList.get(2).getHolidayType())) {
							mEdWord3.setText(arrayList.get(2).getHolidayName());
							mEdWord3.setFocusable(false);
						}
						if (!StringUtil.isBlank(arrayList.get(3).getHolidayName()) && !StringUtil.isBlank(arrayList.get(3).getHolidayType())) {
							mEdWord4.setText(arrayList.get(3).getHolidayName());
							mEdWord4.setFocusable(false);
						}
						if (!StringUtil.isBlank(arrayList.get(4).getHolidayName()) && !StringUtil.isBlank(arrayList.get(4).getHolidayType())) {
							mEdWord5.setText(arrayList.get(4).getHolidayName());
							mEdWord5.setFocusable(false);
						}
						if (!StringUtil.isBlank(arrayList.get(5).getHolidayName()) && !StringUtil.isBlank(arrayList.get(5).getHolidayType())) {
							mEdWord6.setText(arrayList.get(5).getHolidayName());
							mEdWord6.setFocusable(false);
						}
						if (!StringUtil.isBlank(arrayList.get(6).getHolidayName()) && !StringUtil.isBlank(arrayList.get(6).getHolidayType())) {
							mEdWord7.setText(arrayList.get(6).getHolidayName());
							mEdWord7.setFocusable(false);
						}

					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				// Reached for the "1" reply, after parsing, and after a caught JSONException, so
				// the loading indicator stops in each of these cases.
				showLoading(false);
				break;
			case WEEK_TIMES_SUCCESS:
				weekly = (String) msg.obj;
				// E.g. month "02", weekly "3" and the week 02-16 to 02-22 show
				// "02月第3周(02-16--02-22)".
				mTvPlanTime.setText(month + "月" + "第" + weekly + "周" + "(" + startDate + "--" + endDate + ")");
				showLoading(false);
				break;
			case WEEK_TIMES_FAIL:
				// Falls back to week 0 so the label and submit still have a value.
				weekly = "0";
				mTvPlanTime.setText(month + "月" + "第" + weekly + "周" + "(" + startDate + "--" + endDate + ")");
				showMessage((String) msg.obj);
				showLoading(false);
				break;
			case SUBMIT_WEEK_PLAN_SUCCESS:
				// Removes WeekPlanActivity1 to WeekPlanActivity7, the keys initData reads, so the
				// next plan starts with no saved days.
				for (int i = 1; i < 8; i++) {
					share.RemoveShare("WeekPlanActivity" + i);
				}
				cancelHintDialog();
				showMessage((String) msg.obj);
				onBackPressed();
				break;
			case SUBMIT_WEEK_PLAN_FAIL:
				cancelHintDialog();
				// On failure the screen stays open and the saved per-day lists are kept, so the
				// user can try again.
				showMessage((String) msg.obj);
				break;
			default:
				break;
			}
			return false;
		}
	});

}
