/*
 * Shows a list of monthly plans passed in as a JSON string and opens the detail screen for the
 * tapped plan. onCreate reads and parses the intent extra into mMonthPlan, finds the views,
 * attaches listeners, then binds the list through MonthPlanAdapter. The activity and the adapter
 * share the same mMonthPlan list, so a row position is also an index into the parsed plans.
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

public class MonthPlanResultActivity extends BaseActivity implements View.OnClickListener{
	private ImageView 				mIvBack;
	private String  				json;
	private ListView mList;
	/**
	 * Stays null when the JSON array itself cannot be parsed, because the list is only created
	 * after parsing succeeds.
	 */
	private List<MonthPlanVO> mMonthPlan; 
	private MonthPlanAdapter monthPlanAdapter;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_month_plan_result);	
		// Parsing must run before initData, which hands mMonthPlan to the adapter, and initViews
		// must run before initListener, which uses the found views.
		parseIntent();
		initViews();
		initListener();
		initData();
	}
	
	
	/**
	 * 取得上一个页面传递过来的参数
	 */
	private void parseIntent()
	{
		Intent intent = this.getIntent();
		json=intent.getStringExtra("json");
		
		try {
			 // If this constructor throws JSONException, the catch only logs it and mMonthPlan
			 // stays null.
			 JSONArray array = new JSONArray(json);
			 mMonthPlan = new ArrayList<MonthPlanVO>(); 
			 for (int i = 0; i < array.length(); i++) 
			 { 
				 JSONObject  jObject = (JSONObject) array.get(i);
				 MonthPlanVO vo =new MonthPlanVO();
				 // optString returns an empty string for a missing key, so an absent field shows
				 // as blank rather than failing the row.
				 vo.setSellerCode(jObject.optString("SellerCode"));
				 vo.setSellerName(jObject.optString("SellerName"));
				 vo.setMonth(jObject.optString("Month"));
				 vo.setPlanContent(jObject.optString("PlanContent"));
				 vo.setMonthType(jObject.optString("MonthType"));
				 vo.setMonthClass(jObject.optString("MonthClass"));
				 vo.setTarget1(jObject.optString("Target1"));
				 vo.setTarget2(jObject.optString("Target2"));
				 vo.setTarget3(jObject.optString("Target3"));
				 vo.setImportant(jObject.optString("Important"));
				 vo.setDcTarget(jObject.optString("DcTarget"));
				 vo.setDcStrategy(jObject.optString("DcStrategy"));
				 vo.setDcTime(jObject.optString("DcTime"));
				 // The JSON keys ResponName and AssistName fill the responsible and assisting
				 // person fields.
				 vo.setResponPerson(jObject.optString("ResponName"));
				 vo.setAssistPerson(jObject.optString("AssistName"));
				 mMonthPlan.add(vo);
			 }
		} catch (JSONException e) {
			e.printStackTrace();
		} 
	}

	/** 发现view */
	private void initViews() {
		mIvBack=(ImageView)findViewById(R.id.iv_back);
		mList = (ListView) findViewById(R.id.list);
	}

	/** 设置侦听 */
	private void initListener() {
		mIvBack.setOnClickListener(this);
		mList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The position maps straight into mMonthPlan because the adapter shows that same
				// list in order.
				MonthPlanVO monthPlanVO = mMonthPlan.get(position);
				Intent intent = new Intent();
				// Passing the object as an extra requires MonthPlanVO to be Serializable or
				// Parcelable.
				intent.putExtra("MonthPlanVO", monthPlanVO);
				intent.setClass(MonthPlanResultActivity.this, MonthPlanDetailActivity.class);
				startActivity(intent);

			}

		});
	}
	/** 初始化显示 */
	private void initData() {
		monthPlanAdapter = new MonthPlanAdapter(this,mMonthPlan);
		mList.setAdapter(monthPlanAdapter);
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

	class MonthPlanAdapter extends BaseAdapter {

		private List<MonthPlanVO> mData;
		private Context mContext;

		public MonthPlanAdapter(Context context, List<MonthPlanVO> data) {
			mData = data;
			mContext = context;
		}

		@Override
		public int getCount() {
			// A null list gives zero rows, which keeps the screen empty after a failed parse
			// instead of throwing.
			return mData != null ? mData.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			return mData.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Rows have no own identifier, so the id is the position, for example 3 for the fourth
			// plan.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = null;
			Tag tag = null;
			// A recycled row already carries its Tag with the two text views, so findViewById runs
			// only once per inflated row.
			if (convertView == null) {
				tag = new Tag();
				view = getLayoutInflater().inflate(
						R.layout.month_plan_list_item, null);
				tag.name = (TextView) view.findViewById(R.id.tv_name);
				tag.month = (TextView) view.findViewById(R.id.tv_month);
				view.setTag(tag);
			} else {
				view = convertView;
				tag = (Tag) view.getTag();
			}

			MonthPlanVO data = mData.get(position);
			// Each row shows only the seller name and month; the other fields are for the detail
			// screen.
			tag.name.setText("填报人："+data.getSellerName());
			tag.month.setText("填报月份:"+data.getMonth());

			return view;
		}

		private class Tag {
			TextView name;
			TextView month;
		}
	}
}
