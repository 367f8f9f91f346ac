/*
 * Weekly report form: on opening it computes the current Monday-to-Sunday range and loads the
 * seller's visit records for that range and the week-of-month number from WeekPlanFillService on
 * background threads. It also starts a location service when online. Results come back as messages
 * to mHandler, which fills the visit list, builds the visitData summary string and sets the week
 * label. Location arrives either through the static handler (what 10) or from Location1Activity's
 * result. Submit checks that an address and a supplement are present, then packs view text,
 * coordinates, visitData and the date range into a WeeklyVO. It sends that off the UI thread and
 * reports success or failure back through mHandler.
 */
package com.android.yiling.app.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.yiling.app.R;
import com.android.yiling.app.business.PlatformService;
import com.android.yiling.app.business.WeekPlanFillService;
import com.android.yiling.app.model.WeekPlanFillVO;
import com.android.yiling.app.model.WeeklyVO;
import com.android.yiling.app.util.StringUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 周报填报
 */
public class WeeklyReportActivity extends BaseActivity implements
		View.OnClickListener {
	/**
	 * Message codes for mHandler; MSG_SEARCH_WEEKLY_DONE + 1 is also used as a code, and its value
	 * 2 equals MSG_SUBMIT_COMPLETE.
	 */
	private static final int MSG_SEARCH_WEEKLY_DONE = 1;
	private static final int MSG_SUBMIT_COMPLETE = 2;
	private static final int MSG_SUBMIT_SUCCESS = 3;
	private static final int MSG_SUBMIT_FAIL = 4;
	private static final int WEEK_TIMES_SUCCESS = 5;
	private static final int WEEK_TIMES_FAIL = 6;

	private ImageView mIvBack;
	private Button mBtnSubmit;
	private ImageView mLoadingAnim;

	private TextView mTvFillTime;

	private RelativeLayout mRlWeekAddress;
	private TextView mTvWeekAddress;

	private TextView mTvWeekly;
	private ListView mList;
	private WeeklyAdapter adapter;
	private ArrayList<WeekPlanFillVO> arrayList;
	private EditText mEdSuppExplain;

	/**
	 * Coordinates and address, set by the static handler's what-10 message or by onActivityResult,
	 * and sent with the report.
	 */
	private String mLatitude;
	private String mLongitude;
	private String mAddress;
	private Intent service;

	private String startTime;
	private String endTime;
	/**
	 * Visits joined as date,customer,content with ';' between records; starts empty and is
	 * appended to by the search result.
	 */
	private String visitData = "";
	private WeekPlanFillService wpfs;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_weekly_report);
		// Intent for the location service, limited to this app's package; it is started only when
		// a connection is available and stopped once an address arrives or the user leaves.
		service = new Intent("com.baidumap.baiyu.service.WEEKLYLOCATIONSERVICE").setPackage(getPackageName());
		Calendar c = Calendar.getInstance();
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		// A Sunday is moved back one week first, so that on a calendar whose week starts on
		// Sunday, setting the day to Monday (value 2) picks the Monday before it rather than the
		// one after. The range is that Monday and the day six later, the Sunday, both as
		// yyyy-MM-dd.
		int nowDayOfWeek=c.get(Calendar.DAY_OF_WEEK);
		if(nowDayOfWeek==Calendar.SUNDAY){
			c.set(Calendar.WEEK_OF_MONTH, c.get(Calendar.WEEK_OF_MONTH)-1);
		}
		c.set(Calendar.DAY_OF_WEEK, 2);
		startTime = format.format(c.getTime());
		c.set(Calendar.DAY_OF_MONTH, c.get(Calendar.DAY_OF_MONTH) + 6);
		endTime = format.format(c.getTime());
		c.set(Calendar.DAY_OF_MONTH, c.get(Calendar.DAY_OF_MONTH) - 6);
		initView();
		initListener();
		initData();
		// 填报时间
		Date dt = new Date();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String s = sdf.format(dt);
		mTvFillTime.setText(s);
		// Location is only requested when PlatformService reports a connection; otherwise the
		// address must be picked through the address row.
		if (PlatformService.getInstance(getApplicationContext()).isConnected()) {
			startServer();
		}
		getWeekTimes();
		// Assigned to the public static field so other code can post a location here. A what of 10
		// carries "address,longitude,latitude": for example, "A,116.3,39.9" sets the label to A,
		// stores 116.3 and 39.9, and stops the location service. The string "null" clears the
		// label, and a blank value changes nothing.
		handler = new Handler() {
			public void handleMessage(android.os.Message msg) {
				super.handleMessage(msg);
				if (msg.what == 10) {
					mAddress = (String) msg.obj;
					if (!StringUtil.isBlank(mAddress) && !"null".equals(mAddress)) {
						String[] multip = mAddress.split(",");
						mAddress = multip[0];
						mLongitude = multip[1];
						mLatitude = multip[2];
						mTvWeekAddress.setText(mAddress);
						stopService(service);
					} else if ("null".equals(mAddress)) {
						mTvWeekAddress.setText("");
					}
				}
			}
		};
	}
	
	@SuppressLint("SimpleDateFormat")
	private void initTime() {
		// 返回当前时间
		Date date = new Date();
		// 日期格式化
		SimpleDateFormat sameFormat = new SimpleDateFormat("yyyy-MM-dd");
		// 转字符型
		String sameToday = sameFormat.format(date);
		// 创建日历对象
		Calendar cal = Calendar.getInstance();
		try {
			cal.setTime(sameFormat.parse(sameToday));
			// 获取今天是今年多少周
			int week = cal.get(Calendar.WEEK_OF_YEAR);

			// 获取上周日期对象
			cal.add(Calendar.DATE, -7);
			mTvWeekly.setText("第" + week + "周");
		} catch (ParseException e) {
			e.printStackTrace();
		}
	}

	private void initView() {
		mIvBack = (ImageView) findViewById(R.id.iv_back);
		mBtnSubmit = (Button) findViewById(R.id.btn_submit);
		mLoadingAnim = (ImageView) findViewById(R.id.anim);

		mRlWeekAddress = (RelativeLayout) findViewById(R.id.rl_week_address);
		mTvWeekAddress = (TextView) findViewById(R.id.tv_week_address);

		mTvFillTime = (TextView) findViewById(R.id.tv_fill_time);

		mTvWeekly = (TextView) findViewById(R.id.tv_weekly); // 周次
		mList = (ListView) findViewById(R.id.list);
		mEdSuppExplain = (EditText) findViewById(R.id.ed_supp_explain); // 补充说明

	}

	private void initListener() {
		mIvBack.setOnClickListener(this);
		mBtnSubmit.setOnClickListener(this);
		mRlWeekAddress.setOnClickListener(this);
	}

	/**
	 * The service object is created here and reused by getWeekTimes, so it must exist before that
	 * thread reads wpfs; the visit query covers the startTime..endTime range computed in onCreate.
	 */
	private void initData() {
		wpfs = new WeekPlanFillService(this);
		showLoading(true);
		// 查询本周拜访记录
		new Thread(new Runnable() {
			@Override
			public void run() {
				String json = wpfs.GetWeekly(getSellerCode(), startTime, endTime);
				Message message = Message.obtain();
				message.what = MSG_SEARCH_WEEKLY_DONE;
				message.obj = json;
				mHandler.sendMessageDelayed(message, 200);
			}
		}).start();
		getWeekTimes();
	}

	/**
	 * 获取本周在当月中的周次
	 */
	private void getWeekTimes() {
		// A null or empty week number posts WEEK_TIMES_FAIL with a fixed message instead of a
		// label update; the message is obtained from mHandler, so sendToTarget delivers it there.
		new Thread(new Runnable() {
			@Override
			public void run() {
				Message mess = mHandler.obtainMessage();
				Log.e("weeks_startTime======>", startTime);
				String weeks = wpfs.getWeekNumInMonth(startTime);
				Log.e("weeks======>", String.valueOf(weeks));
				if (weeks != null && !weeks.equals("")) {
					mess.what = WEEK_TIMES_SUCCESS;
					mess.obj = weeks;
					mess.sendToTarget();
				} else {
					mess.what = WEEK_TIMES_FAIL;
					mess.obj = "没有获取到周次";
					mess.sendToTarget();
				}
			}
		}).start();
	}

	Handler mHandler = new Handler(new Handler.Callback() {

		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_SEARCH_WEEKLY_DONE:
				showLoading(false);
				String result = (String) msg.obj;
				// The literal reply "anyType{}" is treated as no records: the list is hidden and
				// parsing is skipped.
				if (result.equals("anyType{}")) {
					Toast.makeText(
							WeeklyReportActivity.this,
							"该人员在本周没有拜访记录!",
							Toast.LENGTH_LONG).show();
					mList.setVisibility(View.GONE);
					break;
				}
				// Each record needs VisitDate, CstmName and VisitContent, stored in the VO's
				// seller_code, week and auditMan slots, which the adapter reads back as time, name
				// and content. Two records give visitData "d1,c1,v1;d2,c2,v2".
				try {
					JSONArray jsonArray = new JSONArray(result);
					arrayList = new ArrayList<WeekPlanFillVO>();
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject object = (JSONObject) jsonArray.get(i);
						WeekPlanFillVO vo = new WeekPlanFillVO();
						String visitVisitDate = object.getString("VisitDate");
						String cstmName = object.getString("CstmName");
						String vitContent = object.getString("VisitContent");
						String subVisitData = visitVisitDate + "," + cstmName
								+ "," + vitContent;
						if (StringUtil.isBlank(visitData)) {
							visitData = subVisitData;
						} else {
							visitData = visitData + ";" + subVisitData;
						}
						vo.setSeller_code(visitVisitDate);
						vo.setWeek(cstmName);
						vo.setAuditMan(vitContent);
						arrayList.add(vo);
					}

					// The adapter is attached in a separate message only after the whole array
					// parses; a JSONException skips this send, so a partly parsed list is not
					// shown.
					mHandler.sendEmptyMessage(MSG_SEARCH_WEEKLY_DONE + 1);

				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
			case MSG_SEARCH_WEEKLY_DONE + 1:
				adapter = new WeeklyAdapter(WeeklyReportActivity.this, arrayList);
				mList.setAdapter(adapter);
				break;
			case MSG_SUBMIT_SUCCESS:
				cancelHintDialog();
				showMessage("提交成功!");
				onBackPressed();
				break;
			case MSG_SUBMIT_FAIL:
				cancelHintDialog();
				showMessage((String) msg.obj);
				break;
			case WEEK_TIMES_SUCCESS:
				mTvWeekly.setText("第" + (String) msg.obj + "周");
				break;
			case WEEK_TIMES_FAIL:
				showMessage((String) msg.obj);
				break;
			}
			// Returning false lets the Handler's own handleMessage run after this callback.
			return false;
		}

	});

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			// The location service is stopped before leaving the screen.
			stopService(service);
			onBackPressed();
			break;
		case R.id.btn_submit:
			submit();
			break;
		case R.id.rl_week_address:
			Intent intent = new Intent();
			intent.setClass(this, Location1Activity.class);
			startActivityForResult(intent, 0);
			break;
		default:
			break;
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back-key event is handled here, stopping the location service before
		// leaving; repeats fall through to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			stopService(service);
			onBackPressed();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	public void startServer() {
		startService(service);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only an OK result from Location1Activity is used. Coordinates are taken even if the
		// returned address is blank, in which case the label keeps its previous text.
		if (resultCode == Activity.RESULT_OK) {
			mLatitude = data.getStringExtra("latitude");
			mLongitude = data.getStringExtra("longitude");
			mAddress = data.getStringExtra("location");
			if (!StringUtil.isBlank(mAddress)) {
				mTvWeekAddress.setText(mAddress);
			}
		}
	}

	private void showLoading(boolean show) {
		if (show) {
			mLoadingAnim.setVisibility(View.VISIBLE);
			((AnimationDrawable) mLoadingAnim.getDrawable()).start();
		} else {
			mLoadingAnim.setVisibility(View.GONE);
			((AnimationDrawable) mLoadingAnim.getDrawable()).stop();
		}
	}

	private void submit() {
		if (!canSubmit()) {
			return;
		}
		// The hint dialog stays up until a success or fail message cancels it.
		showHintDialog(R.string.uploading);

		new Thread(new Runnable() {

			@Override
			public void run() {
				WeeklyVO vo = new WeeklyVO();
				vo.setSellerCode(getSellerCode());
				vo.setLot(mLongitude);
				vo.setLat(mLatitude);
				// The report is built from what the views currently show, so the address, fill
				// time and week label are sent as displayed text.
				vo.setAddress(mTvWeekAddress.getText().toString());
				vo.setFillDate(mTvFillTime.getText().toString());
				vo.setWorkName(mTvWeekly.getText().toString());
				vo.setVisitInfo(visitData);
				vo.setSupplement(mEdSuppExplain.getText().toString());
				vo.setStartTime(startTime);
				vo.setEndTime(endTime);
				WeekPlanFillService service = new WeekPlanFillService(WeeklyReportActivity.this);
				if (PlatformService.getInstance(getApplicationContext())
						.isConnected()) {
					if (service.sendWeekly(vo)) {
						mHandler.sendEmptyMessage(MSG_SUBMIT_SUCCESS);
					} else {
						mHandler.sendEmptyMessage(MSG_SUBMIT_FAIL);
					}
				} else {
					// When offline, no request is made and failure is reported after half a
					// second.
					mHandler.sendEmptyMessageDelayed(MSG_SUBMIT_FAIL, 500);
				}
			}
		}).start();
	}

	private boolean canSubmit() {
		// Submission needs a non-blank address label and a non-blank supplement; the first missing
		// one shows a short toast and blocks the submit.
		if (StringUtil.isBlank(mTvWeekAddress.getText().toString())) {
			Toast.makeText(this, "请先定位当前位置!", Toast.LENGTH_SHORT).show();
			return false;
		}
		if (StringUtil.isBlank(mEdSuppExplain.getText().toString())) {
			Toast.makeText(this, "请填写补充说明!", Toast.LENGTH_SHORT).show();
			return false;
		}
		return true;
	}

	/**
	 * Public static so location results can reach the form; it is rebound to a new Handler in
	 * every onCreate.
	 */
	public static Handler handler;

	class WeeklyAdapter extends BaseAdapter {

		private List<WeekPlanFillVO> mData;
		private Context mContext;

		public WeeklyAdapter(Context context, List<WeekPlanFillVO> data) {
			mData = data;
			mContext = context;
		}

		@Override
		public int getCount() {
			return (mData != null) ? mData.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			return mData.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			Tag tag;
			// Recycled row views keep their cached text views in a Tag; a new row is inflated only
			// when none is offered.
			if (convertView == null) {
				tag = new Tag();
				convertView = getLayoutInflater().inflate(
						R.layout.weekly_item_list, null);
				tag.time = (TextView) convertView.findViewById(R.id.time);
				tag.name = (TextView) convertView.findViewById(R.id.name);
				tag.content = (TextView) convertView.findViewById(R.id.content);
				convertView.setTag(tag);
			} else {
				tag = (Tag) convertView.getTag();
			}

			WeekPlanFillVO vo = mData.get(position);

			// Time, name and content come from the seller_code, week and auditMan slots filled
			// during parsing.
			tag.time.setText(vo.getSeller_code().toString());
			tag.name.setText(vo.getWeek().toString());
			tag.content.setText(vo.getAuditMan().toString());

			return convertView;
		}

		private class Tag {
			TextView time;
			TextView name;
			TextView content;
		}
	}
}
