/*
 * Shows one log entry passed in as a JSON string under the intent extra "json" and lets the
 * reviewer send a written reply for it. onCreate binds the views, wires the listeners, then fills
 * the text views and the id and sellerName fields from the JSON. The submit click later reads
 * those two fields, so it depends on initData having parsed them. The reply is sent on a worker
 * thread, and the outcome comes back through mHandler, which closes the progress dialog and either
 * finishes the screen or keeps it open with an error toast.
 */
package com.android.yiling.app.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.yiling.app.R;
import com.android.yiling.app.business.LogManagementService;
import com.android.yiling.app.util.StringUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LogDetailsActivity extends BaseActivity {

	private String json;
	private ImageView mIvBack;
	private Button mBtnSubmit;
	private TextView mTvAddress;	//地址
	private TextView mTvLogTime;	//地区时间
	private TextView mTvLogData;	//日志时间
	private TextView mTvCode;		//部门名称
	private TextView mTvPurpose;	//计划目的
	private TextView mTvResult;		//今日总结
	private TextView mTvSuppExplan;	//补充说明
	private TextView mTvPlanData;	//计划时间 
	private TextView mTvTorrentPlan;
	private TextView mTvJobPurpose;
	private TextView mTvSelfEvaluation;
	
	private EditText mEdAuditer;

	/**
	 * Id of the log being answered, set from the "Id" key in initData; it stays null if parsing
	 * stops before that key is read.
	 */
	private String id;
	private String sellerName;
	private static final int MSG_SUBMIT_SUCCESS = 0x06;
	private static final int MSG_SUBMIT_FAIL = 0x07;
	
	/**
	 * Created on the main thread, so it handles messages there. The submit worker posts
	 * MSG_SUBMIT_SUCCESS or MSG_SUBMIT_FAIL here, and both paths dismiss the dialog shown before
	 * the thread started. Only success finishes the activity, so after a failure the typed reply
	 * is still there for another try.
	 */
	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			if (msg.what == MSG_SUBMIT_SUCCESS) {
				cancelHintDialog();
				Toast.makeText(LogDetailsActivity.this, "提交成功!", Toast.LENGTH_LONG).show();
				finish();
			} else if (msg.what == MSG_SUBMIT_FAIL) {
				cancelHintDialog();
				Toast.makeText(LogDetailsActivity.this, "提交失败,请检查网络设置!", Toast.LENGTH_SHORT).show();
			} 
		}
		
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_log_details);

		initView();
		initListener();
		initData();
	}

	private void initView() {
		mIvBack = (ImageView)findViewById(R.id.iv_back);
		mBtnSubmit = (Button)findViewById(R.id.btn_submit);
		mTvAddress = (TextView)findViewById(R.id.tv_address);
		mTvLogTime = (TextView)findViewById(R.id.tv_log_time);
		mTvLogData = (TextView)findViewById(R.id.tv_log_data);
		mTvCode = (TextView)findViewById(R.id.tv_code);
		mTvPurpose = (TextView)findViewById(R.id.tv_purpose);
		mTvResult = (TextView)findViewById(R.id.tv_result);
		mTvSuppExplan = (TextView)findViewById(R.id.tv_supplementary_explanation);
		mTvPlanData = (TextView)findViewById(R.id.tv_plan_data);
		mTvTorrentPlan = (TextView)findViewById(R.id.tv_torrent_plan);
		mTvJobPurpose = (TextView)findViewById(R.id.tv_job_purpose);
		
		mTvSelfEvaluation = (TextView)findViewById(R.id.tv_self_evaluation);
		mEdAuditer = (EditText)findViewById(R.id.ed_auditer);
	}
	
	private void initListener() {
		mIvBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				onBackPressed();
			}
		});
		
		mBtnSubmit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// A blank reply is rejected with a toast and nothing is sent; StringUtil.isBlank
				// decides what counts as blank.
				if (StringUtil.isBlank(mEdAuditer.getText().toString())) {
					Toast.makeText(LogDetailsActivity.this, "请填写意见回复", Toast.LENGTH_LONG).show();
				} else {
					showHintDialog(R.string.uploading);
					// The network call runs off the main thread, and only the boolean from
					// sendLogDetail is passed back, turned into a message code.
					new Thread(new Runnable() {
						@Override
						public void run() {
							LogManagementService service = new LogManagementService(LogDetailsActivity.this);
							boolean result = service.sendLogDetail(id, getSellerCode(), sellerName, mEdAuditer.getText().toString());
							if (result) {
								mHandler.sendEmptyMessage(MSG_SUBMIT_SUCCESS);
							} else {
								mHandler.sendEmptyMessage(MSG_SUBMIT_FAIL);
							}
						}
					}).start();
				}
			}
		});	
	}

	private void initData() {

		json = getIntent().getStringExtra("json");

		try {
			JSONArray array = new JSONArray(json);
			// Every array element overwrites the same views and fields, so with several entries
			// the last one's values remain. An empty array leaves the views unchanged and id and
			// sellerName null.
			for (int i = 0; i < array.length(); i++) {
				JSONObject jsonObject = (JSONObject) array.get(i);
				mTvAddress.setText(jsonObject.getString("Address"));
				mTvLogTime.setText(jsonObject.getString("DqTime"));
				mTvLogData.setText(jsonObject.getString("LogTime"));
				mTvCode.setText(jsonObject.getString("DepName"));
				mTvPurpose.setText(jsonObject.getString("PlanConetent"));
				mTvResult.setText(jsonObject.getString("JinRiXiaoJie"));
				mTvSuppExplan.setText(jsonObject.getString("Supplement"));
				mTvPlanData.setText(jsonObject.getString("PlanDate"));
				mTvTorrentPlan.setText(jsonObject.getString("TomorrowPlan"));
				mTvJobPurpose.setText(jsonObject.getString("DayPurpose"));
				mTvSelfEvaluation.setText(jsonObject.getString("SelfEvaluation"));
				sellerName = jsonObject.getString("SellerName");
				id = jsonObject.getString("Id");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
}
