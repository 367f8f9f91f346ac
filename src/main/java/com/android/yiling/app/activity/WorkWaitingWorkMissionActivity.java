/*
 * Shows one work order fetched by its id and lets the user submit its actual completion time,
 * finish state and remark, or view them read-only when the order is already done. onCreate binds
 * views, reads the intent and then starts the fetch. Worker threads store their result in fields
 * and post a code to mHandler, which updates views or shows errors on the main thread and then
 * hides the loading indicator and upload dialog. The remark can be dictated through the speech
 * service, and a long press on the microphone opens a voice mode picker whose result changes
 * mEngineType.
 */
package com.android.yiling.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.android.yiling.app.R;
import com.android.yiling.app.business.PlatformService;
import com.android.yiling.app.business.WorkWaitingService;
import com.android.yiling.app.iflytek.setting.VoiceModeActivity;
import com.android.yiling.app.iflytek.util.ApkInstaller;
import com.android.yiling.app.iflytek.util.FucUtil;
import com.android.yiling.app.iflytek.util.SpeechService;
import com.android.yiling.app.model.WorkWaitingSummaryVO;
import com.android.yiling.app.util.DateUtil;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.SpeechUtility;
import com.iflytek.sunflower.FlowerCollector;

import java.util.List;

/**
 * 完成工单
 */
public class WorkWaitingWorkMissionActivity extends BaseActivity implements View.OnClickListener, View.OnLongClickListener {
	
	// UI控件
	private TextView tv_mission_number, tv_creator, tv_create_date, tv_ask_date, tv_important, tv_real_date,
			tv_mission_statement, tv_recipient;
	private EditText et_remark;
	/**
	 * Entry 0 means finished and entry 1 means unfinished, matching the selections made when a
	 * done order is shown; its selected text is what gets submitted.
	 */
	private Spinner sp_finish_state;// 工单任务结束状态，已完成，未完成
	private ImageView iv_audio;
	
	private LinearLayout lltt;
	private ImageView iv_back,anim;
	private Button bt_submit;
	private TextView tv_tt;

	// 业务逻辑
	private WorkWaitingService wService;// 获取各种工单相关数据
	/**
	 * Written by the fetch thread and read by mHandler; only the first element is ever displayed.
	 */
	private List<WorkWaitingSummaryVO> list_main;
	
	// 返回请求
	private final int GET_WORKLIST_SUCCESS = 0, GET_WORKLIST_FAIL = 1, SUBMIT_WORKLIST_SUCCESS = 2,
			SUBMIT_WORKLIST_FAIL = 3, NO_NETWORK = -1;

	// Intent请求，语音模式选择
	private final int REQUEST_CODE_VOICE_MODE = 4;
	/**
	 * Page name reported to the statistics collector in onResume and onPause.
	 */
	private final String TAG = "WorkWaitingWorkMissionActivity";
	
	private int resultType = 0;
	// 0是待办，1是已办
	private int isWorked = 0;
	/**
	 * Stays empty if the intent carries no order; both the fetch and the submit send it to the
	 * service.
	 */
	private String Id = "";

