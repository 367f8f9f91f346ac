/*
 * Customer menu screen: onCreate binds a back icon and three rows with this activity as their
 * click listener, and onClick routes by view id. The query and maintain rows both open
 * ViewOtherCustomerActivity and differ only in the string sent as the Identification extra, so
 * that screen has to branch on it. The add row opens OtherAddActivity with no extras.
 */
package com.android.yiling.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.android.yiling.app.R;

public class OtherCustomerActivity extends BaseActivity implements View.OnClickListener{

	private ImageView mIvBack;
	private RelativeLayout mRlOtherQuery;
	private RelativeLayout mRlOtherMaintain;
	private RelativeLayout mRlOtherAdd;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_other_customer);
		
		mIvBack = (ImageView) findViewById(R.id.iv_back);
		mRlOtherQuery = (RelativeLayout) findViewById(R.id.rl_other_query);
		mRlOtherMaintain = (RelativeLayout) findViewById(R.id.rl_other_maintain);
		mRlOtherAdd = (RelativeLayout) findViewById(R.id.rl_other_add);
		mIvBack.setOnClickListener(this);
		mRlOtherQuery.setOnClickListener(this);
		mRlOtherMaintain.setOnClickListener(this);
		mRlOtherAdd.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		// Every view registered in onCreate has a case here; any other id reaches default and does
		// nothing.
		switch (v.getId()) {
		case R.id.iv_back:
			onBackPressed();
			break;
		case R.id.rl_other_query:	
			intent = new Intent();
			intent.putExtra("Identification", "查看医政客户");
			intent.setClass(this, ViewOtherCustomerActivity.class);
			startActivity(intent);
			break;
		case R.id.rl_other_maintain:	
			intent = new Intent();
			intent.putExtra("Identification", "维护医政联系人");
			intent.setClass(this, ViewOtherCustomerActivity.class);
			startActivity(intent);
			break;
		case R.id.rl_other_add:	
			intent = new Intent();
			intent.setClass(this, OtherAddActivity.class);
			startActivity(intent);
		default:
			break;
		}

	}

}
