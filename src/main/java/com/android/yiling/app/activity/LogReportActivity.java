/*
 * Lets a user fill in, save for later or submit a daily work log report. onCreate finds the views,
 * restores the first save-for-later record from the local store, fills department and reviewer
 * from the stored user, starts a location service when online and stamps the current time; the
 * static handler receives the address that service posts back. Picking a log date starts two
 * background lookups whose results come back through mHandler on the main thread. Saving for later
 * and submitting both run canSubmit first, then write a SummaryTodayVO to the local store with a
 * sync status of 2 (saved for later), 1 (sent) or 0 (not sent). The screen closes once mHandler
 * reports the outcome.
 */
package com.android.yiling.app.activity;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.android.yiling.app.R;
import com.android.yiling.app.business.LogManagementService;
import com.android.yiling.app.business.PlatformService;
import com.android.yiling.app.business.UserService;
import com.android.yiling.app.model.SummaryTodayVO;
import com.android.yiling.app.model.UserVO;
import com.android.yiling.app.util.SharedPreferencesUtils;
import com.android.yiling.app.util.StringUtil;
import com.android.yiling.app.util.Util_NumberFormat;
import com.android.yiling.app.widgets.MyAlertDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class LogReportActivity extends BaseActivity implements View.OnClickListener{
	/**
	 * Public and static so the location service can post to it; it stays null until onCreate
	 * assigns it.
	 */
	public static Handler handler;//接收定位服务发来的地址
	private ImageView mIvBack;//返回
	private Button mBtnTemporary;//暂存
	private Button mBtnSubmit;//提交	
	private ImageView mLoadingAnim;//请求日志计划时加载	
	private RelativeLayout mRlTripAddress;//出行地址RL
	private TextView mTvTripAddress;//出行地址
	private TextView mTvLogTime;//日志时间
	private TextView mTvLogData;//日志日期
	private TextView mTvCode;//代码
	private TextView mTvPlanContent;//计划内容
	private TextView mTvResult;//结果（今日总结）
	private EditText mEdSuppleExplan;//补缺说明
	private TextView mTvPlanData;//计划日期
	private EditText mEdTorrentPlan;//计划事项
	private EditText mEdJobPurpose;//工作目的
	private EditText mEdSelfEvaluation;//自我评价
	private TextView mTvAuditer;//审核人
	private String planContent;//计划内容
	private String dayFill;//当日补缺内容
	/**
	 * Copy of the save-for-later records kept in shared preferences under the key LogReportTemp;
	 * loaded in initData and appended to in temporary.
	 */
	private List<SummaryTodayVO> reports;//日志列表
	private String auditerId;//审核人ID
	/**
	 * Set from the device clock in getStandardTime and shown as the log time.
	 */
	private Date mNetworkDate;//当前时间
	/**
	 * Request code used when opening Location1Activity and matched again in onActivityResult.
	 */
	final private int REQUEST_CODE_DIZHI = 3;//地址
	/**
	 * What-codes handled by mHandler; 10 is handled separately by the location handler, which is a
	 * different Handler instance.
	 */
	final private int MSG_GET_NETWORK_TIME_DONE = 2;//获取时间完成
	final private int MSG_GET_DAY_FILL = 1;//根据日志日期获取补缺内容
	final private static int MSG_SUBMIT_SUCCESS = 6;//提交成功
	final private static int MSG_SUBMIT_FAIL = 7;//提交失败
	final private static int MSG_GET_DAY_FILL_DOWN = 8;//根据日志日期获取补缺内容完成
	final private static int MSG_TEMPORARY_SUCCESS = 9;//暂存成功
	private SharedPreferencesUtils share;//暂存

	/**
	 * Intent that names the location service by its action, limited to this app's package; the
	 * same instance is used to start and to stop the service.
	 */
	private Intent service;
	/**
	 * Empty until the location service or Location1Activity supplies an address; the location
	 * message replaces it with just the address part.
	 */
	private String mAddress = "";//获取的地址
	private String mLongitude;//经度
	private String mLatitude;//纬度
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_log_report_detail);
		// Setting the package keeps the action from resolving to another app's service and makes
		// the intent acceptable to startService on recent Android releases.
		service = new Intent("com.baidumap.baiyus.service.LOGREPORTLOCATION").setPackage(getPackageName());
		// The views must be found first, because initListener and initData both write to them.
		initViews();
		initListener();
		initData();		
		//如果有网络则启动定位service
		if (PlatformService.getInstance(getApplicationContext()).isConnected()) {
			startServer();
		}
		// Runs after initViews because the message it posts writes mTvLogTime.
		getStandardTime();	
		//接收定位服务返回的"地址,经度,纬度"
		handler = new Handler() {					
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				// 10 is the location-result code, and the payload is split on commas into address,
				// longitude and latitude. For example, "X,116.3,39.9" gives address X, longitude
				// 116.3 and latitude 39.9.
				if (msg.what == 10) {
					mAddress = (String) msg.obj;
					if(!StringUtil.isBlank(mAddress) && !"null".equals(mAddress)){
						String[] split = mAddress.split(",");
						mAddress = split[0];
						mLongitude = split[1];
						mLatitude = split[2];
						mTvTripAddress.setText(mAddress);
						// The service is stopped once a real address arrives. The literal string
						// "null" only clears the field and leaves the service running.
						stopService(service);//停止定位服务
					}else if("null".equals(mAddress)){
						mTvTripAddress.setText("");
					}
				}
			}
		};	

	}
	private void initViews(){
		mIvBack = (ImageView) findViewById(R.id.iv_back);
		mBtnTemporary = (Button) findViewById(R.id.btn_temporary);//暂存
		mBtnSubmit = (Button) findViewById(R.id.btn_submit);
		mRlTripAddress = (RelativeLayout) findViewById(R.id.rl_trip_address);
		mTvTripAddress = (TextView) findViewById(R.id.tv_trip_address);
		mTvLogTime = (TextView) findViewById(R.id.tv_log_time);
		mTvLogData = (TextView) findViewById(R.id.tv_log_data);
		mTvCode = (TextView) findViewById(R.id.tv_code);
		mTvPlanContent = (TextView) findViewById(R.id.tv_purpose);
		mTvResult = (TextView) findViewById(R.id.tv_result);	
		mTvPlanData = (TextView) findViewById(R.id.tv_plan_data);
		mEdTorrentPlan = (EditText) findViewById(R.id.ed_torrent_plan);//计划事项
		mEdJobPurpose = (EditText) findViewById(R.id.ed_job_purpose);//工作目的
		mEdSuppleExplan = (EditText) findViewById(R.id.ed_supplementary_explanation);
		mEdSelfEvaluation = (EditText) findViewById(R.id.ed_self_evaluation); //自我评价
		mTvAuditer = (TextView) findViewById(R.id.tv_auditer);//审核人
		mLoadingAnim = (ImageView) findViewById(R.id.anim);//加载
	}	
	private void initData(){
		share = new SharedPreferencesUtils(getApplicationContext(), "LogReportVisitShare");//共享参数工具类
		// Reads back the list that temporary stores; the result is null when nothing was saved.
		reports = (List<SummaryTodayVO>) share.getObject("LogReportTemp", null);//从暂存中获取日志列表
		LogManagementService lms = new LogManagementService(this);
		// Status "2" marks records saved with the save-for-later button; the first one is restored
		// into the form and removed from the local records, other records are kept.
		List<SummaryTodayVO> result = lms.getNotSyncData("2");
		// Rebuilds the local store: every record is deleted, then only the later status-2 records
		// and all status-0 records are inserted again. Records with other statuses, such as 1, are
		// not put back, and the first status-2 record is consumed. For example, three status-2
		// records and one status-0 record leave two status-2 records and one status-0 record.
		if (result.size() > 0) {
			List<SummaryTodayVO> kept = new ArrayList<SummaryTodayVO>(result.subList(1, result.size()));
			kept.addAll(lms.getNotSyncData("0"));
			lms.deleteAll();
			for (SummaryTodayVO vo : kept) {
				lms.insert(vo);
			}
			Iterator<SummaryTodayVO> it = result.iterator();
			// result is known to be non-empty here, so next() yields the first saved record, whose
			// fields refill the form.
			SummaryTodayVO item = it.next();
			mTvTripAddress.setText(item.getAddress());
			mLongitude = item.getLot();
			mLatitude = item.getLat();
			mTvLogTime.setText(item.getDqTime());
			mTvLogData.setText(item.getLogTime());
			mTvCode.setText(item.getDeptName());
			mTvPlanContent.setText(item.getPlanConetent());
			mTvResult.setText(item.getTodaySummary());
			mEdSuppleExplan.setText(item.getSupplement());
			mTvPlanData.setText(item.getPlanDate());
			mEdTorrentPlan.setText(item.getTomorrowPlan());
			mEdJobPurpose.setText(item.getJobPurpose());
			mEdSelfEvaluation.setText(item.getSelfEvaluation());
			mTvAuditer.setText(item.getAduitManName());		
			auditerId = item.getAuditMan();
		}
		//以下代码从用户信息表中获取业务员信息，并填充到对应的控件中
		UserService us = new UserService(this);
		List<UserVO> users = us.getAllUsers();
		Iterator<UserVO> it = users.iterator();
		// Expects at least one user row, since next() on an empty list throws. This runs after the
		// restore, so the department and reviewer from the user record replace any restored
		// values.
		UserVO user = it.next();
		String dept_name = user.getDept_name();
		mTvCode.setText(dept_name);//代码写成部门名称
		auditerId = user.getManager_id();
		mTvAuditer.setText(user.getManager_name());//审核人
	}
	private void initListener(){
		mIvBack.setOnClickListener(this);
		mBtnTemporary.setOnClickListener(this);
		mBtnSubmit.setOnClickListener(this);
		mRlTripAddress.setOnClickListener(this);
		mTvLogData.setOnClickListener(this);
		mTvPlanData.setOnClickListener(this);
		
	}
	@Override
	public void onClick(View v) {
		// Back, save for later and submit all stop the location service first. The address row
		// opens a picker screen, and only the log-date field triggers reloading of the fill and
		// plan content.
		switch (v.getId()) {
		case R.id.iv_back:
			stopService(service);
			onBackPressed();
			break;
		case R.id.btn_temporary:
			stopService(service);
			temporary();//暂存
			break;
		case R.id.btn_submit:
			stopService(service);
			submit();//提交
			break;
		case R.id.rl_trip_address://出行地址
			Intent intent = new Intent();
			intent.setClass(this, Location1Activity.class);
			startActivityForResult(intent, REQUEST_CODE_DIZHI);
			break;
		case R.id.tv_log_data:
			showDateDialog(mTvLogData,true);
			break;
		case R.id.tv_plan_data:
			showDateDialog(mTvPlanData,false);
			break;
			
		}
	}
	
	public boolean onKeyDown(int keycode, KeyEvent event) {
        switch(keycode) {
            case KeyEvent.KEYCODE_BACK:
            	// Only the first back-key event is handled here. Repeats while the key is held
            	// fall through to the default handling, so the service stop and navigation run
            	// once.
            	if (event.getRepeatCount() == 0) {
            		stopService(service);
            		onBackPressed();
            		return true;
            	}
            	break;
        }

        return super.onKeyDown(keycode, event);
    }
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The coordinates are taken from the picker even when the address is blank, but the shown
		// address changes only when the address is non-blank.
		if(resultCode==RESULT_OK&&requestCode==REQUEST_CODE_DIZHI){
			mLatitude = data.getStringExtra("latitude");
			mLongitude = data.getStringExtra("longitude");
			mAddress = data.getStringExtra("location");
			System.out.println("纬度2"+ mLatitude);
			System.out.println("经度2"+ mLongitude);
			System.out.println("地址2"+ mAddress); 
			if(!StringUtil.isBlank(mAddress)){
				mTvTripAddress.setText(mAddress);
			}
		}
	}	
	/**
	 * 获取当前时间并显示
	 */
	private void getStandardTime() {		
		mNetworkDate = new Date();
		// Posting through mHandler applies the view update in a later main-thread message instead
		// of immediately.
		mHandler.sendEmptyMessage(MSG_GET_NETWORK_TIME_DONE);
	}
	/**
	 * 显示日期选择器
	 */
	private void showDateDialog(final TextView tv,final boolean flag) {
		RelativeLayout timePickerView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.time_picker, null);
		final DatePicker datePicker = (DatePicker) timePickerView.findViewById(R.id.DatePicker);
		final TimePicker timePicker = (TimePicker) timePickerView.findViewById(R.id.TimePicker);
		datePicker.setSpinnersShown(true);
		// The shared picker layout holds both a date and a time picker; the time picker is hidden
		// so only a date is chosen.
		timePicker.setVisibility(View.GONE);

		MyAlertDialog dialog = new MyAlertDialog(this);
		dialog.setTitle("选择日期");
		dialog.setView(timePickerView);
		dialog.setButton(DialogInterface.BUTTON_POSITIVE, "确定", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				Calendar calendar = Calendar.getInstance();
				// DatePicker and Calendar both count months from 0, so month 0, day 5 formats as
				// "-01-05" in yyyy-MM-dd.
				calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
				SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
				String dateStr = dateFormat.format(calendar.getTime());
				tv.setText(dateStr);
				// Choosing a plan date only sets the text. Choosing a log date also requests the
				// fill and plan lookups for that date.
				if(flag){//只有当是日志日期发生改变之后，才重新赋值
					showLoading(true);
					mHandler.sendEmptyMessage(MSG_GET_DAY_FILL);
				}				
			}
		});
		dialog.show();
	}
	@SuppressLint("SimpleDateFormat")
	private Handler mHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			if (msg.what == MSG_GET_NETWORK_TIME_DONE) {
				if (null != mNetworkDate) {
					SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
					String dateStr = dateFormat.format(mNetworkDate);
					mTvLogTime.setText(dateStr);
				}
			}else if (msg.what == MSG_GET_DAY_FILL) {
				// Starts two independent lookups for the selected log date and seller; they write
				// dayFill and planContent from worker threads.
				showLoading(true);//加载动画	
				new Thread(new Runnable() {//根据日志日期获取补缺内容
					@Override
					public void run() {
						LogManagementService lms = new LogManagementService(LogReportActivity.this);
						dayFill = lms.getDayFill(getSellerCode(), mTvLogData.getText().toString());
						// Both workers post the same completion code, so the result views are
						// refreshed once per finished lookup. The first arrival hides the loading
						// animation even if the other lookup is still running.
						mHandler.sendEmptyMessage(MSG_GET_DAY_FILL_DOWN);
					}
				}).start();
				
				showLoading(true);//根据日志日期加载计划内容
				new Thread(new Runnable() {//根据日志日期获取计划内容
					@Override
					public void run() {
						LogManagementService lms = new LogManagementService(LogReportActivity.this);
						planContent = lms.getPlanContent(getSellerCode(), mTvLogData.getText().toString());
						mHandler.sendEmptyMessage(MSG_GET_DAY_FILL_DOWN);
					}
				}).start();
				
				
			}else if(msg.what==MSG_GET_DAY_FILL_DOWN){
				showLoading(false);//加载动画
				mTvResult.setText(dayFill);
				mTvPlanContent.setText(planContent);
			}else if (msg.what == MSG_SUBMIT_SUCCESS) {
				// The submit outcomes and save for later all dismiss the progress dialog and close
				// the screen. A failed send has already been stored locally as status 0 before
				// this message is posted.
				cancelHintDialog();
				showMessage("提交成功!");
				finish();
			}else if(msg.what==MSG_SUBMIT_FAIL){
				cancelHintDialog();
				showMessage("提交失败,保存在本地!");
				finish();
			}else if(msg.what==MSG_TEMPORARY_SUCCESS){
				cancelHintDialog();
				showMessage("暂存成功,数据会在下次有网的时候，进入日志管理自动上传", true);
				finish();
			}
		}
	};
	
	/**
	 * 显示（关闭）加载动画帧
	 */
	private void showLoading(boolean flag) {
		// Assumes the anim view holds an AnimationDrawable; visibility and the animation are
		// switched on or off together.
		if (flag) {
			mLoadingAnim.setVisibility(View.VISIBLE);
			((AnimationDrawable) mLoadingAnim.getDrawable()).start();
		} else {
			mLoadingAnim.setVisibility(View.GONE);
			((AnimationDrawable) mLoadingAnim.getDrawable()).stop();
		}
	}
	/**
	 * 暂存
	 */
	private void temporary(){
		// If validation fails, canSubmit has already shown a toast and nothing is stored.
		if(!canSubmit()){
			return;
		}
		LogManagementService lms = new LogManagementService(LogReportActivity.this);
		//将该条日志记录转交给SummaryTodayVO
		SummaryTodayVO summaryVisitVo = new SummaryTodayVO();
		summaryVisitVo.setSellerCode(getSellerCode());//销售员代码
		summaryVisitVo.setLot(mLongitude);//经度
		summaryVisitVo.setLat(mLatitude);//纬度
		summaryVisitVo.setAddress(mTvTripAddress.getText().toString());//出行地址
		summaryVisitVo.setDqTime(mTvLogTime.getText().toString());//日志时间
		summaryVisitVo.setLogTime(mTvLogData.getText().toString());//日志日期
		summaryVisitVo.setDeptName(mTvCode.getText().toString());//代码
		summaryVisitVo.setPlanConetent(mTvPlanContent.getText().toString());//计划内容
		summaryVisitVo.setTodaySummary(mTvResult.getText().toString());//结果
		summaryVisitVo.setSupplement(mEdSuppleExplan.getText().toString());//补缺内容
		summaryVisitVo.setPlanDate(mTvPlanData.getText().toString());//计划日期
		summaryVisitVo.setTomorrowPlan(mEdTorrentPlan.getText().toString());//计划事项
		summaryVisitVo.setJobPurpose(mEdJobPurpose.getText().toString());//工作目的
		summaryVisitVo.setSelfEvaluation(mEdSelfEvaluation.getText().toString());//自我评价
		summaryVisitVo.setAuditMan(auditerId);//审核人ID
		summaryVisitVo.setAduitManName(mTvAuditer.getText().toString());//审核人
		// Status 2 is the save-for-later marker that initData looks for the next time the screen
		// opens.
		summaryVisitVo.setIs_synchronized(2);//表示暂存没有提交成功
		lms.insert(summaryVisitVo);			
		// Appends to the restored list or starts a new one, then writes the whole list back under
		// LogReportTemp.
		if(reports!=null&&reports.size()>0){
			reports.add(summaryVisitVo);
		}else{
			reports = new ArrayList<SummaryTodayVO>();
			reports.add(summaryVisitVo);
		}
		share.setObject("LogReportTemp", reports);//存储日志列表
		mHandler.sendEmptyMessage(MSG_TEMPORARY_SUCCESS);
	}
	/**
	 *判断是否可以提交
	 */
	private boolean canSubmit(){ 
		// The checks run in screen order and stop at the first failure, so at most one toast is
		// shown.
		if(StringUtil.isBlank(mTvTripAddress.getText().toString())){//出行地址
			Toast.makeText(this, "请先定位当前位置!",Toast.LENGTH_SHORT).show();
			return false;			
		}else if(StringUtil.isBlank(mTvLogData.getText().toString())){//日志日期
			Toast.makeText(this, "请选择日志日期!", Toast.LENGTH_SHORT).show();
			return false;
		}else if(StringUtil.isBlank(mTvPlanData.getText().toString())){
			Toast.makeText(this, "请选择计划日期!", Toast.LENGTH_SHORT).show();
			return false;
		}
		Date logDate = Util_NumberFormat.StringToDate(mTvLogData.getText().toString());
		Date planDate = Util_NumberFormat.StringToDate(mTvPlanData.getText().toString());		
		// The log date must be strictly earlier than the plan date; picking the same day for both
		// is rejected because of >=.
		if((logDate.getTime())>=(planDate.getTime())){
			Toast.makeText(getApplicationContext(), "计划日期必须大于日志日期,请重新选择计划日期!", Toast.LENGTH_SHORT).show();
			return false;
		}
		if(StringUtil.isBlank(mEdTorrentPlan.getText().toString())){//计划事项
			Toast.makeText(this, "请填写计划事项!",Toast.LENGTH_SHORT).show();
			return false;
		}
		if(StringUtil.isBlank(mEdJobPurpose.getText().toString())){//工作目的
			Toast.makeText(this, "请填写工作目的!",Toast.LENGTH_SHORT).show();
			return false;
		}
		if(StringUtil.isBlank(mEdSelfEvaluation.getText().toString())){//自我评价
			Toast.makeText(this, "请填写自我评价!",Toast.LENGTH_SHORT).show();
			return false;
		}
		return true;
	}
	/**
	 * 提交
	 */
	private void submit(){
		if (!canSubmit()) {
			return;
		}
		
		// The dialog stays up until mHandler handles the outcome message posted by the worker
		// below.
		showHintDialog(R.string.uploading);
		new Thread(new Runnable() {
			@Override
			public void run() {				
				// The form values are read on the worker thread right after the dialog opens.
				SummaryTodayVO summaryVisitVo = new SummaryTodayVO();
				summaryVisitVo.setSellerCode(getSellerCode());//销售员代码
				summaryVisitVo.setLot(mLongitude);//经度
				summaryVisitVo.setLat(mLatitude);//纬度
				summaryVisitVo.setAddress(mTvTripAddress.getText().toString());//出行地址
				summaryVisitVo.setDqTime(mTvLogTime.getText().toString());//日志时间
				summaryVisitVo.setLogTime(mTvLogData.getText().toString());//日志日期
				summaryVisitVo.setDeptName(mTvCode.getText().toString());//代码
				summaryVisitVo.setPlanConetent(mTvPlanContent.getText().toString());//计划内容
				summaryVisitVo.setTodaySummary(mTvResult.getText().toString());//结果
				summaryVisitVo.setSupplement(mEdSuppleExplan.getText().toString());//补缺内容
				summaryVisitVo.setPlanDate(mTvPlanData.getText().toString());//计划日期
				summaryVisitVo.setTomorrowPlan(mEdTorrentPlan.getText().toString());//计划事项
				summaryVisitVo.setJobPurpose(mEdJobPurpose.getText().toString());//工作目的
				summaryVisitVo.setSelfEvaluation(mEdSelfEvaluation.getText().toString());//自我评价
				summaryVisitVo.setAuditMan(auditerId);//审核人ID
				LogManagementService lms = new LogManagementService(LogReportActivity.this);	
				// There are three outcomes: sent and stored as status 1, send failed and stored as
				// 0, or offline and stored as 0. Each path saves locally before posting its
				// result.
				if (PlatformService.getInstance(getApplicationContext()).isConnected()) {
					if (lms.sendSummaryToday(summaryVisitVo)) {
						summaryVisitVo.setIs_synchronized(1);//提交成功
						lms.insert(summaryVisitVo);
						mHandler.sendEmptyMessage(MSG_SUBMIT_SUCCESS);
					} else {//提交失败, 保存数据到本地数据库，状态改为未同步
						summaryVisitVo.setIs_synchronized(0);
						lms.insert(summaryVisitVo);			
						mHandler.sendEmptyMessage(MSG_SUBMIT_FAIL);
					}
				} else {
					//无网络存储数据到sqlite
					summaryVisitVo.setIs_synchronized(0);
					lms.insert(summaryVisitVo);
					//手动增加发送消息的延时，显示提示对话框
					mHandler.sendEmptyMessageDelayed(MSG_SUBMIT_FAIL, 500);
				}
			}

		}).start();
	
	}
	public void startServer() {
		// Called from onCreate only when a connection exists; it relies on service having been
		// built there first.
		startService(service);
	}
}
