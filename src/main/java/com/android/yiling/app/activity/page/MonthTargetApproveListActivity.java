/*
 * Loads one list of month target records for the ID passed in the intent and shows it; tapping a
 * row opens the detail screen for that row's ID. The load runs on a worker thread that checks
 * connectivity, fills ls_mt1 and posts a result code. The main-thread handler then installs the
 * adapter or shows a message, and hides the loading image.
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

/** 月指标明组 */

public class MonthTargetApproveListActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener
{
	private String ID;

	private PharmacyVisitService pService;
	private List<MonthVerificationVO> ls_mt1;
	
	private LinearLayout lltt;
	private ListView lv;
	private TextView tv_tt;
	private ImageView iv_back, anim;
	
	private MonthTargetApproveListAdapter adapter;

	private final int QUERY_1_SUCCESS = 2, QUERY_1_FALSE = 3;
	private final int NO_NETWORK = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		setView();
		// setView must run before initView, and parseIntent before initData, since Query1 sends
		// the ID read from the intent.
		initView();
		parseIntent();
		initData();
		initListener();
	}

	private void parseIntent()
	{
		ID = getIntent().getStringExtra("ID");
		// A blank ID only shows a message; the activity stays open and Query1 still runs with that
		// value.
		if(StringUtil.isBlank(ID)){
			showMessage("没有获取到ID，请返回或重试");
		}
	}

	private void setView()
	{
		this.setContentView(R.layout.activity_yiling_query_month_list);
		lltt = (LinearLayout)this.findViewById(R.id.ll_tittle);
		tv_tt = (TextView) lltt.findViewById(R.id.tv_title_text);
		iv_back = (ImageView) lltt.findViewById(R.id.iv_tittle_back);
		tv_tt.setText("月指标");
	}

	private void initView()
	{
		lv = (ListView) findViewById(R.id.lv);
		anim = (ImageView) findViewById(R.id.anim);
	}

	private void initData()
	{
		pService = new PharmacyVisitService(MonthTargetApproveListActivity.this);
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
			finish();
		}
	}

	// listview的点击 item 事件
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		// Rows exist only after QUERY_1_SUCCESS has set an adapter built from ls_mt1, so position
		// indexes that same list here.
		Intent intent = new Intent(this, MonthTargetApproveListDetailActivity.class);
		intent.putExtra("ID", ls_mt1.get(position).getID());
		startActivity(intent);
	}

	private void Query1()
	{
		showLoading(anim, true);

		new Thread(new Runnable()
		{
			@Override
			public void run()
			{
				if (!PlatformService.getInstance(MonthTargetApproveListActivity.this).isConnected())
				{
					mHandler.sendEmptyMessage(NO_NETWORK);
					return;
				}
				 // Fills the field on the worker thread; the handler reads it only after receiving
				 // the message posted below.
				 ls_mt1 = pService.getMonthTargetVerifList1(ID);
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

	Handler mHandler = new Handler(new Handler.Callback()
	{
		@Override
		public boolean handleMessage(Message msg)
		{
			switch (msg.what)
			{
			case QUERY_1_SUCCESS:
				// A fresh adapter is built on each success, replacing whatever the list showed
				// before.
				adapter = new MonthTargetApproveListAdapter(MonthTargetApproveListActivity.this, ls_mt1);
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
			// Runs for every message code, so the loading image is hidden whether the load
			// succeeded, failed or found no network.
			showLoading(anim, false);
			return false;
		}
	});
}
