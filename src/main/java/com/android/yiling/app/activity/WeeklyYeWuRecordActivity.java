/*
 * Shows a list of weekly plan records parsed from the JSON string passed in the "json" intent
 * extra, and opens the detail of a tapped record. Tapping a row reads that record's WeekID and
 * starts the loading animation. A background thread then fetches the detail string through
 * WeekPlanFillService.GetWeekPlanDetail and posts it to mHandler. On the main thread the handler
 * stops the animation and either reports failure or starts WeeklyDetailYeWuActivity with the
 * detail string. The adapter and the click listener share weeklyList, so a row position is also an
 * index into that list.
 */
package com.android.yiling.app.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.yiling.app.R;
import com.android.yiling.app.business.WeekPlanFillService;
import com.android.yiling.app.util.JsonUtil;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class WeeklyYeWuRecordActivity extends BaseActivity implements View.OnClickListener {
	
	/**
	 * The only message code mHandler acts on; any other code falls to its default branch and does
	 * nothing.
	 */
	private static final int MSG_SEARCH_WEEKLTY_DONE = 1;
	private ImageView mIvBack;
	private ListView mList;
	private TextView tv_tittle;
	private ImageView mLoadingAnim;
	private WeeklyAdapter weeklyAdapter;
	private List<WeekYewuRecordVO> weeklyList;
	private String json;
	/**
	 * Written on the main thread just before the worker thread starts, then read by that thread.
	 */
	private String weeklyId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_weekly_record);
		json = getIntent().getStringExtra("json");
		// parseIntent must run before initData, because the adapter is built from weeklyList;
		// initViews must run before initListener, because the listeners attach to the views it
		// finds.
		parseIntent();
		initViews();
		initListener();
		initData();
	}
	
	private void parseIntent() {
		// 获取过来的json
		json = getIntent().getStringExtra("json");
		
		// json解析
		Type type = new TypeToken<List<WeekYewuRecordVO>>() {
		}.getType();
		// If the parse yields null, the adapter's getCount returns 0 and the list stays empty.
		weeklyList = (List<WeekYewuRecordVO>) JsonUtil.fromJson(json, type);
	}

	private void initViews() {
		mIvBack = (ImageView) findViewById(R.id.iv_back);
		mList = (ListView) findViewById(R.id.list);
		mLoadingAnim = (ImageView) findViewById(R.id.anim);
		tv_tittle = (TextView) findViewById(R.id.title);
		tv_tittle.setText("业务周计划记录");
	}

	private void initListener() {
		mIvBack.setOnClickListener(this);
		mList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The adapter is built from this same weeklyList, so the tapped position indexes
				// the record directly.
				weeklyId = weeklyList.get(position).getWeekID();
				showLoading(true);
				new Thread(new Runnable() {
					@Override
					public void run() {
						WeekPlanFillService wService = new WeekPlanFillService(WeeklyYeWuRecordActivity.this);
						// The network call runs off the main thread; a null result is what the
						// handler treats as a failed query.
						String GetWeekPlanDetail = wService.GetWeekPlanDetail(weeklyId);
						Message msg = Message.obtain();
						msg.what = MSG_SEARCH_WEEKLTY_DONE;
						msg.obj = GetWeekPlanDetail;
						// The message arrives about 200 ms later, and the handler handles it on
						// the main thread that created it.
						mHandler.sendMessageDelayed(msg, 200);
					}
				}).start();
			}
		});

	}
	private void initData() {
		weeklyAdapter = new WeeklyAdapter(this, weeklyList);
		mList.setAdapter(weeklyAdapter);
	}

	public class WeekYewuRecordVO {
		private String WeekID;
		private String SellerName;
		private String WorkName;
		private String YearMonth;

		public String getWeekID() {
			return WeekID;
		}

		public void setWeekID(String weekID) {
			WeekID = weekID;
		}

		public String getSellerName() {
			return SellerName;
		}

		public void setSellerName(String sellerName) {
			SellerName = sellerName;
		}

		public String getWorkName() {
			return WorkName;
		}

		public void setWorkName(String workName) {
			WorkName = workName;
		}

		public String getYearMonth() {
			return YearMonth;
		}

		public void setYearMonth(String yearMonth) {
			YearMonth = yearMonth;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			onBackPressed();
			break;
		}

	}

	class WeeklyAdapter extends BaseAdapter {

		private List<WeekYewuRecordVO> mData;
		private Context mContext;

		public WeeklyAdapter(Context context, List<WeekYewuRecordVO> data) {
			this.mData = data;
			this.mContext = context;
		}

		@Override
		public int getCount() {
			// A null list counts as zero rows, so getView is never called for it.
			return mData != null ? mData.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			return mData.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view;
			Tag tag;
			// A row view is inflated only when the list has none to recycle; the Tag keeps its two
			// TextViews so later calls skip findViewById.
			if (convertView == null) {
				tag = new Tag();
				view = getLayoutInflater().inflate(
						R.layout.item_weekyewu_record, null);
				tag.name = (TextView) view.findViewById(R.id.name);
				tag.date = (TextView) view.findViewById(R.id.date);
				view.setTag(tag);
			} else {
				view = convertView;
				tag = (Tag) view.getTag();
			}
			// Only the seller name and the year-month are shown; WeekID is read on click, and
			// WorkName is not shown.
			WeekYewuRecordVO item = mData.get(position);
			tag.name.setText(item.getSellerName());
			tag.date.setText(item.getYearMonth());
			return view;
		}

		private class Tag {
			TextView name;
			TextView date;
		}
	}
	// 动画提示
	private void showLoading(boolean isShow) {
		// The casts require the ImageView's drawable to be an AnimationDrawable.
		if (isShow) {
			mLoadingAnim.setVisibility(View.VISIBLE);
			((AnimationDrawable) mLoadingAnim.getDrawable()).start();
		} else {
			mLoadingAnim.setVisibility(View.GONE);
			((AnimationDrawable) mLoadingAnim.getDrawable()).stop();
		}
	}
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_SEARCH_WEEKLTY_DONE:			
				 // The success toast and navigation happen only when the service returned a
				 // detail string.
				 cancelHintDialog();
				 showLoading(false);	
				 String WeekPlanDetailjson = (String) msg.obj;
				 if (WeekPlanDetailjson == null) {
					 Toast.makeText(WeeklyYeWuRecordActivity.this, "查询失败!", Toast.LENGTH_LONG).show();
					 break;
				 }
				 Toast.makeText(WeeklyYeWuRecordActivity.this, "查询成功!", Toast.LENGTH_LONG).show();
				 Intent intent = new Intent();
					// The detail string goes out under the same "json" key this activity reads
					// from its own intent.
					intent.putExtra("json", WeekPlanDetailjson);
					intent.setClass(WeeklyYeWuRecordActivity.this, WeeklyDetailYeWuActivity.class);
					startActivity(intent);
				break;
	
			default:
				break;
			}
		};
	};
}