	/**
	 * Created while the activity is constructed, so its callback runs on the main thread and may
	 * touch views posted from worker threads.
	 */
	Handler mHandler = new Handler(new Handler.Callback() {

		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			case NO_NETWORK:
				showMessage("暂无网络");
				break;
			case GET_WORKLIST_SUCCESS:
				// A null result was already turned into GET_WORKLIST_FAIL; an empty list reaches
				// this case but leaves every field blank.
				if (list_main != null && list_main.size() > 0) {
					final WorkWaitingSummaryVO work = list_main.get(0);
					// 填入取得的数据
					tv_ask_date.setText(work.getRequireCompleteTime());
					tv_create_date.setText(work.getAssignedTime());
					tv_creator.setText(work.getSellerName());
					tv_important.setText(work.getImportantDegree());
					tv_mission_number.setText(work.getTaskNumber());
					tv_mission_statement.setText(work.getTaskExplain());
					tv_recipient.setText(work.getBearName());

					// 判断标识位是待办还是已办,待办表示还没到达实际完成的是时间
					switch (isWorked) {
					case 0:
						// 填入系统时间
						tv_real_date.setText(DateUtil.getCurrentTime());
						break;
					case 1:
						tv_real_date.setText(work.getActualCompleteTime());
						// A done task with a null explanation leaves the spinner as it is; only the
						// exact texts "已完成" and "未完成" lock
						// the spinner.
						if("已完成".equals(work.getCompleteExplain())){
							sp_finish_state.setSelection(0);
							sp_finish_state.setEnabled(false);
						}
						if("未完成".equals(work.getCompleteExplain())){
							sp_finish_state.setSelection(1);
							sp_finish_state.setEnabled(false);
						}
						// A non-empty saved remark is shown and locked, while an empty one leaves
						// the editor as it is.
						if(work.getRemark()!=null && !work.getRemark().equals("")){
							et_remark.setText(work.getRemark());
							et_remark.setEnabled(false);
						}
						break;
					}
				}
				break;
			case GET_WORKLIST_FAIL:
				switch (isWorked) {
				case 0:
					showMessage("获取待办工单失败，请返回或重试");
					showLoading(anim, false);
					cancelHintDialog();
					// Returns early, after doing the same hiding as the shared tail below.
					return false;
				case 1:
					showMessage("获取已办工单失败，请返回或重试");
					showLoading(anim, false);
					cancelHintDialog();
					return false;
				default:
					break;
				}
				break;
			case SUBMIT_WORKLIST_SUCCESS:
				showMessage("提交成功");
				Intent intent=new Intent();
				// Tells the calling screen, through WorkType 2, that a submission succeeded before
				// this screen closes.
				intent.putExtra("WorkType", 2);
				setResult(RESULT_OK, intent);
				onBackPressed();
				break;
			case SUBMIT_WORKLIST_FAIL:
				showMessage("提交失败");
				break;
			}
			// Every case that reaches here, whether from the fetch or the submit, ends by hiding
			// the loading animation and the hint dialog.
			showLoading(anim, false);
			cancelHintDialog();
			return false;
		}
	});

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The order matters: title views must exist before parseIntent sets them, and Id must be
		// set before initData starts the fetch.
		super.onCreate(savedInstanceState);

		setView();
		initView();
		parseIntent();
		initData();
		initListener();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 0:
				break;
			case REQUEST_CODE_VOICE_MODE:
				// Mode numbers map 0 to cloud, 1 to local and 2 to mix, the same mapping
				// onLongClick uses to preselect the current mode.
				switch (data.getIntExtra("VoiceMode", -1)) {
				case 0:
					mEngineType = "cloud";
					break;
				case 1:
					mEngineType = "local";
					// Local and mix engines need the speech service installed; if it is missing
					// the installer runs, otherwise any message from the local resource check is
					// shown.
					if (!SpeechUtility.getUtility().checkServiceInstalled()) {
						installer.install();
					} else {
						String result = FucUtil.checkLocalResource();
						if (!TextUtils.isEmpty(result)) {
							showMessage(result);
						}
					}
					break;
				case 2:
					mEngineType = "mix";
					if (!SpeechUtility.getUtility().checkServiceInstalled()) {
						installer.install();
					} else {
						String result = FucUtil.checkLocalResource();
						if (!TextUtils.isEmpty(result)) {
							showMessage(result);
						}
					}
					break;
				}
				break;
			}
		}
	}
	
	private void parseIntent() {
		// The isPreview extra chooses the mode: 0 (also the default) is a pending order with a
		// submit button, 1 is a done order shown read-only.
		isWorked = getIntent().getIntExtra("isPreview", 0);
		WorkWaitingSummaryVO work = (WorkWaitingSummaryVO) getIntent().getSerializableExtra("WorkWaitingSummaryVO");
		if(work!=null){
			Id=work.getId();
		}
		// 判断标识位是待办还是已办
		switch (isWorked) {
		case 0:
			tv_tt.setText("完成反馈");
			bt_submit.setText("提交");
			bt_submit.setVisibility(View.VISIBLE);
			break;
		case 1:
			tv_tt.setText("完成详情");
			bt_submit.setVisibility(View.GONE);
			break;
		}
		// A missing Id only shows a message; the fetch still starts with the empty Id.
		if(Id!=null && !Id.equals("")){
			
		}else{
			showMessage("没有获取到工单Id,请返回或重试");
		}
	}

	private void setView() {
		// 设置显示布局
		setContentView(R.layout.activity_workwaiting_workmission);
		
		lltt = (LinearLayout) findViewById(R.id.ll_tittle);
		iv_back = (ImageView) lltt.findViewById(R.id.iv_tittle_back);
		// The title bar's right button serves as the submit button.
		bt_submit = (Button) lltt.findViewById(R.id.bt_tittle_right);
		tv_tt = (TextView) lltt.findViewById(R.id.tv_title_text);
		anim = (ImageView) findViewById(R.id.anim);
	}

	private void initView() {
		tv_mission_number = (TextView) findViewById(R.id.tv_mission_number);
		tv_creator = (TextView) findViewById(R.id.tv_creator);
		tv_create_date = (TextView) findViewById(R.id.tv_create_date);
		tv_ask_date = (TextView) findViewById(R.id.tv_ask_date);
		tv_important = (TextView) findViewById(R.id.tv_important);
		tv_real_date = (TextView) findViewById(R.id.tv_real_date);
		tv_mission_statement = (TextView) findViewById(R.id.tv_mission_statement);
		tv_recipient = (TextView) findViewById(R.id.tv_recipient);
		et_remark = (EditText) findViewById(R.id.et_remark);
		sp_finish_state=(Spinner) findViewById(R.id.sp_finish_state);
		iv_audio = (ImageView) findViewById(R.id.iv_audio);
	}

	private void initData() {
		installer = new ApkInstaller(this);
		// Built with the engine type set at that moment, which is cloud; later mode changes reach
		// dictation through the argument passed to doIflytek.
		service = new SpeechService(this, mEngineType);
		
		sRecognizer = service.initIflytek();// 初始化语音听写功能

		wService = new WorkWaitingService(getApplicationContext());// 获取数据

		// 载入对应的任务详细数据
		GetWorkMission();
	}

	private void initListener() {
		iv_back.setOnClickListener(this);
		bt_submit.setOnClickListener(this);
		iv_audio.setOnLongClickListener(this);
		// Done orders get no click listener on the microphone, so dictation into the locked remark
		// is off, though the long-press mode picker still works.
		if (isWorked == 1) {
		} else {
			iv_audio.setOnClickListener(this);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_tittle_back:
			onBackPressed();// 返回
			break;
		case R.id.bt_tittle_right:
			if(Id!=null && !Id.equals("")){
				SubmitMission();
			}else{
				showMessage("没有获取到工单Id,请返回或重试");
			}
			break;
		case R.id.iv_audio:
			service.doIflytek(et_remark, mEngineType);
			break;
		}
	}

	private void GetWorkMission() {
		showLoading(anim, true);
		new Thread(new Runnable() {
			public void run() {
				// Checks connectivity first, so the service is only called when the platform
				// reports a connection.
				if (PlatformService.getInstance(getApplicationContext()).isConnected()) {
					list_main = wService.GetWorkMission(Id);
					if (list_main != null) {
						mHandler.sendEmptyMessage(GET_WORKLIST_SUCCESS);
					} else {
						mHandler.sendEmptyMessage(GET_WORKLIST_FAIL);
					}
				} else {
					mHandler.sendEmptyMessage(NO_NETWORK);
				}
			}
		}).start();
	}

	private void SubmitMission() {
		showHintDialog(R.string.uploading);
		new Thread(new Runnable() {
			public void run() {
				if (PlatformService.getInstance(getApplicationContext()).isConnected()) {
					// Reads the date text, the selected spinner item and the remark from the
					// worker thread, at the moment the thread runs.
					boolean flag=wService.SubmitTaskingDetail(Id,tv_real_date.getText().toString(),sp_finish_state.getSelectedItem().toString(),et_remark.getText().toString());
					if (flag) {
						mHandler.sendEmptyMessage(SUBMIT_WORKLIST_SUCCESS);
					} else {
						mHandler.sendEmptyMessage(SUBMIT_WORKLIST_FAIL);
					}
				} else {
					mHandler.sendEmptyMessage(NO_NETWORK);
				}
			}
		}).start();
	}

	@Override
	public boolean onLongClick(View v) {
		switch (v.getId()) {
		case R.id.iv_audio:
			Intent intent = new Intent(WorkWaitingWorkMissionActivity.this, VoiceModeActivity.class);
			// 设置语音模式默认值
			int moder = -1;
			// Each step overrides moder only on a match, so an unknown engine type passes -1 to
			// the picker.
			moder = mEngineType.equals("cloud") ? 0 : moder;
			moder = mEngineType.equals("local") ? 1 : moder;
			moder = mEngineType.equals("mix") ? 2 : moder;
			intent.putExtra("VoiceMode", moder);
			startActivityForResult(intent, REQUEST_CODE_VOICE_MODE);
			break;
		}
		// Returning true consumes the long press, so a click is not also delivered to the
		// microphone.
		return true;
	}

	// 以下为语音听写所需要的成员及函数
	// 语音听写对象
	private SpeechRecognizer sRecognizer;

	// 语音引擎类型
	private String mEngineType = "cloud";
	private SpeechService service;
	private ApkInstaller installer;

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops any dictation in progress before the recognizer is destroyed.
		sRecognizer.cancel();
		sRecognizer.destroy();
	}

	// 统计 start
	@Override
	protected void onResume() {
		// 开放统计 移动数据统计分析
		FlowerCollector.onResume(WorkWaitingWorkMissionActivity.this);
		// Paired with onPageEnd in onPause under the same TAG, so each visible period is measured.
		FlowerCollector.onPageStart(TAG);
		super.onResume();
	}

	@Override
	protected void onPause() {
		// 统计分析
		FlowerCollector.onPageEnd(TAG);
		FlowerCollector.onPause(WorkWaitingWorkMissionActivity.this);
		super.onPause();
	}

	// 统计 end
}
