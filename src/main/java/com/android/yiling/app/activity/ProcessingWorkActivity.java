/*
 * Lists pending work items of one kind and opens the matching detail screen. The "title" extra
 * picks the kind: "日计划审批列表" loads day-plan items (module RCGZ_RJH), and any other title loads
 * pharmacy-review items (KHDA-YDSH). onResume clears every list and calls loadData, which fetches
 * on a worker thread and posts to mHandler; the handler splits the result with setData, fills
 * show_list and rebinds the adapter. Tapping a day-plan item fetches its detail through
 * getPageInfo, whose reply returns through the same handler as message 6 or 7 before
 * DayPlanApprovalActivity is started.
 */
package com.android.yiling.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.yiling.app.R;
import com.android.yiling.app.activity.page.DayPlanApprovalActivity;
import com.android.yiling.app.activity.page.PharmacyDetailActivity;
import com.android.yiling.app.activity.page.bean.DayPalnPassMainVo;
import com.android.yiling.app.business.PlatformService;
import com.android.yiling.app.business.WorkItemService;
import com.android.yiling.app.model.JsonVO;
import com.android.yiling.app.model.WorkItemVO;
import com.android.yiling.app.util.DateUtil;
import com.android.yiling.app.util.JsonUtil;
import com.android.yiling.app.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class ProcessingWorkActivity extends BaseActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener {
	private ListView mListView;
	private ImageView mLoadingAnim;
	private List<WorkItemVO> mData = new ArrayList<WorkItemVO>();
	private List<WorkItemVO> show_list = new ArrayList<WorkItemVO>();
	private static final int LOAD_DATA_SUCCESS = 1;
	private static final int LOAD_DATA_FAIL = 2;
	private WorkItemAdatper adapter;
	/**
	 * Created in a field initializer, so it is bound to the Looper of the main thread that
	 * constructs the activity; every message ends by hiding the loading animation and returns
	 * false.
	 */
	Handler mHandler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			case LOAD_DATA_SUCCESS:
				ls_Pharmacy = new ArrayList<WorkItemVO>();
				ls_Day = new ArrayList<WorkItemVO>();
				if (mData.size() > 0) {
					setData(mData);
					// Same title test as onResume, so the bucket shown matches the module type
					// that was requested; setData keeps only the two known module ids.
					if (titleString != null
							&& titleString.equals("日计划审批列表")) {
						show_list.clear();
						show_list.addAll(ls_Day);
					} else {
						show_list.clear();
						show_list.addAll(ls_Pharmacy);
					}
					// The adapter keeps a reference to show_list itself, so the clear in onResume
					// empties the visible list at once.
					adapter = new WorkItemAdatper(ProcessingWorkActivity.this,
							show_list);
					mListView.setAdapter(adapter);
					adapter.notifyDataSetChanged();
				} else {
					showMessage("暂无待办工单信息");
				}
				break;
			case LOAD_DATA_FAIL:
				// A null result from the service is replaced by an empty list, so the adapter and
				// later onResume calls have a list to work with.
				mData = new ArrayList<WorkItemVO>();
				showMessage((String) msg.obj);
				adapter = new WorkItemAdatper(ProcessingWorkActivity.this, mData);
				mListView.setAdapter(adapter);
				adapter.notifyDataSetChanged();
				break;
			case 6:
				// 根据ID得到日计划数据
				JsonVO jv = JsonUtil.fromJson(str, JsonVO.class);
				DayPalnPassMainVo dpmv = JsonUtil.fromJson(jv.getJson1(),
						DayPalnPassMainVo.class);
				cancelHintDialog();
				if (jv.getJson3() == null || jv.getJson3().length() <= 0) {
					showMessage("暂无日计划信息");
				} else {
					intent = new Intent();
					intent.putExtra("date",
							DateUtil.formatDateYMD(dpmv.getPlanDate()));
					// The whole raw reply string is handed over unparsed, together with the
					// formatted plan date and the marker extra "working".
					intent.putExtra("json", str);
					intent.putExtra("working", "working");
					intent.setClass(ProcessingWorkActivity.this,
							DayPlanApprovalActivity.class);
					startActivityForResult(intent, 0);
				}
				break;
			case 7:
				cancelHintDialog();
				showMessage("没有获取到日计划信息，请重试");
				break;
			}
			showLoading(mLoadingAnim, false);
			return false;
		}
	});
	private LinearLayout lltt;
	private ImageView iv_back;
	private TextView tv_tt;
	private Button bt_filter;
	/**
	 * Starts empty so onResume can compare before initData has run; initData may set it to null
	 * when the extra is missing.
	 */
	private String titleString = "";
	private Intent intent;
	private WorkItemService cService;
	private String str = "";
	private String idString = "";
	private String MODE = "";
	private List<WorkItemVO> ls_Pharmacy = new ArrayList<WorkItemVO>();
	private List<WorkItemVO> ls_Day = new ArrayList<WorkItemVO>();

	@Override
	protected void onResume() {
		super.onResume();
		if (mData == null) {
			mData = new ArrayList<WorkItemVO>();
		}
		if (ls_Pharmacy == null)
			ls_Pharmacy = new ArrayList<WorkItemVO>();
		if (ls_Day == null)
			ls_Day = new ArrayList<WorkItemVO>();
		// Reloading on every resume also refreshes the list after returning from a detail screen
		// started by onItemClick; the lists are cleared first, so the adapter shows nothing while
		// the request runs.
		show_list.clear();
		mData.clear();
		ls_Pharmacy.clear();
		ls_Day.clear();
		if (adapter != null)
			adapter.notifyDataSetChanged();
		// Constant-first equals returns false rather than throwing when titleString is null, so a
		// missing extra and any other title fall to the pharmacy module.
		if ("日计划审批列表".equals(titleString)) {
			loadData("RCGZ_RJH");
		} else {
			loadData("KHDA-YDSH");
		}
	}

	/**
	 * Sorts items into ls_Pharmacy or ls_Day by module id and ignores any other id; each item must
	 * have a non-null module guid, since equals is called on it. Null or empty input adds nothing.
	 */
	protected void setData(List<WorkItemVO> list) {
		if (list != null && list.size() > 0) {
			for (WorkItemVO workItemVO : list) {
				if (workItemVO.getModule_guid().equals("KHDA-YDSH")) {
					ls_Pharmacy.add(workItemVO);
				} else if (workItemVO.getModule_guid().equals("RCGZ_RJH")) {
					ls_Day.add(workItemVO);
				}
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setView();
		initViews();
		initListener();
		initData();
	}

	private void setView() {
		setContentView(R.layout.activity_processing_work);
		lltt = (LinearLayout) findViewById(R.id.ll_tittle);
		iv_back = (ImageView) lltt.findViewById(R.id.iv_tittle_back);
		tv_tt = (TextView) lltt.findViewById(R.id.tv_title_text);
		bt_filter = (Button) lltt.findViewById(R.id.bt_tittle_right);
		bt_filter.setVisibility(View.GONE);
		tv_tt.setText("待办工单");
		bt_filter.setText("筛选");
	}

	private void initViews() {
		mListView = (ListView) findViewById(R.id.list);
		mLoadingAnim = (ImageView) findViewById(R.id.anim);
		cService = new WorkItemService(this);

	}

	private void initListener() {
		iv_back.setOnClickListener(this);
		bt_filter.setOnClickListener(this);
		mListView.setOnItemClickListener(this);
	}

	private void initData() {
		titleString = getIntent().getStringExtra("title");
		tv_tt.setText(titleString);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_tittle_back:
			onBackPressed();
			break;

		default:
			break;
		}

	}

	/**
	 * Without a network connection nothing is fetched and the loading animation is never shown.
	 * Otherwise the worker writes mData directly and the handler reads it: null selects
	 * LOAD_DATA_FAIL with a message, while any list, even an empty one, selects LOAD_DATA_SUCCESS.
	 */
	private void loadData(final String type) {
		if (!PlatformService.getInstance(this).isConnected()) {
			showMessage("没有打开网络!");
			return;
		}
		showLoading(mLoadingAnim, true);
		new Thread(new Runnable() {
			@Override
			public void run() {
				WorkItemService cService = new WorkItemService(
						ProcessingWorkActivity.this);
				mData = cService
						.getWorkItem(getSellerCode(), type);
				Message msg = mHandler.obtainMessage();
				if (mData != null) {
					mHandler.sendEmptyMessage(LOAD_DATA_SUCCESS);
				} else {
					msg.what = LOAD_DATA_FAIL;
					msg.obj = "没有获取到待办工单数据";
					msg.sendToTarget();
				}
			}
		}).start();
	}

	/**
	 * Wraps whichever list it is given without copying it: show_list on success or the empty mData
	 * on failure; getItemId is just the position.
	 */
	private class WorkItemAdatper extends BaseAdapter {

		private List<WorkItemVO> show_list;
		private LayoutInflater mInflater;

		public WorkItemAdatper(Context context, List<WorkItemVO> show_list) {
			this.show_list = show_list;
			mInflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			return show_list != null ? show_list.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			return show_list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.work_item, null);
			}
			WorkItemVO item = show_list.get(position);
			TextView tv_name = (TextView) convertView.findViewById(R.id.title);
			tv_name.setText(item.getTitle());
			TextView tv_time = (TextView) convertView.findViewById(R.id.time);
			TextView tv_time1 = (TextView) convertView.findViewById(R.id.time1);
			// Only the titles "日计划审批" and "药店审批" hide time and show time1 filled from
			// DateUtil.getPlanTime; any other title leaves both time views as the layout declares
			// them.
			if (titleString != null && titleString.equals("日计划审批")) {
				tv_time.setVisibility(View.GONE);
				tv_time1.setVisibility(View.VISIBLE);
				tv_time1.setText(DateUtil.getPlanTime(
						ProcessingWorkActivity.this, item.getTime()));
			} else if (titleString != null && titleString.equals("药店审批")) {
				tv_time.setVisibility(View.GONE);
				tv_time1.setVisibility(View.VISIBLE);
				tv_time1.setText(DateUtil.getPlanTime(
						ProcessingWorkActivity.this, item.getTime()));
			}

			return convertView;
		}

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Bounds check against show_list, the list the success adapter displays; day-plan rows
		// load their detail first, while pharmacy rows open PharmacyDetailActivity directly with
		// type "1" and the item's key id and module id.
		if (show_list != null && position < show_list.size()) {
			WorkItemVO item = show_list.get(position);
			if ("RCGZ_RJH".equals(item.getModule_guid())) {
				getPageInfo(item.getModule_keyId(), item.getModule_guid());
			} else if ("KHDA-YDSH".equals(item.getModule_guid())) {
				intent = new Intent();
				intent.putExtra("type", "1");
				intent.putExtra("server_id", item.getModule_keyId());
				intent.putExtra("server_mode", item.getModule_guid());
				intent.setClass(this, PharmacyDetailActivity.class);
				startActivityForResult(intent, 0);
			}
		}

	}

	/**
	 * Stores id and mode in fields for the worker, then posts 6 for a non-blank reply saved in str
	 * or 7 for a null or blank one; the hint dialog shown here is cancelled in both handler cases.
	 */
	private void getPageInfo(final String string, final String mode1) {
		showHintDialog(R.string.load);
		idString = string;
		MODE = mode1;
		new Thread(new Runnable() {
			@Override
			public void run() {
				str = cService.GetCosVerification(idString, MODE);
				Message msg = mHandler.obtainMessage();
				if (str == null || StringUtil.isBlank(str)) {
					msg.what = 7;
					msg.obj = "没有获取到日计划信息，请重试";
					msg.sendToTarget();
				} else {
					msg.what = 6;
					msg.sendToTarget();
				}
			}
		}).start();
	}

}
