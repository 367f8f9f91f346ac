/*
 * Presents the personal-settings menu: the back image and the two rows all share this activity as
 * their click listener, and onClick routes by view id to going back, opening PersonalDataActivity
 * or opening ChangePasswordActivity.
 */
package com.android.yiling.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.android.yiling.app.R;

/**
 * 个人设置
 */
public class PersonalSettingActivity extends BaseActivity implements View.OnClickListener {

	private ImageView mIvBack; // 返回图片
	private RelativeLayout mRlPersonalData; // 个人资料
	private RelativeLayout mRlChangePassword; // 修改密码

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_personal_setting);
		mIvBack = (ImageView) findViewById(R.id.iv_back);
		mRlPersonalData = (RelativeLayout) findViewById(R.id.rl_personal_data);
		mRlChangePassword = (RelativeLayout) findViewById(R.id.rl_change_password);
		
		mIvBack.setOnClickListener(this);
		mRlPersonalData.setOnClickListener(this);
		mRlChangePassword.setOnClickListener(this);
		
	}

	@Override
	public void onClick(View v) {
		// Each row starts its target with an explicit Intent and no extras, leaving this screen on
		// the back stack; ids not listed fall through to default and are ignored.
		switch (v.getId()) {
		case R.id.iv_back: // 返回
			onBackPressed();
			break;
		case R.id.rl_personal_data: // 个人资料
			Intent intentPersonData = new Intent();
			intentPersonData.setClass(this, PersonalDataActivity.class);
			startActivity(intentPersonData);
			break;
		case R.id.rl_change_password: // 修改密码
			Intent intentPassword = new Intent();
			intentPassword.setClass(this, ChangePasswordActivity.class);
			startActivity(intentPassword);
			break;
		default:
			break;
		}
	}

}
