/*
 * Lists the month targets for a seller code and year-month. From there the user can pick another
 * month, open a target, or submit a return or approve verification. queryMonthList fetches targets
 * on a worker thread and hands the list to mHandler as message 1, where it becomes ls_mt and backs
 * a fresh MonthTargetApproveAdapter2. Submitting goes through showExitDailog, which asks for
 * confirmation and then runs Submit on a worker thread; success reloads the list, and failure only
 * shows a message. All results funnel through mHandler, which afterwards closes the hint dialog
 * and loading animation.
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
import com.android.yiling.app.activity.page.bean.MonthPlanTargetVO;
import com.android.yiling.app.business.PharmacyService;
import com.android.yiling.app.business.PlatformService;
import com.android.yiling.app.util.AppHelper;
import com.android.yiling.app.util.DateUtil;
import com.android.yiling.app.widgets.MyAlertDialog;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

/**
 * 
 *月指标列表
 */
public class MonthTargetApproveActivity2  extends BaseActivity implements View.OnClickListener ,AdapterView.OnItemClickListener {

	/**
	 * Several members are protected, so subclasses can reuse the views, query state and loading
	 * flow.
	 */
	protected ImageView iv_back,anim;
	protected TextView tv_tt,tv_start_date;
	private LinearLayout lltt,layout_time;
	protected ListView lv;
	protected Button bt_back,bt_approve;
	
	/**
	 * After parseIntent, neither sellerCode nor date is null.
	 */
	protected String date,sellerCode;
	
	protected PharmacyService pService;
	
	/**
	 * Only written on the UI thread, by message 1; onItemClick indexes it by list position.
	 */
	protected List<MonthPlanTargetVO> ls_mt;
	
	private MonthTargetApproveAdapter2 adapter;
	
