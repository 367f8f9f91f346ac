/*
 * Shows one pending expense work order, fills its details, approval record list and first
 * attachment from the server, and lets the user forward it to a next approver, give final
 * approval, or reject it. Every server call runs on a new background thread and posts a numbered
 * message to handler, which updates the views on the main thread and then hides the loading
 * spinner. Calls follow a fixed order: onCreate reads the intent into ModuleGuid, ModuleKeyId and
 * Type, then loads the detail. A successful load asks for the final-approver role unless in
 * preview, and that answer sets isApproval and may load the approver list for the spinner.
 * Attachment downloads report through a separate fHandler that drives a progress dialog.
 */
package com.android.yiling.app.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.android.yiling.app.R;
import com.android.yiling.app.adapter.ActiveAdapter;
import com.android.yiling.app.business.CostService;
import com.android.yiling.app.business.PlatformService;
import com.android.yiling.app.business.UserService;
import com.android.yiling.app.business.WorkWaitingService;
import com.android.yiling.app.constants.StringConstants;
import com.android.yiling.app.constants.UrlConfig;
import com.android.yiling.app.model.AuditorVO;
import com.android.yiling.app.model.JsonVO;
import com.android.yiling.app.model.UserVO;
import com.android.yiling.app.model.VerifivationRecardVO;
import com.android.yiling.app.model.WorkWaitingDetailFileVO;
import com.android.yiling.app.model.WorkWaitingDetailVO;
import com.android.yiling.app.model.WorkWaitingSummaryVO;
import com.android.yiling.app.util.Download;
import com.android.yiling.app.util.IntentBuilder;
import com.android.yiling.app.util.JsonUtil;
import com.android.yiling.app.util.SharedPreferencesUtils;
import com.android.yiling.app.util.UserSession;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.List;

public class PublicCostDetailActivity extends BaseActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener, AbsListView.OnScrollListener {

	/**
	 * Written only when GET_ISFINALLY_SUCCESS arrives, so until then GetSubmit takes the
	 * forward-to-next-approver path.
	 */
	private boolean isApproval;// 是否是审核，true审核，false提交

	private ImageView iv_back;// 返回键
	private ImageView iv_loadView;
	// 头
	private Button bt_ok, bt_notok;// 同意,驳回
	private ListView lv_record;// 处理记录，审核人
	private ScrollView sc;
	private TextView tv_tt;// 标题
	private TextView tv_order_number;// 费用申请单号
	private EditText et_remark;// 备注
	private LinearLayout lltt;
	private LinearLayout ll_auditor;// 下一步处理人
	private Spinner sp_auditor;

	// 详情
	private TextView tv_apply_date, tv_apply_person, tv_area, tv_office_place,
			tv_reason;// 申请日期、申请人、区域、办事处、原因
	private LinearLayout ll_jiezhi_file,ll_handler;// 文件
	/**
	 * Filled on a background thread by GetAuditor and read on the main thread; the spinner
	 * position is used directly as an index into this list.
	 */
	private List<AuditorVO> ls_obtAuditorVOs;

	// 数据
	private WorkWaitingSummaryVO Work;// 点击的代办工单信息，modulekeyid和moduleguid
	private WorkWaitingDetailVO mWork;
	private WorkWaitingService wService;// 调用接口类
	private CostService cService;// 调用接口类
	private Intent retIntent;
	private JsonVO jsonVO;
	private List<WorkWaitingDetailFileVO> ls_file;
	private List<VerifivationRecardVO> ls_record;
	private TextView tv_file;// 附件下载
	/**
	 * SellerCode is the applicant's code taken from the loaded detail and stays null until it
	 * loads; ModuleGuid and ModuleKeyId come from the intent and key every server call.
	 */
	private String SellerCode, ID, ModuleGuid, ModuleKeyId;
	private List<Positions> ls_position;
	/**
	 * The user's role from the local user store; it must equal the server's final-approver value
	 * exactly for the approve path, so an empty role always leads to the forward path.
	 */
	private String myDept = "";
	private RelativeLayout rl_remark;
	private SharedPreferencesUtils share;
	private TextView tv_flow_chart;// 流程图

