/*
 * Shows month target data for one year-month as a list with levels, recording in currentLevel
 * which level is on screen. Queries run on worker threads, store their results in the ls_mt fields
 * and post a message code. The main-thread handler then sets currentLevel, the level label and a
 * fresh adapter, or shows a message, and hides the loading image in every case. The back button
 * lowers currentLevel and redisplays the cached list for that level, finishing the activity once
 * the level reaches 0.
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
import com.android.yiling.app.activity.page.bean.MonthVerificationVO;
import com.android.yiling.app.business.PharmacyVisitService;
import com.android.yiling.app.business.PlatformService;
import com.android.yiling.app.util.DateUtil;
import com.android.yiling.app.util.StringUtil;

import java.util.List;

/** 月指标明组 */

public class MonthTargetApproveDetailActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener
{
	private String yearMonth;

	private PharmacyVisitService pService;
	private List<MonthVerificationVO> ls_mt1;
	private List<MonthVerificationVO> ls_mt2;
	private List<MonthVerificationVO> ls_mt3;
	private List<MonthVerificationVO> ls_mt4;
	
	private LinearLayout lltt;
	private ListView lv;
	private TextView tv_tt, tv1;
	private ImageView iv_back, anim;
	
	private MonthTargetApproveListAdapter adapter;

	/**
	 * Each query posts one success or one failure code, and NO_NETWORK is posted before any fetch
	 * when there is no connection.
	 */
	private final int QUERY_1_SUCCESS = 2, QUERY_1_FALSE = 3;
	private final int QUERY_2_SUCCESS = 4, QUERY_2_FALSE = 5;
	private final int QUERY_3_SUCCESS = 6, QUERY_3_FALSE = 7;
	private final int QUERY_4_SUCCESS = 8, QUERY_4_FALSE = 9;
	private final int NO_NETWORK = -1;

