/*
 * Entry screen for other visits that also retries uploading visits cached offline. initData reads
 * the pending list from SharedPreferences and calls submit once per entry. Each submit shows the
 * upload hint and starts its own thread, which reports back to mHandler on the main thread.
 * mHandler and those threads share the others list and the OtherVisitTemp cache key, so the list
 * has to be loaded before any submit runs, since a success removes from it.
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
import com.android.yiling.app.business.OtherVisitService;
import com.android.yiling.app.business.PlatformService;
import com.android.yiling.app.model.OtherVisitVO;
import com.android.yiling.app.util.SharedPreferencesUtils;

import java.util.List;

public class OtherManagementActivity extends BaseActivity implements View.OnClickListener{

	/**
	 * Message codes posted by submit's worker threads to mHandler.
	 */
	private static final int MSG_SUBMIT_SUCCESS = 3;
	private static final int MSG_SUBMIT_FAIL = 4;
	
	private ImageView mIvBack;
	private RelativeLayout mRlOtherVisit;
	private RelativeLayout mRlOtherVisitQuery;
	
	private SharedPreferencesUtils share;
	private List<OtherVisitVO> others;
	
	private Handler mHandler = new Handler(){
		public void handleMessage(Message msg){
			// A success message carries the uploaded OtherVisitVO in msg.obj, and remove drops the
			// first list element equal to it.
			if(msg.what == MSG_SUBMIT_SUCCESS){
				cancelHintDialog();
				// Only the sent visit leaves the cache; the cache and local table are cleared once
				// no failed or pending visit is left in it.
				others.remove(msg.obj);
				if(others.isEmpty()){
					share.RemoveShare("OtherVisitTemp");
					OtherVisitService otherVisitService = new OtherVisitService(OtherManagementActivity.this);
					otherVisitService.deleteAll();
				}else{
					share.setObject("OtherVisitTemp", others);
				}
				showMessage("离线数据提交成功");
			}
			else if(msg.what == MSG_SUBMIT_FAIL){
				cancelHintDialog();
				showMessage("离线数据提交失败,请检测网络并重试");
			}
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_other_management);
		initView();
		initData();
		initLstener();
	}
	
	private void initView(){
		mIvBack = (ImageView) findViewById(R.id.iv_back);
		mRlOtherVisit = (RelativeLayout) findViewById(R.id.rl_other_visit);
		mRlOtherVisitQuery = (RelativeLayout) findViewById(R.id.rl_other_visit_query);
	}
	
	private void initData(){
		share = new SharedPreferencesUtils(getApplicationContext(), "OtherVisitShare");
		// Returns null when nothing is stored; with a null or empty list no upload starts and
		// mHandler gets no message.
		others = share.getObject("OtherVisitTemp", null);
		if(others!=null&&others.size()>0){
			for(int i=0; i<others.size(); i++){
				submit(others.get(i));
			}
		}
	}
	
	private void initLstener(){
		mIvBack.setOnClickListener(this);
		mRlOtherVisit.setOnClickListener(this);
		mRlOtherVisitQuery.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.iv_back:
			onBackPressed();
			break;
		case R.id.rl_other_visit:
			intent = new Intent();
			intent.setClass(OtherManagementActivity.this, OtherVisitActivity.class);
			startActivity(intent);
			break;
		case R.id.rl_other_visit_query:
			intent = new Intent();
			// The query screen is opened with a title extra for this kind of visit.
			intent.putExtra("title", "其他拜访查询");
			intent.setClass(OtherManagementActivity.this, CheckAttendanceActivity.class);
			startActivity(intent);
			break;
		default:
			break;
		}
	}
	
	/**
	 * 提交数据
	 */
	private void submit(final OtherVisitVO ovv){
		showHintDialog(R.string.uploading);
		new Thread(new Runnable(){
			@Override
			public void run() {
				OtherVisitService otherVisitService = new OtherVisitService(
						OtherManagementActivity.this);
				PlatformService ps = PlatformService
						.getInstance(getApplicationContext());
				// Without a connection nothing is sent or stored locally, and the failure is
				// posted after 500 ms.
				if(!ps.isConnected()){
					mHandler.sendEmptyMessageDelayed(MSG_SUBMIT_FAIL, 500);
				}else{
					// The visit is written to the local table either way, with is_synchronized set
					// to 1 after a successful send and 0 after a failed one.
					if(otherVisitService.sendOtherVisit(ovv)){
						ovv.setIs_synchronized(1);
						otherVisitService.insert(ovv);
						mHandler.obtainMessage(MSG_SUBMIT_SUCCESS, ovv).sendToTarget();
					}else {
						ovv.setIs_synchronized(0);
						otherVisitService.insert(ovv);
						mHandler.sendEmptyMessage(MSG_SUBMIT_FAIL);
					}
				}
			}
			
		}).start(); 
	}

}
