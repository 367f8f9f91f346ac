/*
 * Shows a read-only list of "other work" reports decoded from a JSON array passed in the "json"
 * extra. onCreate must call parseIntent before initData, since the adapter is built from the list
 * that parseIntent fills; OtherWorkAdapter then maps each record onto a shared list-item layout.
 */
package com.android.yiling.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.yiling.app.R;
import com.android.yiling.app.model.LogReportVO;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 其他工作列表
 */
public class OtherWorkRecordActivity extends BaseActivity implements View.OnClickListener {

	private ListView mList;
	private OtherWorkAdapter otherWorkAdapter;
	private ImageView mIvBack;
	private String json;
	/**
	 * Stays null if the text cannot be parsed as an array at all.
	 */
	private List<LogReportVO> OtherWorkList;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_other_work_record);
		parseIntent();
		initViews();
		initListener();
		initData();
	}
	
	private void parseIntent() {
		Intent intent = getIntent();
		json = intent.getStringExtra("json");
		
		try {
			JSONArray jsonArray = new JSONArray(json);
			OtherWorkList = new ArrayList<LogReportVO>();
			// Each element must have all six keys; a missing key throws and ends the loop, keeping
			// the rows already added.
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jsonObject = (JSONObject) jsonArray.get(i);
				LogReportVO log = new LogReportVO();
				// The seller name is kept in the seller_code field, which the adapter shows as the
				// row title.
				log.setSeller_code(jsonObject.getString("SellerName"));
				log.setAddress(jsonObject.getString("Address"));
				log.setOcc_time(jsonObject.getString("HappenDate"));
				log.setWork_type(jsonObject.getString("WorkType"));
				log.setContent(jsonObject.getString("WorkContent"));
				log.setEffect(jsonObject.getString("Effect"));
				OtherWorkList.add(log);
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
		otherWorkAdapter = new OtherWorkAdapter(this,OtherWorkList);
		mList.setAdapter(otherWorkAdapter);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			this.onBackPressed();
			break;
		default:
			break;
		}
		
	}
	
	
	class OtherWorkAdapter extends BaseAdapter{
		
		private Context mContext;
		private List<LogReportVO> mData;


		public OtherWorkAdapter(Context context, List<LogReportVO> datas) {
			mData = datas;
			mContext = context;
		}

		@Override
		public int getCount() {
			// A null list, left by a failed parse, shows no rows.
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
			Tag vh = null;
			// Views are looked up once per inflated row and cached in its Tag; recycled rows reuse
			// them.
			if (convertView == null) {
				vh = new Tag();
				convertView = getLayoutInflater().inflate(R.layout.agent_visit_list_item, null);
				vh.name = (TextView) convertView.findViewById(R.id.name);
				vh.type = (TextView) convertView.findViewById(R.id.type);
				vh.agent = (TextView) convertView.findViewById(R.id.agent);
				vh.product = (TextView) convertView.findViewById(R.id.product);
				vh.visit_time = (TextView) convertView.findViewById(R.id.visit_time);
				vh.visit_content= (TextView) convertView.findViewById(R.id.visit_content);
				vh.visit_effect = (TextView) convertView.findViewById(R.id.visit_effect);
				vh.visit_explain = (TextView) convertView.findViewById(R.id.visit_explain);
				convertView.setTag(vh);
			} else {
				vh = (Tag) convertView.getTag();
			}
			
			LogReportVO log = mData.get(position);
			vh.name.setText(log.getSeller_code());
			// The occurrence time is shown in the layout's type slot.
			vh.type.setText(log.getOcc_time());
			
			// The shared visit layout's agent and visit_time rows are hidden, and the remaining
			// rows are relabelled for address, type, content and effect.
			vh.agent.setVisibility(View.GONE);
			vh.product.setText("地址:" + log.getAddress());
			vh.visit_time.setVisibility(View.GONE);
			vh.visit_content.setText("工作类型:" + log.getWork_type());
			vh.visit_effect.setText("内容:" + log.getContent());
			vh.visit_explain.setText("效果:" + log.getEffect());
			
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
