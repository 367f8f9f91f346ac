/*
 * Loads one customer-state weekly report chosen by the "Id" extra and fills a read-only detail
 * screen with it. onCreate sets the layout and binds the views first. Then initData creates the
 * service and, if an Id is present, doQuery fetches the report on a worker thread. The worker
 * stores the result in detail and posts NO_NETWORK, QUERY_REPORT_SUCCESS or QUERY_REPORT_FAIL to
 * mHandler. On the main thread, mHandler writes the goods names and main-table fields to the views
 * and hides the loading animation.
 */
package com.android.yiling.app.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.yiling.app.R;
import com.android.yiling.app.business.PlatformService;
import com.android.yiling.app.business.TerminalCustomerService;
import com.android.yiling.app.model.CustomStateDetailVO;
import com.android.yiling.app.model.CustomStateMainTableVO;

import java.util.List;

public class CustomStateDetailActivity extends BaseActivity implements View.OnClickListener{

	private ImageView iv_back;
	private LinearLayout lltt;
	private TextView tv_tt;
	
	
	private TextView tv_date;
	private TextView tv_creator;
	private TextView tv_hospital;
	private TextView tv_keshi;
	private TextView tv_doctor;
	private TextView tv_goods;
	
	private TextView sp_state_1;
	private TextView tv_date_1;
	private TextView et_remark_1;
	
	private TextView sp_state_2;
	private TextView tv_date_2;
	private TextView et_remark_2;
	
	private TextView sp_state_3;
	private TextView tv_date_3;
	private TextView et_remark_3;
	
	private ImageView anim;
	
	private String Id;
	private CustomStateDetailVO detail;
	
	private TerminalCustomerService Tservice;
	
	/**
	 * These final int fields have constant initializers, which lets mHandler use them as switch
	 * case labels; each is a distinct message what code.
	 */
	private final int NO_NETWORK = -1;
	private final int QUERY_REPORT_SUCCESS = 2;
	private final int QUERY_REPORT_FAIL = 3;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// setView must run before initView, because its setContentView supplies the layout that
		// the findViewById calls search.
		setView();
		initView();
		parseIntent();
		initData();
		initListener();
	}

	private void initData() {
		Tservice = new TerminalCustomerService(getApplicationContext());
		Id = getIntent().getStringExtra("Id");
		// A missing or empty Id stops here with a message. No query is made, and the fields keep
		// their layout defaults.
		if (Id == null || Id.equals("")) {
			showMessage("没有获取到周报Id,请返回或重试");
			return;
		}
		doQuery();
	}

	

	private void parseIntent() {
		
	}
	

	private void setView() {
		setContentView(R.layout.activity_customstate_detail);
		lltt = (LinearLayout) findViewById(R.id.ll_tittle);
		iv_back = (ImageView) lltt.findViewById(R.id.iv_tittle_back);
		tv_tt = (TextView) lltt.findViewById(R.id.tv_title_text);
		tv_tt.setText("客户周报详情");
		
		anim = (ImageView) findViewById(R.id.anim);
	}

	private void initView() {
		tv_date = (TextView) findViewById(R.id.tv_date);
		tv_creator = (TextView) findViewById(R.id.tv_creator);
		tv_hospital = (TextView) findViewById(R.id.tv_hospital);
		tv_keshi = (TextView) findViewById(R.id.tv_keshi);
		tv_doctor = (TextView) findViewById(R.id.tv_doctor);
		tv_goods = (TextView) findViewById(R.id.tv_goods);
		
		sp_state_1 = (TextView) findViewById(R.id.sp_state_1);
		tv_date_1 = (TextView) findViewById(R.id.tv_date_1);
		et_remark_1 = (TextView) findViewById(R.id.et_remark_1);
		
		sp_state_2 = (TextView) findViewById(R.id.sp_state_2);
		tv_date_2 = (TextView) findViewById(R.id.tv_date_2);
		et_remark_2 = (TextView) findViewById(R.id.et_remark_2);
		
		sp_state_3 = (TextView) findViewById(R.id.sp_state_3);
		tv_date_3 = (TextView) findViewById(R.id.tv_date_3);
		et_remark_3 = (TextView) findViewById(R.id.et_remark_3);
	}
	
	private void initListener() {
		iv_back.setOnClickListener(this);
	}

	public void onClick(View view) {
		int id = view.getId();
		switch(id) {
		case R.id.iv_tittle_back:
			onBackPressed();
			break;
		}
	}

	/**
	 * The network check and fetch run off the main thread, and the result goes back through
	 * mHandler; detail is written here and read in the handler.
	 */
	private void doQuery() {
		showLoading(anim, true);
		new Thread(new Runnable() {
			@Override
			public void run() {
				// Connectivity is checked first; without a connection no request is made and
				// NO_NETWORK is posted.
				boolean connected = PlatformService.getInstance(getApplicationContext()).isConnected();
				if (connected) {
					detail = Tservice.getCustomStateWeekDetail(Id);
					if (detail != null) {
						mHandler.sendEmptyMessage(QUERY_REPORT_SUCCESS);
					} else {
						mHandler.sendEmptyMessage(QUERY_REPORT_FAIL);
					} 
				} else {
					mHandler.sendEmptyMessage(NO_NETWORK);
				}
				
			}
		}).start();
	}
	
	
	Handler mHandler = new Handler(new Handler.Callback() {
		@SuppressWarnings({"deprecation", "unchecked"})
		@Override
		public boolean handleMessage(Message msg) {
			switch(msg.what) {
			case NO_NETWORK:
				showMessage("暂无网络");
				break;
			case QUERY_REPORT_SUCCESS:
				// detail is non-null here, because the success message is only sent after that check.
				CustomStateMainTableVO json1 = detail.getJson1();
				List<CustomStateReportActivity.GoodsVO> json2 = detail.getJson2();
				// The goods list and the main table are checked separately. A reply with one but
				// not the other still fills what it has and shows a message for the rest.
				if (json2 == null || json2.size() == 0) {
					showMessage("暂无品规信息");
				} else {
					String str = "";
					// Each item name is followed by a newline, so items A and B produce the text
					// A, newline, B, newline.
					for (int i = 0; i < json2.size(); i++) {
						str = str + json2.get(i).getItemname() + "\n";
					}
					tv_goods.setText(str);
				}
				
				if (json1 == null) {
					showMessage("没有获取到主表信息");
				} else {
					tv_date.setText(json1.getCreateTime() + "  " + json1.getWeekNumber());
					tv_creator.setText(json1.getSellerName());
					tv_hospital.setText(json1.getHospName());
					tv_keshi.setText(json1.getKeShiName());
					tv_doctor.setText(json1.getCstmName());
					
					// The three rows show relationship, attitude and confidence in turn, each with
					// its state, its time and its examples text.
					sp_state_1.setText(json1.getRelationState());
					sp_state_2.setText(json1.getAttitudeState());
					sp_state_3.setText(json1.getConfidenceState());
					
					tv_date_1.setText(json1.getRelationTime());
					tv_date_2.setText(json1.getAttitudeTime());
					tv_date_3.setText(json1.getConfidenceTime());
					
					et_remark_1.setText(json1.getRelationExamples());
					et_remark_2.setText(json1.getAttitudeExamples());
					et_remark_3.setText(json1.getConfidenceExamples());
				}
				break;
			case QUERY_REPORT_FAIL:
				showMessage("查询失败，请返回或重试");
				break;
			}
			
			// Runs after every message code, so the loading animation is hidden on success,
			// failure and no network alike.
			showLoading(anim, false);
			return false;
		}
	});
}
