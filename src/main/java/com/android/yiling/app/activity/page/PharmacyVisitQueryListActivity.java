/*
 * Shows one seller's pharmacy visit records for a date range and lets the user filter them by
 * visit type, change the range, open a record's details or show the visits' check-in points on a
 * route screen. The seller code and the first range come from the launching Intent. getDate runs
 * the query on a worker thread and passes the raw JSON to mHandler, which parses it into ls_dp,
 * copies it into ls_show and binds a new adapter. The popup menu calls getDate again, while the
 * date pickers only change the text views whose text later queries read.
 */
package com.android.yiling.app.activity.page;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import com.android.yiling.app.R;
import com.android.yiling.app.activity.BaseActivity;
import com.android.yiling.app.activity.LocationWayActivity;
import com.android.yiling.app.activity.page.bean.PharmacyVO;
import com.android.yiling.app.activity.page.bean.PharmacyVisitVO;
import com.android.yiling.app.business.PharmacyVisitService;
import com.android.yiling.app.util.JsonUtil;
import com.android.yiling.app.util.StringUtil;
import com.android.yiling.app.widgets.MyAlertDialog;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class PharmacyVisitQueryListActivity extends BaseActivity implements
		View.OnClickListener {
	private ImageView iv_back, bt_ok, anim;
	private TextView tv_tt, bt_tittle_way, tv_start_date, tv_end_date;
	private ListView lv;
	/**
	 * Last parsed server result; item clicks index into this list, not into ls_show.
	 */
	private List<PharmacyVisitVO> ls_dp = new ArrayList<PharmacyVisitVO>();
	/**
	 * ls_plan, ls_outPlan and ls_supplement are filled only by lsDetail, one list per visit type.
	 */
	private List<PharmacyVisitVO> ls_plan = new ArrayList<PharmacyVisitVO>();
	private List<PharmacyVisitVO> ls_outPlan = new ArrayList<PharmacyVisitVO>();
	private List<PharmacyVisitVO> ls_supplement = new ArrayList<PharmacyVisitVO>();
	/**
	 * The list shown by the adapter and used to build the route screen's point list.
	 */
	private List<PharmacyVisitVO> ls_show = new ArrayList<PharmacyVisitVO>();
	private PopupWindow mPopWindow;
	private String json;
	private PharmacyVisitQueryListAdapter adapter;
	private String seller_code, start_date, end_date;
	private Boolean showWay = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Views must be found before initData writes the dates and before initListener registers
		// listeners on them.
		setView();
		initView();
		initData();
		initListener();
	}

	private void setView() {
		setContentView(R.layout.activity_yiling_pharmacy_plan_list1);
		tv_tt = (TextView) findViewById(R.id.title);
		iv_back = (ImageView) findViewById(R.id.iv_back);
		bt_ok = (ImageView) findViewById(R.id.bt_tittle_right);
		bt_tittle_way = (TextView) findViewById(R.id.bt_tittle_way);
		bt_tittle_way.setVisibility(View.VISIBLE);
		bt_ok.setVisibility(View.VISIBLE);
	}

	private void initView() {
		lv = (ListView) findViewById(R.id.lv);
		anim = (ImageView) findViewById(R.id.anim);
		tv_start_date = (TextView) findViewById(R.id.tv_start_date);
		tv_end_date = (TextView) findViewById(R.id.tv_end_date);
	}

	private void initData() {
		seller_code = getIntent().getStringExtra("seller_code");
		start_date = getIntent().getStringExtra("start_date");
		end_date = getIntent().getStringExtra("end_date");
		tv_start_date.setText(start_date);
		tv_end_date.setText(end_date);
		// An empty filter asks for every visit type, the same query the pop_computer menu item
		// sends.
		getDate("");
	}

	private void getDate(final String str) {
		// Closes the filter popup first, so choosing a menu item also dismisses it.
		if ((mPopWindow != null) && (mPopWindow.isShowing())) {
			mPopWindow.dismiss();
		}
		new Thread(new Runnable() {
			@Override
			public void run() {
				// The service call runs off the main thread. The range is read from the text
				// views, so dates picked in the dialog take effect on the next query.
				String json = new PharmacyVisitService(
						PharmacyVisitQueryListActivity.this).getVisitQueryList(
						tv_start_date.getText().toString(), tv_end_date
								.getText().toString(), seller_code, str);
				Message msg = Message.obtain();
				msg.what = 1;
				msg.obj = json;
				// The result is handled 200 ms later by mHandler, on the Looper of the thread that
				// built the activity.
				mHandler.sendMessageDelayed(msg, 200);
			}
		}).start();
	}

	private Handler mHandler = new Handler(new Handler.Callback() {

		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				json = (String) msg.obj;
				// Null, empty or the literal anyType{} reply all count as no records: the list is
				// cleared and a message is shown.
				if (json == null || json.isEmpty()
						|| json.equals("anyType{}")) {
					ls_show.clear();
					showMessage("该人员在当前时间段没有进行拜访填报!");
				} else {
					showMessage("查询成功!");
					// The parsed list replaces ls_dp and is copied into ls_show, so ls_show stays
					// a separate list from ls_dp.
					ls_dp = (List<PharmacyVisitVO>) JsonUtil.fromJson(json,
							new TypeToken<List<PharmacyVisitVO>>() {
							}.getType());
					ls_show.clear();
					ls_show.addAll(ls_dp);
				}
				if (ls_show == null) {
					ls_show = new ArrayList<PharmacyVisitVO>();
				}
				// A new adapter is bound after every reply instead of reusing the old one through
				// changeList.
				adapter = new PharmacyVisitQueryListAdapter(
						PharmacyVisitQueryListActivity.this, ls_show);
				lv.setAdapter(adapter);
				break;
			}
			return false;
		}
	});

	/**
	 * 分类
	 */
	private void lsDetail(List<PharmacyVisitVO> lst) {
		// Appends without clearing, so repeated calls add to what the lists already hold. Types
		// other than 1, 2 and 3 are dropped, and a null type throws.
		for (int i = 0; i < lst.size(); i++) {
			if (lst.get(i).getVisitType().equals("1")) {
				ls_plan.add(lst.get(i));
			} else if (lst.get(i).getVisitType().equals("2")) {
				ls_supplement.add(lst.get(i));
			} else if (lst.get(i).getVisitType().equals("3")) {
				ls_outPlan.add(lst.get(i));
			}
		}

	}

	private void initListener() {
		iv_back.setOnClickListener(this);
		lv.setOnItemClickListener(lvClickListener);
		bt_ok.setOnClickListener(this);
		bt_tittle_way.setOnClickListener(this);
		tv_start_date.setOnClickListener(this);
		tv_end_date.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.bt_tittle_right:
			// Opens the filter menu as a dropdown under the title button.
			showPopWin(bt_ok);
			break;
		case R.id.bt_tittle_way:
			Intent intent = new Intent(PharmacyVisitQueryListActivity.this, LocationWayActivity.class);
			// Builds one PharmacyVO per shown visit from its check-in longitude and latitude,
			// keeping the list order.
			ArrayList<Serializable> cService = new ArrayList<Serializable>();
			for (PharmacyVisitVO vo : ls_show) {
				PharmacyVO mvo = new PharmacyVO();
				mvo.setLot(vo.getInLon());
				mvo.setLat(vo.getInLat());
				cService.add(mvo);
			}
			intent.putExtra("Customs_List", cService);
			startActivity(intent);
			break;
		case R.id.pop_computer:
			getDate("");
			break;
		// Menu items map to filter codes: financial to 1, manage to 2, supplement to 3.
		case R.id.pop_financial:
			getDate("1");
			break;
		case R.id.pop_manage:
			getDate("2");
			break;
		case R.id.pop_supplement:
			getDate("3");
			break;
		case R.id.tv_start_date:
			// isStart tells the dialog which bound it edits and which bound to check against.
			showMDateDialog(tv_start_date, true);
			break;
		case R.id.tv_end_date:
			showMDateDialog(tv_end_date, false);
			break;
		}
	}

	AdapterView.OnItemClickListener lvClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			Intent intent = new Intent(PharmacyVisitQueryListActivity.this,
					PharmacyVisitQueryListDetailActivity.class);
			// Takes the row at the same index in ls_dp, so it relies on ls_dp and the displayed
			// rows lining up.
			intent.putExtra("PharmacyVisitVO", ls_dp.get(position));
			startActivity(intent);
		}
	};

	private void showlist(List<PharmacyVisitVO> list) {
		// A non-empty list replaces ls_show's contents and goes to the adapter. An empty or null
		// one gives a fresh empty list and a message. adapter and mPopWindow must already be set.
		if (list != null && list.size() > 0) {
			ls_show.clear();
			ls_show.addAll(list);
			adapter.changeList(list);
		} else {
			if (ls_show != null) {
				ls_show.clear();
			}
			ls_show = new ArrayList<PharmacyVisitVO>();
			adapter.changeList(ls_show);
			showMessage("暂无数据");
		}
		mPopWindow.dismiss();
	}

	/**
	 * 显示选择层
	 * */
	private void showPopWin(ImageView img) {

		// 一个自定义的布局，作为显示的内容
		View contentView = LayoutInflater.from(PharmacyVisitQueryListActivity.this).inflate(
				R.layout.popupwindow_layout, null);
		// Passing true makes the popup focusable, so it takes input while it is shown.
		mPopWindow = new PopupWindow(contentView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
		mPopWindow.setContentView(contentView);
		// 菜单项
		TextView pop_computer = (TextView) contentView.findViewById(R.id.pop_computer);
		TextView pop_financial = (TextView) contentView.findViewById(R.id.pop_financial);
		TextView pop_manage = (TextView) contentView.findViewById(R.id.pop_manage);
		TextView pop_supplement = (TextView) contentView.findViewById(R.id.pop_supplement);
		// 菜单项的点击事件
		pop_computer.setOnClickListener(this);
		pop_financial.setOnClickListener(this);
		pop_supplement.setOnClickListener(this);
		pop_manage.setOnClickListener(this);
		// 设置好参数之后再show
		mPopWindow.showAsDropDown(img, 0, dp2px(4.0F));// 注意弹出的位置
	}

	// dip转px
	private int dip2px(float dipValue) {
		final float scale = getResources().getDisplayMetrics().density;
		// Adding 0.5 before truncating rounds to the nearest pixel: 4 dp at density 2.0 gives 8.5,
		// which becomes 8.
		return (int) (dipValue * scale + 0.5f);
	}

	/**
	 * 显示日期选择
	 * 
	 * @param et
	 */
	private void showMDateDialog(final TextView et, final boolean isStart) {

		RelativeLayout timelayout = (RelativeLayout) LayoutInflater.from(
				PharmacyVisitQueryListActivity.this).inflate(
				R.layout.time_picker, null);
		final DatePicker datePicker = (DatePicker) timelayout
				.findViewById(R.id.DatePicker);
		final TimePicker timePicker = (TimePicker) timelayout
				.findViewById(R.id.TimePicker);
		datePicker.setSpinnersShown(true);
		// Only a date is picked, so the time picker in the shared layout is hidden.
		timePicker.setVisibility(View.GONE);
		MyAlertDialog mDDialog = new MyAlertDialog(
				PharmacyVisitQueryListActivity.this);
		mDDialog.setTitle("选择日期");
		mDDialog.setView(timelayout);
		mDDialog.setButton(DialogInterface.BUTTON_POSITIVE, "确定",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						Calendar calendar = Calendar.getInstance();
						// DatePicker months are zero-based like Calendar's, so the month is passed
						// through unchanged.
						calendar.set(datePicker.getYear(), datePicker
								.getMonth(), datePicker.getDayOfMonth());
						SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat(
								"yyyy-MM-dd");
						String text = mSimpleDateFormat.format(calendar
								.getTime());
						// yyyy-MM-dd is fixed-width and zero-padded, so String.compareTo matches
						// date order; for example, month 09 sorts before month 10.
						if (isStart) {
							String mStr = tv_end_date.getText().toString();
							if (text.equals(mStr)) {
								// The route button is visible only when start and end are the same
								// day. This runs before validation, so even a rejected pick
								// changes its visibility.
								bt_tittle_way.setVisibility(View.VISIBLE);
							} else {
								bt_tittle_way.setVisibility(View.GONE);
							}
							// A blank other bound skips the check. A rejected pick returns early
							// and leaves the text unchanged.
							if (!StringUtil.isBlank(mStr)
									&& mStr.compareTo(text) < 0) {
								showMessage("开始日期不能大于结束日期");
								return;
							}
						} else {
							String mStr = tv_start_date.getText().toString();
							if (text.equals(mStr)) {
								bt_tittle_way.setVisibility(View.VISIBLE);
							} else {
								bt_tittle_way.setVisibility(View.GONE);
							}
							if (!StringUtil.isBlank(mStr)
									&& mStr.compareTo(text) > 0) {
								showMessage("结束日期不能小于开始日期");
								return;
							}
						}
						// Only stores the date; no new query runs until a menu item is chosen.
						et.setText(text);
					}
				});
		mDDialog.show();
	}

}