	/**
	 * Set from ModuleGuid in parseIntent to 17–25 for applications or 26–29 for reimbursements; an
	 * unmatched guid keeps -1.
	 */
	private int Type = -1;// 费用工单类型:固定资产采购申请,借支，出差，出差总结，业务招待，市场部活动，费用报销单，差旅报销单
	/**
	 * Picks the reject or approve branch in GET_IS_HANDLER_SUCCESS; at -1 it matches neither case
	 * and the reply is dropped.
	 */
	private int HanlerType = -1;
	/**
	 * Intent extra, default 0; 1 makes the screen read-only and skips the approver-role lookup.
	 */
	private int isPreview = 0;

	/** 无网络 */
	private static final int NO_NETWORK = -1;
	/** 加载成功 */
	private static final int LOAD_INFO_SUCCESS = 3;
	/** 加载失败 */
	private static final int LOAD_INFO_FAIL = 4;
	/** 加载审核人成功 */
	private static final int LOAD_AUDITOR_SUCCESS = 5;
	/** 加载审核人失败 */
	private static final int LOAD_AUDITOR_FAIL = 6;
	/** 最高审核人成功 */
	private static final int GET_ISFINALLY_SUCCESS = 7;
	/** 最高审核人失败 */
	private static final int GET_ISFINALLY_FAIL = 8;
	/** 提交成功 */
	private static final int SUBMIT_NEXT_SUCCESS = 9;
	/** 提交失败 */
	private static final int SUBMIT_NEXT_FAIL = 10;
	/** 最高批准成功 */
	private static final int SUBMIT_FINALLY_SUCCESS = 11;
	/** 最高批准失败 */
	private static final int SUBMIT_FINALLY_FAIL = 12;
	/** 驳回成功 */
	private static final int SUBMIT_REJECT_SUCCESS = 13;
	/** 驳回失败 */
	private static final int SUBMIT_REJECT_FAIL = 14;
	/** 获取费用实际金额成功 */
	private static final int GET_POSITIONS_MONEY_SUCCESS = 15;
	/** 获取费用实际金额失败 */
	private static final int GET_POSITIONS_MONEY_FAIL = 16;
	/** 验证是否处理成功 */
	private static final int GET_IS_HANDLER_SUCCESS = 17;
	/** 验证是否处理失败 */
	private static final int GET_IS_HANDLER_FAIL = 18;
	/** 提交跳转成功 */
	private static final int SUBMIT_BUTTON_SUCCESS = 1;
	/** 提交跳转失败 */
	private static final int SUBMIT_BUTTON_FAIL = 2;
	
	private static final String TAG = "CostDetailActivity";
	boolean isFinally = false;

