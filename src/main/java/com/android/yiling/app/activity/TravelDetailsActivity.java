/*
 * Shows a read-only list of trip reports parsed from the "json" intent extra. onCreate parses
 * before building the adapter, because initData wraps the list that parseIntent fills. Rows cannot
 * be clicked; the only action is the back icon.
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
import com.android.yiling.app.model.TripReportVO;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TravelDetailsActivity extends BaseActivity implements View.OnClickListener{

	private ImageView mIvBack;
	private ListView mList;
	private String json;
	private List<TripReportVO> tripList;
	private TravelDetailAdapter travelDetailAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_travel_details);
		parseIntent();
		initViews();
		initListener();
		initData();
	}

	private void parseIntent() {
		// The expected value is a JSON array string whose objects carry the keys read below.
		json = getIntent().getStringExtra("json");
		try {
			JSONArray array =new JSONArray(json);
			// The list is allocated only after the string parses as an array. On that failure it
			// stays null and the adapter shows zero rows. A missing key in a later object stops
			// parsing there, keeping the earlier trips.
			tripList = new ArrayList<>();
			for(int i = 0; i < array.length(); i++){
				JSONObject jObject = (JSONObject)array.get(i);
				TripReportVO trip = new TripReportVO();
				trip.setSeller_code(jObject.getString("SellerCode"));				
				trip.setTime(jObject.getString("CreateTime"));
				trip.setLocation(jObject.getString("Address"));
				trip.setTravel_type(jObject.getString("TripType"));
				// Longitude and latitude are stored on each trip but never shown by this adapter.
				trip.setLongitude(jObject.getString("Lon"));
				trip.setLatitude(jObject.getString("Lat"));
				trip.setRemark(jObject.getString("Remarks"));
				tripList.add(trip);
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
	}
	
	private void initData() {
		travelDetailAdapter = new TravelDetailAdapter(this, tripList);
		mList.setAdapter(travelDetailAdapter);	
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {		
		case R.id.iv_back:
			onBackPressed();
			break;
		}
	}
	
	class TravelDetailAdapter extends BaseAdapter{

		private Context mContext;
		private List<TripReportVO> mData;
		
		public TravelDetailAdapter(Context mContext, List<TripReportVO> mData) {
			this.mData = mData;
			this.mContext = mContext;
		}

		@Override
		public int getCount() {
			// A null tripList from a failed parse gives an empty list instead of a
			// NullPointerException.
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
			View view;
			if (convertView == null) {
				tag = new Tag();
				// Inflates with a null parent, so any layout params on the item root are not
				// applied from the ListView.
				view = getLayoutInflater().inflate(R.layout.trip_report_item, null);
				tag.address = (TextView) view.findViewById(R.id.tv_address);
				tag.time = (TextView) view.findViewById(R.id.tv_time);
				tag.type = (TextView) view.findViewById(R.id.tv_type);
				tag.remarks = (TextView) view.findViewById(R.id.tv_remarks);
				view.setTag(tag);
			} else {
				view = convertView;
				// A recycled view already holds its Tag from the first inflate, so its four
				// TextViews are reused. Each one is overwritten for the new position, so no stale
				// text remains.
				tag = (Tag) convertView.getTag();
			}
			TripReportVO trip = mData.get(position);
			// The "Address" field fills the address view and "TripType" fills the type view.
			// "Remarks" appears as given, including an empty string.
			tag.address.setText(trip.getLocation());
			tag.time.setText(trip.getTime());
			tag.type.setText(trip.getTravel_type());
			tag.remarks.setText(trip.getRemark());			
			return view;
		}	
		
		private class Tag{
			TextView address;
			TextView time;
			TextView type;
			TextView remarks;
		}
				
	}
}
