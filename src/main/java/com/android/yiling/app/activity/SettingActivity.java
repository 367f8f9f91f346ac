/*
 * Shows the device IMEI from PlatformService on the settings screen, once in onCreate.
 */
package com.android.yiling.app.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.android.yiling.app.R;
import com.android.yiling.app.business.PlatformService;
import com.android.yiling.app.util.StringUtil;

public class SettingActivity extends BaseActivity {

	private TextView tv_imei;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_settings);
		tv_imei = (TextView) findViewById(R.id.imei);
		String imei = PlatformService.getInstance(this).getIMEI();
		// StringUtil.isBlank decides the fallback, so a blank result shows the notice text instead
		// of an empty field.
		tv_imei.setText(StringUtil.isBlank(imei) ? "获取不到此设备的IMEI号" : imei);
	}

}
