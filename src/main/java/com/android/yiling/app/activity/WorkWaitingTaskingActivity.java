/*
 * Lets the signed-in user fill in and submit a task assignment. The creator and creation time come
 * from the session and the clock; the due date, importance, description and one or more assignees
 * are entered on screen, and the description can be dictated by speech. onCreate runs setView,
 * initView, parseIntent, initData and initListener in that order, because initData fills views
 * found earlier and builds the user list and recognizer that later clicks rely on. A long press on
 * the audio image opens a voice-mode picker whose result sets mEngineType. A tap on the assignee
 * field opens a choice list built from userAry. Submit validates the form, then a worker thread
 * builds a main record plus one detail record per assignee, sends both as JSON, and reports back
 * through mHandler.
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
import com.android.yiling.app.adapter.WorkWaitingAdapter;
import com.android.yiling.app.business.PlatformService;
import com.android.yiling.app.business.UserService;
import com.android.yiling.app.business.WorkWaitingService;
import com.android.yiling.app.iflytek.setting.VoiceModeActivity;
import com.android.yiling.app.iflytek.util.ApkInstaller;
import com.android.yiling.app.iflytek.util.FucUtil;
import com.android.yiling.app.iflytek.util.SpeechService;
import com.android.yiling.app.model.UserVO;
import com.android.yiling.app.util.DateUtil;
import com.android.yiling.app.util.JsonUtil;
import com.android.yiling.app.util.UserSession;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.SpeechUtility;
import com.iflytek.sunflower.FlowerCollector;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 任务下达
 * 
 */
