package com.android.yiling.app.activity.page;

import android.content.DialogInterface;
import android.content.Intent;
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
import com.android.yiling.app.activity.page.bean.MonthPlanTargetVO;
import com.android.yiling.app.business.PharmacyService;
import com.android.yiling.app.business.PlatformService;
import com.android.yiling.app.util.AppHelper;
import com.android.yiling.app.util.DateUtil;
import com.android.yiling.app.widgets.MyAlertDialog;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 
 *月指标审批
 */
public class MonthTargetApproveActivity extends BaseActivity implements View.OnClickListener ,AdapterView.OnItemClickListener {

	private ImageView iv_back,anim;
	private TextView tv_tt,tv_start_date;
	private LinearLayout lltt,layout_time;
	private ListView lv;
	private Button bt_back,bt_approve;
	
	/**
	 * date is the "yyyy-MM" month waiting for approval; it starts at next month, the same month
	 * MainActivity counts for the red dot of this entry.
	 */
	private String date;
	
	private PharmacyService pService;
	
	private List<MonthPlanTargetVO> ls_mt;
	
	private MonthTargetApproveAdapter adapter;
	
	/** 待审核 */
	private final String STATUS_WAIT = "1";
	/** 批准 */
	private final String STATUS_APPROVE = "2";
	/** 退回 */
	private final String STATUS_BACK = "3";
	
	private final int SUBMIT_VERIFICATION_SUCCESS = 2;
	private final int SUBMIT_VERIFICATION_FALSE   = 3;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setView();
		initView();
		initData();
		initListener();
	}

	private void setView() {
		setContentView(R.layout.activity_month_target_approve);
		lltt = (LinearLayout) this.findViewById(R.id.ll_tittle);
		
		tv_tt = (TextView) lltt.findViewById(R.id.tv_tittle_text);
		iv_back = (ImageView) lltt.findViewById(R.id.iv_tittle_back);
		bt_back = (Button) lltt.findViewById(R.id.bt_tittle_temp);
		bt_approve = (Button) lltt.findViewById(R.id.bt_tittle_right);
		
		bt_back.setText("退回");
		bt_approve.setText("批准");
		tv_tt.setText("月指标审批");
	}

	private void initView() {
		lv = (ListView) this.findViewById(R.id.lv);
		layout_time = (LinearLayout) this.findViewById(R.id.layout_time);
		tv_start_date = (TextView) this.findViewById(R.id.tv_start_date);
		anim = (ImageView) this.findViewById(R.id.anim);
	}

	private void initData(){
		date = DateUtil.getBaseYearMonth(1);
		tv_start_date.setText(date);
		pService = new PharmacyService(this);
		queryMonthList();
	}
	
	private void initListener(){
		iv_back.setOnClickListener(this);
		bt_back.setOnClickListener(this);
		bt_approve.setOnClickListener(this);
		lv.setOnItemClickListener(this);
		layout_time.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.iv_tittle_back:
			this.finish();
			break;
		case R.id.layout_time:
			showYearMonthDialog(tv_start_date);
			break;
		case R.id.bt_tittle_temp:
			submitChoice("确定退回选中的月指标？", STATUS_BACK, 0);
			break;
		case R.id.bt_tittle_right:
			submitChoice("确定批准选中的月指标？", STATUS_APPROVE, 1);
			break;
		}
	}

	/**
	 * Joins the ticked rows' IDs, each followed by ",", since the service cuts the last
	 * character before sending.
	 */
	private void submitChoice(String str, String status, int type) {
		if (adapter == null || adapter.getChoiceResult().size() <= 0) {
			showMessage("请选择月指标");
			return;
		}
		StringBuilder ids = new StringBuilder();
		for (MonthPlanTargetVO m : adapter.getChoiceResult()) {
			ids.append(m.getID()).append(",");
		}
		MonthVerifListVO listVO = new MonthVerifListVO();
		listVO.setIDList(ids.toString());
		listVO.setStartDate(date);
		listVO.setAuditCode(getSellerCode());
		listVO.setAuditName(getRealName());
		listVO.setStatus(status);
		showExitDailog(str, listVO, type);
	}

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
		
		((ViewGroup) mSpinners).getChildAt(2).setVisibility(View.GONE);

		MyAlertDialog dialog = new MyAlertDialog(this);
		dialog.setTitle("选择日期");
		dialog.setView(timePickerLayout);
		dialog.setButton(DialogInterface.BUTTON_POSITIVE, "确定",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog,
							int which) {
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
		Intent intent = new Intent(this,MonthTargetApproveListActivity1.class);
		intent.putExtra("date", ls_mt.get(position).getYearMonth());
		intent.putExtra("sellername",ls_mt.get(position).getSellerName());
		intent.putExtra("ZhiBiao",ls_mt.get(position).getZhibiaoZong());
		intent.putExtra("ID",ls_mt.get(position).getID());
		startActivity(intent);
	}
	
	Handler mHandler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			String message = (String) msg.obj;
			switch (msg.what) {
			case -1:
				showMessage("暂无网络");
				break;
			case 0:
				// An empty list blanks the view and leaves nothing to tick.
				adapter = new MonthTargetApproveAdapter(MonthTargetApproveActivity.this, new ArrayList<MonthPlanTargetVO>());
				lv.setAdapter(adapter);
				adapter.notifyDataSetChanged();
				showMessage("当前时间段暂无待审批指标");
				break;
			case 1:
				adapter = new MonthTargetApproveAdapter(MonthTargetApproveActivity.this, ls_mt);
				lv.setAdapter(adapter);
				adapter.notifyDataSetChanged();
				break;
			case SUBMIT_VERIFICATION_SUCCESS:
				showMessage(message);
				queryMonthList();
				break;
			case SUBMIT_VERIFICATION_FALSE:
				showMessage(message);
				break;
			}
			cancelHintDialog();
			showLoading(anim, false);
			return false;
		}
	});
	
	private void queryMonthList() {
		showLoading(anim, true);
		new Thread(new Runnable() {
			public void run() {
				if (!PlatformService.getInstance(MonthTargetApproveActivity.this)
						.isConnected()) {
					mHandler.sendEmptyMessage(-1);
					return;
				}
				ls_mt = pService.queryMonthTargetList(date,getSellerCode(),STATUS_WAIT);
				if(ls_mt==null || ls_mt.size()<=0){
					mHandler.sendEmptyMessage(0);
				}else{
					mHandler.sendEmptyMessage(1);
				}
			}
		}).start();
	}

	private void showExitDailog(String str, final MonthVerifListVO listVO,final int type) {
		AppHelper.showExitDialog(this, str, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				Submit(listVO,type);
			}
		});
	}
	
	/**
	 * type picks the wording: 0 means returned and 1 means approved.
	 */
	private void Submit(final MonthVerifListVO m,final int type) {
		showHintDialog(R.string.uploading);
		new Thread(new Runnable() {
			public void run() {
				if (!PlatformService.getInstance(MonthTargetApproveActivity.this).isConnected()) {
						mHandler.sendEmptyMessage(-1);
					return;
				}
				
				boolean isSuccess = pService.submitMonthVerificaitonList(m);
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

}
