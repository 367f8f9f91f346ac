/*
 * Menu screen with three entries for complaints and suggestions: writing a new one in
 * ComplaintsActivity, or opening ComplaintsSupportListActivity in one of two modes. The "Type"
 * extra picks the mode, "0" for the support list and "1" for the handler's pending work orders.
 * These are the same two values ComplaintsDetailActivity tells apart.
 */
package com.android.yiling.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.android.yiling.app.R;

/**
 * 功能：投诉建议列表
 * Activity_Code=ComplaintsSuggestionsActivity
 */
public class ComplaintsSuggestionsActivity extends BaseActivity implements View.OnClickListener{
	
	private RelativeLayout mRl_myHandler;
	private RelativeLayout mRl_suppostList;
	private RelativeLayout mRlComplaintsSuggestions;//投诉建议
	private ImageView mIvBack;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_complaints_suggestions);
		initView();
		initListener();
	}
	
	private void  initListener() {
		mIvBack.setOnClickListener(this);
		mRlComplaintsSuggestions.setOnClickListener(this);
		mRl_suppostList.setOnClickListener(this);
		mRl_myHandler.setOnClickListener(this);
	}
	
	private void initView() {
		mIvBack = (ImageView)findViewById(R.id.iv_back);
		mRlComplaintsSuggestions = (RelativeLayout)findViewById(R.id.rl_complaints_suggestions);
		//移动办公--投诉建议--投诉建议列表
		mRl_suppostList=(RelativeLayout)findViewById(R.id.rl_complaints_suppost_list);
		mRl_myHandler=(RelativeLayout)findViewById(R.id.rl_complaints_myhandler);
	}

	
	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.iv_back:
			onBackPressed();
			break;
		case R.id.rl_complaints_suggestions: //投诉建议
			Intent intent = new Intent();
			intent.setClass(ComplaintsSuggestionsActivity.this, ComplaintsActivity.class);
			startActivity(intent);
			break;
		case R.id.rl_complaints_suppost_list://投诉建议列表
			// Both list entries start the same activity and differ only in the Type extra they
			// pass.
			Intent iList=new Intent(this, ComplaintsSupportListActivity.class);
			iList.putExtra("Type", "0");
			startActivity(iList);
			break;
		case R.id.rl_complaints_myhandler://待办工单
			Intent iList1=new Intent(this, ComplaintsSupportListActivity.class);
			iList1.putExtra("Type", "1");
			startActivity(iList1);
			break;
		default:
			break;
		}
	}

}
