/*
 * Shows visit progress details for one area and province over the date range passed in by the
 * progress screen. onCreate reads the four intent extras, then starts a worker thread that checks
 * connectivity, calls JingYingDataService with the seller code and those values, and posts one
 * result code to mHandler. On success the handler sets a detail adapter and expands all groups.
 * Each expansion calls onGroupExpand, which hands the group position to the adapter and refreshes
 * it. getTime lets the adapter's click handlers read the same dates.
 */
package com.android.yiling.app.activity.page;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.yiling.app.R;
import com.android.yiling.app.activity.BaseActivity;
import com.android.yiling.app.activity.page.bean.VisitProgressDetailVO;
import com.android.yiling.app.business.JingYingDataService;
import com.android.yiling.app.business.PlatformService;

import java.util.List;

public class JingYingDataVisitProgressDetailActivity extends BaseActivity implements View.OnClickListener,
		ExpandableListView.OnGroupExpandListener
{
	private TextView tv_tt;

	private ImageView anim, iv_back;

	private LinearLayout lltt;

	private ExpandableListView ex_lv;

	List<View> ls_parent_views;
	private JingYingDataVisitProgressDetailAdapter jAdapter;

	private JingYingDataService jService;

	private List<VisitProgressDetailVO> ls_jVos;

	private final int LOAD_SUCCESS = 1;

	private final int LOAD_FAIL = 0;

	private final int NO_NETWORK = -1;

	private String startDate, endDate, daQu, province;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setView();
		initView();
		// Must run before initData, since the load reads these fields; getExtras() must be
		// non-null, and a missing key becomes an empty string.
		parseIntent();
		initData();
		initListener();

	}

	private void parseIntent()
	{
		this.startDate = this.getIntent().getExtras().getString("startDate", "");
		this.endDate = this.getIntent().getExtras().getString("endDate", "");
		this.daQu = this.getIntent().getExtras().getString("daQu", "");
		this.province = this.getIntent().getExtras().getString("province", "");

	}

	private void setView()
	{
		this.setContentView(R.layout.activity_yiling_progress_chart_detail);
		lltt = (LinearLayout) this.findViewById(R.id.ll_tittle);
		tv_tt = (TextView) lltt.findViewById(R.id.tv_title_text);
		iv_back = (ImageView) lltt.findViewById(R.id.iv_tittle_back);
		tv_tt.setText("拜访进度详情");
	}

	private void initView()
	{
		anim = (ImageView) this.findViewById(R.id.anim);
		ex_lv = (ExpandableListView) this.findViewById(R.id.ex_lv);

	}

	private void initData()
	{
		jService = new JingYingDataService(this);
		getVisitProgressDetail();
	}

	private void initListener()
	{
		iv_back.setOnClickListener(this);
		// The listener is set before any load finishes, so the expandGroup calls in the handler
		// already trigger onGroupExpand.
		ex_lv.setOnGroupExpandListener(this);

	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{

			case R.id.iv_tittle_back:
				finish();

				break;
		}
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
				showMessage("暂无信息");
				break;
				// 加载成功
			case LOAD_SUCCESS:
				// An empty list shows the same message as a failure and skips creating the
				// adapter.
				if (ls_jVos.size() == 0)
				{
					showMessage("暂无信息");
					break;
				}
				jAdapter = new JingYingDataVisitProgressDetailAdapter(JingYingDataVisitProgressDetailActivity.this,
						ls_jVos);
				ex_lv.setAdapter(jAdapter);
				// c is read before any group is expanded, so it is the group count. Each
				// expandGroup call also runs onGroupExpand, which leaves the adapter's groupId at
				// the last group.
				int c = ex_lv.getCount();
				for (int i = 0; i < c; i++)
				{
					ex_lv.expandGroup(i);
				}
				break;
				// 无网络
			case NO_NETWORK:
				showMessage("暂无网络");
				break;

			}
			showLoading(anim, false);
			return false;
		}
	});

	@Override
	public void onGroupExpand(int groupPosition)
	{
		// Only reached after the handler has created jAdapter, because groups exist only then; the
		// same list is passed back together with the expanded position.
		jAdapter.setData(ls_jVos, groupPosition);
		jAdapter.notifyDataSetChanged();

	}

	public String getTime(int i)
	{
		// 0 gives startDate and any other value gives endDate; the adapter asks for 0 and 1.
		return i == 0 ? startDate : endDate;
	}

	private void getVisitProgressDetail()
	{
		showLoading(anim, true);
		new Thread(new Runnable()
		{

			@Override
			public void run()
			{
				PlatformService ps = PlatformService.getInstance(JingYingDataVisitProgressDetailActivity.this);
				if (!ps.isConnected())
				{
					mHandler.sendEmptyMessage(NO_NETWORK);
					return;
				}
				// The intent values are used unchanged, so empty strings are sent for missing
				// extras.
				ls_jVos = jService.getVisitProgressDetail(getSellerCode(), startDate, endDate, daQu, province);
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
}
