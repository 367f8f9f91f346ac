/*
 * Shows a read-only list of daily work log records that arrive as a JSON array string in the
 * "json" intent extra. onCreate calls parseIntent, initViews, initListener and initData in that
 * order: parsing builds summaryTodayList, the views are looked up, the back icon gets its
 * listener, and the inner adapter is then bound to the ListView with the parsed list. The adapter
 * reuses row views through a holder stored as the view tag and fills each row with labelled fields
 * from one record.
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
import com.android.yiling.app.model.SummaryTodayVO;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LogReportRecordActivity extends BaseActivity implements View.OnClickListener{
	private ImageView mIvBack;
	private ListView mList;//日志列表
	private SummaryTodayAdapter sumTodayAdapter;
	private List<SummaryTodayVO> summaryTodayList;
	private String json;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_log_report_record);
		parseIntent();
		initViews();
		initListener();
		initData();
	}

	/**
	 * A JSONException is caught and only printed, so if the string is not a valid array the list
	 * stays null, and if a later record fails the list keeps only the records parsed before it.
	 */
	private void parseIntent(){
		json = getIntent().getStringExtra("json");
		try {
			JSONArray jsonArray = new JSONArray(json);
			summaryTodayList = new ArrayList<SummaryTodayVO>();
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jsonObject = (JSONObject) jsonArray.get(i);
				SummaryTodayVO summary = new SummaryTodayVO();
				// The SellerName value is stored through the seller-code setter, and getView shows
				// it as the row's name.
				summary.setSellerCode(jsonObject.getString("SellerName"));
				summary.setDqTime(jsonObject.getString("DqTime"));
				summary.setLogTime(jsonObject.getString("LogTime"));
				// getString throws when a key is missing, which ends the loop at that record.
				summary.setTodaySummary(jsonObject.getString("JinRiXiaoJie"));
				summary.setSupplement(jsonObject.getString("Supplement"));
				summary.setTomorrowPlan(jsonObject.getString("TomorrowPlan"));
				summary.setJobPurpose(jsonObject.getString("DayPurpose"));
				summary.setSelfEvaluation(jsonObject.getString("SelfEvaluation"));
				// OpinionReply is the only key read with optString, so a record without it is
				// still added.
				summary.setOpinionReply(jsonObject.optString("OpinionReply"));
				summaryTodayList.add(summary);

			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	private void initViews(){
		mIvBack = (ImageView)findViewById(R.id.iv_back);
		mList = (ListView)findViewById(R.id.list);
	}

	private void initListener(){
		mIvBack.setOnClickListener(this);

	}
	
	/**
	 * Must run after parseIntent and initViews; the adapter holds the same list object the parser
	 * built.
	 */
	private void initData(){
		sumTodayAdapter = new SummaryTodayAdapter(LogReportRecordActivity.this, summaryTodayList);
		mList.setAdapter(sumTodayAdapter);
	}



	class SummaryTodayAdapter extends BaseAdapter{

		private List<SummaryTodayVO> mData;
		private Context mContext;	
		public SummaryTodayAdapter(Context context , List<SummaryTodayVO> data) {
			mData = data;
			mContext = context;
		}

		@Override
		public int getCount() {
			// A null list, as left by a failed parse, gives zero rows instead of throwing.
			return mData!=null?mData.size():0;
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
			Tag tag = null;
			// Views are inflated and looked up only for a new row; recycled rows reuse the cached
			// holder.
			if(convertView==null){
				tag = new Tag();
				// The row layout's view ids do not match their contents here, e.g. visit_time
				// shows the supplement text, as the Tag field comments record.
				convertView = getLayoutInflater().inflate(R.layout.agent_visit_list_item, null);
				tag.name = (TextView)convertView.findViewById(R.id.name);
				tag.type = (TextView)convertView.findViewById(R.id.type);
				tag.agent = (TextView)convertView.findViewById(R.id.agent);
				tag.product = (TextView)convertView.findViewById(R.id.product);
				tag.visit_time =  (TextView)convertView.findViewById(R.id.visit_time);
				tag.visit_content = (TextView)convertView.findViewById(R.id.visit_content);
				tag.visit_effect =  (TextView)convertView.findViewById(R.id.visit_effect);
				tag.visit_explain = (TextView)convertView.findViewById(R.id.visit_explain);
				tag.opinionReply = (TextView)convertView.findViewById(R.id.tv_opinionReply);
				
				convertView.setTag(tag);
			}else{
				tag = (Tag)convertView.getTag();
			}
			SummaryTodayVO today = mData.get(position);
			tag.name.setText(today.getSellerCode());
			tag.type.setText(today.getDqTime());
			tag.agent.setText("日志日期:"+today.getLogTime());
			tag.product.setText("今日总结:"+today.getTodaySummary());
			tag.visit_time.setText("补充说明:"+today.getSupplement());
			tag.visit_content.setText("计划事项:"+today.getTomorrowPlan());
			tag.visit_effect.setText("工作目的:"+today.getJobPurpose());
			tag.visit_explain.setText("自我评价:"+today.getSelfEvaluation());
			tag.opinionReply.setText("日志回复:"+today.getOpinionReply());
			
			return convertView;
		}
		/**
		 * Holds the nine TextViews of one inflated row so getView skips repeated findViewById
		 * calls.
		 */
		private class Tag{
			TextView name;
			TextView type;
			TextView agent; //日志日期
			TextView product; //今日总结
			TextView visit_content;//计划事项
			TextView visit_time;//补充说明
			TextView visit_effect;//工作目的
			TextView visit_explain; //自我评价
			TextView opinionReply; //日志回复
		}
	}
	
	@Override
	public void onClick(View view) {
		// Only the back icon is handled; any other id falls through to default and does nothing.
		switch (view.getId()) {
		case R.id.iv_back:
			onBackPressed();
			break;

		default:
			break;
		}

	}
	


}
