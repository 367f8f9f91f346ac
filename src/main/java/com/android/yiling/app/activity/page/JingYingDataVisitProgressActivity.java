/*
 * Shows visit progress for a date range as a two-level list, and lets the user open a detail
 * screen from one child row. onCreate fills both date fields from DateUtil and starts a load at
 * once; the query button runs the load again. Each load runs on a new thread that checks
 * connectivity, calls JingYingDataService with the seller code and the two date texts, stores the
 * list in ls_jVos and posts one result code to mHandler. On the main thread the handler either
 * hides the list container and shows a message, or builds a new chart adapter and expands every
 * group. A child click reads the same ls_jVos to build the detail intent.
 */
package com.android.yiling.app.activity.page;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.yiling.app.R;
import com.android.yiling.app.activity.BaseActivity;
import com.android.yiling.app.activity.page.bean.VisitProgressVO;
import com.android.yiling.app.business.JingYingDataService;
import com.android.yiling.app.business.PlatformService;
import com.android.yiling.app.util.DateUtil;

import java.util.List;

/**
 * 拜访进度
 */
public class JingYingDataVisitProgressActivity extends BaseActivity implements View.OnClickListener,
		ExpandableListView.OnChildClickListener
{

	private TextView tv_tt, tv_start_date, tv_end_date;

	private RelativeLayout rl_ex;

	private ImageView anim, iv_back;

	private Button bt_query;

	private LinearLayout lltt;

	private ExpandableListView ex_lv;

	private JingYingDataVisitProgressChartAdapter jAdapter;

	private JingYingDataService jService;

	/**
	 * Latest result, replaced on each load and null after a failed fetch; the handler and
	 * onChildClick index it with the list's positions.
	 */
	private List<VisitProgressVO> ls_jVos;

	private final int LOAD_SUCCESS = 1;

	private final int LOAD_FAIL = 0;

	private final int NO_NETWORK = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Order matters: initView needs the content view set in setView, initData writes to the
		// date views found in initView, and listeners are attached last.
		setView();
		initView();
		initData();
		initListener();
	}

	private void setView()
	{
		this.setContentView(R.layout.activity_yiling_progress_chart);
		lltt = (LinearLayout) this.findViewById(R.id.ll_tittle);
		tv_tt = (TextView) lltt.findViewById(R.id.tv_title_text);
		iv_back = (ImageView) lltt.findViewById(R.id.iv_tittle_back);
		bt_query = (Button) lltt.findViewById(R.id.bt_tittle_right);
		bt_query.setVisibility(View.VISIBLE);
		tv_tt.setText("拜访进度");
	}

	private void initView()
	{
		rl_ex = (RelativeLayout) this.findViewById(R.id.rl_ex);
		anim = (ImageView) this.findViewById(R.id.anim);
		ex_lv = (ExpandableListView) this.findViewById(R.id.ex_lv);
		tv_start_date = (TextView) this.findViewById(R.id.tv_start_date);
		tv_end_date = (TextView) this.findViewById(R.id.tv_end_date);

	}

	private void initData()
	{
		jService = new JingYingDataService(this);
		String endDate = DateUtil.getCurrentDate();
		// Both dates must be in the views before the load starts, because the worker thread reads
		// the query range back from their text.
		tv_start_date.setText(DateUtil.getStartTime());
		tv_end_date.setText(endDate);
		getVisitProgress();
	}

	private void initListener()
	{
		iv_back.setOnClickListener(this);
		ex_lv.setOnChildClickListener(this);
		tv_start_date.setOnClickListener(this);
		tv_end_date.setOnClickListener(this);
		bt_query.setOnClickListener(this);

	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.tv_start_date:

				// The flag is true when the start field was tapped and false for the end field;
				// both views are passed either way.
				showDateDialog(tv_start_date, tv_end_date, true);

				break;
			case R.id.tv_end_date:

				showDateDialog(tv_start_date, tv_end_date, false);

				break;
			case R.id.iv_tittle_back:
				finish();

				break;

			case R.id.bt_tittle_right:

				getVisitProgress();

				break;
		}
	}

	private void getVisitProgress()
	{
		showLoading(anim, true);
		new Thread(new Runnable()
		{

			@Override
			public void run()
			{
				PlatformService ps = PlatformService.getInstance(JingYingDataVisitProgressActivity.this);
				if (!ps.isConnected())
				{
					mHandler.sendEmptyMessage(NO_NETWORK);
					return;
				}
				// A null list means the fetch failed and sends LOAD_FAIL; an empty list still
				// counts as success, and the handler treats it as no data.
				ls_jVos = jService.getVisitProgress(getSellerCode(), tv_start_date.getText().toString(),
						tv_end_date.getText().toString());
				if (ls_jVos != null)
				{
					mHandler.sendEmptyMessage(LOAD_SUCCESS);
				}
				else
				{
					mHandler.sendEmptyMessage(LOAD_FAIL);
				}
			}
		}).start();
	}

	// ##########################handler######################################
	@SuppressLint("HandlerLeak")
	Handler mHandler = new Handler(new Handler.Callback()
	{

		@Override
		public boolean handleMessage(Message msg)
		{
			switch (msg.what)
			{
				// 加载失败
			case LOAD_FAIL:
				rl_ex.setVisibility(View.GONE);
				showMessage("暂无信息");
				break;
				// 加载成功
			case LOAD_SUCCESS:
				// An empty result hides the list container just as a failure does, and break skips
				// the adapter setup.
				if (ls_jVos.size() == 0)
				{
					rl_ex.setVisibility(View.GONE);
					showMessage("暂无信息");
					break;
				}
				rl_ex.setVisibility(View.VISIBLE);
				jAdapter = new JingYingDataVisitProgressChartAdapter(JingYingDataVisitProgressActivity.this, ls_jVos);
				ex_lv.setAdapter(jAdapter);
				// c is read once, right after the new adapter is set while all its groups are
				// collapsed, so it equals the group count; expanding inside the loop does not move
				// the bound.
				int c = ex_lv.getCount();
				for (int i = 0; i < c; i++)
				{
					ex_lv.expandGroup(i);
				}

				break;
				// 无网络
			case NO_NETWORK:
				rl_ex.setVisibility(View.GONE);
				showMessage("暂无网络");
				break;

			}
			// Runs after every message, so the loading indicator started in getVisitProgress is
			// cleared whatever the outcome.
			showLoading(anim, false);
			return false;
		}
	});

	@Override
	public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id)
	{
		Intent intent = new Intent(this, JingYingDataVisitProgressDetailActivity.class);
		String daQu = ls_jVos.get(groupPosition).getAreaName();
		String sheng = ls_jVos.get(groupPosition).getDetali().get(childPosition).getAreaName();
		intent.putExtra("daQu", daQu);
		intent.putExtra("province", sheng);
		// Dates come from the fields as they read now, which can differ from the range of the
		// loaded list if the user changed them without querying.
		intent.putExtra("startDate", tv_start_date.getText().toString());
		intent.putExtra("endDate", tv_end_date.getText().toString());
		startActivity(intent);
		return false;
	}
}
