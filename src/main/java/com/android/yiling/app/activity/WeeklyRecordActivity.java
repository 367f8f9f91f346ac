/*
 * Shows a list of earlier weekly reports that arrive as a JSON array string under the "json"
 * extra. Tapping a row fetches that report's master record in the background and opens
 * WeeklyDetailActivity with the result. parseIntent turns the array into WeeklyVO items, and
 * initData hands that same list to WeeklyAdapter. The click listener indexes the same list by
 * position. The background thread posts its result to mHandler with a 200 ms delay, and the
 * handler hides the loading animation and starts the detail screen.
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
import com.android.yiling.app.model.WeeklyVO;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 周报记录
 */
public class WeeklyRecordActivity extends BaseActivity implements View.OnClickListener{
	
	/**
	 * Parsed rows in display order; stays null if the extra is not a JSON array, which the adapter
	 * treats as zero rows.
	 */
	private List<WeeklyVO> weeklyList ;
	private ImageView mIvBack;
	private ListView mList;
	private ImageView mLoadingAnim;
	private WeeklyAdapter weeklyAdapter;
	private String json;
	private String weeklyId; //周报的id
	
	/**
	 * Message code posted by the background lookup and matched in mHandler.
	 */
	private static final int MSG_SEARCH_WEEKLTY_DONE = 1;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_weekly_record);
		json = getIntent().getStringExtra("json");
		parseIntent();
		initViews();
		initListener();
		initData();
	}
	
	/**
	 * Each element must carry Id, SellerName and WeekName: Id goes into the seller-code slot,
	 * SellerName into address and WeekName into workName, which is where the adapter and click
	 * handler read them back. A JSONException stops the loop, keeping rows already added, or
	 * leaves the list null if the string itself is not an array.
	 */
	private void parseIntent(){
		json = getIntent().getStringExtra("json");
		try {
			JSONArray jsonArray = new JSONArray(json);
			weeklyList = new ArrayList<WeeklyVO>();
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject object = (JSONObject) jsonArray.get(i);
				WeeklyVO vo = new WeeklyVO();
				vo.setSellerCode(object.getString("Id"));
				vo.setAddress(object.getString("SellerName"));
				vo.setWorkName(object.getString("WeekName"));
				weeklyList.add(vo);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	private void initViews() {
		mIvBack = (ImageView) findViewById(R.id.iv_back);
		mList = (ListView) findViewById(R.id.list);
		mLoadingAnim = (ImageView) findViewById(R.id.anim);
	}
	
	private void initListener() {
		mIvBack.setOnClickListener(this);
		
		mList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The position maps straight to the list index because the adapter serves this
				// same list in the same order.
				WeeklyVO vo = weeklyList.get(position);
				// The row's Id, stored as the seller code during parsing, is the key the service
				// looks up.
				weeklyId = vo.getSellerCode();
				showLoading(true);
				new Thread(new Runnable() {
					
					@Override
					public void run() {
						WeekPlanFillService weeklyservice = new WeekPlanFillService(WeeklyRecordActivity.this);
						String json = weeklyservice.GetWeeklyMaster(weeklyId);
						Message message = Message.obtain();
						message.what = MSG_SEARCH_WEEKLTY_DONE;
						message.obj = json;
						// The network call runs off the UI thread; its string result travels as
						// the message object and is handled on the thread that created mHandler.
						mHandler.sendMessageDelayed(message,200);
					}
				}).start();
			}
		});

	}
	
	private void initData() {
		weeklyAdapter = new WeeklyAdapter(this , weeklyList);
		mList.setAdapter(weeklyAdapter);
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
	
	
	private void showLoading(boolean show) {
		if (show) {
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
			if (msg.what == MSG_SEARCH_WEEKLTY_DONE) {
				cancelHintDialog();
				showLoading(false);
				String result = (String) msg.obj;
				// The detail screen is opened with whatever string the service returned; the
				// result is not inspected here.
				Toast.makeText(WeeklyRecordActivity.this, "查询成功!",
						Toast.LENGTH_LONG).show();
				Intent intent = new Intent();
				intent.putExtra("json", result);
				intent.setClass(WeeklyRecordActivity.this,
						WeeklyDetailActivity.class);
				startActivity(intent);
			}
		}

	};
	
	class WeeklyAdapter extends BaseAdapter{

		private List<WeeklyVO> mData;
		private Context mContext;

		public WeeklyAdapter(Context context, List<WeeklyVO> data) {
			mData = data;
			mContext = context;
		}

		@Override
		public int getCount() {
			// Null data shows as an empty list instead of throwing.
			return (mData != null) ? mData.size() : 0;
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
			Tag tag;
			// Rows are recycled: a row view is inflated and its text views cached in a Tag only
			// when no old view is offered.
			if (convertView == null) {
				tag = new Tag();
				convertView = getLayoutInflater().inflate(
						R.layout.agent_visit_list_item, null);
				tag.name = (TextView) convertView.findViewById(R.id.name);
				tag.type = (TextView) convertView.findViewById(R.id.type);
				tag.agent = (TextView) convertView.findViewById(R.id.agent);
				tag.product = (TextView) convertView.findViewById(R.id.product);
				tag.visit_time = (TextView) convertView
						.findViewById(R.id.visit_time);
				tag.visit_content = (TextView) convertView
						.findViewById(R.id.visit_content);
				tag.visit_effect = (TextView) convertView
						.findViewById(R.id.visit_effect);
				tag.visit_explain = (TextView) convertView
						.findViewById(R.id.visit_explain);
				convertView.setTag(tag);
			} else {
				tag = (Tag) convertView.getTag();
			}

			WeeklyVO vo = mData.get(position);

			// The layout is shared with visit lists, so only the filler (from address) and the
			// week name (from workName) are filled, and the four visit lines are hidden.
			tag.agent.setText("填报人:" + vo.getAddress());
			tag.product.setText("周次:" + vo.getWorkName());
			tag.visit_time.setVisibility(View.GONE);
			tag.visit_content.setVisibility(View.GONE);
			tag.visit_effect.setVisibility(View.GONE);
			tag.visit_explain.setVisibility(View.GONE);

			return convertView;
		}

		private class Tag {
			TextView name;
			TextView type;
			TextView agent;
			TextView product;
			TextView visit_time;
			TextView visit_content;
			TextView visit_effect;
			TextView visit_explain;
		}

	}
}
