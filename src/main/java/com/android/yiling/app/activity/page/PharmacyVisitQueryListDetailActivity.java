/*
 * Shows the details of one visit picked in the query list. The PharmacyVisitVO arrives as an
 * Intent extra, and its ID drives a worker-thread request that first checks connectivity and then
 * fetches a JsonVO. mHandler fills the assessment from json2 and the remaining fields from json1,
 * parsed as a PharmacyVisitVO. A loading animation is shown before the request and hidden after
 * whichever result message arrives.
 */
package com.android.yiling.app.activity.page;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.yiling.app.R;
import com.android.yiling.app.activity.BaseActivity;
import com.android.yiling.app.activity.page.bean.PharmacyVisitVO;
import com.android.yiling.app.business.PharmacyVisitService;
import com.android.yiling.app.business.PlatformService;
import com.android.yiling.app.model.JsonVO;
import com.android.yiling.app.util.JsonUtil;
import com.android.yiling.app.util.StringUtil;

public class PharmacyVisitQueryListDetailActivity extends BaseActivity implements
		View.OnClickListener {
	private LinearLayout lltt;
	private TextView tv_tt;
	private ImageView iv_back, anim;
	private TextView tv_date, tv_pharmacy, tv_visit_person, tv_summary,
			tv_assessment, tv_back_date, tv_plan_content, tv_help_person,
			tv_help_harvest;
	private PharmacyVisitVO pvo;
	private JsonVO jsonVO;
	private String PharmacyID;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// parseIntent must run before initData, because the request sends PharmacyID.
		setView();
		initView();
		parseIntent();
		initData();
		initListener();
	}

	/**
	 * 解析外界携带过来的参数
	 */
	private void parseIntent() {
		pvo = (PharmacyVisitVO) getIntent().getSerializableExtra(
				"PharmacyVisitVO");
		if (pvo != null) {
			PharmacyID = pvo.getID(); // the visit's own ID: one pharmacy has many visits
		} else {
			// PharmacyID stays null, and initData still sends the request with it.
			showMessage("没有获取到药店ID，请返回或重试");
		}
	}

	private void setView() {
		setContentView(R.layout.activity_yiling_pharmacy_visit_query_detail);
		lltt = (LinearLayout) findViewById(R.id.ll_tittle);
		// The title text and back button are looked up inside the title bar layout, not in the
		// whole content view.
		tv_tt = (TextView) lltt.findViewById(R.id.tv_title_text);
		iv_back = (ImageView) lltt.findViewById(R.id.iv_tittle_back);
		tv_tt.setText("拜访详情");
	}

	private void initView() {
		anim = (ImageView) findViewById(R.id.anim);
		tv_date = (TextView) findViewById(R.id.tv_date);
		tv_pharmacy = (TextView) findViewById(R.id.tv_pharmacy);
		tv_visit_person = (TextView) findViewById(R.id.tv_visit_person);
		tv_summary = (TextView) findViewById(R.id.tv_summary);
		tv_assessment = (TextView) findViewById(R.id.tv_assessment);
		tv_back_date = (TextView) findViewById(R.id.tv_back_date);
		tv_plan_content = (TextView) findViewById(R.id.tv_plan_content);
		tv_help_person = (TextView) findViewById(R.id.tv_help_person);
		tv_help_harvest = (TextView) findViewById(R.id.tv_help_harvest);
	}

	private void initData() {
		getVisitDetail();
	}

	private void initListener() {
		// Only the back button gets this listener here; the other onClick cases need their views
		// to register it.
		iv_back.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_tittle_back:
			finish();
			break;
		// Each remaining case opens another screen. The visit-query case also passes a title
		// extra.
		case R.id.rl_visit:
			Intent mIntent = new Intent(
					PharmacyVisitQueryListDetailActivity.this,
					PharmacyPlanListActivity.class);
			startActivity(mIntent);
			break;
		case R.id.rl_external_visit:
			Intent eIntent = new Intent();
			eIntent.setClass(PharmacyVisitQueryListDetailActivity.this,
					PharmacyVisitExternalActivity.class);
			startActivity(eIntent);
			break;
		case R.id.rl_custom_add:
			Intent aIntent = new Intent();
			aIntent.setClass(PharmacyVisitQueryListDetailActivity.this,
					PharmacyCustomAddActivity.class);
			startActivity(aIntent);
			break;
		case R.id.rl_visit_query:
			Intent qIntent = new Intent();
			qIntent.putExtra("title", "拜访查询");
			qIntent.setClass(PharmacyVisitQueryListDetailActivity.this,
					CheckUserQueryActivity.class);
			startActivity(qIntent);
			break;
		}
	}

	/**
	 * 拜访详情查询
	 */
	private void getVisitDetail() {
		showLoading(anim, true);
		new Thread(new Runnable() {
			@Override
			public void run() {
				// Connectivity is checked on the worker thread; message -1 reports no network.
				if (!PlatformService.getInstance(
						PharmacyVisitQueryListDetailActivity.this)
						.isConnected()) {
					mHandler.sendEmptyMessage(-1);
					return;
				}
				PharmacyVisitService service = new PharmacyVisitService(
						PharmacyVisitQueryListDetailActivity.this);
				// jsonVO is written on the worker thread and read by the handler once the message
				// arrives. A null result maps to message 0.
				jsonVO = service.getVisitQueryDetail(PharmacyID);
				if (jsonVO != null)
					mHandler.sendEmptyMessage(1);
				else
					mHandler.sendEmptyMessage(0);
			}
		}).start();
	}

	Handler mHandler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			// Messages -1 and 0 only show a notice and leave the detail fields as the layout set
			// them.
			case -1:
				showMessage("暂无网络");
				break;
			case 0:
				showMessage("暂无信息，请返回或者重试");
				break;
			case 1:
				if (jsonVO != null) {
					// Blank parts are skipped, so the matching fields keep their layout defaults.
					if (!StringUtil.isBlank(jsonVO.getJson2())) {
						tv_assessment.setText(jsonVO.getJson2());
					}
					if (!StringUtil.isBlank(jsonVO.getJson1())) {
						// json1 holds a single visit object. If parsing yields null, the fields
						// are left as they were.
						PharmacyVisitVO mvo = JsonUtil.fromJson(
								jsonVO.getJson1(), PharmacyVisitVO.class);
						if (mvo != null) {
							tv_date.setText(mvo.getInTime());
							tv_pharmacy.setText(mvo.getTargetName());
							tv_visit_person.setText(mvo.getSellerName());
							tv_summary.setText(mvo.getSummaryText());
							tv_back_date.setText(mvo.getPostVisitPlanDate());
							tv_plan_content.setText(mvo.getPostVisitPlanText());
							tv_help_person.setText(mvo.getVisitassistanceRen());
							tv_help_harvest.setText(mvo
									.getVisitassistanceHarvest());
						}
					}

				}
				break;
			default:
				break;
			}
			// Runs for every message, so the loading animation stops on success, failure and no
			// network alike.
			showLoading(anim, false);
			return false;
		}
	});
}