	/**
	 * What codes for submit results, kept distinct from -1, 0 and 1, which the list query uses.
	 */
	private final int SUBMIT_VERIFICATION_SUCCESS = 2;
	private final int SUBMIT_VERIFICATION_FALSE   = 3;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// initView must run before parseIntent, which writes into tv_start_date. initData creates
		// pService just before the first query needs it.
		super.onCreate(savedInstanceState);
		setView();
		initView();
		parseIntent();
		initData();
		initListener();
	}

	protected void setView() {
		setContentView(R.layout.activity_yiling_month_target_list2);
		lltt = (LinearLayout) this.findViewById(R.id.ll_tittle);
		
		tv_tt = (TextView) lltt.findViewById(R.id.tv_tittle_text);
		iv_back = (ImageView) lltt.findViewById(R.id.iv_tittle_back);
		bt_back = (Button) lltt.findViewById(R.id.bt_tittle_temp);
		bt_approve = (Button) lltt.findViewById(R.id.bt_tittle_right);
		
		// The return and approve title buttons start hidden, and initListener attaches no listener
		// to them.
		bt_back.setVisibility(View.GONE);
		bt_approve.setVisibility(View.GONE);
		
		bt_back.setText("退回");
		bt_approve.setText("批准");
		tv_tt.setText("月指标列表");
	}

	private void initView() {
		lv = (ListView) this.findViewById(R.id.lv);
		layout_time = (LinearLayout) this.findViewById(R.id.layout_time);
		tv_start_date = (TextView) this.findViewById(R.id.tv_start_date);
		anim = (ImageView) this.findViewById(R.id.anim);
	}

	protected void parseIntent() {
		sellerCode = getIntent().getStringExtra("seller_code");
		// A missing seller code becomes an empty string. A missing date becomes the value of
		// DateUtil.getAndroidYearMonth, so the query never gets null here.
		sellerCode = sellerCode==null?"":sellerCode;
		
		date = getIntent().getStringExtra("date");
		date = date==null?DateUtil.getAndroidYearMonth():date;
		tv_start_date.setText(date);
	}

	private void initData(){
		pService = new PharmacyService(this);
		queryMonthList();
	}
	
	protected void initListener(){
		iv_back.setOnClickListener(this);
		lv.setOnItemClickListener(this);
		layout_time.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.iv_tittle_back:
			this.finish();
			Intent intent = new Intent();
			intent.setAction("com.android.lc");
			sendBroadcast(intent);
			break;
		case R.id.layout_time:
			showYearMonthDialog(tv_start_date,true,true);
			break;
		}
	}

	/**
	 * Month-only picker: on confirm it stores the yyyy-MM text in date, shows it in tv and reloads
	 * the list.
	 */
	private void showYearMonthDialog(final TextView tv,boolean layout,boolean hasSetVisibility) {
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
		dialog.setButton(DialogInterface.BUTTON_POSITIVE, "确定",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog,
							int which) {
						// The day is set but dropped by the format. The picker's zero-based month
						// matches Calendar's, so index 0 prints as 01.
						Calendar c = Calendar.getInstance();
						c.set(datePicker.getYear(), datePicker
								.getMonth(), datePicker
								.getDayOfMonth());
						SimpleDateFormat sdf = new SimpleDateFormat(
								"yyyy-MM");
						date = sdf.format(c.getTime());
						tv.setText(date);
						queryMonthList();
					}
				});
		dialog.show();
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Passes the tapped target's year-month, seller name, total and ID to the list screen;
		// position indexes ls_mt.
		Intent intent = new Intent(this,MonthTargetApproveListActivity1.class);
		intent.putExtra("date", ls_mt.get(position).getYearMonth());
		intent.putExtra("sellername",ls_mt.get(position).getSellerName());
		intent.putExtra("ZhiBiao",ls_mt.get(position).getZhibiaoZong());
		intent.putExtra("ID",ls_mt.get(position).getID());
		startActivity(intent);
		
	}
	
	/**
	 * Runs on the UI thread. Codes: -1 no network, 0 no targets, 1 targets with the list as obj,
	 * plus the two submit codes with a String obj.
	 */
	Handler mHandler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			// Only submit results carry a String obj. For message 1, obj is the list, so message
			// stays null and is not read.
			String message = msg.obj instanceof String ? (String) msg.obj : null;
			switch (msg.what) {
			case -1:
				showMessage("暂无网络");
				break;
			case 0:
				// An empty result still replaces the adapter, so the previous month's rows
				// disappear from the list.
				adapter = new MonthTargetApproveAdapter2(MonthTargetApproveActivity2.this, null);
				lv.setAdapter(adapter);
				adapter.notifyDataSetChanged();
				showMessage("当前时间段暂无指标");
				break;
			case 1:
				ls_mt = (List<MonthPlanTargetVO>) msg.obj;
				adapter = new MonthTargetApproveAdapter2(MonthTargetApproveActivity2.this, ls_mt);
				lv.setAdapter(adapter);
				adapter.notifyDataSetChanged();
				break;
			case SUBMIT_VERIFICATION_SUCCESS:
				// After a successful submit the list is reloaded so it reflects the submission.
				showMessage(message);
				queryMonthList();
				break;
			case SUBMIT_VERIFICATION_FALSE:
				showMessage(message);
				break;
			}
			// Runs after every case, closing the uploading hint and the loading animation.
			cancelHintDialog();
			showLoading(anim, false);
			return false;
		}
	});
	
	int preview = 0;
	
	/**
	 * The worker passes the list in the message instead of writing ls_mt, so ls_mt only changes on
	 * the UI thread.
	 */
	protected void queryMonthList() {
		showLoading(anim, true);
		new Thread(new Runnable() {
			public void run() {
				if (!PlatformService.getInstance(MonthTargetApproveActivity2.this)
						.isConnected()) {
					mHandler.sendEmptyMessage(-1);
					return;
				}
				DateUtil.getBaseYearMonth(1);
				List<MonthPlanTargetVO> list = pService.queryMonthTargetInfo(date,sellerCode,"2");
				if(list==null || list.size()<=0){
					mHandler.sendEmptyMessage(0);
				}else{
					mHandler.obtainMessage(1, list).sendToTarget();
				}
			}
		}).start();
	}

	/**
	 * Shows str through AppHelper's dialog; the listener registered there calls Submit with the
	 * given payload and type.
	 */
	protected void showExitDailog(String str, final MonthVerifListVO listVO,final int type) {
		AppHelper.showExitDialog(this, str, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				Submit(listVO,type);
			}
		});
	}
	
	/**
	 * type only picks the message text: 0 for return, 1 for approve, and any other value leaves
	 * both texts empty. The same submitMonthVerificaitonList1(m) call is made in every case, so
	 * the action itself has to be carried in m.
	 */
	private void Submit(final MonthVerifListVO m,final int type) {
		// mHandler closes this hint after any result, including the no-network message.
		showHintDialog(R.string.uploading);
		new Thread(new Runnable() {
			public void run() {
				if (!PlatformService.getInstance(MonthTargetApproveActivity2.this).isConnected()) {
						mHandler.sendEmptyMessage(-1);
					return;
				}
				
				boolean isSuccess = pService.submitMonthVerificaitonList1(m);
				String tag1="",tag2="";
				
				switch(type){
					case 0:
						tag1 = "退回成功";
						tag2 = "退回失败，请返回或重试";
						break;
					case 1:
						tag1 = "批准成功";
						tag2 = "批准失败，请返回或重试";
						break;
				}
				// On success, msg gets the success code and tag1; otherwise it gets the failure
				// code and tag2. The handler shows whichever text is attached.
				Message msg = mHandler.obtainMessage();
				if(isSuccess){
					msg.what = SUBMIT_VERIFICATION_SUCCESS;
					msg.obj = tag1;
				}else{
					msg.what = SUBMIT_VERIFICATION_FALSE;
					msg.obj=tag2;
				}
				msg.sendToTarget();
			}
		}).start();
	}
	
	/**
	 * Payload for submitMonthVerificaitonList1: start date, an ID list, auditor code and name, a
	 * status and FromType, which defaults to Android. The class is not static, so each instance
	 * belongs to an instance of the activity.
	 */
	public class MonthVerifListVO implements Serializable {
		private static final long serialVersionUID = 1L;
		
		public String getStartDate() {
			return StartDate;
		}
		public void setStartDate(String startDate) {
			StartDate = startDate;
		}
		
		public String getIDList() {
			return IDList;
		}
		public void setIDList(String iDList) {
			IDList = iDList;
		}
		
		public String getAuditCode() {
			return AuditCode;
		}
		public void setAuditCode(String auditCode) {
			AuditCode = auditCode;
		}
		public String getAuditName() {
			return AuditName;
		}
		public void setAuditName(String auditName) {
			AuditName = auditName;
		}
		public String getStatus() {
			return Status;
		}
		public void setStatus(String status) {
			Status = status;
		}
		public String getFromType() {
			return FromType;
		}
		public void setFromType(String fromType) {
			FromType = fromType;
		}
		private String StartDate;
		private String IDList;
		private String AuditCode;
		private String AuditName;
		private String Status;
		private String FromType ="Android";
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
