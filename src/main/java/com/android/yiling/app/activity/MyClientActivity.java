/*
 * Client menu screen that sends the user back, to the pharmacy customer screen, or, only when the
 * user's role contains the representative title, to the hospital customer list.
 */
package com.android.yiling.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.android.yiling.app.R;
import com.android.yiling.app.activity.page.BusinessCustomerActivity;
import com.android.yiling.app.activity.page.MyPharmacyQueryListActivity;

public class MyClientActivity extends BaseActivity implements View.OnClickListener {
	private ImageView mIvBack;
	private RelativeLayout mRlHospitalCustomer;
	private RelativeLayout rl_pharmacy_manage;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_client);	
		mIvBack=(ImageView)findViewById(R.id.iv_back);
		rl_pharmacy_manage=(RelativeLayout)findViewById(R.id.rl_pharmacy_manage);
		mRlHospitalCustomer=(RelativeLayout)findViewById(R.id.rl_hospital_customer);

		mIvBack.setOnClickListener(this);
		rl_pharmacy_manage.setOnClickListener(this);
		mRlHospitalCustomer.setOnClickListener(this);		
	}

			 


	@Override
	public void onClick(View v) 
	{
		switch (v.getId()) 
		{
		case R.id.iv_back:
			onBackPressed();
			break;
		case R.id.rl_pharmacy_manage:
			Intent intent_rl_pharmacy_manage = new Intent();
			intent_rl_pharmacy_manage.setClass(MyClientActivity.this, BusinessCustomerActivity.class);
			startActivity(intent_rl_pharmacy_manage);

			break;
		//医院客户管理
		case R.id.rl_hospital_customer:
			//这个模块只能要代表职务才能进入

			if (this.getRole().contains("代表")) 
			{
				Intent intent_rl_hospital_customer = new Intent();
				intent_rl_hospital_customer.setClass(MyClientActivity.this, MyPharmacyQueryListActivity.class);
				startActivity(intent_rl_hospital_customer);
			}
			else
			{
				// Users without that role stay on this screen and only see a message.
				showMessage("没有维护权限");
			}
			break;
		default:
			break;
		}
	}
}
