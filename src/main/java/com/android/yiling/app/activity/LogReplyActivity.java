/*
 * Lists the logs awaiting a reply for the current seller and opens the detail screen for the one
 * that is tapped. initData fetches the list on a worker thread with GetLogReply. mHandler, on the
 * main thread, parses that JSON into SummaryTodayVO items and attaches a new adapter. A tap
 * fetches that item's detail with GetLogReplyDetail and hands the raw string to LogDetailsActivity
 * as the "json" extra. Both workers post their result with a 200 ms delay, and both handler
 * branches hide the loading animation. The adapter reuses a visit list row layout and fills only
 * two of its fields.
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
import com.android.yiling.app.business.LogManagementService;
import com.android.yiling.app.model.SummaryTodayVO;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LogReplyActivity extends BaseActivity implements View.OnClickListener{

	private ImageView mIvBack;
	private ListView mList;
	private ImageView mLoadingAnim;	
	private SummaryTodayAdapter sumTodayAdapter;
	/**
	 * Rebuilt on each list response and handed to the adapter as the same list. The item click
	 * therefore reads the tapped entry by position from the data the rows show.
	 */
	private List<SummaryTodayVO> summaryTodayList;
	
	private static final int MSG_LOG_REPLY_DONE = 1;
	private static final int MSG_LOG_REPLY_DETAIL_DONE = 2;
	
	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			if (msg.what == MSG_LOG_REPLY_DONE) {
				cancelHintDialog();
				showLoading(false);
				String str = (String) msg.obj;
				// The literal anyType{} from the service counts as an empty result: only a toast
				// is shown and no adapter is set.
				if (str.equals("anyType{}")) {
					Toast.makeText(LogReplyActivity.this, "该人员没有待办日志!", Toast.LENGTH_LONG).show();
				} else {
					Toast.makeText(LogReplyActivity.this, "查询成功!", Toast.LENGTH_LONG).show();
					try {
						JSONArray jsonArray = new JSONArray(str);
						summaryTodayList = new ArrayList<SummaryTodayVO>();
						for(int i = 0; i < jsonArray.length(); i++) {
							JSONObject jsonObject = (JSONObject) jsonArray.get(i);
							SummaryTodayVO summaryTodayVO = new SummaryTodayVO();
							// SummaryTodayVO fields are reused for other keys: Title goes into
							// DqTime, ModuleKeyId into LogTime, and CreateTime into TodaySummary.
							// The click handler later reads LogTime as the detail id, and the
							// adapter shows DqTime and TodaySummary.
							summaryTodayVO.setSellerCode(jsonObject.getString("WorkID"));
							summaryTodayVO.setDqTime(jsonObject.getString("Title"));
							summaryTodayVO.setLogTime(jsonObject.getString("ModuleKeyId"));
							summaryTodayVO.setTodaySummary(jsonObject.getString("CreateTime"));
							
							summaryTodayList.add(summaryTodayVO);
						}
						sumTodayAdapter = new SummaryTodayAdapter(LogReplyActivity.this, summaryTodayList);
						mList.setAdapter(sumTodayAdapter);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			} else if (msg.what == MSG_LOG_REPLY_DETAIL_DONE) {
				cancelHintDialog();
				showLoading(false);
				String str = (String) msg.obj;
				// The detail string is passed on without parsing; LogDetailsActivity reads it as a
				// JSON array of log objects.
				Intent intent = new Intent();
				intent.putExtra("json", str);
				intent.setClass(LogReplyActivity.this, LogDetailsActivity.class);
				startActivity(intent);
			} 
		}
		
	};
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_log_reply);	
		
		initViews();
		initListener();
		initData();
	}
	
	private void initViews() {
		mIvBack = (ImageView) findViewById(R.id.iv_back);
		mList = (ListView)findViewById(R.id.list);
		mLoadingAnim = (ImageView) findViewById(R.id.anim);	
	}
	
	private void initListener() {
		mIvBack.setOnClickListener(this);
		
		mList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,long arg3) {
				//日志详情接口
				final String Id = summaryTodayList.get(arg2).getLogTime();
				// The id is captured before the thread starts, taken from the ModuleKeyId stored
				// in LogTime at the tapped position.
				showLoading(true);
				new Thread(new Runnable() {					
					@Override
					public void run() {
						LogManagementService service = new LogManagementService(LogReplyActivity.this);
						String str = service.GetLogReplyDetail(Id);
						Message  msg = Message.obtain();
						msg.what = MSG_LOG_REPLY_DETAIL_DONE;
						msg.obj = str;
						// Delivered 200 ms later on the main thread, where the handler starts the
						// detail screen.
						mHandler.sendMessageDelayed(msg, 200);
					}
				}).start();
				
			}
		});
	}
	
	private void initData() {
		showLoading(true);
		new Thread(new Runnable() {			
			@Override
			public void run() {
				LogManagementService service = new LogManagementService(LogReplyActivity.this);
				String str = service.GetLogReply(getSellerCode());
				Message  msg = Message.obtain();
				msg.what = MSG_LOG_REPLY_DONE;
				msg.obj = str;
				// Delivered 200 ms later on the main thread, where the handler parses the list and
				// updates the views.
				mHandler.sendMessageDelayed(msg, 200);
			}
		}).start();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			onBackPressed();
			break;
		default:
			break;
		}		
	}

	/**
	 * Both branches cast the anim view's drawable to AnimationDrawable, so that view must hold
	 * one. Turning the animation off also hides the view.
	 */
	private void showLoading(boolean on) {
		if (on) {
			mLoadingAnim.setVisibility(View.VISIBLE);
			((AnimationDrawable) mLoadingAnim.getDrawable()).start();
		} else {
			mLoadingAnim.setVisibility(View.GONE);
			((AnimationDrawable) mLoadingAnim.getDrawable()).stop();
		}
	}

	/**
	 * Binds each SummaryTodayVO to a recycled row. The row's views are kept in a Tag set on the
	 * view, so findViewById runs only when a row is first inflated.
	 */
	class SummaryTodayAdapter extends BaseAdapter {
		private List<SummaryTodayVO> mData;
		private Context mContext;
		
		public SummaryTodayAdapter(Context context, List<SummaryTodayVO> data) {
			mData = data;
			mContext = context;
		}
		
		@Override
		public int getCount() {
			// Null data gives zero rows instead of an exception.
			int count = 0;
			if (null != mData) {
				count = mData.size();
			}
			return count;
		}

		@Override
		public Object getItem(int index) {
			return mData.get(index);
		}

		@Override
		public long getItemId(int index) {
			// The position doubles as the item id.
			return index;
		}

		@Override
		public View getView(int index, View convertView, ViewGroup parent) {
			Tag tag;
			if (null == convertView) {
				tag = new Tag();
				convertView = getLayoutInflater().inflate(R.layout.agent_visit_list_item, null);
				tag.name = (TextView)convertView.findViewById(R.id.name);
				tag.type = (TextView)convertView.findViewById(R.id.type);
				tag.agent = (TextView)convertView.findViewById(R.id.agent);
				tag.product = (TextView)convertView.findViewById(R.id.product);
				tag.visit_time = (TextView)convertView.findViewById(R.id.visit_time);
				tag.visit_content = (TextView)convertView.findViewById(R.id.visit_content);
				tag.visit_effect = (TextView)convertView.findViewById(R.id.visit_effect);
				tag.visit_explain = (TextView)convertView.findViewById(R.id.visit_explain);
				convertView.setTag(tag);
			} else {
				tag = (Tag)convertView.getTag();
			}
			
			SummaryTodayVO vo = mData.get(index);
			// Rows are recycled, so each field this adapter hides is hidden again on every bind.
			// Only agent and product get text, showing the reason (Title) and the filing time
			// (CreateTime).
			tag.name.setVisibility(View.GONE);
			tag.type.setVisibility(View.GONE);
			tag.agent.setText("事由:"+vo.getDqTime());
			tag.product.setText("填报时间:"+vo.getTodaySummary());
			tag.visit_time.setVisibility(View.GONE);
			tag.visit_content.setVisibility(View.GONE);
			tag.visit_effect.setVisibility(View.GONE);
			
			return convertView;
		}
		
		private class Tag {
			private TextView name;
			private TextView type;
			private TextView agent;
			private TextView product;
			private TextView visit_time;
			private TextView visit_content;
			private TextView visit_effect;
			private TextView visit_explain;
			
		}
	}
}
