/*
 * Shows a visit-trace hub with three entries: staff training, promotional memo and display items.
 * Each entry opens its own editor screen, which receives the current mainVo and type. Each time
 * the screen resumes, mainVo is reloaded from a preferences store under a key picked by type. The
 * matching radio button is then checked when its list in mainVo is non-empty.
 */
package com.android.yiling.app.activity.page;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.android.yiling.app.R;
import com.android.yiling.app.activity.BaseActivity;
import com.android.yiling.app.activity.page.bean.PharmacyVisitMainVO;
import com.android.yiling.app.util.SharedPreferencesUtils;

public class VisitDetailActivity extends BaseActivity implements View.OnClickListener {

	private ImageView iv_back;
	private TextView tv_tt;
	private LinearLayout lltt;
	private LinearLayout rl_progress_chart;
	private LinearLayout rl_visit_progress;

	private RadioButton iv_progress, iv_chart, iv_yeji;

	/**
	 * Store named "VisitShare", holding one saved PharmacyVisitMainVO per visit type key.
	 */
	private SharedPreferencesUtils share;

	/**
	 * Must be present in the starting Intent because onResume calls type.equals on it.
	 */
	private String type;
	private PharmacyVisitMainVO mainVo;
	private static final String TAG = "VisitDetailActivity";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setView();
		initView();
		initListener();
	}

	private void setView() {
		setContentView(R.layout.activity_yiling_jingying_visit_detail);
		lltt = (LinearLayout) findViewById(R.id.ll_tittle);
		tv_tt = (TextView) lltt.findViewById(R.id.tv_title_text);
		iv_back = (ImageView) lltt.findViewById(R.id.iv_tittle_back);
		type = getIntent().getStringExtra("TYPE");
		mainVo = (PharmacyVisitMainVO) getIntent().getSerializableExtra(
				"mainVo");
		tv_tt.setText("拜访痕迹");
	}

	private void initView() {
		share = new SharedPreferencesUtils(this, "VisitShare");
		rl_progress_chart = (LinearLayout) findViewById(R.id.rl_progress_chart);
		rl_visit_progress = (LinearLayout) findViewById(R.id.rl_visit_progress);
		iv_progress = (RadioButton) findViewById(R.id.iv_progress);
		iv_chart = (RadioButton) findViewById(R.id.iv_chart);
		iv_yeji = (RadioButton) findViewById(R.id.iv_yeji);
	}

	private void initListener() {
		iv_back.setOnClickListener(this);
		rl_progress_chart.setOnClickListener(this);
		rl_visit_progress.setOnClickListener(this);
		findViewById(R.id.rl_yeji).setOnClickListener(this);
	}
	

	@Override
	protected void onResume() {
		super.onResume();

		// onResume runs on first display and after each return from an editor screen, so the saved
		// object is reread each time. For types other than "0", "1" and "2", the mainVo from the
		// Intent is kept.
		if (type.equals("0")) {
			mainVo = share.getObject("VisitPharmacyVO",
					null);

		} else if (type.equals("1")) {
			mainVo = share.getObject(
					"OutVisitPharmacyVO", null);
		}	else if (type.equals("2")) {
			mainVo = share.getObject(
					"SupplementVisitPharmacyVO", null);
			// A missing stored "2" draft returns null, which this log prints as "null".
			Log.i(TAG, "店员培训数据+拜访痕迹界面: "+mainVo);
		}
		// Checks are only ever set here, never cleared, so an entry stays checked for the life of
		// this screen once its list was non-empty.
		if (mainVo != null) {
			if (mainVo.getShopAssistantTrainingJson() != null
					&& mainVo.getShopAssistantTrainingJson().size() > 0) {
				iv_progress.setChecked(true);
			}
			if (mainVo.getPromotionalMemoJson() != null
					&& mainVo.getPromotionalMemoJson().size() > 0) {
				iv_chart.setChecked(true);
			}
			if (mainVo.getVisitPharmacy_ItemDisplay() != null
					&& mainVo.getVisitPharmacy_ItemDisplay().size() > 0) {
				iv_yeji.setChecked(true);
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_progress_chart:
			// Each editor gets the mainVo as loaded at the last resume, together with the type, so
			// it can read and save the draft under the same type.
			Intent intent = new Intent(this, PharmacyVisitSalesMemoActivity.class);
			intent.putExtra("mainVo", mainVo);
			intent.putExtra("TYPE", type);
			startActivity(intent);

			break;
		case R.id.rl_visit_progress:
			// mainVo may be null if no draft or extra exists; this log then prints "null".
			Log.i(TAG, "拜访痕迹处获取店员培训信息: "+mainVo);
			Intent intent2 = new Intent(this, PharmacyVisitTrainActivity.class);
			intent2.putExtra("TYPE", type);
			intent2.putExtra("mainVo", mainVo);
			startActivity(intent2);
			break;
		case R.id.rl_yeji:
			Intent intent3 = new Intent(this, PharmacyVisitShowActivity.class);
			intent3.putExtra("TYPE", type);
			intent3.putExtra("mainVo", mainVo);
			startActivity(intent3);
			break;
		case R.id.iv_tittle_back:
			finish();
			break;

		default:
			break;
		}
	}

}
