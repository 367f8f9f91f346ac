/*
 * Lists assisted visits for one seller over a date range. initData reads seller_code from the
 * launching intent, fills both date fields with today's date and calls getData, which queries
 * PharmacyService on a background thread and posts the raw result string to mHandler. The handler
 * closes the wait dialog and then either clears the list or hands the string to setDate, which
 * parses JSON into ls_dp. The adapter reads ls_dp directly, so that list is the state shared
 * between parsing and row rendering; the title-bar button reruns the query with whatever dates are
 * shown.
 */
package com.android.yiling.app.activity.page;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import com.android.yiling.app.R;
import com.android.yiling.app.activity.BaseActivity;
import com.android.yiling.app.activity.page.bean.PharmacyVisitHelpVO;
import com.android.yiling.app.business.PharmacyService;
import com.android.yiling.app.business.PharmacyVisitService;
import com.android.yiling.app.util.DateUtil;
import com.android.yiling.app.util.JsonUtil;
import com.android.yiling.app.util.StringUtil;
import com.android.yiling.app.widgets.MyAlertDialog;
import com.google.gson.reflect.TypeToken;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

public class PharmacyVisitHelpQueryListActivity extends BaseActivity implements View.OnClickListener {
	private PharmacyVisitService	pService;
	private ImageView				anim,
									iv_back;
	private TextView				tv_tt;
	private TextView				bt_ok,
									tv_start_date,
									tv_end_date,
									iv_tittle_right;
	private ListView				lv;
	private List<PharmacyVisitHelpVO>				ls_dp;
	private String					json,
									sellercode;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setView();
		initView();
		initData();
		initListener();

	}

	private void setView() {
		setContentView(R.layout.activity_yiling_pharmacy_plan_list2);
		tv_tt = (TextView) findViewById(R.id.title);
		iv_back = (ImageView) findViewById(R.id.iv_back);
		// bt_ok and iv_tittle_right are both bound to the view R.id.iv_tittle_right; only bt_ok
		// gets a listener, and onClick matches it by that id.
		bt_ok = (TextView) findViewById(R.id.iv_tittle_right);
		bt_ok.setVisibility(View.VISIBLE);
		tv_tt.setText("协访查询");
	}

	private void initView() {
		lv = (ListView) findViewById(R.id.lv);
		anim = (ImageView) findViewById(R.id.anim);
		tv_start_date = (TextView) findViewById(R.id.tv_start_date);
		tv_end_date = (TextView) findViewById(R.id.tv_end_date);
		iv_tittle_right = (TextView) findViewById(R.id.iv_tittle_right);
	}

	private void initData() {
		sellercode=getIntent().getStringExtra("seller_code");
		tv_start_date.setText(DateUtil.getCurrentDate());
		tv_end_date.setText(DateUtil.getCurrentDate());
		getData();
	}
	
	private void getData(){
		showHintDialog("请稍等...");
		new Thread(new Runnable() {
			@Override
			public void run() {
				PharmacyService service = new PharmacyService(PharmacyVisitHelpQueryListActivity.this);
				Log.i("PullToRefreshLayout", "协访查询数据: " + sellercode+"--"+tv_start_date.getText().toString()+"--"+tv_end_date.getText().toString()+"--"+getRole());
				// Arguments go as start date, end date, seller code, role; the dates are read from
				// the text views at query time, so edits made in the picker apply on the next
				// query.
				String addresult = service.queryVisitHelp(tv_start_date.getText().toString(), tv_end_date.getText().toString(), sellercode,getRole());
				Log.i("PullToRefreshLayout", "协访查询数据: " + addresult);
				final Message msg = Message.obtain();
				msg.what = 1;
				msg.obj = addresult;
				// The message is always tagged what = 1, the only code mHandler acts on, and is
				// delivered 200 ms later on the thread that created mHandler.
				mHandler.sendMessageDelayed(msg, 200);
			}
		}).start();
	}

	@SuppressWarnings("unchecked")
	private void setDate(String json) {

			pService = new PharmacyVisitService(this);
			this.json = json;
			Log.i("返回的JSON：", "setDate: " + this.json);
			// A blank string or the literal anyType{} leaves ls_dp and the adapter untouched and
			// only shows a message.
			if (!StringUtil.isBlank(this.json) && !(this.json.equals("anyType{}"))) {
				// The TypeToken keeps the generic element type so Gson builds PharmacyVisitHelpVO
				// items rather than untyped maps.
				ls_dp = (List<PharmacyVisitHelpVO>) JsonUtil.fromJson(this.json, new TypeToken<List<PharmacyVisitHelpVO>>() {}.getType());
					// Setting the adapter again makes the ListView reload its rows from the newly
					// assigned ls_dp.
					lv.setAdapter(adapter);
			} else {
				showMessage("暂无信息，请返回或者重试");
			}
	}
	
	private void initListener() {
		iv_back.setOnClickListener(this);
		bt_ok.setOnClickListener(this);
		tv_start_date.setOnClickListener(this);
		tv_end_date.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.iv_tittle_right:
			getData();
			break;
		case R.id.tv_start_date:
			showMDateDialog(tv_start_date,true);
			break;
		case R.id.tv_end_date:
			showMDateDialog(tv_end_date,false);
			break;
		}
	}
	private void showMDateDialog(final TextView tv,final boolean isStart) {
		RelativeLayout layout = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.time_picker, null);
		final DatePicker datePicker = (DatePicker) layout.findViewById(R.id.DatePicker);
		TimePicker timePicker = (TimePicker) layout.findViewById(R.id.TimePicker);
		datePicker.setSpinnersShown(true);
		timePicker.setVisibility(View.GONE);

		MyAlertDialog dialog = new MyAlertDialog(this);
		dialog.setTitle("选择日期");
		dialog.setView(layout);
		dialog.setButton(DialogInterface.BUTTON_POSITIVE, "确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				Calendar calendar = Calendar.getInstance();
				// DatePicker months are zero-based like Calendar's, so they pass straight through;
				// the time of day from getInstance is dropped by the date-only format.
				calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
				final String date = new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime());
				// Plain string comparison orders yyyy-MM-dd dates correctly because the fields are
				// zero-padded and run from year to day, so month 09 sorts before month 10. A start
				// later than the end, or an end earlier than the start, is rejected and the field
				// keeps its old value; a blank opposite field skips the check.
				if (isStart) {
					final String tv_enddate = tv_end_date.getText().toString();
					if (!StringUtil.isBlank(tv_enddate) && (tv_enddate.compareTo(date) < 0)) {
						showMessage("开始日期不能大于结束日期");
						return;
					}
				} else {
					final String tv_startdate = tv_start_date.getText().toString();
					if (!StringUtil.isBlank(tv_startdate) && (tv_startdate.compareTo(date) > 0)) {
						showMessage("结束日期不能小于开始日期");
						return;
					}
				}
				tv.setText(date);
			}
		});
		dialog.show();
	}
	private Handler	mHandler	= new Handler(new Handler.Callback() {
									@Override
									public boolean handleMessage(Message msg) {
										cancelHintDialog();
										if(msg.what==1){
											String addresult = (String) msg.obj;
											Log.i("PullToRefreshLayout", "协访查询数据: " + addresult);
											// Null, anyType{} and {} count as no data: ls_dp
											// becomes null, so getCount returns 0 and the list
											// shows empty.
											if(addresult==null||addresult.equals("anyType{}")||addresult.equals("{}")){
												ls_dp = null;
												adapter.notifyDataSetChanged();
												showMessage("该人员在当前时间段没有协助拜访!");
											}else{
												setDate(addresult);
											}
										}
										// Returning false lets the Handler's own handleMessage run
										// as well, which for a plain Handler does nothing.
										return false;
									}
								});
	
	BaseAdapter	adapter	= new BaseAdapter() {
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Rows reuse convertView and its tagged holder, so the four text views are looked up
			// only when a row is first inflated.
			viewHolder holder;
			final View view;
			if (convertView == null) {
				holder = new viewHolder();
				view = LayoutInflater.from(PharmacyVisitHelpQueryListActivity.this).inflate(R.layout.item_yiling_l4_c1, null);
				holder.tv1 = (TextView) view.findViewById(R.id.tv1);
				holder.tv2 = (TextView) view.findViewById(R.id.tv2);
				holder.tv3 = (TextView) view.findViewById(R.id.tv3);
				holder.tv4 = (TextView) view.findViewById(R.id.tv4);
				view.setTag(holder);
			} else {
				view = convertView;
				holder = (viewHolder) view.getTag();
			}
			// Each field is shown after a fixed label prefix, reading the item at this position
			// from ls_dp.
			holder.tv1.setText("药店名称："+ls_dp.get(position).getTargetName());
			holder.tv2.setText("创建时间："+ls_dp.get(position).getInTime());
			holder.tv3.setText("存在问题："+ls_dp.get(position).getMarketText());
			holder.tv4.setText("评估指导："+ls_dp.get(position).getOpinionText());
			
			return view;
		}

		@Override
		public Object getItem(int position) {
			return ls_dp.get(position);
		}

		@Override
		public int getCount() {
			// A null list yields zero rows, so getView is never asked for rows before data has
			// been parsed.
			return ls_dp == null ? 0 : ls_dp.size();
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		class viewHolder {
			TextView	tv1,
						tv2,
						tv3,
						tv4;
		}
	};
}
