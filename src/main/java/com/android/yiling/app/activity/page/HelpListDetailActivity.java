/*
 * Shows one help entry whose data comes entirely from the launching intent. For "type" 1 it shows
 * the heading "常见问题" and fills the name and content views from the "tittle" and "value" extras.
 * For type 0 it shows the heading "使用手册" and hides both views.
 */
package com.android.yiling.app.activity.page;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.yiling.app.R;
import com.android.yiling.app.activity.BaseActivity;

public class HelpListDetailActivity extends BaseActivity implements
		View.OnClickListener {
	private LinearLayout lltt;
	private TextView tv_tt;
	private ImageView iv_back;
	private TextView tv_content,tv_name;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setView();
		initView();
		initData();
		initListener();

	}

	private void setView() {
		setContentView(R.layout.activity_help_detail);

		lltt = (LinearLayout) findViewById(R.id.ll_tittle);
		tv_tt = (TextView) lltt.findViewById(R.id.tv_title_text);
		iv_back = (ImageView) lltt.findViewById(R.id.iv_tittle_back);
		// Starts blank; initData sets the real heading, and any type other than 0 or 1 leaves it
		// blank.
		tv_tt.setText("");

	}

	private void initView() {
		tv_name=(TextView) findViewById(R.id.tv_name);
		tv_content = (TextView) findViewById(R.id.tv_content);
	}

	private void initData() {
		// Defaults to 0 when no "type" extra is present, which selects the heading-only manual
		// layout.
		int type = getIntent().getIntExtra("type", 0);// 使用手册/常见问题
		String tittle = "";
		switch (type) {
		case 0:
			tittle = "使用手册";
			tv_content.setVisibility(View.GONE);
			tv_name.setVisibility(View.GONE);
			break;
		case 1:
			tittle = "常见问题";
			String value=getIntent().getStringExtra("value");
			String name=getIntent().getStringExtra("tittle");
			tv_content.setText(value);
			tv_name.setText(name);
			break;
		}
		tv_tt.setText(tittle);
	}

	private void initListener() {
		iv_back.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_tittle_back:
			onBackPressed();
			break;
		}

	}

}
