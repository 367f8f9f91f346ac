/*
 * Lets the user enter a follow-up plan date and text for a pharmacy and hands them back to the
 * calling screen as an activity result, without storing them. The caller passes the pharmacy name
 * and, when editing, the previous date and text. On save, the same extra names "date" and "text"
 * carry the new values back.
 */
package com.android.yiling.app.activity.page;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.yiling.app.R;
import com.android.yiling.app.activity.BaseActivity;
import com.android.yiling.app.util.StringUtil;

public class PharmacyVisitAfterPlanNewActivity extends BaseActivity implements View.OnClickListener {
	private LinearLayout lltt;
	private TextView tv_tt;
	private TextView bt_submit;
	private TextView tv_pharmacy, tv_date;
	private EditText et_content;
	private ImageView iv_back;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setView();
		initView();
		initData();
		initListener();
	}

	private void setView() {
		setContentView(R.layout.activity_yiling_visit_after_plan);
		lltt = (LinearLayout) findViewById(R.id.ll_tittle);
		tv_tt = (TextView) lltt.findViewById(R.id.tv_title_text);
		iv_back = (ImageView) lltt.findViewById(R.id.iv_tittle_back);
		bt_submit = (TextView) findViewById(R.id.btn_sumit);
		bt_submit.setVisibility(View.VISIBLE);
		bt_submit.setText("保存");
		tv_tt.setText("访后计划");
	}

	private void initView() {
		tv_pharmacy = (TextView) findViewById(R.id.tv_pharmacy);
		tv_date = (TextView) findViewById(R.id.tv_date);
		et_content = (EditText) findViewById(R.id.et_content);
	}

	private void initData() {
		Intent intent = getIntent();
		String pharmacyName = intent.getStringExtra("PharmacyName");
		String date = intent.getStringExtra("date");
		String text = intent.getStringExtra("text");
		tv_pharmacy.setText(pharmacyName);
		// Previous values are shown only when a date was passed; a text passed without a date is
		// ignored.
		if (date != null) {
			tv_date.setText(date);
			et_content.setText(text);
		}

	}

	private void initListener() {
		iv_back.setOnClickListener(this);
		bt_submit.setOnClickListener(this);
		tv_pharmacy.setOnClickListener(this);
		tv_date.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Leaving by the back arrow sets no result, so the caller receives RESULT_CANCELED and no
		// data.
		case R.id.iv_tittle_back:
			finish();
			break;
		case R.id.btn_sumit:
			// Checks stop at the first empty field. The pharmacy name comes only from the
			// PharmacyName extra, so a missing extra blocks the save.
			if (StringUtil.isBlank(tv_pharmacy.getText().toString())) {
				showMessage("暂无药店信息，请返回或重试");
				return;
			}
			if (StringUtil.isBlank(tv_date.getText().toString())) {
				showMessage("请选择回访时间");
				return;
			}
			if (StringUtil.isBlank(et_content.getText().toString())) {
				showMessage("请填写计划内容");
				return;
			}

			// The result reaches the caller only if it started this screen with
			// startActivityForResult. The keys match those read in initData, so the caller can
			// pass the values back unchanged for a later edit.
			Intent intent = new Intent();
			intent.putExtra("date", tv_date.getText().toString());
			intent.putExtra("text", et_content.getText().toString());
			setResult(RESULT_OK, intent);
			showMessage("保存成功");
			finish();
			break;
		case R.id.tv_date:
			showDateDialogs(tv_date);
			break;
		default:
			break;
		}
	}
}
