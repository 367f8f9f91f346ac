/*
 * Lets the user pick a department and a range of months, runs a monthly visit index query on a
 * worker thread, and lists the resulting rows. Creating the activity starts a second worker thread
 * that loads departments into ls_dept, which the department picker reads. Each worker posts a
 * Message to the main-thread handler, which stores query rows in ls_mvi and stops the loading
 * indicator. The anonymous adapter reads ls_mvi directly, and that list plus the chosen department
 * survive recreation through the saved-state Bundle.
 */
package com.android.yiling.app.activity;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import com.android.yiling.app.R;
import com.android.yiling.app.business.VisitContentService;
import com.android.yiling.app.model.DepartmentVO;
import com.android.yiling.app.util.StringUtil;
import com.android.yiling.app.widgets.MyAlertDialog;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

//月度指标查询
public class VisitMonthManageQueryActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Message codes sent by the worker threads and switched on in handler.
	 */
	private static final String TAG = "VisitMonthManageQueryActivity";
	private static final int GET_DEPT_SUCCESS = 1;
	private static final int GET_DEPT_FAIL = 2;
	private static final int QUERY_SUCCESS = 3;
	private static final int QUERY_FAIL = 4;
	private LinearLayout ll_tt;
	private ImageView iv_back;
	private TextView tv_tt;
	private Button bt_submit;
	
	private TextView tv_dept;
	private TextView tv_start;
	private TextView tv_end;
	private ListView lv_content;
	private ImageView iv_load;
	
	/**
	 * Set to the current time in initData and replaced each time a date is confirmed in
	 * showDateDialog.
	 */
	private Calendar cal;
	
	private VisitContentService vService;
	/**
	 * Written by the worker thread in getDeptInfo and stays null until that load returns a list;
	 * read by the department click handler.
	 */
	private List<DepartmentVO> ls_dept;
	/**
	 * Backing list for adapter; while it is null the adapter reports zero rows.
	 */
	private List<MonthVisitIndexVO> ls_mvi;
	
	/**
	 * One result row, with every value held as a String; it is Serializable so the whole result
	 * list can go into the saved-state Bundle. The adapter shows all fields except YZcount and
	 * Qcount.
	 */
	public static class MonthVisitIndexVO implements Serializable {
		private static final long serialVersionUID = 1L;
		private String YearMoth;
		private String DepName;
		private String SellerName;
		private String Type;
		private String Dcount;
		private String Ycount;
		private String Scount;
		private String YZcount;
		private String Qcount;
		public String getYearMoth() {
			return YearMoth;
		}
		public void setYearMoth(String yearMoth) {
			YearMoth = yearMoth;
		}
		public String getDepName() {
			return DepName;
		}
		public void setDepName(String depName) {
			DepName = depName;
		}
		public String getSellerName() {
			return SellerName;
		}
		public void setSellerName(String sellerName) {
			SellerName = sellerName;
		}
		public String getType() {
			return Type;
		}
		public void setType(String type) {
			Type = type;
		}
		public String getDcount() {
			return Dcount;
		}
		public void setDcount(String dcount) {
			Dcount = dcount;
		}
		public String getYcount() {
			return Ycount;
		}
		public void setYcount(String ycount) {
			Ycount = ycount;
		}
		public String getScount() {
			return Scount;
		}
		public void setScount(String scount) {
			Scount = scount;
		}
		public String getYZcount() {
			return YZcount;
		}
		public void setYZcount(String yZcount) {
			YZcount = yZcount;
		}
		public String getQcount() {
			return Qcount;
		}
		public void setQcount(String qcount) {
			Qcount = qcount;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// setView must run first because it sets the content view that findViewById in initView
		// searches, and initView must come before initData, which writes into tv_start and tv_end.
		setView();
		initView();
		initData();
		// Restoring after initData lets the saved department text replace the default, though
		// initData still fetches departments again.
		if(savedInstanceState != null){
			tv_dept.setText(savedInstanceState.getString("dept"));
			ls_mvi = (List<MonthVisitIndexVO>) savedInstanceState.getSerializable("ls_mvi");
			// Attaches the adapter so restored rows appear without a new query; a null restored
			// list simply shows nothing.
			lv_content.setAdapter(adapter);
		}
		initListener();
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// The cast assumes ls_mvi is a Serializable list, and its elements are a static nested
		// class, so serializing them does not involve the activity; null is stored when no query
		// has run yet.
		outState.putSerializable("ls_mvi", (Serializable) ls_mvi);
		// Stored as a String, so onCreate reads it back with getString.
		outState.putSerializable("dept", tv_dept.getText().toString());
		super.onSaveInstanceState(outState);
	}
	
	private void setView(){
		setContentView(R.layout.activity_month_manage_query);
		ll_tt = (LinearLayout) findViewById(R.id.ll_tittle);
		iv_back = (ImageView) ll_tt.findViewById(R.id.iv_tittle_back);
		tv_tt = (TextView) ll_tt.findViewById(R.id.tv_title_text);
		bt_submit = (Button) ll_tt.findViewById(R.id.bt_tittle_right);
		
		tv_tt.setText("月度指标查询");
		// The title bar's right button is reused as the query trigger.
		bt_submit.setVisibility(View.VISIBLE);
		bt_submit.setText("查询");
		
	}
	
	private void initView(){
		tv_dept = (TextView) findViewById(R.id.tv_query_dept);
		tv_start = (TextView) findViewById(R.id.tv_query_startTime);
		tv_end = (TextView) findViewById(R.id.tv_query_endTime);
		lv_content = (ListView) findViewById(R.id.lv_query_list);
		iv_load = (ImageView) findViewById(R.id.iv_load);
	}
	
	private void initData(){
		cal = Calendar.getInstance();
		// Both range fields default to the current month in yyyy-MM form, the same form the date
		// dialog writes.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM");
		String result = format.format(cal.getTime());
		tv_start.setText(result);
		tv_end.setText(result);
		vService = new VisitContentService(getApplicationContext());
		getDeptInfo();
	}
	
	private void getDeptInfo(){
		// Stopped by handler once any message has been handled.
		showLoading(iv_load, true);
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				// This call runs off the main thread, and the result goes straight into the field.
				ls_dept = vService.getDeptInfo();
				// The message is bound to handler, so sendToTarget delivers it on the main thread.
				Message msg = handler.obtainMessage();
				if(ls_dept != null){
					msg.what = GET_DEPT_SUCCESS;
					msg.sendToTarget();
				}else{
					msg.what = GET_DEPT_FAIL;
					msg.obj = "没有获取到部门列表，请重试";
					msg.sendToTarget();
				}
			}
		}).start();
	}
	
	private void initListener(){
		iv_back.setOnClickListener(this);
		bt_submit.setOnClickListener(this);
		tv_start.setOnClickListener(this);
		tv_end.setOnClickListener(this);
		tv_dept.setOnClickListener(this);
	}
	
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_tittle_back:
			onBackPressed();
			break;
		case R.id.bt_tittle_right://进行查询
			// Each field must be non-empty and not its placeholder text; the date dialog puts the
			// placeholder back when a range check fails, which blocks the query until a valid
			// month is picked.
			if(tv_dept.getText().toString().equals("") || tv_dept.getText().toString().equals("部门")){
				showMessage("请选择部门");
				return;
			}
			if(tv_start.getText().toString().equals("") || tv_start.getText().toString().equals("开始日期")){
				showMessage("请选择开始日期");
				return;
			}
			if(tv_end.getText().toString().equals("") || tv_end.getText().toString().equals("结束日期")){
				showMessage("请选择结束日期");
				return;
			}
			Submit();
			break;
		case R.id.tv_query_dept:
			// Department names can be offered only after getDeptInfo has filled ls_dept.
			if(ls_dept == null || ls_dept.size() <= 0){
				showMessage("没有获取到部门信息，请重试");
				return;
			}
			// The names keep the same order as ls_dept.
			String[] depts = new String[ls_dept.size()];
			for(int i = 0;i < ls_dept.size();i++){
				DepartmentVO vo = ls_dept.get(i);
				depts[i] = vo.getDept_name();
			}
			showDialogList("请选择部门", tv_dept, depts);
			break;
		case R.id.tv_query_startTime:
			showDateDialog(tv_start, true);
			break;
		case R.id.tv_query_endTime:
			showDateDialog(tv_end, false);
			break;
		default:
			break;
		}
	}
	
	private void Submit(){
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				// Query arguments are the department name as displayed and the two yyyy-MM month
				// strings.
				List<MonthVisitIndexVO> result = vService.getMonthVisitIndexContent(tv_dept.getText().toString(), tv_start.getText().toString(), tv_end.getText().toString());
				Message msg = handler.obtainMessage();
				// A null result counts as failure; an empty list counts as success and is reported
				// by handler.
				if(result != null){
					msg.what = QUERY_SUCCESS;
					msg.obj = result;
					msg.sendToTarget();
				}else{
					msg.what = QUERY_FAIL;
					msg.obj = "没有获取到查询结果，请重试";
					msg.sendToTarget();
				}
			}
		}).start();
	}

	/**
	 * Built during field initialization on the main thread, so it is tied to the main looper;
	 * every message, whatever its code, ends by hiding the loading indicator.
	 */
	Handler handler = new Handler(new Handler.Callback() {
		
		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			case GET_DEPT_SUCCESS:
				Log.i(TAG, "获取部门成功");
				break;
			case GET_DEPT_FAIL:
				showMessage((String) msg.obj);
				break;
			case QUERY_SUCCESS:
				// Replaces the whole list; resetting the adapter and notifying makes the ListView
				// reread getCount and rebuild its rows.
				ls_mvi = (List<MonthVisitIndexVO>) msg.obj;
				if(ls_mvi.size() < 1){
					showMessage("该条件下，暂无查询数据");
				}
				lv_content.setAdapter(adapter);
				adapter.notifyDataSetChanged();
				break;
			case QUERY_FAIL:
				showMessage((String) msg.obj);
				break;
			default:
				break;
			}
			showLoading(iv_load, false);
			return false;
		}
	});
	
	/**
	 * Reuses the time_picker layout with its TimePicker hidden; only the year and month of the
	 * chosen day are kept.
	 */
	private void showDateDialog(final TextView tv,final boolean isStart){
		RelativeLayout dil = (RelativeLayout) LayoutInflater.from(VisitMonthManageQueryActivity.this).inflate(R.layout.time_picker, null);
		final DatePicker datePicker = (DatePicker) dil.findViewById(R.id.DatePicker);
		final TimePicker timePicker = (TimePicker) dil.findViewById(R.id.TimePicker);
		datePicker.setSpinnersShown(true);
		timePicker.setVisibility(View.GONE);
		MyAlertDialog builder = new MyAlertDialog(VisitMonthManageQueryActivity.this);
		builder.setTitle("选择日期");
		builder.setView(dil);
		builder.setButton(DialogInterface.BUTTON_POSITIVE, "确定", new DialogInterface.OnClickListener() {
			
			@SuppressLint("SimpleDateFormat")
			@Override
			public void onClick(DialogInterface dialog, int which) {
				cal = Calendar.getInstance();
				cal.set(datePicker.getYear(), datePicker.getMonth(),datePicker.getDayOfMonth());  
				SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd");
				format1.format(cal.getTime());
				SimpleDateFormat format = new SimpleDateFormat("yyyy-MM");
				String result = format.format(cal.getTime());
				if(isStart){//开始日期
					String end = tv_end.getText().toString();
					// Plain string comparison works because zero-padded yyyy-MM strings sort by
					// date: "2023-12" against "2024-01" first differs at the fourth character,
					// where '3' < '4'. A placeholder in the other field starts with a CJK
					// character that sorts above every digit, so the check passes while that field
					// is unset.
					if(!StringUtil.isBlank(end) && end.compareTo(result) < 0){
						showMessage("开始日期不能大于结束日期");
						// A rejected pick resets the field to its placeholder instead of keeping
						// the old month.
						tv_start.setText("开始日期");
						return;
					}
				}else{//结束日期
					String start = tv_start.getText().toString();
					if(!StringUtil.isBlank(start) && start.compareTo(result) > 0){
						showMessage("结束日期不能小于开始日期");
						tv_end.setText("结束日期");
						return;
					}
				}
				// Reached only when the range check passes.
				tv.setText(result);
			}
		});
		builder.show();
	}
	
	/**
	 * Reads ls_mvi on every call, so assigning a new list and notifying is enough to refresh the
	 * rows.
	 */
	BaseAdapter adapter = new BaseAdapter() {

		
		@SuppressLint("InflateParams")
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			viewHolder holder;
			// Rows are inflated only when no recycled view is offered; the holder kept in the tag
			// spares repeated findViewById calls on reuse.
			if(convertView == null){
				holder = new viewHolder();
				convertView = LayoutInflater.from(VisitMonthManageQueryActivity.this).inflate(R.layout.item_month_visit_query, null);
				holder.tv_month = (TextView) convertView.findViewById(R.id.item_month_visit_query_tv_month);
				holder.tv_dept = (TextView) convertView.findViewById(R.id.item_month_visit_query_tv_dept);
				holder.tv_name = (TextView) convertView.findViewById(R.id.item_month_visit_query_tv_name);
				holder.tv_type = (TextView) convertView.findViewById(R.id.item_month_visit_query_tv_type);
				holder.tv_agen = (TextView) convertView.findViewById(R.id.item_month_visit_query_tv_agen);
				holder.tv_hospital = (TextView) convertView.findViewById(R.id.item_month_visit_query_tv_hospital);
				holder.tv_business = (TextView) convertView.findViewById(R.id.item_month_visit_query_tv_business);
				convertView.setTag(holder);
			}else{
				holder = (viewHolder) convertView.getTag();
			}
			MonthVisitIndexVO vo = ls_mvi.get(position);
			holder.tv_month.setText(vo.getYearMoth());
			holder.tv_dept.setText(vo.getDepName());
			holder.tv_name.setText(vo.getSellerName());
			holder.tv_type.setText(vo.getType());
			// The three counts go to the agen, hospital and business columns in that order.
			holder.tv_agen.setText(vo.getDcount());
			holder.tv_hospital.setText(vo.getYcount());
			holder.tv_business.setText(vo.getScount());
			
			return convertView;
		}
		
		@Override
		public long getItemId(int position) {
			// Row ids are just positions, so they change whenever the list is replaced.
			return position;
		}
		
		@Override
		public Object getItem(int position) {
			return ls_mvi.get(position);
		}
		
		@Override
		public int getCount() {
			// The null guard lets the adapter be attached before any query has run.
			return ls_mvi == null ? 0 : ls_mvi.size();
		}
		
		class viewHolder{
			TextView tv_month;
			TextView tv_dept;
			TextView tv_name;
			TextView tv_type;
			TextView tv_agen;
			TextView tv_hospital;
			TextView tv_business;
		}
	};
	

}
