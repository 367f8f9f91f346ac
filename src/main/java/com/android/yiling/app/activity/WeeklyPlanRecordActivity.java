/*
 * Lists weekly plan records parsed from a JSON array in the "json" intent extra. parseIntent turns
 * each array object into a MonthPlanVO, and WeekPlanAdapter shows one month_plan_list_item row per
 * record with the filer's name and the week label. Tapping a row opens WeekPlanDetailActivity with
 * that record's week id sent as the "SellerCode" extra. onCreate parses before it builds the
 * views, and the adapter reads the parsed list.
 */
package com.android.yiling.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.yiling.app.R;
import com.android.yiling.app.model.MonthPlanVO;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WeeklyPlanRecordActivity extends BaseActivity implements View.OnClickListener {
	private String json;
	private ImageView mIvBack;
	private ListView mList;
	
	/**
	 * Stays null if the JSON cannot be parsed as an array; the adapter then shows no rows, so the
	 * click handler is never reached with that null list.
	 */
	private List<MonthPlanVO> mWeekPlanList;
	
	private WeekPlanAdapter weekPlanAdapter;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_weekly_plan_record);
		parseIntent();
		initViews();
		initListener();
		initData();
	}
	/**
	 * MonthPlanVO setters are reused as slots: sellerCode holds WeekID, sellerName holds
	 * SellerName, planContent holds WorkName and month holds YearMonth. A JSONException stops
	 * parsing and keeps the records added before it.
	 */
	private void parseIntent() {
		json = getIntent().getStringExtra("json");
		try {
			JSONArray array = new JSONArray(json);
			mWeekPlanList = new ArrayList<MonthPlanVO>();
			for(int i=0; i<array.length(); i++) {
				JSONObject obj =  (JSONObject) array.get(i);
				MonthPlanVO vo = new MonthPlanVO();
				vo.setSellerCode(obj.getString("WeekID"));
				vo.setSellerName(obj.getString("SellerName"));
				vo.setPlanContent(obj.getString("WorkName"));
				vo.setMonth(obj.getString("YearMonth"));
				mWeekPlanList.add(vo);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	private void initViews() {
		mIvBack = (ImageView) findViewById(R.id.iv_back);
		mList = (ListView) findViewById(R.id.list);
	}
	private void initListener() {
		mIvBack.setOnClickListener(this);
		mList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The ListView has no header views here, so the clicked position indexes
				// mWeekPlanList directly.
				MonthPlanVO vo = mWeekPlanList.get(position);
				Intent intent = new Intent();
				// The value sent as "SellerCode" is the record's WeekID, stored in sellerCode by
				// parseIntent.
				intent.putExtra("SellerCode", vo.getSellerCode());
				intent.setClass(WeeklyPlanRecordActivity.this, WeekPlanDetailActivity.class);
				startActivity(intent);
			}
		});
	}
	private void initData() {
		weekPlanAdapter = new WeekPlanAdapter(WeeklyPlanRecordActivity.this, mWeekPlanList);
		mList.setAdapter(weekPlanAdapter);
		
	}
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			this.onBackPressed();
			break;

		default:
			break;
		}
		
	}
	
	class WeekPlanAdapter extends BaseAdapter {
		private List<MonthPlanVO> mData;

		private Context mContext;

		public WeekPlanAdapter(Context context, List<MonthPlanVO> list) {
			mData = list;
			mContext = context;
		}
		@Override
		public int getCount() {
			// A null list is treated as empty.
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
			// A row view is inflated only when none is offered for reuse, and its two TextViews
			// are then cached in the Tag.
			if (convertView == null) {
				tag = new Tag();
				convertView = getLayoutInflater().inflate(R.layout.month_plan_list_item, null);

				tag.name = (TextView) convertView.findViewById(R.id.tv_name);
				tag.month = (TextView) convertView.findViewById(R.id.tv_month);
				convertView.setTag(tag);
			} else {
				tag = (Tag) convertView.getTag();
			}

			MonthPlanVO vo = mData.get(position);

			tag.name.setText("填报人：" + vo.getSellerName());
			// The week label puts YearMonth before WorkName, so a YearMonth of M and a WorkName of
			// W show as "填报周次:M第W周".
			tag.month.setText("填报周次:" + vo.getMonth() + "第" + vo.getPlanContent()+"周");

			return convertView;
		}

		private class Tag {

			TextView name;
			TextView month;
		}
	}
}
