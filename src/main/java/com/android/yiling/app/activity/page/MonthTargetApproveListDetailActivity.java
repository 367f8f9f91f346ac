/*
 * Shows the detail lines of one month-target record, whose ID is passed in the intent, in three
 * columns under fixed headings. onCreate binds the views, sets the headings and reads the ID, then
 * Query1 checks connectivity and fetches the lines through PharmacyVisitService on a new thread.
 * That thread keeps the result in ls_mt1 and posts a status code to mHandler. mHandler attaches
 * MonthTargetApproveListDetailAdapter or shows a message, and then hides the loading animation in
 * each case.
 */
package com.android.yiling.app.activity.page;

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
import com.android.yiling.app.activity.page.bean.MonthVerificationDetailVO;
import com.android.yiling.app.business.PharmacyVisitService;
import com.android.yiling.app.business.PlatformService;
import com.android.yiling.app.util.StringUtil;

import java.util.List;

/**
 * 类说明：审核页面列表
 */
public class MonthTargetApproveListDetailActivity extends BaseActivity implements View.OnClickListener,AdapterView.OnItemClickListener{

	private LinearLayout lltt;
	private TextView tv_tt;
	private ImageView iv_back,anim;
	private ListView lv;
	private TextView tv1,tv2,tv3;
	
	private String ID;
	private MonthTargetApproveListDetailAdapter adapter;
	
	private PharmacyVisitService pService;
	
	private List<MonthVerificationDetailVO> ls_mt1;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setView();
		initView();
		parseIntent();
		initData();
		initListener();
	}
	
	private void parseIntent(){
		ID = getIntent().getStringExtra("ID");
		// A blank ID only shows a message; initData still runs the query with that ID.
		if(StringUtil.isBlank(ID)){
			showMessage("没有获取到ID，请返回或重试");
		}
	}
	
	private void setView(){
		setContentView(R.layout.activity_yiling_query_month_list);
		lltt = (LinearLayout) findViewById(R.id.ll_tittle);
		tv_tt = (TextView) lltt.findViewById(R.id.tv_title_text);
		iv_back = (ImageView) lltt.findViewById(R.id.iv_tittle_back);
		tv_tt.setText("月指标详情");
	}
	
	private void initView(){
		lv = (ListView) findViewById(R.id.lv);
		anim = (ImageView) findViewById(R.id.anim);
		
		// These header views are looked up in the activity layout. They are separate from the row
		// views the adapter inflates with the same IDs.
		tv1 = (TextView) findViewById(R.id.tv1);
		tv2 = (TextView) findViewById(R.id.tv2);
		tv3 = (TextView) findViewById(R.id.tv3);
		
		tv1.setText("品规");
		tv2.setText("盒数");
		tv3.setText("分解金额");
	}
	
	private void initData(){
		pService = new PharmacyVisitService(MonthTargetApproveListDetailActivity.this);
		Query1();
	}
	
	private void initListener(){
		iv_back.setOnClickListener(this);
		lv.setOnItemClickListener(MonthTargetApproveListDetailActivity.this);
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
	}
	
	/**
	 * The handler is bound to the main thread when the activity is constructed, so results sent
	 * from the query thread are applied to views there.
	 */
	Handler mHandler = new Handler(new Handler.Callback() {
		
		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			case QUERY_1_SUCCESS:
				adapter = new MonthTargetApproveListDetailAdapter(MonthTargetApproveListDetailActivity.this, ls_mt1);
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
			// This runs after every case, so the spinner stops on success, on empty data and on no
			// network.
			showLoading(anim, false);
			return false;
		}
	});
	
	/**
	 * These are constant values, so they can serve as switch labels in the handler even though
	 * they are declared after it.
	 */
	private final int QUERY_1_SUCCESS = 2;
	private final int QUERY_1_FALSE = 3;
	
	private final int NO_NETWORK = -1;
	
	private void Query1(){
		showLoading(anim, true);
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				// When offline, the thread returns early with NO_NETWORK and never calls the
				// service.
				if (!PlatformService.getInstance(MonthTargetApproveListDetailActivity.this).isConnected()) {
					mHandler.sendEmptyMessage(NO_NETWORK);
					return;
				}
				ls_mt1 = pService.getMonthTargetVerifList2(ID);
				// Null and empty results both map to QUERY_1_FALSE, which leaves the list without
				// an adapter.
				if (ls_mt1!= null && ls_mt1.size() > 0) {
					mHandler.sendEmptyMessage(QUERY_1_SUCCESS);
				} else {
					mHandler.sendEmptyMessage(QUERY_1_FALSE);
				}
			}
		}).start();
	}
	
}