	/**
	 * 0 means no level has loaded yet; the handler raises it to 1–4 on each success, and the back
	 * button lowers it.
	 */
	private int currentLevel = 0; // 当前把处于第几个阶段,用来处理返回请求

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		// setView must run before initView because setContentView creates the views both look up,
		// and parseIntent must run before initData because Query1 reads yearMonth.
		setView();
		initView();
		parseIntent();
		initData();
		initListener();
	}

	private void parseIntent()
	{
		yearMonth = getIntent().getStringExtra("yearMonth");
		// A missing or blank extra falls back to the current year-month, so Query1 still has a
		// month to send.
		if(StringUtil.isBlank(yearMonth)){
			yearMonth = DateUtil.getCurrentYearMonth();
		}
	}

	private void setView()
	{
		this.setContentView(R.layout.activity_yiling_month_target_verif_detil_list);
		lltt = (LinearLayout)this.findViewById(R.id.ll_tittle);
		tv_tt = (TextView) lltt.findViewById(R.id.tv_title_text);
		iv_back = (ImageView) lltt.findViewById(R.id.iv_tittle_back);
		tv_tt.setText("月指标明细");
	}

	private void initView()
	{
		lv = (ListView) findViewById(R.id.lv);
		anim = (ImageView) findViewById(R.id.anim);
		tv1 = (TextView) findViewById(R.id.tv1);
	}

	private void initData()
	{
		pService = new PharmacyVisitService(MonthTargetApproveDetailActivity.this);
		Query1();
	}

	private void initListener()
	{
		iv_back.setOnClickListener(this);
		lv.setOnItemClickListener(this);
	}
	
	// 判断click属性
	@Override
	public void onClick(View v)
	{
		if (v.getId() == R.id.iv_tittle_back)
		{
			// The decrement is clamped at 0. From level 2 the switch sees 1 and shows the
			// first-level list again; from level 1 or 0 it sees 0 and finishes.
			currentLevel = Math.max(currentLevel - 1, 0);
			switch (currentLevel)
			{
			case 0:
				finish();
				break;
			case 1:
				tv1.setText("大区");
				// When the cached first-level list is null or empty it is fetched again, and the
				// handler then sets the adapter and the level.
				if (ls_mt1 == null || ls_mt1.size() <= 0)
				{
					Query1();
				}
				else
				{
					adapter = new MonthTargetApproveListAdapter(this, ls_mt1);
					lv.setAdapter(adapter);
					adapter.notifyDataSetChanged();
				}
				break;

			case 2:
				tv1.setText("省区");
				// There is no refetch here: with an empty cache the list keeps its previous
				// adapter and only the label changes.
				if (ls_mt2 == null || ls_mt2.size() <= 0)
				{
					
				}
				else
				{
					adapter = new MonthTargetApproveListAdapter(this, ls_mt2);
					lv.setAdapter(adapter);
					adapter.notifyDataSetChanged();
				}
				break;

			case 3:
				tv1.setText("区县");
				if (ls_mt3 == null || ls_mt3.size() <= 0)
				{

				}
				else{
					adapter = new MonthTargetApproveListAdapter(this, ls_mt3);
					lv.setAdapter(adapter);
					adapter.notifyDataSetChanged();
				}
				break;

			case 4:
				tv1.setText("姓名");
				break;

			default:
				break;
			}
		}
	}

	// listview的点击 item 事件
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		// Only updates the label for the level on screen, and returns early when that level's list
		// is null.
		switch (currentLevel)
		{
		case 1:
			if (ls_mt1 == null)
			{
				return;
			}
			tv1.setText("大区");
			break;

		case 2:
			if (ls_mt2 == null)
			{
				return;
			}
			tv1.setText("省区");
			break;

		case 3:
			if (ls_mt3 == null)
			{
				return;
			}
			tv1.setText("区县");
			break;

		case 4:

			break;
		}
	}

	private void Query1()
	{
		showLoading(anim, true);

		new Thread(new Runnable()
		{
			@Override
			public void run()
			{
				// Connectivity is checked first, so no fetch is attempted offline; the NO_NETWORK
				// message still clears the loading image through the handler.
				if (!PlatformService.getInstance(MonthTargetApproveDetailActivity.this).isConnected())
				{
					mHandler.sendEmptyMessage(NO_NETWORK);
					return;
				}
				 // Assigned on this worker thread; the handler reads ls_mt1 only after the message
				 // sent below arrives.
				 ls_mt1 = pService.getMonthTargetVerifList1(yearMonth);
				if (ls_mt1 != null && ls_mt1.size() > 0)
				{
					mHandler.sendEmptyMessage(QUERY_1_SUCCESS);
				}
				else
				{
					mHandler.sendEmptyMessage(QUERY_1_FALSE);
				}
			}
		}).start();
	}

	private void Query2(String UserAreaId)
	{
		showLoading(anim, true);

		new Thread(new Runnable()
		{
			@Override
			public void run()
			{
				if (!PlatformService.getInstance(MonthTargetApproveDetailActivity.this).isConnected())
				{
					mHandler.sendEmptyMessage(NO_NETWORK);
					return;
				}
				if (ls_mt2 != null && ls_mt2.size() > 0)
				{
					mHandler.sendEmptyMessage(QUERY_2_SUCCESS);
				}
				else
				{
					mHandler.sendEmptyMessage(QUERY_2_FALSE);
				}
			}
		}).start();
	}

	private void Query3(String UserAreaId)
	{
		showLoading(anim, true);

		new Thread(new Runnable()
		{

			@Override
			public void run()
			{
				if (!PlatformService.getInstance(MonthTargetApproveDetailActivity.this).isConnected())
				{
					mHandler.sendEmptyMessage(NO_NETWORK);
					return;
				}
				if (ls_mt3 != null && ls_mt3.size() > 0)
				{
					mHandler.sendEmptyMessage(QUERY_3_SUCCESS);
				}
				else
				{
					mHandler.sendEmptyMessage(QUERY_3_FALSE);
				}
			}
		}).start();
	}

	private void Query4(String UserAreaId)
	{
		showLoading(anim, true);

		new Thread(new Runnable()
		{

			@Override
			public void run()
			{
				if (!PlatformService.getInstance(MonthTargetApproveDetailActivity.this).isConnected())
				{
					mHandler.sendEmptyMessage(NO_NETWORK);
					return;
				}
				if (ls_mt4 != null && ls_mt4.size() > 0)
				{
					mHandler.sendEmptyMessage(QUERY_4_SUCCESS);
				}
				else
				{
					mHandler.sendEmptyMessage(QUERY_4_FALSE);
				}
			}
		}).start();
	}

	/**
	 * Created during field initialisation on the main thread, so the callback runs there and may
	 * touch views.
	 */
	Handler mHandler = new Handler(new Handler.Callback()
	{

		@Override
		public boolean handleMessage(Message msg)
		{
			switch (msg.what)
			{
			case QUERY_1_SUCCESS:
				// A successful first-level load sets level 1, so one back press afterwards
				// finishes the activity.
				currentLevel = 1;
				tv1.setText("大区");
				adapter = new MonthTargetApproveListAdapter(MonthTargetApproveDetailActivity.this, ls_mt1);
				lv.setAdapter(adapter);
				adapter.notifyDataSetChanged();
				break;

			case QUERY_1_FALSE:
				showMessage("暂无大区信息，请返回或重试");
				break;

			case QUERY_2_SUCCESS:
				currentLevel = 2;
				tv1.setText("省区");
				adapter = new MonthTargetApproveListAdapter(MonthTargetApproveDetailActivity.this, ls_mt2);
				lv.setAdapter(adapter);
				adapter.notifyDataSetChanged();
				break;

			case QUERY_2_FALSE:
				showMessage("暂无省区信息，请返回或重试");
				break;

			case QUERY_3_SUCCESS:
				currentLevel = 3;
				tv1.setText("区县");
				adapter = new MonthTargetApproveListAdapter(MonthTargetApproveDetailActivity.this, ls_mt3);
				lv.setAdapter(adapter);
				adapter.notifyDataSetChanged();
				break;

			case QUERY_3_FALSE:
				showMessage("暂无区县信息，请返回或重试");
				break;

			case QUERY_4_SUCCESS:
				currentLevel = 4;
				tv1.setText("姓名");
				adapter = new MonthTargetApproveListAdapter(MonthTargetApproveDetailActivity.this, ls_mt4);
				lv.setAdapter(adapter);
				adapter.notifyDataSetChanged();
				break;

			case QUERY_4_FALSE:
				showMessage("暂无人员信息，请返回或重试");
				break;

			case NO_NETWORK:
				showMessage("暂无网络");
				break;
			}

			// Runs after every message code, so the loading image is hidden after success, failure
			// or no network alike.
			showLoading(anim, false);
			return false;
		}
	});

}
