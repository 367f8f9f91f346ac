/*
 * Shows one seller's month target for a chosen year-month and lists the verification rows under
 * that target. Loading runs as two chained background steps. queryMonthList fetches the targets
 * into ls_mt and posts 1 to mHandler. On the UI thread, that case fills the header from the first
 * target and starts Query1, which fetches that target's verification rows and posts them as
 * message 2. Every worker result returns as a what code on mHandler, which then hides the loading
 * views. Confirming a month in the picker reruns the whole chain, and tapping a row opens its
 * detail screen.
 */
package com.android.yiling.app.activity.page;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import com.android.yiling.app.R;
import com.android.yiling.app.activity.BaseActivity;
import com.android.yiling.app.activity.page.bean.MonthPlanTargetVO;
import com.android.yiling.app.activity.page.bean.MonthVerificationVO;
import com.android.yiling.app.business.PharmacyService;
import com.android.yiling.app.business.PharmacyVisitService;
import com.android.yiling.app.business.PlatformService;
import com.android.yiling.app.widgets.MyAlertDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

/**
 * 
 *月指标列表
 */
public class MonthTargetApproveActivity1  extends BaseActivity implements View.OnClickListener ,AdapterView.OnItemClickListener{

	private ImageView iv_back,anim;
	private TextView tv_tt,tv_start_date,tv_name,tv_zbfj;
	private LinearLayout lltt;
	private ListView lv;
	private RelativeLayout rl_start_date;
	
	/**
	 * date is the year-month key shown in tv_start_date and sent to the query. The picker replaces
	 * it and the worker thread reads it.
	 */
	private String date,sellerCode;
	
	private PharmacyService pService;
	/**
	 * pService1 is created in parseIntent and used only by Query1; pService is created in initData
	 * just before the first query.
	 */
	private PharmacyVisitService pService1;
	
	private List<MonthPlanTargetVO> ls_mt;
	/**
	 * ls_mt holds the month targets; ls_mt1 holds the verification rows for the first target. ls_mt
	 * is written by a worker thread, ls_mt1 on the UI thread; both are read on the UI thread.
	 */
	private List<MonthVerificationVO> ls_mt1;
	
