/*
 * Lists training-session fill records parsed from the "json" intent extra. Tapping a row fetches
 * that record's details on a worker thread and opens TrainFillDetailsActivity with the result.
 * onCreate must call parseIntent before initData, because the adapter wraps the list that
 * parseIntent builds. The worker thread hands its result back through mHandler, which also hides
 * the loading animation before navigating.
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
import com.android.yiling.app.business.TrainingSessionFillService;
import com.android.yiling.app.model.TrainingSessionFillVO;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TrainingSessionFillRecordActivity extends BaseActivity implements View.OnClickListener {

	private ImageView mIvBack;
	private ImageView mLoadingAnim;
	private ListView mList;
	private List<TrainingSessionFillVO> trainingSessionFillList;
	private TrainFillAdapter trainFillAdapter;
	private String json;
	/**
	 * Tags the single message type that mHandler acts on. Any message with a different `what` is
	 * ignored.
	 */
	private static final int MSG_SEARCH_TRAINFILL_DONE = 1;

	/**
	 * A Handler built with no arguments binds to the looper of the creating thread. Here that is
	 * the thread constructing the activity, so handleMessage can touch views.
	 */
	private Handler mHandler = new Handler(){

		@Override
		public void handleMessage(Message msg) {
			if(msg.what==MSG_SEARCH_TRAINFILL_DONE){
				cancelHintDialog();
				showLoading(false);
				String msgObj = (String)msg.obj;
				// The success toast and the navigation happen whatever string came back, including
				// null or an empty result. TrainFillDetailsActivity then decides what it can
				// parse.
				Toast.makeText(TrainingSessionFillRecordActivity.this, "查询成功!",Toast.LENGTH_LONG).show();
				Intent intent = new Intent();
				intent.putExtra("json", msgObj);
				intent.setClass(TrainingSessionFillRecordActivity.this, TrainFillDetailsActivity.class);
				startActivity(intent);
			}
		}
		
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_training_session_fill_record);	
		parseIntent();
		initViews();
		initListener();
		initData();
	}
	
	private void parseIntent() {
		json = getIntent().getStringExtra("json");
		try {
			JSONArray array =new JSONArray(json);
			// The list is created only after the JSON string parses as an array. If parsing fails
			// at that point, trainingSessionFillList stays null and the adapter's getCount reports
			// 0 rows. If a later object lacks a key, the rows parsed so far are kept.
			trainingSessionFillList = new ArrayList<>();
			for(int i = 0; i < array.length(); i++){
				JSONObject jObject = (JSONObject)array.get(i);
				TrainingSessionFillVO trainingSessionFillVO = new TrainingSessionFillVO();
				// The record's "Id" is stored in the seller_code field. It is the key later passed
				// to GetTrainFillDetails, not a seller code.
				trainingSessionFillVO.setSeller_code(jObject.getString("Id"));
				trainingSessionFillVO.setAddress(jObject.getString("SellerName"));
				trainingSessionFillVO.setFill_time(jObject.getString("FillDate"));
				trainingSessionFillVO.setTrain_address(jObject.getString("Place"));
				trainingSessionFillVO.setTrain_theme(jObject.getString("Title"));
				trainingSessionFillList.add(trainingSessionFillVO);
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
		mList.setOnItemClickListener(new AdapterView.OnItemClickListener(){

			@Override
			public void onItemClick(AdapterView<?> arg0, View v, int position,
					long arg3) {
				// The row position indexes straight into trainingSessionFillList, because the
				// adapter wraps that same list in the same order.
				final String seller_code = trainingSessionFillList.get(position).getSeller_code();
				showLoading(true);
				// The service call runs off the UI thread. Each tap starts a new thread, so quick
				// repeated taps can open the detail screen more than once.
				new Thread(new Runnable(){

					@Override
					public void run() {		
						TrainingSessionFillService trainingSessionFillService = new TrainingSessionFillService(TrainingSessionFillRecordActivity.this);
						String json = trainingSessionFillService.GetTrainFillDetails(seller_code);						
						Message msg = Message.obtain();
						msg.what = MSG_SEARCH_TRAINFILL_DONE;
						msg.obj = json;
						// The result is posted with a 200 ms delay rather than immediately.
						// handleMessage then stops the animation and navigates.
						mHandler.sendMessageDelayed(msg, 200);
					}				
				}).start();						
			}			
		});
	}
	
	private void initData() {
		trainFillAdapter = new TrainFillAdapter(this, trainingSessionFillList);
		mList.setAdapter(trainFillAdapter);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {			
		case R.id.iv_back:
			onBackPressed();
			break;
		}
	}
	
	/**
	 * The anim view's drawable must be an AnimationDrawable, or the cast throws. true shows and
	 * starts it, and false hides and stops it.
	 */
	private void showLoading(boolean businessStatus) {
		if (businessStatus) {
			mLoadingAnim.setVisibility(View.VISIBLE);
			((AnimationDrawable) mLoadingAnim.getDrawable()).start();
		} else {
			mLoadingAnim.setVisibility(View.GONE);
			((AnimationDrawable) mLoadingAnim.getDrawable()).stop();
		}
	}
	
	class TrainFillAdapter extends BaseAdapter{

		private Context mContext;
		private List<TrainingSessionFillVO> mData;
		
		public TrainFillAdapter(Context context,
				List<TrainingSessionFillVO> data) {
			this.mData = data;
			this.mContext = context;
		}

		@Override
		public int getCount() {
			// A null list, left by a failed parse, yields an empty list view instead of a crash.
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
				// Reuses the agent-visit row layout. Its four visit_* views are hidden below, so
				// only name, type, agent and product show.
				view = getLayoutInflater().inflate(R.layout.agent_visit_list_item, null);
				tag.name = (TextView) view.findViewById(R.id.name);
				tag.type = (TextView) view.findViewById(R.id.type);
				tag.agent = (TextView) view.findViewById(R.id.agent);
				tag.product = (TextView) view.findViewById(R.id.product);
				tag.visit_time = (TextView) view.findViewById(R.id.visit_time);
				tag.visit_content = (TextView) view.findViewById(R.id.visit_content);
				tag.visit_effect = (TextView) view.findViewById(R.id.visit_effect);
				tag.visit_explain = (TextView) view.findViewById(R.id.visit_explain);
				view.setTag(tag);
			} else {
				view = convertView;
				// A recycled row already carries its Tag from the inflate branch, so no
				// findViewById calls are repeated.
				tag = (Tag) convertView.getTag();
			}
			TrainingSessionFillVO trainingSessionFill = mData.get(position);
			// "SellerName" was stored as the address and "Place" as train_address. The row
			// therefore shows the seller name as its title.
			tag.name.setText(trainingSessionFill.getAddress());
			tag.type.setText(trainingSessionFill.getFill_time());
			tag.agent.setText("主题:" + trainingSessionFill.getTrain_theme());
			tag.product.setText("地点:" + trainingSessionFill.getTrain_address());
			tag.visit_time.setVisibility(View.GONE);
			tag.visit_content.setVisibility(View.GONE);
			tag.visit_effect.setVisibility(View.GONE);
			tag.visit_explain.setVisibility(View.GONE);
			return view;
		}	
		
		private class Tag{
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