	/**
	 * Created during field initialisation, so it is bound to the main thread's looper and its
	 * callback may touch views.
	 */
	Handler handler = new Handler(new Handler.Callback() {

		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			case NO_NETWORK:
				showMessage("暂无网络");
				break;

			case GET_IS_HANDLER_SUCCESS:
				String isHandlerJson = (String) msg.obj;

				// A reply of "0" means the order has not been handled yet; any other text blocks
				// the action.
				switch (HanlerType) {
				case R.id.btn_not_approve:// 是否该待办工单已处理，0可以处理，其他已处理过
					if (isHandlerJson.equals("0")) {
						submitReject();// 调用接口驳回
					} else {
						showMessage("该待办事项已处理");
					}
					break;

				case R.id.btn_approve:
					if (isHandlerJson.equals("0")) {
						GetSubmit();
					} else {
						showMessage("该待办事项已处理");
					}
					break;
				}

				break;

			case LOAD_INFO_SUCCESS:
				String aJson = jsonVO.getJson1();
				String bJson = jsonVO.getJson2();
				String cJson = jsonVO.getJson3();
				// Json1 holds the order detail, Json2 the approval records and Json3 the
				// attachments; a null detail stops here before any view is filled.
				mWork = JsonUtil.fromJson(aJson, WorkWaitingDetailVO.class);// 工单详情信息
				if (mWork != null) {
					SellerCode = mWork.getSellerCode();
				}
				if (mWork == null) {
					showMessage("没有获取到工单信息，请返回重试");
					break;
				}

				// 审核记录
				ls_record = JsonUtil.fromJson(bJson,
						new TypeToken<List<VerifivationRecardVO>>() {
						}.getType());
				// 附件
				ls_file = JsonUtil.fromJson(cJson,
						new TypeToken<List<WorkWaitingDetailFileVO>>() {
						}.getType());

				tv_order_number.setText(mWork.getSn());
				tv_apply_date.setText(mWork.getCreateTime());// 申请时间
				tv_apply_person.setText(mWork.getSellerName());// 申请人
				tv_office_place.setText(mWork.getDepartmentName());// 办事处
				tv_reason.setText(mWork.getRemarks());// 原因

				// Only the first attachment is shown; an empty label later makes a click on it do
				// nothing.
				if (ls_file != null && ls_file.size() >= 1) {// 附件下载
					String name = ls_file.get(0).getAttachmentName();
					tv_file.setText(name);
				} else {
					tv_file.setText("");
				}

				// 处理记录集合
				ActiveAdapter adapter = new ActiveAdapter(getApplicationContext(), ls_record);
				lv_record.setAdapter(adapter);

				// Preview stops after showing data, so no approver-role request is made.
				if (isPreview == 1) {
					break;
				} else {
					IsFinallyAuditor();
				}

				break;
			case LOAD_INFO_FAIL:
				showMessage((String) msg.obj);
				break;
			case LOAD_AUDITOR_SUCCESS:// 加载审核人成功
				// Names are copied in list order, so spinner position i matches ls_obtAuditorVOs
				// index i when submitting.
				String data_arry_ret[] = new String[ls_obtAuditorVOs.size()];
				for (int i = 0; i < ls_obtAuditorVOs.size(); i++) {
					data_arry_ret[i] = ls_obtAuditorVOs.get(i).getSellerName();
				}

				ArrayAdapter<String> aa_ret = new ArrayAdapter<String>(
						PublicCostDetailActivity.this,
						android.R.layout.simple_spinner_dropdown_item,
						data_arry_ret);
				sp_auditor.setAdapter(aa_ret);
				break;
			case LOAD_AUDITOR_FAIL:
				showMessage((String) msg.obj);
				break;

			case GET_ISFINALLY_SUCCESS://最高审核人
				String json = (String) msg.obj;
				// An empty reply counts as no permission here, which is also what an unmatched
				// Type produces, since IsFinallyAuditor then leaves its result as "".
				if (json != null && !json.equals("")) {
					// When the role matches, the button reads 批准 and the approver picker is
					// hidden; otherwise the button reads 提交 and the approver list is fetched.
					if (myDept.equals(json)) {// 执行人是最终审核人
						isApproval = true;// 可以批准
						bt_ok.setText("批准");
						ll_auditor.setVisibility(View.GONE);
					} else {
						isApproval = false;
						bt_ok.setText("提交");
						GetAuditor();
					}
				} else {
					showMessage("没有获取到审核权限");
				}
				break;
			case GET_ISFINALLY_FAIL:
				showMessage((String) msg.obj);
				break;

			case SUBMIT_NEXT_SUCCESS:// 提交成功
				// The object is Boolean.valueOf of the server text, which is true only for "true"
				// in any letter case; a reply such as "1" shows the server failure message.
				if ((Boolean) msg.obj) {
					showMessage("提交成功");
					setResult(RESULT_OK, retIntent);
					onBackPressed();
				} else {
					showMessage("服务器：提交失败");
				}
				break;
			case SUBMIT_NEXT_FAIL:
				showMessage((String) msg.obj);
				break;
			case SUBMIT_FINALLY_SUCCESS:// 最高批准成功
				if ((Boolean) msg.obj) {
					showMessage("批准成功");
					setResult(RESULT_OK, retIntent);
					onBackPressed();
				} else {
					showMessage("服务器：批准失败");
				}
				break;
			case SUBMIT_FINALLY_FAIL:
				showMessage((String) msg.obj);
				break;
			case SUBMIT_REJECT_SUCCESS:// 驳回成功
				if ((Boolean) msg.obj) {
					showMessage("否决成功");
					setResult(RESULT_OK, retIntent);
					onBackPressed();
				} else {
					showMessage("服务器：否决失败");
				}
				break;
			case SUBMIT_REJECT_FAIL:
				showMessage((String) msg.obj);
				break;
			case GET_POSITIONS_MONEY_SUCCESS:// 获取费用实际金额成功
				String money = (String) msg.obj;
				break;
			case GET_POSITIONS_MONEY_FAIL:
				showMessage((String) msg.obj);
				break;
			case SUBMIT_BUTTON_SUCCESS:// 跳转成功
				showMessage("完成处理");
				// Unlike the other success cases, this returns a fresh Intent without the WorkType
				// extra.
				setResult(RESULT_OK, new Intent());
				onBackPressed();
				break;
			case SUBMIT_BUTTON_FAIL:
				showMessage((String) msg.obj);
				break;
			}

			// 关闭加载圈，由于异常出现，最后所有情况都关闭加载圈
			showLoading(iv_loadView, false);
			// The hint dialog stays open through the handled-check messages, so a dialog opened
			// before that check can stay up for the submit that follows.
			if (msg.what != GET_IS_HANDLER_SUCCESS&&msg.what!=GET_IS_HANDLER_FAIL) {
				cancelHintDialog();
			}

			// Returning false lets the Handler's own handleMessage run after this callback.
			return false;
		}

	});


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The order is required: views must exist before parseIntent writes the title and hides
		// sections, and ModuleGuid and ModuleKeyId must be read before initData starts the detail
		// request.
		super.onCreate(savedInstanceState);
		setView();
		initView();
		parseIntent();
		initData();
		initListener();
	}

	private void setView() {
		setContentView(R.layout.activity_cost_public);

		lltt = (LinearLayout) findViewById(R.id.ll_tittle);
		// The back button and title are looked up inside the header layout rather than the whole
		// window.
		iv_back = (ImageView) lltt.findViewById(R.id.iv_tittle_back);
		tv_tt = (TextView) lltt.findViewById(R.id.tv_title_text);
	}

	private void initView() {
		iv_loadView = (ImageView) findViewById(R.id.anim);

		bt_ok = (Button) findViewById(R.id.btn_approve);
		bt_notok = (Button) findViewById(R.id.btn_not_approve);

		et_remark = (EditText) findViewById(R.id.et_remark);
		ll_auditor = (LinearLayout) findViewById(R.id.ll_auditer);
		sp_auditor = (Spinner) findViewById(R.id.sp_auditor);

		lv_record = (ListView) findViewById(R.id.lv_verif_record);
		sc = (ScrollView) findViewById(R.id.sc_verif_cost_detail);

		tv_apply_date = (TextView) findViewById(R.id.tv_apply_date);
		tv_apply_person = (TextView) findViewById(R.id.tv_apply_person);
		tv_area = (TextView) findViewById(R.id.tv_area);
		tv_office_place = (TextView) findViewById(R.id.tv_office_place);
		tv_file = (TextView) findViewById(R.id.tv_file);
		tv_reason = (TextView) findViewById(R.id.tv_reason);
		ll_jiezhi_file = (LinearLayout) findViewById(R.id.ll_jiezhi_file);
		ll_handler = (LinearLayout) findViewById(R.id.layout_audit);
		rl_remark = (RelativeLayout) findViewById(R.id.rl_remark);
		tv_flow_chart = (TextView) findViewById(R.id.tv_flow_chart);
		tv_order_number = (TextView) findViewById(R.id.tv_order_number);

		// 下载进度对话框
		View v = LayoutInflater.from(this).inflate(
				R.layout.progress_bar, null);
		// The download dialog is built once and cannot be cancelled by back or outside touches;
		// fHandler shows it on the first progress message.
		mProgressBar = (ProgressBar) v.findViewById(R.id.progress_bar);
		mTvDownloadPercent = (TextView) v.findViewById(R.id.tv_percent);
		mPromotionDialog = new AlertDialog.Builder(this).setView(v)
				.setCancelable(false).create();
		mPromotionDialog.setCanceledOnTouchOutside(false);
	}

	private void parseIntent() {
		Intent intent = getIntent();
		Work = (WorkWaitingSummaryVO) intent
				.getSerializableExtra("WorkWaitingSummaryVO");

		isPreview = intent.getIntExtra("isPreview", 0);
		// With no work order, the method returns here, so Type stays -1, the preview sections stay
		// visible and retIntent is never created.
		if (Work == null) {
			showMessage("没有获取到工单信息，请返回重试");
			return;
		} else {// 点击传过来的值
			ModuleGuid = Work.getModuleGuid();
			ModuleKeyId = Work.getModuleKeyId();
			// Each guid is tested on its own; the strings are distinct, so at most one branch sets
			// the title and Type, and Type names the approver-role key used in IsFinallyAuditor.
			if (Work.getModuleGuid().equals("FYGL-FYSQ-GDZC")) {
				tv_tt.setText(StringConstants.ShenPiAry[0]);
				Type = 17;
			}
			if (Work.getModuleGuid().equals("FYGL-FYSQ-FKSQB")) {
				tv_tt.setText(StringConstants.ShenPiAry[1]);
				Type = 18;
			}
			if (Work.getModuleGuid().equals("FYGL_FYSQ_CCSQ")) {
				tv_tt.setText(StringConstants.ShenPiAry[2]);
				Type = 19;
			}
			if (Work.getModuleGuid().equals("FYGL-FYSQ-CCZJBG")) {
				tv_tt.setText(StringConstants.ShenPiAry[3]);
				Type = 20;
			}
			if (Work.getModuleGuid().equals("FYGL-YWZDFSXSQ")) {
				tv_tt.setText(StringConstants.ShenPiAry[4]);
				Type = 21;
			}
			if (Work.getModuleGuid().equals("FYGL-FYSQ-JZD")) {
				tv_tt.setText(StringConstants.ShenPiAry[5]);
				Type = 22;
			}
			if (Work.getModuleGuid().equals("FYGL-FYSQ-SCBPOAHDSQB")) {
				tv_tt.setText(StringConstants.ShenPiAry[6]);
				Type = 23;
			}
			if (Work.getModuleGuid().equals("FYGL-FYSQ-WZCG")) {
				tv_tt.setText(StringConstants.ShenPiAry[7]);
				Type = 24;
			}
			if (Work.getModuleGuid().equals("FYGL-FYSQ-BSCCBSQD")) {
				tv_tt.setText(StringConstants.ShenPiAry[8]);
				Type = 25;
			}
			if (Work.getModuleGuid().equals("FYGL_FYBXD")) {
				tv_tt.setText(StringConstants.HeXiaoAry[0]);
				Type = 26;
			}
			if (Work.getModuleGuid().equals("FYGL_FYBXD_CZ")) {
				tv_tt.setText(StringConstants.HeXiaoAry[1]);
				Type = 27;
			}
			if (Work.getModuleGuid().equals("FYGL-FYBX-CLFBXD")) {
				tv_tt.setText(StringConstants.HeXiaoAry[2]);
				Type = 28;
			}
			if (Work.getModuleGuid().equals("FYGL-YWZDFSXHX")) {
				tv_tt.setText(StringConstants.HeXiaoAry[3]);
				Type = 29;
			}
		}

		if (isPreview == 1) {
			rl_remark.setVisibility(View.GONE);
			ll_auditor.setVisibility(View.GONE);
			ll_handler.setVisibility(View.GONE);
		}

		// 用于向工单列表提交一个是否工单刷新的问题
		retIntent = new Intent();
		// Types 26–29 are the reimbursement forms and report WorkType 1; every other Type,
		// including -1, reports 0.
		if (Type == 26 || Type == 27 || Type == 28 || Type == 29) {
			retIntent.putExtra("WorkType", 1);
		} else {
			retIntent.putExtra("WorkType", 0);
		}
		
	}

	private void initData() {
		cService = new CostService(getApplicationContext());
		wService = new WorkWaitingService(getApplicationContext());// 调用待办工单的接口
		share = new SharedPreferencesUtils(getApplicationContext(),
				"LoginInfo");
		// The local user record is looked up by the logged-in seller code, and its role is used
		// only if the returned record carries that same code.
		UserVO uVO = new UserService(getApplicationContext()).queryBySellercode(getSellerCode());
		if (uVO.getSeller_code().equals(getSellerCode())) {
			myDept = uVO.getRole();// 获取自己的部门
		}
		// Starts the chain: detail load, then the final-approver check, then the approver list
		// when needed.
		getWorkWaitingDetail();

	}

	private void initListener() {
		iv_back.setOnClickListener(this);// 返回
		bt_ok.setOnClickListener(this);// 批准；提交
		bt_notok.setOnClickListener(this);// 否决

		tv_file.setOnClickListener(this);// 附件
		tv_flow_chart.setOnClickListener(this);// 流程图
		lv_record.setOnItemClickListener(this);
		lv_record.setOnScrollListener(this);
		lv_record.setOnTouchListener(listener);
	}

	@Override
	public void onClick(View v) {
		// Approve and reject call the submit methods directly, without the handled-check round
		// trip.
		switch (v.getId()) {
		case R.id.iv_tittle_back:
			onBackPressed();
			break;
		case R.id.btn_approve:// 批准;提交;
			GetSubmit();
			break;
		case R.id.btn_not_approve:
			submitReject();
			break;
		case R.id.tv_file:
			// The label is empty when there is no attachment, so ls_file is only read here when it
			// has at least one entry.
			if (tv_file.getText() != null && !tv_file.getText().equals("")) {
				downLoadFile();
			}
			break;
		case R.id.tv_flow_chart:
			// The flow chart screen gets the module guid and the applicant's code, which is null
			// if the detail has not loaded.
			Intent intent = new Intent(this, WorkWaitingFlowChart.class);
			intent.putExtra("ModuleGuid", ModuleGuid);
			intent.putExtra("SellerCode", SellerCode);
			startActivity(intent);
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
							long id) {

	}

	/**
	 * While a finger is down on the record list, the outer ScrollView is
	 * told not to steal the gesture, so the list can scroll. On release, the ScrollView takes
	 * control again.
	 */
	View.OnTouchListener listener = new View.OnTouchListener() {
		public boolean onTouch(View v, MotionEvent event) {
			if (event.getAction() == MotionEvent.ACTION_UP)
				sc.requestDisallowInterceptTouchEvent(false);
			else
				sc.requestDisallowInterceptTouchEvent(true);
			// Returning false leaves the touch for the list itself to handle, so it still scrolls
			// and receives clicks.
			return false;
		}
	};

	// ScrollView 和 ListView冲突问题
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
						 int visibleItemCount, int totalItemCount) {
		// When the last row is visible, for example first 5 plus 3 visible equals 8 total, the
		// list stops blocking its parent so the outer view can scroll on.
		if (firstVisibleItem + visibleItemCount == totalItemCount)
			lv_record.requestDisallowInterceptTouchEvent(false);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

	private AlertDialog mPromotionDialog = null;
	private ProgressBar mProgressBar = null;
	private TextView mTvDownloadPercent = null;

	/**
	 * The file is fetched from the server's FeeFiles folder under its stored name and saved under
	 * that same name; progress and results go to fHandler.
	 */
	private void downLoadFile() {

		new Thread(new Runnable() {
			@Override
			public void run() {

				// 这里面是费用申请单（单据）附件
				new Download(UrlConfig.FILE_ROOT_URL + "FeeFiles/"
						+ ls_file.get(0).getAttachmentName2(), fHandler,
						PublicCostDetailActivity.this, ls_file.get(0).getAttachmentName2())
						.download();
				Log.i("下载线程运行完毕", "下载线程运行完毕");
			}
		}).start();
	}

	/**
	 * Receives Download status messages on the main thread; every ending status closes the
	 * progress dialog and shows a toast.
	 */
	Handler fHandler = new Handler(new Handler.Callback() {

		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			case Download.DOWNLOAD_FINISH:// 成功
				if (mPromotionDialog.isShowing()) {
					mPromotionDialog.dismiss();
				}
				Toast.makeText(PublicCostDetailActivity.this, "下载完成!", Toast.LENGTH_LONG)
						.show();
				String mFilepath = (String) msg.obj;

				try {
					// Opening the file is wrapped so a failure to open is only logged and the
					// screen stays usable.
					IntentBuilder.viewFile(PublicCostDetailActivity.this,
							mFilepath);
				} catch (Exception e) {
					Log.e("AnnouncementDetailActivity捕获到Exception异常",
							"捕获到异常! class=" + e.getClass().getName() + "\n Message="
									+ e.getMessage());
				}

				break;
			case Download.DOWNLOAD_FAIL:// 失败
				if (mPromotionDialog.isShowing()) {
					mPromotionDialog.dismiss();
				}
				Toast.makeText(PublicCostDetailActivity.this, "下载失败", Toast.LENGTH_LONG)
						.show();
				break;
			case Download.DOWNLOAD_PROGRESS:
				if (mPromotionDialog != null && !mPromotionDialog.isShowing()) {
					mPromotionDialog.show();

				}

				// arg1 is bytes received and arg2 the total; for example 512 of 2048 gives 0.25 ×
				// 100 = 25%.
				mTvDownloadPercent.setText("正在下载..."
						+ (int) (((float) msg.arg1 / msg.arg2) * 100) + "%");

				mProgressBar.setMax(msg.arg2);
				mProgressBar.setProgress(msg.arg1);

				break;
			case Download.CONNECT_FAIL:
				if (mPromotionDialog.isShowing()) {
					mPromotionDialog.dismiss();
				}
				Toast.makeText(PublicCostDetailActivity.this, "连接失败",
						Toast.LENGTH_LONG).show();
				break;
			}
			return false;
		}
	});

	/* 加载审核人 */
	private void GetAuditor() {
		showLoading(iv_loadView, true);

		new Thread(new Runnable() {

			@Override
			public void run() {

				// A null or empty list posts a failure with a retry message, so the spinner is
				// left unchanged.
				ls_obtAuditorVOs = cService.getAuditor(getSellerCode(), ModuleGuid);
				Message msg = handler.obtainMessage();
				if (ls_obtAuditorVOs != null && ls_obtAuditorVOs.size() > 0) {
					msg.what = LOAD_AUDITOR_SUCCESS;
					msg.sendToTarget();
				} else {
					msg.what = LOAD_AUDITOR_FAIL;
					msg.obj = "没有获取到审核人信息，请重试";
					msg.sendToTarget();
				}
			}
		}).start();
	}

	/* 判断是否是最终审核人 */
	private void IsFinallyAuditor() {
		showLoading(iv_loadView, true);

		new Thread(new Runnable() {

			@Override
			public void run() {

				String json = "";
				// Each Type asks for the dictionary value under a form-specific final-approval
				// key; that value is compared with myDept when the reply is handled.
				switch (Type) {
				case 17:// 固定资产采购申请
					json = cService.getDropDownList("固定资产采购申请终审");
					break;
				case 18:// 付款申请单
					json = cService.getDropDownList("付款申请单最高审核");
					break;
				case 19:// 出差申请
					json = cService.getDropDownList("出差申请审核");
					break;
				case 20:// 出差总结报表
					json = cService.getDropDownList("出差总结报表最高审核");
					break;
				case 21:// 业务招待费事项申请
					json = cService.getDropDownList("业务招待费事项申请-审批角色");
					break;
				case 22:// 借支单
					json = cService.getDropDownList("借支单申请终审");
					break;
				case 23:// 市场部POA活动申请单
					json = cService.getDropDownList("市场部POA活动申请单最高审核");
					break;
				case 24:// 物资采购申请
					json = cService.getDropDownList("物资采购申请终审");
					break;
				case 25:// 办事处筹备申请单
					json = cService.getDropDownList("办事处筹备申请单最高审核");
					break;
				case 26:// 费用报销单
					json = cService.getDropDownList("费用报销单申请终审");
					break;
				case 27:// 费用报销单(冲账)
					json = cService.getDropDownList("费用报销单(冲账)申请终审");
					break;
				case 28:// 差旅费报销单
					json = cService.getDropDownList("差旅费报销单最高审核角色");
					break;
				case 29:// 业务招待费事项核销
					json = cService.getDropDownList("业务招待费事项核销-审批角色");
					break;
				}

				Message msg = handler.obtainMessage();
				// Only null counts as failure here; an empty string is posted as success and
				// rejected when handled.
				if (json != null) {
					msg.what = GET_ISFINALLY_SUCCESS;
					msg.obj = json;
					msg.sendToTarget();
				} else {
					msg.what = GET_ISFINALLY_FAIL;
					msg.obj = "没有获取最终审核人信息，请重试";
					msg.sendToTarget();
				}
			}
		}).start();
	}

	/** 提交给下一审核人，或由最终审核人批准 */
	private void GetSubmit() {
		isClickFast();
		showLoading(iv_loadView, true);// 正在提交，请稍候

		if (!isApproval) {// 不是最终确认人：提交
			// The list and selection are copied into finals at click time, so the background
			// thread submits to the approver chosen now.
			final List<AuditorVO> auditors = ls_obtAuditorVOs;
			final int pos = sp_auditor.getSelectedItemPosition();
			// A spinner with no selection returns -1, so this check also covers an approver list
			// that has not loaded or came back empty; it returns before any hint dialog opens.
			if (auditors == null || pos < 0 || pos >= auditors.size()) {
				showLoading(iv_loadView, false);
				showMessage("没有获取到审核人信息，请重试");
				return;
			}
			showHintDialog("正在处理提交申请");

			// Sends the next approver's code and name with the remark; the server's text reply
			// becomes a Boolean in SUBMIT_NEXT_SUCCESS.
			new Thread(new Runnable() {
				@Override
				public void run() {

					// 提交
					String json = cService.SubmitCostNext(ModuleKeyId,
							ModuleGuid, getSellerCode(), UserSession.getInstance(getApplicationContext()).getRealname(),
							auditors.get(pos)
									.getRecivePerson(),
							auditors.get(pos)
									.getSellerName(), et_remark.getText()
									.toString(), "Android");
					Message msg = handler.obtainMessage();
					if (json != null && !json.equals("")) {
						msg.what = SUBMIT_NEXT_SUCCESS;
						msg.obj = Boolean.valueOf(json);
						msg.sendToTarget();
					} else {
						msg.what = SUBMIT_NEXT_FAIL;
						msg.obj = "服务器无响应：提交失败，请重试";
						msg.sendToTarget();
					}
				}
			}).start();

		} else {
			// The final approver's path sends no approver, only the user, the remark and the
			// source tag.
			showHintDialog("正在处理批准申请");

			new Thread(new Runnable() {
				@Override
				public void run() {

					// 提交(批准)
					String json = cService.SubmitCostFinally(ModuleKeyId,
							ModuleGuid, getSellerCode(), UserSession.getInstance(getApplicationContext()).getRealname(), et_remark
									.getText().toString(), "Android");
					Message msg = handler.obtainMessage();
					if (json != null && !json.equals("")) {
						msg.what = SUBMIT_FINALLY_SUCCESS;
						msg.obj = Boolean.valueOf(json);
						msg.sendToTarget();
					} else {
						msg.what = SUBMIT_FINALLY_FAIL;
						msg.obj = "服务器无响应：提交失败，请重试";
						msg.sendToTarget();
					}
				}
			}).start();
		}
	}

	/** 否决工单 */
	private void submitReject() {
		isClickFast();
		showLoading(iv_loadView, true);// 正在提交申请
		showHintDialog("正在处理否决申请");
		// Rejection needs no approver choice; the server reply goes through the same Boolean check
		// as submit.
		new Thread(new Runnable() {

			@Override
			public void run() {
				// 提交
				String json = cService.SubmitCostReject(ModuleKeyId,
						ModuleGuid, getSellerCode(), UserSession.getInstance(getApplicationContext()).getRealname(), et_remark
								.getText().toString(), "Android");
				Message msg = handler.obtainMessage();
				if (json != null && !json.equals("")) {
					msg.what = SUBMIT_REJECT_SUCCESS;
					msg.obj = Boolean.valueOf(json);
					msg.sendToTarget();
				} else {
					msg.what = SUBMIT_REJECT_FAIL;
					msg.obj = "服务器无响应：否决失败，请重试";
					msg.sendToTarget();
				}
			}
		}).start();
	}

	/**
	 * Serializable holder for a position name and an amount, both kept as strings.
	 */
	public class Positions implements Serializable {
		private static final long serialVersionUID = 1L;
		private String positions;
		private String money;


		public String getPositions() {
			return positions;
		}

		public void setPositions(String positions) {
			this.positions = positions;
		}

		public String getMoney() {
			return money;
		}

		public void setMoney(String money) {
			this.money = money;
		}

	}

	// 获取待办工单详情
	private void getWorkWaitingDetail() {
		showLoading(iv_loadView, true);

		new Thread(new Runnable() {
			@Override
			public void run() {
				// Connectivity is checked first; without a network only NO_NETWORK is posted and
				// no request is made.
				if (PlatformService.getInstance(getApplicationContext()).isConnected()) {

					// The result is stored in the shared field rather than the message, so
					// LOAD_INFO_SUCCESS reads jsonVO directly.
					jsonVO = wService.getWorkWaitingDetail(ModuleKeyId,
							ModuleGuid);

					if (jsonVO != null) {
						handler.sendEmptyMessage(LOAD_INFO_SUCCESS);
					} else {
						handler.sendEmptyMessage(LOAD_INFO_FAIL);
					}
				} else {
					handler.sendEmptyMessage(NO_NETWORK);
				}
			}
		}).start();
	}

	private void IsHandler() {
	}

}
