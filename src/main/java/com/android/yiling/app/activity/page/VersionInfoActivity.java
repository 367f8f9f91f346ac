/*
 * Settings screen that shows the user's name, device model and app version, and links to the
 * server address, help and password screens. Clearing data deletes the zx.db database and, if that
 * call reports success, also empties five SharedPreferences files. Either way, it then opens the
 * login screen and finishes all activities through MyApplication.
 */
package com.android.yiling.app.activity.page;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.yiling.app.MyApplication;
import com.android.yiling.app.R;
import com.android.yiling.app.activity.BaseActivity;
import com.android.yiling.app.activity.ChangePasswordActivity;
import com.android.yiling.app.activity.LoginActivity;
import com.android.yiling.app.util.AppHelper;
import com.android.yiling.app.util.SharedPreferencesUtils;
import com.android.yiling.app.util.UserSession;

/**
 *  设置
 */
public class VersionInfoActivity extends BaseActivity implements View.OnClickListener {
	private TextView tv_device_info;

	private RelativeLayout rl_delete_data;
	private RelativeLayout rl_help;
	private RelativeLayout rl_update_data;
	private RelativeLayout rl_change_http;

	private LinearLayout lltt;
	private TextView tv_tt;
	private ImageView iv_back;
	/**
	 * Reused for each preference file in showEmtryData, so it ends up holding the last one opened.
	 */
	private SharedPreferencesUtils share;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// setView has to come before initView and initData, because they look up and fill views in
		// the layout it sets.
		super.onCreate(savedInstanceState);
		setView();
		initView();
		initData();
		initListener();
	}

	private void setView() {
		setContentView(R.layout.activity_yiling_version_info);
		lltt = (LinearLayout) findViewById(R.id.ll_tittle);
		iv_back = (ImageView) lltt.findViewById(R.id.iv_tittle_back);
		tv_tt = (TextView) lltt.findViewById(R.id.tv_title_text);
		tv_tt.setText("设置");
	}
	/**
	 * 初始化
	 */
	private void initView() {
		tv_device_info = (TextView) findViewById(R.id.tv_device_info);
		rl_delete_data = (RelativeLayout) findViewById(R.id.rl_delete_data);
		rl_help = (RelativeLayout) findViewById(R.id.rl_help);
		rl_update_data = (RelativeLayout) findViewById(R.id.rl_update_data);
		rl_change_http = (RelativeLayout) findViewById(R.id.rl_change_http);
	}

	private void initData() {
		// Builds a name line and a model line, each ending in a newline; a version line with
		// versionName is appended only when the package info can be read.
		String info = 
				"姓名: " + UserSession.getInstance(VersionInfoActivity.this).getRealname()
				+ "\n型号: " + Build.MODEL + "\n";
		// Any failure to read the package info is swallowed, and the text then has no version
		// line.
		try {
			PackageInfo packInfo = this.getPackageManager().getPackageInfo(this.getPackageName(), 0);
			if (packInfo != null) {
				info += "版本: "+packInfo.versionName;
			}
		} catch (Exception e) {
		}

		tv_device_info.setText(info);
	}

	private void initListener() {
		iv_back.setOnClickListener(this);
		rl_delete_data.setOnClickListener(this);
		rl_help.setOnClickListener(this);
		rl_update_data.setOnClickListener(this);
		rl_change_http.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_change_http:
			startActivity(new Intent(this, ChangeHttpActivity.class));
			break;
		case R.id.rl_delete_data:
			showEmtryData();
			break;
		case R.id.rl_help:
			startActivity(new Intent(this, HelpActivity.class));
			break;
		case R.id.iv_tittle_back:
			// The back arrow behaves like the system back key.
			onBackPressed();
			break;
		case R.id.rl_update_data:
			// The update-data row opens the password change screen.
			startActivity(new Intent(this,ChangePasswordActivity.class));
			break;
		default:
			break;
		}
	}

	/**
	 * 清空数据
	 */
	private void showEmtryData() {
		AppHelper.showExitDialog(VersionInfoActivity.this, getString(R.string.emptydata),
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Preferences are cleared only when the database file was actually
						// deleted. Otherwise the user is still sent to login, with a different
						// message, and the preferences stay.
						if (deleteDatabase()) {
							share = new SharedPreferencesUtils(getApplicationContext(), "LoginInfo");
							share.ClearShare();
							share = new SharedPreferencesUtils(getApplicationContext(), "MonthShare");
							share.ClearShare();
							share = new SharedPreferencesUtils(getApplicationContext(), "VisitShare");
							share.ClearShare();
							share = new SharedPreferencesUtils(getApplicationContext(), "verson_pic");
							share.ClearShare();
							share = new SharedPreferencesUtils(getApplicationContext(), "WeekShare");
							share.ClearShare();
							showMessage("缓存数据已清空！请重新登录！");
							Intent it = new Intent(VersionInfoActivity.this, LoginActivity.class);
							startActivity(it);
							// Called after startActivity, so the login screen is already requested
							// when the tracked activities are finished.
							MyApplication.finishAllActivity();
						}else{
							showMessage("当前数据已清空！请重新登录！");
							Intent it = new Intent(VersionInfoActivity.this, LoginActivity.class);
							startActivity(it);
							MyApplication.finishAllActivity();
						}
					}
				});
	}

	/**
	 * Overloads rather than overrides Context.deleteDatabase(String). It always targets zx.db and
	 * returns whether that database was deleted.
	 */
	public boolean deleteDatabase() {
		return super.deleteDatabase("zx.db");
	}
}
