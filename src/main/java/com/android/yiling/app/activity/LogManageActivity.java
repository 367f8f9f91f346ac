/*
 * A menu screen for daily logs that, when opened, resends any reports stored under "LogReportTemp"
 * in the "LogReportVisitShare" preferences. initData loads that list and calls submit once per
 * report, and each call starts its own worker thread. Each worker passes the report to
 * LogManagementService.insert with an is_synchronized flag of 1 or 0, then posts the outcome to
 * mHandler. The handler, on the main thread, removes each sent report from the list and rewrites
 * or deletes the cache. The three menu rows open the log filing, reply lookup and log query
 * screens.
 */
package com.android.yiling.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.android.yiling.app.R;
import com.android.yiling.app.business.LogManagementService;
import com.android.yiling.app.business.PlatformService;
import com.android.yiling.app.model.SummaryTodayVO;
import com.android.yiling.app.util.SharedPreferencesUtils;

import java.util.List;

public class LogManageActivity extends BaseActivity implements View.OnClickListener{

	private ImageView mIvBack;
	private RelativeLayout mRlLogApply;
	private RelativeLayout mRlLogSearch;
	private RelativeLayout mRlLogUpdate;
	private SharedPreferencesUtils share;
	/**
	 * Stored reports still waiting to be sent; null when nothing is stored, and shrunk by the
	 * handler each time a send succeeds.
	 */
	private List<SummaryTodayVO> reports;
	private final int MSG_GET_DAY_FILL = 1;
	private static final int MSG_SUBMIT_SUCCESS = 0x06;
	private static final int MSG_SUBMIT_FAIL = 0x07;
	
	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			if (msg.what == MSG_SUBMIT_SUCCESS) {
				// Only the report that succeeded leaves the "LogReportTemp" cache.
				reports.remove(msg.obj);
				// Once the last pending report is gone, the key is removed instead of being stored
				// as an empty list. Otherwise the remaining reports are written back, so a failed
				// one is loaded and sent again the next time onCreate runs.
				if (reports.isEmpty()) {
					share.RemoveShare("LogReportTemp");
				} else {
					share.setObject("LogReportTemp", reports);
				}
				cancelHintDialog();
				showMessage("暂存数据提交成功");
			} else if (msg.what == MSG_SUBMIT_FAIL) {
				cancelHintDialog();
				showMessage("暂存数据提交失败,请检测网络并重试");
			} 
		}
		
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_log_manage);
		
		initView();
		initData();
		initListener();
	}

	private void initView() {
		mIvBack = (ImageView)findViewById(R.id.iv_back);
		mRlLogApply = (RelativeLayout)findViewById(R.id.rl_log_apply);
		mRlLogSearch = (RelativeLayout)findViewById(R.id.rl_log_search);
		mRlLogUpdate = (RelativeLayout)findViewById(R.id.rl_log_update);
	}
	
	private void initData() {
		share = new SharedPreferencesUtils(getApplicationContext(), "LogReportVisitShare");
		reports = share.getObject("LogReportTemp", null);
		// Every stored report is submitted at once, each with its own thread and dialog call. With
		// three reports, three sends run in parallel and their results may reach the handler in
		// any order.
		if (null != reports && reports.size() > 0) {
			for(int i = 0 ; i < reports.size(); i ++){
				submit(reports.get(i));
			}
		}		
	}
	
	private void initListener() {
		mIvBack.setOnClickListener(this); 
		mRlLogApply.setOnClickListener(this);
		mRlLogSearch.setOnClickListener(this);
		mRlLogUpdate.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.iv_back:
			onBackPressed();
			break;
		case R.id.rl_log_apply:
			//日志填报
			intent = new Intent();
			intent.setClass(this, LogReportActivity.class);
			startActivity(intent);
			break;
		case R.id.rl_log_search:
			//日志答复查询
			intent = new Intent();
			intent.setClass(this, LogReplyActivity.class);
			startActivity(intent);
			break;
		case R.id.rl_log_update:
			//日志查询
			intent = new Intent();
			intent.putExtra("title", "日志查询");
			intent.setClass(this, CheckAttendanceActivity.class);
			startActivity(intent);
			break;
		default:
			break;
		}
	}
	
	private void submit(final SummaryTodayVO summaryTodayVO) {
		showHintDialog(R.string.uploading);
		new Thread(new Runnable() {
			@Override
			public void run() {
				LogManagementService service = new LogManagementService(LogManageActivity.this);
				// When offline, no send is tried: the report is flagged 0 and the failure message
				// is posted after 500 ms, and the report stays in the cache.
				if (PlatformService.getInstance(getApplicationContext()).isConnected()) {
					boolean result = service.sendSummaryToday(summaryTodayVO);
					if (result) {
						// The flag passed to insert is 1 only after a successful send. The VO
						// itself travels in msg.obj so the handler can remove that exact entry.
						summaryTodayVO.setIs_synchronized(1);
						service.insert(summaryTodayVO);
						mHandler.obtainMessage(MSG_SUBMIT_SUCCESS, summaryTodayVO).sendToTarget();
					} else {
						summaryTodayVO.setIs_synchronized(0);
						service.insert(summaryTodayVO);
						mHandler.sendEmptyMessage(MSG_SUBMIT_FAIL);
					}
				} else {
					summaryTodayVO.setIs_synchronized(0);
					service.insert(summaryTodayVO);
					mHandler.sendEmptyMessageDelayed(MSG_SUBMIT_FAIL, 500);
				}
			}
		}).start();
	}
}