public class WorkWaitingTaskingActivity extends BaseActivity implements
		View.OnClickListener,View.OnLongClickListener {
	private Button bt_submit;
	private TextView tv_tt;
	private ImageView iv_back,iv_audio;
	private LinearLayout lltt;
	// 创建人
	private TextView tv_creator;
	// 创建日期
	private TextView tv_create_date;
	// 要求完成日期
	private TextView tv_ask_date;
	// 重要度
	private Spinner sp_important;
	// 任务说明
	private EditText et_mission_statement;
	// 完成情况
	private Spinner sp_finish_state;
	// 承担人
	private TextView tv_recipient;
	/**
	 * Status codes that SubmitTasking's worker thread posts. The two request codes tell
	 * onActivityResult which screen has returned.
	 */
	private final int NO_NETWORK = -1;
	private final int SUBMIT_WORKLIST_SUCCESS = 0;
	private final int SUBMIT_WORKLIST_FAIL = 1;
	private final int REQUEST_CODE_VOICE_MODE = 2;
	private final int REQUEST_PERSON = 3;
	private ImageView anim;
	/**
	 * Engine mode, one of "cloud", "local" or "mix". onLongClick and onActivityResult convert it
	 * to and from the picker's 0, 1 and 2.
	 */
	private String mEngineType = "cloud";
	/**
	 * Bound to the main thread at construction. Every status closes the upload dialog, and success
	 * also leaves the screen.
	 */
	Handler mHandler = new Handler(new Handler.Callback() {

		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			case NO_NETWORK:
				showMessage("暂无网络");
				break;
			case SUBMIT_WORKLIST_SUCCESS:
				showMessage("提交成功");
				onBackPressed();
				break;
			case SUBMIT_WORKLIST_FAIL:
				showMessage("提交失败，请返回或重试");
			default:
				break;
			}
			cancelHintDialog();
			return false;
		}
	});

	@Override
	protected void onCreate(Bundle savedInstanceState) {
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
		// Results other than RESULT_OK leave the engine mode and the assignee text unchanged.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case REQUEST_CODE_VOICE_MODE:
				// A missing extra yields -1, which matches no case and leaves mEngineType as it
				// was.
				int VoiceMode = data.getIntExtra("VoiceMode", -1);

				switch (VoiceMode) {
				case 0:
					mEngineType = "cloud";
					break;
				case 1:
					mEngineType = "local";
					// Local and mixed modes need the on-device speech service. If it is not
					// installed, the installer is launched; otherwise any non-empty string from
					// checkLocalResource is shown to the user.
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
			case REQUEST_PERSON:
				String choice = data.getStringExtra("choice");
				// A null choice keeps the current assignees. A returned string is shown as it is,
				// and SubmitTasking later splits it on ";".
				if (choice != null) {
					tv_recipient.setText(choice);
				}
				break;
			}
		}

	}

	private ApkInstaller installer;
	/**
	 * 解析Intent
	 */
	private void parseIntent() {

		// When the extra is absent, isWorked stays 0.
		isWorked = getIntent().getIntExtra("isWorked", 0);

	}

	private WorkWaitingService wService;
	// 人员数组
	private String[] userAry;
	// 人员信息列表
	private List<UserVO> ls_users;
	// 待办消息适配器
	private WorkWaitingAdapter adapter;
	// 讯飞语音
	private SpeechService service;
	// 是否从待办过来
	private int isWorked = 0;
	private SpeechRecognizer sRecognizer;
	/**
	 * 设置界面标题
	 */
	private void setView() {
		setContentView(R.layout.activity_workwaiting_tasking);
		lltt = (LinearLayout) findViewById(R.id.ll_tittle);
		iv_back = (ImageView) lltt.findViewById(R.id.iv_tittle_back);
		tv_tt = (TextView) lltt.findViewById(R.id.tv_title_text);
		bt_submit = (Button) lltt.findViewById(R.id.bt_tittle_right);
		bt_submit.setText("提交");
		bt_submit.setVisibility(View.VISIBLE);
		anim = (ImageView) findViewById(R.id.anim);
	}

	/**
	 * 实例化资源文件
	 */
	private void initView() {
		tv_creator = (TextView) findViewById(R.id.tv_creator);
		tv_create_date = (TextView) findViewById(R.id.tv_create_date);
		tv_ask_date = (TextView) findViewById(R.id.tv_ask_date);
		sp_important = (Spinner) findViewById(R.id.sp_important);
		et_mission_statement = (EditText) findViewById(R.id.et_mission_statement);
		sp_finish_state = (Spinner) findViewById(R.id.sp_finish_state);
		tv_recipient = (TextView) findViewById(R.id.tv_recipient);
		iv_audio = (ImageView) findViewById(R.id.iv_audio);

	}

	/**
	 * 初始化数据
	 */
	private void initData() {
		tv_tt.setText("任务下达");
		UserService uService = new UserService(getApplicationContext());
		ls_users = uService.getAllUsers();
		if (ls_users != null) {
			// userAry keeps the order of ls_users, so index k holds user k's real name. When the
			// user list is null, userAry stays null.
			userAry = new String[ls_users.size()];
			for (int i = 0; i < ls_users.size(); i++) {
				userAry[i] = ls_users.get(i).getReal_name();
			}
		}
		installer = new ApkInstaller(this);
		// 讯飞语音
		service = new SpeechService(this,mEngineType);
		// The SpeechService is built with the mode current at that point, which is still "cloud"
		// because no picker result can have arrived yet; later taps pass the current mode to
		// doIflytek. The recognizer is kept so that onDestroy can cancel and destroy it.
		sRecognizer = service.initIflytek();
		tv_create_date.setText(DateUtil.getCurrentTime());
		tv_creator.setText(UserSession.getInstance(getApplicationContext())
				.getRealname());
		wService = new WorkWaitingService(getApplicationContext());
	}

	/**
	 * Name：initListener
	 * 
	 * @explain：初始化监听
	 */
	private void initListener() {
		iv_back.setOnClickListener(this);
		iv_audio.setOnLongClickListener(this);
		iv_audio.setOnClickListener(this);
		bt_submit.setOnClickListener(this);
		tv_recipient.setOnClickListener(this);
		tv_ask_date.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_ask_date:
			showDateDialogs(tv_ask_date, true);
			break;
		case R.id.tv_recipient:
			Intent intent = new Intent(WorkWaitingTaskingActivity.this,
					DialogChoiceArrayActivity.class);
			// Passes the full name list and the current selection to the picker; its reply arrives
			// under REQUEST_PERSON.
			intent.putExtra("dataAry", userAry);
			intent.putExtra("data", tv_recipient.getText().toString());
			startActivityForResult(intent, REQUEST_PERSON);
			break;
		case R.id.bt_tittle_right:
			// Checks run in form order and stop at the first empty field, so only one message is
			// shown. Submission starts only when the date, assignee and description are all
			// non-empty.
			if (tv_ask_date.getText().toString().equals("")) {
				showMessage("请选择要求完成时间");
			} else if (tv_recipient.getText().toString().equals("")) {
				showMessage("请选择承担人");
			} else if (et_mission_statement.getText().toString().equals("")) {
				showMessage("请填写任务说明");
			} else {
				SubmitTasking();
			}
			break;
		case R.id.iv_tittle_back:
			onBackPressed();
			break;
		case R.id.iv_audio:
			// A short tap dictates into the description using the current engine mode; a long
			// press on the same image changes the mode instead.
			service.doIflytek(et_mission_statement, mEngineType);
			break;

		}
	}

	private void SubmitTasking() {
		// The upload dialog stays open until mHandler handles a status code.
		showHintDialog(R.string.uploading);

		new Thread(new Runnable() {
			@Override
			public void run() {
				// Without a connection nothing is sent and only NO_NETWORK is posted.
				if (!PlatformService.getInstance(getApplicationContext())
						.isConnected()) {
					mHandler.sendEmptyMessage(NO_NETWORK);
					return;
				}
				// 添加主表
				TaskMainTable main = new TaskMainTable();
				// Assignment time and creation time both take the creation date shown on screen,
				// which initData sets once.
				main.AssignedTime = tv_create_date.getText().toString();
				main.CreatTime = tv_create_date.getText().toString();
				main.RequireCompleteTime = tv_ask_date.getText().toString();
				main.ImportantDegree = sp_important.getSelectedItem()
						.toString();
				main.TaskExplain = et_mission_statement.getText().toString();
				main.SellerCode = getSellerCode();
				main.SellerName = tv_creator.getText().toString();
				String str_main = JsonUtil.toJson(main);
				// 获取承担人
				String str_person = tv_recipient.getText().toString();
				// The assignee text is split on ";"; for example, "A;B" gives two detail records,
				// in that order.
				String[] person_ary = str_person.split(";");
				// 循环取出承担人编码
				List<TaskDetailTable> ls_detail = new ArrayList<TaskDetailTable>();
				for (int i = 0; i < person_ary.length; i++) {
					// 承担人
					String person = person_ary[i];
					String person_code = "";
					// 取出人员编码
					for (int j = 0; j < ls_users.size(); j++) {
						// The first user whose real name is equal supplies the code. A name with
						// no match is still sent, with an empty code.
						if (person.equals(ls_users.get(j).getReal_name())) {
							person_code = ls_users.get(j).getSeller_code();
							break;
						}
					}
					TaskDetailTable detail = new TaskDetailTable();
					detail.BearName = person;

					detail.BearCode = person_code;
					ls_detail.add(detail);
				}
				String str_detail = JsonUtil.toJson(ls_detail);
				boolean result = false;
				// The boolean from the service only selects which status code is posted.
				result = wService.SubmitTasking(str_main, str_detail);

				if (result) {
					mHandler.sendEmptyMessage(SUBMIT_WORKLIST_SUCCESS);
				} else {
					mHandler.sendEmptyMessage(SUBMIT_WORKLIST_FAIL);
				}
			}
		}).start();
	}

	/**
	 * Main record of one assignment. SubmitTasking sets its private fields directly, which Java
	 * allows from the enclosing class, and then converts the record to JSON.
	 */
	public class TaskMainTable implements Serializable {
		private static final long serialVersionUID = 1L;
		// 输入时间
		private String CreatTime;
		// 指派日期时间
		private String AssignedTime;
		// 填写人编码
		private String SellerCode;
		// 填写人姓名
		private String SellerName;
		// 任务说明
		private String TaskExplain;
		// 重要度
		private String ImportantDegree;
		// 要求完成时间
		private String RequireCompleteTime;

		public String getAssignedTime() {
			return AssignedTime;
		}

		public void setAssignedTime(String assignedTime) {
			AssignedTime = assignedTime;
		}

		public String getSellerCode() {
			return SellerCode;
		}

		public void setSellerCode(String sellerCode) {
			SellerCode = sellerCode;
		}

		public String getSellerName() {
			return SellerName;
		}

		public void setSellerName(String sellerName) {
			SellerName = sellerName;
		}

		public String getImportantDegree() {
			return ImportantDegree;
		}

		public void setImportantDegree(String importantDegree) {
			ImportantDegree = importantDegree;
		}

		public String getRequireCompleteTime() {
			return RequireCompleteTime;
		}

		public void setRequireCompleteTime(String requireCompleteTime) {
			RequireCompleteTime = requireCompleteTime;
		}

		public String getTaskExplain() {
			return TaskExplain;
		}

		public void setTaskExplain(String taskExplain) {
			TaskExplain = taskExplain;
		}

		public String getCreatTime() {
			return CreatTime;
		}

		public void setCreatTime(String creatTime) {
			CreatTime = creatTime;
		}
	}

	/**
	 * One record per assignee. The three completion fields start as empty strings, so they are not
	 * null when the record is converted.
	 */
	public class TaskDetailTable implements Serializable {
		private static final long serialVersionUID = 1L;
		// 承担人编码
		private String BearCode;
		// 承担人姓名
		private String BearName;
		// 实际完成日期
		private String ActualCompleteTime = "";
		// 完成说明
		private String CompleteExplain = "";
		// 备注
		private String Remark = "";

		public String getBearCode() {
			return BearCode;
		}

		public void setBearCode(String bearCode) {
			BearCode = bearCode;
		}

		public String getBearName() {
			return BearName;
		}

		public void setBearName(String bearName) {
			BearName = bearName;
		}

		public String getActualCompleteTime() {
			return ActualCompleteTime;
		}

		public void setActualCompleteTime(String actualCompleteTime) {
			ActualCompleteTime = actualCompleteTime;
		}

		public String getCompleteExplain() {
			return CompleteExplain;
		}

		public void setCompleteExplain(String completeExplain) {
			CompleteExplain = completeExplain;
		}

		public String getRemark() {
			return Remark;
		}

		public void setRemark(String remark) {
			Remark = remark;
		}
	}



	@Override
	public boolean onLongClick(View v) {
		Intent intent = null;
		switch (v.getId()) {
		// 选择语音识别模式
		case R.id.iv_audio:
			intent = new Intent(WorkWaitingTaskingActivity.this,VoiceModeActivity.class);
			int mode = -1;
			// Inverse of the mapping in onActivityResult; for example, "local" becomes 1, and any
			// other value stays -1.
			mode = mEngineType.equals("cloud") ? 0 : mode;
			mode = mEngineType.equals("local") ? 1 : mode;
			mode = mEngineType.equals("mix") ? 2 : mode;
			intent.putExtra("VoiceMode", mode);
			startActivityForResult(intent, REQUEST_CODE_VOICE_MODE);
			break;

		}
		// Returning true consumes the long press, so no click follows it.
		return true;
	}

	/**
	 * The same page name goes to onPageStart and onPageEnd, so the two calls pair up.
	 */
	private final String TAG = "WorkWaitingTaskingActivity";
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops any running recognition before releasing the recognizer built in initData.
		sRecognizer.cancel();
		sRecognizer.destroy();

	}
	@Override
	protected void onResume() {
		// 移动数据统计分析
		FlowerCollector.onResume(WorkWaitingTaskingActivity.this);
		FlowerCollector.onPageStart(TAG);
		super.onResume();
	}

	@Override
	protected void onPause() {
		// 移动数据统计分析
		FlowerCollector.onPageEnd(TAG);
		FlowerCollector.onPause(WorkWaitingTaskingActivity.this);
		super.onPause();
	}
}
