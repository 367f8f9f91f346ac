/*
 * Shows the details of one weekly record passed as a JSON string in the "json" intent extra.
 * printIntent reads the header values and the "Evisit" array into fields, and initView then looks
 * up the views. initData copies the header values into TextViews and feeds the visit list to
 * WeeklyAdapter, which inflates one weekly_item_list row per visit. Parsing must finish before
 * initData runs, because initData reads the parsed fields.
 */
package com.android.yiling.app.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.yiling.app.R;
import com.android.yiling.app.model.WeekPlanFillVO;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 代表申请月计划本周记录详情
 * 
 * 
 */
public class WeeklyDetailActivity extends BaseActivity implements View.OnClickListener {

	private ImageView mIvBack;
	private TextView mTvWeekAddress;
	private TextView mTvFillTime;
	private TextView mTvWeekly;
	private TextView mTvSupplement;
	private ListView mList;

	private WeeklyAdapter adapter;
	
	/**
	 * Raw JSON from the intent; printIntent parses it once and does not read it again.
	 */
	private String json;
	private String address;
	private String fillDate;
	private String weekly;
	/**
	 * Taken with optString, so a missing "Supplement" key gives an empty string instead of an
	 * exception.
	 */
	private String supplement;
	/**
	 * Stays null if parsing fails before "Evisit" is read; WeeklyAdapter.getCount then reports 0
	 * rows.
	 */
	private ArrayList<WeekPlanFillVO> arrayList;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_weekly_detail);
		json = getIntent().getStringExtra("json");
		printIntent();
		initView();
		initListener();
		initData();
	}
	/**
	 * Any JSONException is caught and only printed. Header fields read before the failing key keep
	 * their values, the rest stay null, and arrayList keeps the visits added so far.
	 */
	private void printIntent() {
		try {
			JSONObject object = new JSONObject(json);
			address = object.getString("Baddress");
			fillDate = object.getString("CfillDate");
			weekly = object.getString("DweekName");
			supplement = object.optString("Supplement");
			JSONArray jsonArray = object.getJSONArray("Evisit");
			arrayList = new ArrayList<WeekPlanFillVO>();
			for (int i = 0; i < jsonArray.length(); i++) {
				// This local shadows the json field for the rest of the loop.
				JSONObject json = (JSONObject) jsonArray.get(i);
				WeekPlanFillVO vo = new WeekPlanFillVO();
				// WeekPlanFillVO's setters are reused as plain slots: seller_code holds the visit
				// date, week holds the name and auditMan holds the content. getView reads them
				// back in the same order.
				vo.setSeller_code(json.getString("AVisitDate"));
				vo.setWeek(json.getString("BName"));
				vo.setAuditMan(json.getString("Ccontent"));
				arrayList.add(vo);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	private void initView() {
		mIvBack = (ImageView) findViewById(R.id.iv_back);
		mTvWeekAddress = (TextView) findViewById(R.id.tv_week_address);
		mTvFillTime = (TextView) findViewById(R.id.tv_fill_time);
		mTvWeekly = (TextView) findViewById(R.id.tv_weekly);
		mTvSupplement = (TextView) findViewById(R.id.tv_supplement);
		mList = (ListView) findViewById(R.id.list);
		
	}
	private void initListener() {
		mIvBack.setOnClickListener(this);
	}
	private void initData() {
		mTvWeekAddress.setText(address);
		mTvFillTime.setText(fillDate);
		mTvWeekly.setText(weekly);
		mTvSupplement.setText(supplement);
		// The adapter holds this same list object rather than a copy.
		adapter = new WeeklyAdapter(WeeklyDetailActivity.this, arrayList);
		mList.setAdapter(adapter);
	}
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			onBackPressed();
			break;
			
		default:
			break;
		}
	}
	class WeeklyAdapter extends BaseAdapter {

		private List<WeekPlanFillVO> mData;
		private Context mContext;

		public WeeklyAdapter(Context context, List<WeekPlanFillVO> list) {
			mData = list;
			mContext = context;
		}
		@Override
		public int getCount() {
			// A null list is shown as an empty list instead of throwing.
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
			Tag tag;
			// Rows are recycled: a new view is inflated only when none is offered, and its
			// TextViews are cached in a Tag so findViewById runs once per row view.
			if (convertView == null) {
				tag = new Tag();
				convertView = getLayoutInflater().inflate(R.layout.weekly_item_list, null);

				tag.time = (TextView) convertView.findViewById(R.id.time);
				tag.name = (TextView) convertView.findViewById(R.id.name);
				tag.content = (TextView) convertView.findViewById(R.id.content);

				convertView.setTag(tag);
			} else {
				tag = (Tag) convertView.getTag();
			}

			WeekPlanFillVO vo = mData.get(position);

			// toString() is called on each value, so a visit missing one of these values would
			// throw here.
			tag.time.setText(vo.getSeller_code().toString());
			tag.name.setText(vo.getWeek().toString());
			tag.content.setText(vo.getAuditMan().toString());
			return convertView;
		}
		private class Tag {
			TextView time;
			TextView name;
			TextView content;
		}
	}
}
