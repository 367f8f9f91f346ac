/*
 * Shows a list of visit records for a chosen month and opens a weekly report screen for the tapped
 * record. Layout and listeners depend on getRole(): for "区办" the title shows a year-month that the
 * user can change, and the search button reloads the list. Loading runs in two worker-thread
 * stages that report back through mHandler. initData fetches the list into str, then the handler
 * calls getRole1, which looks up ROLE. Once the role succeeds, the adapter is built from str, the
 * title text and ROLE.
 */
package com.android.yiling.app.activity.page;

import android.annotation.SuppressLint;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import com.android.yiling.app.R;
import com.android.yiling.app.activity.BaseActivity;
import com.android.yiling.app.adapter.VisitAdapter;
import com.android.yiling.app.business.JingYingDataService;
import com.android.yiling.app.business.PlatformService;
import com.android.yiling.app.model.VisitVO;
import com.android.yiling.app.util.DateUtil;
import com.android.yiling.app.util.UserSession;
import com.android.yiling.app.widgets.MyAlertDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class Visit2Activity extends BaseActivity implements View.OnClickListener,
		AdapterView.OnItemClickListener {
	private ListView ls;

	/**
	 * Written by the initData worker thread and replaced wholesale by the getVisit2 result, which
	 * may be null; it is reset to a new empty list on each reload.
	 */
	private List<VisitVO> str;

	/**
	 * Points at the same list as str, assigned only when the role lookup succeeds; onItemClick
	 * indexes into it by row position.
	 */
	private List<VisitVO> shownList;

	/**
	 * Comes from the "VO" extra for non-"区办" roles. When non-null, its area name is copied as the
	 * parent area name onto the tapped row before that row is passed on.
	 */
	private VisitVO vo;

	private LinearLayout lltt;

	private ImageView iv_back, anim;

	private TextView tv_tt;

	private Button tv_search;

	private VisitAdapter adapter;

	private JingYingDataService jService;

	private String Time;

	/**
	 * Written by the getRole1 worker thread and read on the main thread when the adapter is built.
	 */
	private String ROLE;

	/**
	 * Values sent as Message.what from the worker threads to mHandler.
	 */
	private final int LOAD_SUCCESS = 1;
	private final int LOAD_FAIL = 0;
	private final int NO_NETWORK = -1;
	private final int LOAD_ROLE_SUCCESS = 2;
	private final int LOAD_ROLE_FAIL = 3;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_visit);
		initView();
		setListener();
		// Only other roles read the extras, so they must be started with an Intent carrying
		// extras, "TIME" among them; otherwise getExtras() returns null here.
		if (!getRole().equals("区办")) {
			getdata();
		}
		initData();
	}

	private void getdata() {
		Time =getIntent().getExtras().getString("TIME");
		vo = (VisitVO) getIntent().getSerializableExtra("VO");
	}

	/**
	 * Uses jService, which initData creates, so it must run after initData; mHandler calls it only
	 * once a list load has finished.
	 */
	private void getRole1() {
		showLoading(anim,true);
		new Thread(new Runnable() {
			@Override
			public void run() {
				if (!PlatformService.getInstance(Visit2Activity.this)
						.isConnected()) {
					mHandler.sendEmptyMessage(NO_NETWORK);
					return;
				}
				if(UserSession.getInstance(Visit2Activity.this)!=null){
					ROLE=jService.getRole(UserSession.getInstance(Visit2Activity.this).getRole());	
				}
				if(ROLE!=null&&!ROLE.isEmpty()){
					mHandler.sendEmptyMessage(LOAD_ROLE_SUCCESS);
				}else{
					mHandler.sendEmptyMessage(LOAD_ROLE_FAIL);
				}
			}
		}).start();
	}

	private void initData() {
		// Each call creates a new service and an empty list, so a reload never shows rows from an
		// earlier month.
		showLoading(anim, true);
		jService = new JingYingDataService(this);
		str = new ArrayList<VisitVO>();
		new Thread(new Runnable() {
			@Override
			public void run() {
				if (!PlatformService.getInstance(Visit2Activity.this)
						.isConnected()) {
					mHandler.sendEmptyMessage(NO_NETWORK);
					return;
				}
				// The query is keyed by the user's seller code and the title text, which holds the
				// yyyy-MM month chosen in the dialog.
				if (getRole().equals("区办")) {
					str = jService
							.getVisit2(UserSession
									.getInstance(Visit2Activity.this)
									.getSeller_code(),tv_tt.getText().toString());
				}
				// A null or empty result is reported as LOAD_FAIL, and mHandler still moves on to
				// the role lookup in both cases.
				if (str != null && str.size() > 0) {
					mHandler.sendEmptyMessage(LOAD_SUCCESS);
				} else {
					mHandler.sendEmptyMessage(LOAD_FAIL);
				}
			}
		}).start();
	}

	private void setListener() {
		iv_back.setOnClickListener(this);
		// Only "区办" can change the month or reload, matching the views set up in initView.
		if (getRole().equals("区办")) {
			tv_tt.setOnClickListener(this);
			tv_search.setOnClickListener(this);
		}
		ls.setOnItemClickListener(this);
	}

	private void initView() {
		anim=(ImageView) findViewById(R.id.anim);
		ls = (ListView) findViewById(R.id.ls);
		lltt = (LinearLayout) findViewById(R.id.ll_tittle);
		iv_back = (ImageView) lltt.findViewById(R.id.iv_tittle_back);
		tv_tt = (TextView) lltt.findViewById(R.id.tv_title_text);
		if (getRole().equals("区办")) {
			tv_search = (Button) lltt.findViewById(R.id.bt_tittle_right);
			tv_search.setVisibility(View.VISIBLE);
			Drawable drawable =getResources().getDrawable(R.drawable.visit_arrow_down);
			drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
			tv_tt.setCompoundDrawables(null, null, drawable, null);
			// The first load uses the current year-month as its query month.
			tv_tt.setText(DateUtil.getCurrentYearMonth());
		} else {
			tv_tt.setText("区办信息");
		}
	}

	@Override
	public void onClick(View paramView) {
		switch (paramView.getId()) {
		case R.id.iv_tittle_back:
			onBackPressed();
			break;
		case R.id.tv_title_text:
			showDateYearMonthDialog(tv_tt);
			break;
		case R.id.bt_tittle_right:
			// Reloads with whatever month the title currently shows.
			initData();
			break;
		}
	}


	@Override
	@SuppressWarnings("deprecation")
	@SuppressLint("SimpleDateFormat")
	public void showDateYearMonthDialog(final TextView tv) {
		RelativeLayout linearLayout = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.time_picker, null);
		final DatePicker datePicker = (DatePicker) linearLayout.findViewById(R.id.DatePicker);
		final TimePicker timePicker = (TimePicker) linearLayout.findViewById(R.id.TimePicker);
		datePicker.setSpinnersShown(true);
		timePicker.setVisibility(View.GONE);
		// hide the day column so only year and month can be picked
		ViewGroup rl = (ViewGroup) datePicker.getChildAt(0);
		ViewGroup rl2 = (ViewGroup) rl.getChildAt(0);
		rl2.getChildAt(2).setVisibility(View.GONE);

		MyAlertDialog dialog = new MyAlertDialog(this);
		dialog.setTitle("选择日期");
		dialog.setView(linearLayout);
		dialog.setButton(DialogInterface.BUTTON_POSITIVE, "确定",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// DatePicker and Calendar both use zero-based months, so month index 0
						// formats as "01". Confirming only rewrites the title; the list reloads
						// only when the search button is pressed.
						Calendar calendar = Calendar.getInstance();
						calendar.set(datePicker.getYear(),
								datePicker.getMonth(),
								datePicker.getDayOfMonth());
						String date = new SimpleDateFormat("yyyy-MM").format(calendar.getTime());
						tv.setText(date);
					}
				});
		dialog.show();
	}
	
	
	
	@Override
	public void onItemClick(AdapterView<?> paramAdapterView, View paramView,
			int paramInt, long paramLong) {
		Intent intent = new Intent(this, WeeklyReportKanBanActivity.class);
		if (vo != null) {
			shownList.get(paramInt).setPAreaName(vo.getAreaName());
		}
		intent.putExtra("VO", shownList.get(paramInt));
		// "区办" passes the month shown in the title, while other roles pass the TIME extra they
		// were started with.
		if (getRole().equals("区办")) {
			intent.putExtra("TIME", tv_tt.getText().toString());
		} else {
			intent.putExtra("TIME", Time);
		}
		startActivity(intent);
	}

	/**
	 * Built without an explicit Looper, so it is bound to the thread that creates the activity,
	 * the main thread. The worker threads post their results to it.
	 */
	Handler mHandler=new Handler(new Handler.Callback() {
		
		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			case LOAD_SUCCESS:
				getRole1();
				break;
			case LOAD_FAIL:
				// A failed list load still triggers the role lookup, so the adapter is later built
				// from the same empty or null list.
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
						shownList = str;
						adapter = new VisitAdapter(Visit2Activity.this ,shownList,tv_tt.getText().toString(),ROLE);
						ls.setAdapter(adapter);
						adapter.notifyDataSetChanged();
						showLoading(anim, false);
					}
				});
				break;
			case LOAD_ROLE_FAIL:
				showMessage("身份信息获取失败");
				showLoading(anim, false);
				break;
			}
			return false;
		}
	});

}
