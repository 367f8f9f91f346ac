/*
 * Shows one month's visit summary as an expandable list of groups, with each group's detail rows
 * loaded on demand. Each load runs on a background thread that checks connectivity, calls the data
 * service and posts a status code to mHandler, which chains the steps on the main thread. A
 * non-empty visit list triggers a role lookup, and only a successful lookup swaps the loaded list
 * into view with a new adapter. The title text holds the selected year-month and is sent with both
 * the list and the detail queries. Taps on a child, on an expanded group, or on any group when the
 * role is "区办" open the weekly report screen with flags and the tapped record.
 */
package com.android.yiling.app;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import com.android.yiling.app.activity.BaseActivity;
import com.android.yiling.app.activity.page.Visit2Activity;
import com.android.yiling.app.activity.page.VisitProgressAdapter;
import com.android.yiling.app.activity.page.WeeklyReportKanBanActivity;
import com.android.yiling.app.business.JingYingDataService;
import com.android.yiling.app.business.PlatformService;
import com.android.yiling.app.model.VisitDetailVO;
import com.android.yiling.app.model.VisitVO;
import com.android.yiling.app.util.DateUtil;
import com.android.yiling.app.util.UserSession;
import com.android.yiling.app.widgets.MyAlertDialog;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class VisitActivity extends BaseActivity implements View.OnClickListener,
		AdapterView.OnItemClickListener {

	private JingYingDataService jService;
	private ImageView iv_back;
	private TextView tv_tt;
	private Button tv_search;
	private ExpandableListView ex_lv;
	private LinearLayout lltt;
	/**
	 * Recreated on each successful role lookup; detail loads only notify it.
	 */
	private VisitProgressAdapter adapter;// 基础的adapter
	private ImageView anim;

	/**
	 * The list the adapter shows and every click handler indexes. It is replaced only on the main
	 * thread, in LOAD_ROLE_SUCCESS.
	 */
	private List<VisitVO> visits;// 数据
	/**
	 * Written by the list loader's thread; it becomes visible only after a later role lookup
	 * succeeds.
	 */
	private List<VisitVO> loadedVisits;
	/**
	 * Detail rows from the last getVisit3 call, attached to the group at num once they arrive.
	 */
	private List<VisitDetailVO> st_detail;
	/**
	 * Index of the group whose detail load is pending; set by the group click handler.
	 */
	private int num;
	/**
	 * Result of jService.getRole, kept across calls.
	 */
	private String ROLE;
	// 加载状态码
	private final int LOAD_SUCCESS = 1;
	private final int LOAD_FAIL = 0;
	private final int NO_NETWORK = -1;
	private final int LOAD_ROLE_SUCCESS=2;
	private final int LOAD_ROLE_FAIL=3;
	
	/**
	 * Detail loads have no failure code of their own and send LOAD_FAIL, which the handler treats
	 * like an empty visit list.
	 */
	private final int LOAD_DETAIL_SUCCESS=4;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_visit);

		initView();
		setListener();
		initData();
	}

	/**
	 * Reports LOAD_ROLE_SUCCESS for a non-null, non-empty role and LOAD_ROLE_FAIL otherwise. When
	 * offline it sends NO_NETWORK and leaves ROLE as it was.
	 */
	private void getRole1() {
		showLoading(anim, true);
		new Thread(new Runnable() {

			@Override
			public void run() {
				if (!PlatformService.getInstance(VisitActivity.this)
						.isConnected()) {
					mHandler.sendEmptyMessage(NO_NETWORK);
					return;
				}
				// With no session, ROLE keeps the value of an earlier lookup, so a past success
				// can still report success.
				if (UserSession.getInstance(VisitActivity.this) != null){
					ROLE = jService
							.getRole(UserSession.getInstance(
									VisitActivity.this).getRole());
				}
				if (ROLE != null && !ROLE.isEmpty()) {
					mHandler.sendEmptyMessage(LOAD_ROLE_SUCCESS);
				} else {
					mHandler.sendEmptyMessage(LOAD_ROLE_FAIL);
				}
			}
		}).start();

	}

	/**
	 * Built during construction without a Looper argument, so it is bound to the main thread and
	 * every case below runs there; the background threads only send codes.
	 */
	Handler mHandler = new Handler(new Handler.Callback() {

		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			// A non-empty visit list must still pass the role lookup before it is shown.
			case LOAD_SUCCESS:
				getRole1();
				break;
			// getRole1 shows the spinner and the next lines hide it at once. The role lookup keeps
			// running and, on success, binds whatever loadedVisits holds at that point.
			case LOAD_FAIL:
				getRole1();
				showMessage("暂无信息");
				showLoading(anim, false);
				break;
			case NO_NETWORK:
				showMessage("暂无网络");
				showLoading(anim, false);
				break;
			case LOAD_ROLE_SUCCESS:
				runOnUiThread(new Runnable() {

					@Override
					public void run() {
						visits = loadedVisits;
						adapter = new VisitProgressAdapter(VisitActivity.this,
								visits);
						ex_lv.setAdapter(adapter);
						showLoading(anim, false);
					}
				});

				break;
			case LOAD_ROLE_FAIL:
				showMessage("身份信息获取失败");
				showLoading(anim, false);
				break;
			case LOAD_DETAIL_SUCCESS:
				// num was set by the click that started this load; the group is already expanded
				// because that click returned false.
				visits.get(num).setDetail(st_detail);
				adapter.notifyDataSetChanged();
				 showLoading(anim, false);
				break;
			}
			// Returning false lets Handler.handleMessage run too, which does nothing for a plain
			// Handler.
			return false;
		}
	});

	/**
	 * Called on create and by the search button. The month queried is whatever the title shows
	 * when the thread reads it.
	 */
	private void initData() {
		showLoading(anim, true);
		jService = new JingYingDataService(VisitActivity.this);
		// The shown list stays in place until the new one is handed to a new adapter, so clicks
		// during loading match the groups on screen.
		loadedVisits = new ArrayList<VisitVO>();
		new Thread(new Runnable() {

			@Override
			public void run() {
				if (!PlatformService.getInstance(VisitActivity.this)
						.isConnected()) {
					mHandler.sendEmptyMessage(NO_NETWORK);
					return;
				}
				loadedVisits = jService.getVisit2(UserSession.getInstance(
						VisitActivity.this).getSeller_code(), tv_tt.getText()
						.toString());
				// A null or empty result is reported as LOAD_FAIL.
				if (loadedVisits != null && loadedVisits.size() > 0) {
					mHandler.sendEmptyMessage(LOAD_SUCCESS);
				} else {
					mHandler.sendEmptyMessage(LOAD_FAIL);
				}
			}
		}).start();
	}

	private void setListener() {
		iv_back.setOnClickListener(this);
		tv_tt.setOnClickListener(this);
		tv_search.setOnClickListener(this);

		ex_lv.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

			@Override
			public boolean onGroupClick(ExpandableListView parent, View v,
					int groupPosition, long id) {
				// getRole() comes from the base class, not the ROLE field. For this role every
				// group tap opens the report directly, and returning true keeps the group from
				// expanding.
				if (getRole() != null && getRole().equals("区办")) {
					Intent in = new Intent(VisitActivity.this,
							WeeklyReportKanBanActivity.class);
					in.putExtra("ISSHENG", false);
					in.putExtra("JINGLI", true);
					visits.get(groupPosition).setPAreaName(
							UserSession.getInstance(VisitActivity.this)
									.getProvinceName());
					in.putExtra("VO", (Serializable) visits.get(groupPosition));
					in.putExtra("TIME", tv_tt.getText().toString());
					startActivity(in);
					return true;
				}
				// Other roles need two taps. The first expands the group and loads its rows; the
				// second opens the report for the whole group.
				if (parent.isGroupExpanded(groupPosition)) {
					// 如果当前分组已展开，则跳转到下一级Activity
					Intent in = new Intent(VisitActivity.this,
							WeeklyReportKanBanActivity.class);
					in.putExtra("ISSHENG", true);
					in.putExtra("JINGLI", true);
					in.putExtra("VO", (Serializable) visits.get(groupPosition));
					in.putExtra("TIME", tv_tt.getText().toString());
					startActivity(in);
					return true;
				} else {
					// num is set after the thread starts but before its message is handled,
					// because both this callback and the handler run on the main thread.
					getQuBan(visits.get(groupPosition), groupPosition);
					num = groupPosition;
				}

				// false lets the list expand the group now; its rows appear when
				// LOAD_DETAIL_SUCCESS notifies the adapter.
				return false;
			}
		});
		ex_lv.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

			@Override
			public boolean onChildClick(ExpandableListView parent, View v,
					int groupPosition, int childPosition, long id) {
				Intent in = new Intent(VisitActivity.this,
						WeeklyReportKanBanActivity.class);
				in.putExtra("ISSHENG", false);
				in.putExtra("JINGLI", true);

				// The parent area name comes from the group the tapped child belongs to.
				visits.get(groupPosition).getDetail().get(childPosition)
						.setPAreaName(visits.get(groupPosition).getAreaName());
				in.putExtra("VO",
						(Serializable) visits.get(groupPosition).getDetail()
								.get(childPosition));
				in.putExtra("TIME", tv_tt.getText().toString());
				startActivity(in);
				return true;
			}
		});

	}

	private void initView() {
		anim = (ImageView) findViewById(R.id.anim);
		ex_lv = (ExpandableListView) findViewById(R.id.ex_lv);

		lltt = (LinearLayout) findViewById(R.id.ll_tittle);
		tv_tt = (TextView) lltt.findViewById(R.id.tv_title_text);
		iv_back = (ImageView) lltt.findViewById(R.id.iv_tittle_back);
		tv_search = (Button) lltt.findViewById(R.id.bt_tittle_right);
		tv_search.setVisibility(View.VISIBLE);

		Drawable arrow = this.getResources().getDrawable(
				R.drawable.visit_arrow_down);

		// 这一步很重要，必须调用否则不显示箭头
		arrow.setBounds(0, 0, arrow.getMinimumWidth(), arrow.getMinimumHeight());

		tv_tt.setCompoundDrawables(null, null, arrow, null);
		// The title text is the query month, and both loaders send it unchanged to the data
		// service.
		tv_tt.setText(DateUtil.getYearMonth());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_title_text:
			// Picking a month only changes the title; the list reloads when the search button is
			// pressed.
			showDateYearMonthDialog(tv_tt);
			break;
		case R.id.bt_tittle_right:
			initData();
			break;
		case R.id.iv_tittle_back:
			onBackPressed();
			break;
		}
	}

	/**
	 * 日期选择器，不带时分
	 */
	@Override
	public void showDateYearMonthDialog(final TextView tv) {
		// 获取Dialog布局
		LayoutInflater factory = LayoutInflater.from(this);
		RelativeLayout timerPicker = (RelativeLayout) factory.inflate(
				R.layout.time_picker, null);

		final DatePicker dp = (DatePicker) timerPicker
				.findViewById(R.id.DatePicker);
		TimePicker tm = (TimePicker) timerPicker.findViewById(R.id.TimePicker);
		// 设置日期选择器可见
		dp.setSpinnersShown(true);
		// The time picker is hidden. The day column is hidden next through child index 2 of the
		// picker's inner spinner row, which depends on the platform's spinner layout.
		tm.setVisibility(View.GONE);
		// 隐藏日期选择器的‘日’选项
		((ViewGroup) ((ViewGroup) dp.getChildAt(0)).getChildAt(0)).getChildAt(2).setVisibility(View.GONE);
		// 创建日期对话框
		MyAlertDialog dateDialog = new MyAlertDialog(this);
		dateDialog.setTitle("选择日期");
		dateDialog.setView(timerPicker);
		dateDialog.setButton(MyAlertDialog.BUTTON_POSITIVE, "确定",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialogInterface, int i) {
						// 通过日期选择器获取格式化时间
						Calendar calendar = Calendar.getInstance();
						// DatePicker months are zero-based like Calendar's, and the "yyyy-MM"
						// pattern prints them one-based, so month index 2 becomes "03". The day
						// only completes the Calendar and is dropped by the format.
						calendar.set(dp.getYear(), dp.getMonth(),
								dp.getDayOfMonth());
						// 将格式化时间作为时间控件展示的内容
						SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
								"yyyy-MM");

						String strDate = simpleDateFormat.format(calendar
								.getTime());
						tv.setText(strDate);
					}
				});
		dateDialog.show();
	}
	

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Only called if this activity is registered as an item click listener, and position
		// indexes the same list visits.
		Intent it = new Intent(this, Visit2Activity.class);
		it.putExtra("VO", visits.get(position));
		it.putExtra("TIME", tv_tt.getText().toString());
		startActivity(it);

	}

	// getDetail
	private void getQuBan(final VisitVO vo, final int num) {
		showLoading(anim, true);
		jService = new JingYingDataService(VisitActivity.this);

		// Reset before the thread starts; the thread then replaces it with the service result.
		st_detail = new ArrayList<VisitDetailVO>();
		new Thread(new Runnable() {

			@Override
			public void run() {
				if (!PlatformService.getInstance(VisitActivity.this)
						.isConnected()) {
					mHandler.sendEmptyMessage(NO_NETWORK);
					return;
				}
				st_detail = jService.getVisit3(UserSession.getInstance(
						VisitActivity.this).getSeller_code(), tv_tt.getText()
						.toString(), vo.getAreaName());
				// Null or empty detail sends LOAD_FAIL, which re-runs the role lookup and can
				// rebind the list to loadedVisits.
				if (st_detail != null && st_detail.size() > 0) {
					mHandler.sendEmptyMessage(LOAD_DETAIL_SUCCESS);
				} else {
					mHandler.sendEmptyMessage(LOAD_FAIL);
				}
			}
		}).start();
	}

}
