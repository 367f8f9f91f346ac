/*
 * Shows the month-target entries for one record ID passed in by the caller, with the caller's
 * date, seller name and target text shown above the list. onCreate binds the views, reads the
 * intent extras and then calls Query1, which checks connectivity and loads the list through
 * PharmacyVisitService on a new thread. That thread stores the result in ls_mt1 and posts a status
 * code to mHandler. mHandler either attaches the list adapter or shows a message, and in each case
 * it hides the loading animation. Tapping a row opens MonthTargetApproveListDetailActivity with
 * that row's ID.
 */
package com.android.yiling.app.activity.page;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.yiling.app.R;
import com.android.yiling.app.activity.BaseActivity;
import com.android.yiling.app.activity.page.bean.MonthVerificationVO;
import com.android.yiling.app.business.PharmacyVisitService;
import com.android.yiling.app.business.PlatformService;
import com.android.yiling.app.util.StringUtil;

import java.util.List;

/**
 * 类说明：审核页面列表
 */
public class MonthTargetApproveListActivity1 extends BaseActivity implements View.OnClickListener,AdapterView.OnItemClickListener{

	private LinearLayout lltt;
	private TextView tv_tt,search_time_tv,tv_name,tv_zbfj;
	private ImageView iv_back,anim;
	private ListView lv;
	
	private String date,ID,sellername,ZhiBiao;
	private MonthTargetApproveListAdapter adapter;
	
	private PharmacyVisitService pService;
	
	private List<MonthVerificationVO> ls_mt1;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setView();
		initView();
		// parseIntent must run after initView, because it writes the extras into header views that
		// initView looks up.
		parseIntent();
		initData();
		initListener();
	}
	
	private void parseIntent(){
		ID = getIntent().getStringExtra("ID");
		date = getIntent().getStringExtra("date");
		sellername = getIntent().getStringExtra("sellername");
		ZhiBiao = getIntent().getStringExtra("ZhiBiao");
		// A blank ID only shows a message; initData still runs the query with that ID.
		if(StringUtil.isBlank(ID)){
			showMessage("没有获取到ID，请返回或重试");
		}
		search_time_tv.setText(date);
		tv_name.setText(sellername);
		tv_zbfj.setText(ZhiBiao);
	}
	
	private void setView(){
		setContentView(R.layout.activity_yiling_query_month_list2);
		lltt = (LinearLayout) findViewById(R.id.ll_tittle);
		tv_tt = (TextView) lltt.findViewById(R.id.tv_title_text);
		iv_back = (ImageView) lltt.findViewById(R.id.iv_tittle_back);
		tv_tt.setText("月指标");
	}
	
	private void initView(){
		lv = (ListView) findViewById(R.id.lv);
		search_time_tv = (TextView) findViewById(R.id.search_time_tv);
		tv_name = (TextView) findViewById(R.id.tv_name);
		tv_zbfj = (TextView) findViewById(R.id.tv_zbfj);
		anim = (ImageView) findViewById(R.id.anim);
	}
	
	private void initData(){
		pService = new PharmacyVisitService(MonthTargetApproveListActivity1.this);
		Query1();
	}
	
	private void initListener(){
		iv_back.setOnClickListener(this);
		lv.setOnItemClickListener(MonthTargetApproveListActivity1.this);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_tittle_back:
			finish();
			break;
		}
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(MonthTargetApproveListActivity1.this,MonthTargetApproveListDetailActivity.class);
		// Rows exist only after QUERY_1_SUCCESS has set an adapter over ls_mt1, so position
		// indexes the same list the adapter shows.
		intent.putExtra("ID", ls_mt1.get(position).getID());
		startActivity(intent);
	}
	
	/**
	 * The handler is created along with the activity on the main thread, so status codes posted
	 * from the query thread are handled where views may be changed. Returning false lets the
	 * Handler's own handleMessage run afterwards.
	 */
	Handler mHandler = new Handler(new Handler.Callback() {
		
		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			case QUERY_1_SUCCESS:
				adapter = new MonthTargetApproveListAdapter(MonthTargetApproveListActivity1.this, ls_mt1);
				lv.setAdapter(adapter);
				adapter.notifyDataSetChanged();
				break;
			case QUERY_1_FALSE:
				showMessage("暂无大区信息，请返回或重试");
				break;
			case NO_NETWORK:
				showMessage("暂无网络");
				break;
			}
			// This runs after every status, so the spinner stops on success, on an empty result
			// and on no network.
			showLoading(anim, false);
			return false;
		}
	});
	
	private final int QUERY_1_SUCCESS = 2;
	private final int QUERY_1_FALSE = 3;
	
	private final int NO_NETWORK = -1;
	
	private void Query1(){
		showLoading(anim, true);
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				// When offline, the thread returns before calling the service and sends
				// NO_NETWORK, so the handler still stops the loading animation.
				if (!PlatformService.getInstance(MonthTargetApproveListActivity1.this).isConnected()) {
					mHandler.sendEmptyMessage(NO_NETWORK);
					return;
				}
				ls_mt1 = pService.getMonthTargetVerifList1(ID);
				// A null list and an empty list both count as failure. For example, zero rows
				// sends QUERY_1_FALSE and no adapter is set.
				if (ls_mt1!= null && ls_mt1.size() > 0) {
					mHandler.sendEmptyMessage(QUERY_1_SUCCESS);
				} else {
					mHandler.sendEmptyMessage(QUERY_1_FALSE);
				}
			}
		}).start();
	}
	
}
