/*
 * Lets the user enter or edit the follow-up plan, a date and a text, for one pharmacy visit and
 * writes it back into that visit's stored data. The visit arrives as the serializable "mainVo"
 * extra. The "TYPE" extra chooses which preferences key the updated visit is saved under.
 */
package com.android.yiling.app.activity.page;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.yiling.app.R;
import com.android.yiling.app.activity.BaseActivity;
import com.android.yiling.app.activity.page.bean.PharmacyVisitMainVO;
import com.android.yiling.app.activity.page.bean.PharmacyVisitVO;
import com.android.yiling.app.util.SharedPreferencesUtils;
import com.android.yiling.app.util.StringUtil;

/**
 * 拜访后计划的页面设计
 * 
 * @className PharmacyVisitAfterPlanActivity
 */
public class PharmacyVisitAfterPlanActivity extends BaseActivity implements View.OnClickListener {
	private LinearLayout lltt;
	private TextView tv_tt;
	private TextView bt_submit;
	private TextView tv_pharmacy, tv_date;
	private EditText et_content;
	private ImageView iv_back;
	private PharmacyVisitVO pVisitVO;
	private SharedPreferencesUtils share;
	private PharmacyVisitMainVO mainVO;
	private String type;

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
		share = new SharedPreferencesUtils(this, "VisitShare");
		Bundle b = getIntent().getExtras();
		type = b.getString("TYPE");
		// Only loadShare fills the pharmacy field. When the extra is missing or has no visit data,
		// the field stays empty, and the first check in onClick stops the save.
		mainVO = (PharmacyVisitMainVO) getIntent().getSerializableExtra("mainVo");
		if (mainVO == null) {
			mainVO = new PharmacyVisitMainVO();
		} else {
			if (mainVO.getVisitPharmacyJson() != null) {
				pVisitVO = mainVO.getVisitPharmacyJson();
				loadShare();
				return;
			} else {
				pVisitVO = new PharmacyVisitVO();
			}
		}
	}

	/**
	 * 读取共享资源下保存的拜访数据
	 */
	private void loadShare() {
		// Shows the visit's stored name, plan date and plan text so that an earlier plan can be
		// edited.
		tv_pharmacy.setText(pVisitVO.getTargetName());
		tv_date.setText(pVisitVO.getPostVisitPlanDate());
		et_content.setText(pVisitVO.getPostVisitPlanText());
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
		case R.id.iv_tittle_back:
			finish();
			break;
		case R.id.btn_sumit:
			// The three checks run in order and stop at the first empty field, so only one message
			// is shown.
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
			// Only the date and text change; the other fields of the visit object are kept, and
			// the whole main object is written back.
			pVisitVO.setPostVisitPlanDate(tv_date.getText().toString());
			pVisitVO.setPostVisitPlanText(et_content.getText().toString());
			mainVO.setVisitPharmacyJson(pVisitVO);
			// The key depends on TYPE: 0 writes VisitPharmacyVO, 1 writes OutVisitPharmacyVO and 2
			// writes SupplementVisitPharmacyVO. Any other value writes nothing.
			if (type.equals("0")) {
				share.setObject("VisitPharmacyVO", mainVO);
			} else if (type.equals("1")) {
				share.setObject("OutVisitPharmacyVO", mainVO);
			} else if (type.equals("2")) {
				share.setObject("SupplementVisitPharmacyVO", mainVO);
			}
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
