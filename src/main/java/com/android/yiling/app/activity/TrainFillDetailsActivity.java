/*
 * Shows one training-session record read from the "json" intent extra, which holds a JSON array of
 * objects. initViews binds the fields and fills them from that array, and initListener makes the
 * back icon close the screen. The entries carry the text as stored, with no formatting or
 * conversion.
 */
package com.android.yiling.app.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.yiling.app.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TrainFillDetailsActivity extends BaseActivity{

	private ImageView mIvBack;
	private TextView mTvTrainAddress;	
	private TextView mTvStartTime;
	private TextView mTvEndTime;
	private TextView mTvAddress;
	private TextView mTvTheme;
	private TextView mTvForm;
	private TextView mTvParticipant;
	private TextView mTvHostUnit;
	private TextView mTvSpeaker;
	private TextView mTvExpenseBudget;
	private TextView mTvActualCost;
	private TextView mTvContent;
	private TextView mTvEffect;
	private TextView mTvRemarks;
	private String json;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_train_fill_details);
		initViews();
		initListener();
	}

	private void initViews() {
		mIvBack = (ImageView) findViewById(R.id.iv_back);		
		mTvTrainAddress = (TextView) findViewById(R.id.tv_training_address);		
		mTvStartTime = (TextView) findViewById(R.id.tv_start_time);
		mTvEndTime = (TextView) findViewById(R.id.tv_end_time);
		mTvAddress = (TextView) findViewById(R.id.tv_address);
		mTvTheme = (TextView) findViewById(R.id.tv_theme);
		mTvForm = (TextView) findViewById(R.id.tv_form);
		mTvParticipant = (TextView) findViewById(R.id.tv_participant);
		mTvHostUnit = (TextView) findViewById(R.id.tv_host_unit);
		mTvSpeaker = (TextView) findViewById(R.id.tv_speaker);
		mTvExpenseBudget = (TextView) findViewById(R.id.tv_expense_budget);
		mTvActualCost = (TextView) findViewById(R.id.tv_actual_cost);	
		mTvContent = (TextView) findViewById(R.id.tv_content);		
		mTvEffect = (TextView) findViewById(R.id.tv_effect);
		mTvRemarks = (TextView) findViewById(R.id.tv_remarks);
		
		// The caller puts the detail result here as a JSON array string.
		// TrainingSessionFillRecordActivity passes the string returned by GetTrainFillDetails.
		json = getIntent().getStringExtra("json");
		try {
			JSONArray array =new JSONArray(json);
			// Each pass writes to the same views, so with several entries the last one wins. With
			// an empty array, every field keeps its layout default.
			for(int i = 0; i < array.length(); i++){
				JSONObject jObject = (JSONObject)array.get(i);
				// getString throws JSONException when a key is absent. That ends the loop, so
				// fields set earlier stay filled and the rest stay at their defaults.
				mTvTrainAddress.setText(jObject.getString("SellerName"));
				mTvStartTime.setText(jObject.getString("StartDate"));
				mTvEndTime.setText(jObject.getString("EndDate"));
				mTvAddress.setText(jObject.getString("Place"));
				mTvTheme.setText(jObject.getString("Title"));
				mTvForm.setText(jObject.getString("XingShi"));
				mTvParticipant.setText(jObject.getString("Number"));
				mTvHostUnit.setText(jObject.getString("Unit"));
				mTvSpeaker.setText(jObject.getString("SpeakPerson"));
				mTvExpenseBudget.setText(jObject.getString("YsFee"));
				mTvActualCost.setText(jObject.getString("SjFee"));
				mTvContent.setText(jObject.getString("MeetContent"));
				mTvEffect.setText(jObject.getString("MeetEffect"));
				mTvRemarks.setText(jObject.getString("remark"));
			}				
		} catch (JSONException e) {
			// A parse failure is only logged. The screen still opens, showing whatever was set
			// before the failure.
			e.printStackTrace();
		}
	}
	
	private void initListener() {
		mIvBack.setOnClickListener(new View.OnClickListener(){
			
			@Override
			public void onClick(View v) {
				// The back icon behaves like the system back key.
				TrainFillDetailsActivity.this.onBackPressed();			
			}
		});
	}
}