	/**
	 * Stays null until the first message 2 arrives, so case 0 checks it before notifying.
	 */
	private MonthTargetApproveListAdapter adapter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setView();
		initView();
		parseIntent();
		initData();
		initListener();
	}

	private void setView() {
		setContentView(R.layout.activity_yiling_query_month_list1);
		lltt = (LinearLayout) this.findViewById(R.id.ll_tittle);
		tv_tt = (TextView) lltt.findViewById(R.id.tv_title_text);
		iv_back = (ImageView) lltt.findViewById(R.id.iv_tittle_back);
		tv_tt.setText("月指标列表");
	}

	private void initView() {
		lv = (ListView) this.findViewById(R.id.lv);
		rl_start_date = (RelativeLayout) this.findViewById(R.id.rl_start_date);
		tv_start_date = (TextView) this.findViewById(R.id.tv_start_date);
		anim = (ImageView) this.findViewById(R.id.anim);
		tv_name = (TextView) this.findViewById(R.id.tv_name);
		tv_zbfj = (TextView) this.findViewById(R.id.tv_zbfj);
	}

	private void parseIntent() {
		// Neither extra gets a default here, so a missing one reaches queryMonthTargetInfo as
		// null.
		sellerCode = getIntent().getStringExtra("seller_code");
		date = getIntent().getStringExtra("date");
		pService1 = new PharmacyVisitService(this);
		tv_start_date.setText(date);
	}

	private void initData(){
		pService = new PharmacyService(this);
		queryMonthList();
	}
	
	private void initListener(){
		iv_back.setOnClickListener(this);
		lv.setOnItemClickListener(this);
		rl_start_date.setOnClickListener(this);
		tv_start_date.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		// Finishes the screen and sends the com.android.lc broadcast, the same one onKeyDown sends
		// for the hardware back key.
		case R.id.iv_tittle_back:
			this.finish();
			Intent intent = new Intent();
			intent.setAction("com.android.lc");
			sendBroadcast(intent);
			break;
		// The date row and the date text both open the month picker.
		case R.id.rl_start_date:
			showYearMonthDialog(tv_start_date);
			break;
		
		case R.id.tv_start_date:
			showYearMonthDialog(tv_start_date);
			break;
			
		}
		
	}

	/**
	 * Builds a month-only picker. On confirm it stores the chosen month in date, shows it in tv
	 * and reloads both lists.
	 */
	private void showYearMonthDialog(final TextView tv) {
		RelativeLayout timePickerLayout = (RelativeLayout) LayoutInflater
				.from(this).inflate(R.layout.time_picker, null);
		final DatePicker datePicker = (DatePicker) timePickerLayout
				.findViewById(R.id.DatePicker);
		TimePicker timePicker = (TimePicker) timePickerLayout
				.findViewById(R.id.TimePicker);
		datePicker.setSpinnersShown(true);
		timePicker.setVisibility(View.GONE);
		// 隐藏day
		ViewGroup mSpinners = (ViewGroup) ((ViewGroup) datePicker
				.getChildAt(0)).getChildAt(0);
		mSpinners.getChildAt(2).setVisibility(View.GONE);

		MyAlertDialog dialog = new MyAlertDialog(this);
		dialog.setTitle("选择日期");
		dialog.setView(timePickerLayout);
		dialog.setButton(DialogInterface.BUTTON_POSITIVE, "确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// The day is set but dropped by the yyyy-MM format. DatePicker months are
				// zero-based like Calendar's, so month index 0 prints as 01.
				Calendar c = Calendar.getInstance() ;
				c.set(datePicker.getYear(), datePicker.getMonth(),
						datePicker.getDayOfMonth());
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
				date = sdf.format(c.getTime());
				tv.setText(date);
				queryMonthList();
			}
		});
		dialog.show();
	}
	
	/**
	 * Built as a field on the UI thread, so every callback runs there and may touch views. Worker
	 * threads only post what codes: -1 no network, 0 no targets, 1 targets loaded, 2 rows loaded
	 * with the list as obj, 3 no rows.
	 */
	Handler mHandler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			case -1:
				showMessage("暂无网络");
				break;
			case 0:
				showMessage("当前时间段暂无指标");
				// Clears the previous month's rows in place and notifies the existing adapter
				// instead of replacing it, so old rows are not left on screen.
				if(adapter!=null || (ls_mt1!=null && ls_mt1.size()>0)){
					tv_zbfj.setText("");
					if(ls_mt1!=null){
						ls_mt1.clear();
					}
					if(adapter!=null){
						adapter.notifyDataSetChanged();
					}
				}
				break;
			case 1:
				// Case 1 is sent only when ls_mt is non-empty, so index 0 exists here.
				tv_name.setText(ls_mt.get(0).getSellerName());
				tv_zbfj.setText(ls_mt.get(0).getZhibiaoZong());
				Query1();
				break;
			case 2:
				ls_mt1 = (List<MonthVerificationVO>) msg.obj;
				adapter = new MonthTargetApproveListAdapter(MonthTargetApproveActivity1.this, ls_mt1);
				lv.setAdapter(adapter);
				adapter.notifyDataSetChanged();
				break;
			case 3:
				showMessage("暂无大区信息，请返回或重试");
				break;
			}
			// Runs after every case, closing any hint dialog and stopping the loading animation.
			cancelHintDialog();
			showLoading(anim, false);
			return false;
		}
	});
	
	
	/**
	 * The worker writes the shared ls_mt field directly before posting; mHandler reads that field
	 * when message 1 arrives.
	 */
	private void queryMonthList() {
		showLoading(anim, true);
		new Thread(new Runnable() {
			public void run() {
				if (!PlatformService.getInstance(MonthTargetApproveActivity1.this)
						.isConnected()) {
					mHandler.sendEmptyMessage(-1);
					return;
				}
				ls_mt = pService.queryMonthTargetInfo(date,sellerCode,"2");
				if(ls_mt==null || ls_mt.size()<=0){
					mHandler.sendEmptyMessage(0);
				}else{
					mHandler.sendEmptyMessage(1);
				}
			}
		}).start();
	}
	
	/**
	 * Second step, started only from case 1, so its thread reads ls_mt.get(0) after a non-empty
	 * result.
	 */
	private void Query1() {
		showLoading(anim, true);
		
		new Thread(new Runnable() {
			public void run() {
				if (!PlatformService.getInstance(MonthTargetApproveActivity1.this)
						.isConnected()) {
					mHandler.sendEmptyMessage(-1);
					return;
				}
				List<MonthVerificationVO> list = pService1.getMonthTargetVerifList1(ls_mt.get(0).getID());
				if(list==null || list.size()<=0){
					mHandler.sendEmptyMessage(3);
				}else{
					// obtainMessage carries the list as obj, and case 2 casts it back.
					mHandler.obtainMessage(2, list).sendToTarget();
				}
			}
		}).start();
		
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// position indexes ls_mt1, the list given to the adapter by message 2; only the row's ID
		// is passed on.
		Intent intent = new Intent(this,MonthTargetApproveListDetailActivity.class);
		intent.putExtra("ID",ls_mt1.get(position).getID());
		startActivity(intent);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent intent = new Intent();
			intent.setAction("com.android.lc");
			sendBroadcast(intent);
		}
		return super.onKeyDown(keyCode, event);
	}

}
