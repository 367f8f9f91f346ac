/*
 * Acts as the hub screen for pharmacy visits: each row opens a related screen, such as plan lists,
 * supplementary and out-of-plan lists, visit queries, custom pharmacy entry, external visits,
 * customer maintenance or store closing. Three newer rows open VisitPlanListActivity with a plan
 * type. Those rows also show how many VisitMainEntity rows of each type exist in the greenDAO
 * session held by MyApplication. The counts are read once after the views are wired, and again
 * whenever a launched screen returns RESULT_OK.
 */
package com.android.yiling.app.activity.page;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.yiling.app.MyApplication;
import com.android.yiling.app.R;
import com.android.yiling.app.activity.BaseActivity;
import com.android.yiling.app.activity.visit.activity.VisitPlanListActivity;
import com.android.yiling.app.activity.visit.model.VisitMainEntity;
import com.android.yiling.app.db.DaoSession;
import com.android.yiling.app.db.VisitMainEntityDao;
import com.android.yiling.app.util.DateUtil;

import org.greenrobot.greendao.query.QueryBuilder;

public class PharmacyVisitManageActivity extends BaseActivity implements
		View.OnClickListener {
	private LinearLayout lltt;
	private TextView tv_tt;
	private ImageView iv_back;
	private TextView tv_out;
	private RelativeLayout rl_visit;
	private RelativeLayout rl_plan_out;
	private RelativeLayout rl_plan_supplement;
	private RelativeLayout rl_visit_query;
	private RelativeLayout rl_custom_add;
	private RelativeLayout rl_external_visit;
	private RelativeLayout rl_external_visit_query;
	private RelativeLayout rl_pharmacy_manage;
	private Button bt_tittle_right;
	private TextView tv_plan;
	private TextView tv_suppment;
	private RelativeLayout mRlHospitalCustomer;

	private DaoSession daoSession;
	private String plan = "";
	private String suppment = "";
	private String out = "";
	private TextView tvPlan;
	private TextView tvPlanOut;
	private TextView tvPlanSuppment;
	private QueryBuilder<VisitMainEntity> queryBuilder;
	private VisitMainEntityDao visitMainEntityDao;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// initListener must run before initDB. newVisit, called from initListener, binds tvPlan,
		// tvPlanSuppment and tvPlanOut, which initNumber writes; in the other order they would
		// still be null.
		super.onCreate(savedInstanceState);
		setView();
		initView();
		initListener();
		initDB();
	}

	/*
	 * 展示拜访数
	 */
	private void initDB() {
		// The DAO session is taken from the application object rather than opened here.
		daoSession = ((MyApplication) getApplication()).getDaoSession();
		initNumber();
	}

	private void initNumber() {
		// Type numbers follow the Javadoc of visitNumberByType: 0 is plan, 1 is supplement and 2
		// is out-of-plan. The labels below use that same mapping.
		long visitNumber = visitNumberByType(0);
		long visitSupplementNumber = visitNumberByType(1);
		long visitOutNumber = visitNumberByType(2);

		// A zero count leaves only the label and its padding spaces. For example, 3 plan visits
		// shows the label followed by 3, while none shows the label alone.
		tvPlan.setText("药店拜访     " + (visitNumber == 0 ? "" : visitNumber));
		tvPlanSuppment.setText("补充拜访     "
				+ (visitSupplementNumber == 0 ? "" : visitSupplementNumber));
		tvPlanOut.setText("计划外拜访     "
				+ (visitOutNumber == 0 ? "" : visitOutNumber));

		// Marks this screen's own result as OK each time the counts are refreshed, so whoever
		// started it gets RESULT_OK when it closes.
		setResult(RESULT_OK);
	}

	/**
	 * 获取该类型拜访计划总数
	 * 
	 * @param visitType
	 *            拜访类型 0：拜访计划，1：补充计划，2：计划外
	 * @return 计划总数
	 */
	private long visitNumberByType(int visitType) {
		// A new query builder is taken on each call, so one type's where condition does not add to
		// the condition from an earlier call. count() returns the number of matching rows without
		// loading them.
		visitMainEntityDao = daoSession.getVisitMainEntityDao();
		queryBuilder = visitMainEntityDao.queryBuilder();
		long visitNumber = queryBuilder.where(
				VisitMainEntityDao.Properties.VisitType.eq(visitType)).count();
		return visitNumber;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	private void setView() {
		setContentView(R.layout.activity_yiling_pharmacy_visit_manage);
		lltt = (LinearLayout) findViewById(R.id.ll_tittle);
		tv_tt = (TextView) lltt.findViewById(R.id.tv_title_text);
		iv_back = (ImageView) lltt.findViewById(R.id.iv_tittle_back);
		tv_tt.setText("药店拜访管理");
	}

	private void initView() {
		rl_visit = (RelativeLayout) findViewById(R.id.rl_visit);
		rl_visit_query = (RelativeLayout) findViewById(R.id.rl_visit_query);
		rl_custom_add = (RelativeLayout) findViewById(R.id.rl_custom_add);

		rl_external_visit = (RelativeLayout) findViewById(R.id.rl_external_visit);
		rl_external_visit_query = (RelativeLayout) findViewById(R.id.rl_external_visit_query);

		rl_plan_out = (RelativeLayout) findViewById(R.id.rl_plan_out);
		rl_plan_supplement = (RelativeLayout) findViewById(R.id.rl_plan_supplement);
		tv_plan = (TextView) findViewById(R.id.tv_plan);
		tv_out = (TextView) findViewById(R.id.tv_out);
		tv_suppment = (TextView) findViewById(R.id.tv_suppment);

		rl_pharmacy_manage = (RelativeLayout) findViewById(R.id.rl_pharmacy_manage);
		mRlHospitalCustomer = (RelativeLayout) findViewById(R.id.rl_hospital_customer);
	}

	private void initData() {
		deleteAllDataByTime();
	}

	private void deleteAllDataByTime() {
	}

	@Override
	protected void onResume() {
		super.onResume();

	}

	private void initListener() {
		iv_back.setOnClickListener(this);
		rl_visit.setOnClickListener(this);
		rl_visit_query.setOnClickListener(this);
		rl_custom_add.setOnClickListener(this);
		rl_external_visit.setOnClickListener(this);
		rl_external_visit_query.setOnClickListener(this);
		rl_plan_out.setOnClickListener(this);
		rl_plan_supplement.setOnClickListener(this);
		rl_pharmacy_manage.setOnClickListener(this);
		mRlHospitalCustomer.setOnClickListener(this);
		newVisit();
		closeShopManagement();
	}

	/**
	 * 歇业管理
	 */
	private void closeShopManagement() {
		// The store-closing row has its own anonymous listener and simply opens
		// CloseStoreApplyActivity with no extras.
		findViewById(R.id.rl_bdgl).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(PharmacyVisitManageActivity.this,
						CloseStoreApplyActivity.class);
				startActivity(intent);
			}
		});
	}

	/*
	 * 进计划列表
	 */
	private void newVisit() {
		RelativeLayout rl_visit_new = (RelativeLayout) findViewById(R.id.rl_visit_new);
		RelativeLayout rl_plan_supplement_new = (RelativeLayout) findViewById(R.id.rl_plan_supplement_new);
		RelativeLayout rl_plan_out_new = (RelativeLayout) findViewById(R.id.rl_plan_out_new);
		tvPlan = (TextView) findViewById(R.id.tv_plan_new);
		tvPlanSuppment = (TextView) findViewById(R.id.tv_suppment_new);
		tvPlanOut = (TextView) findViewById(R.id.tv_out_new);

		rl_visit_new.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(PharmacyVisitManageActivity.this,
						VisitPlanListActivity.class);
				// planType tells VisitPlanListActivity which plan list to show. The request code
				// equals the type, though onActivityResult does not look at it.
				intent.putExtra("planType", 0);
				startActivityForResult(intent, 0);
			}
		});
		rl_plan_supplement_new.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(PharmacyVisitManageActivity.this,
						VisitPlanListActivity.class);
				intent.putExtra("planType", 1);
				startActivityForResult(intent, 1);
			}
		});
		rl_plan_out_new.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(PharmacyVisitManageActivity.this,
						VisitPlanListActivity.class);
				intent.putExtra("planType", 2);
				startActivityForResult(intent, 2);
			}
		});

	}

	@Override
	public void onClick(View v) {
		// Rows handled here are started without waiting for a result, so returning from them does
		// not refresh the counts. Only the three plan-type rows set up in newVisit do that.
		switch (v.getId()) {
		case R.id.iv_tittle_back:
			finish();
			break;
		case R.id.rl_visit:
			Intent intent = new Intent(this, PharmacyPlanListActivity.class);
			startActivity(intent);
			break;
		case R.id.rl_plan_out:
			Intent intent2 = new Intent();
			startActivity(new Intent(this, PharmacyOutPlanListActivity.class));
			break;
		case R.id.rl_plan_supplement:
			Intent intent3 = new Intent();
			intent3.setClass(this, PharmacyPlanSupplementListActivity.class);
			startActivity(intent3);
			break;
		case R.id.rl_visit_query:
			// Users whose role text contains the representative marker go straight to their own
			// visits for today, with the start and end dates both set to the current date.
			// Everyone else first picks a user on CheckUserQueryActivity, titled for visit query.
			if (getRole() != null && getRole().contains("代表")) {
				Intent intent1 = new Intent();
				intent1.putExtra("seller_code", getSellerCode());
				intent1.putExtra("start_date", DateUtil.getCurrentDate());
				intent1.putExtra("end_date", DateUtil.getCurrentDate());
				intent1.setClass(this, PharmacyVisitQueryListActivity.class);
				startActivity(intent1);
			} else {
				Intent intent1 = new Intent();
				intent1.putExtra("title", "拜访查询");
				intent1.setClass(this, CheckUserQueryActivity.class);
				startActivity(intent1);
			}
			break;
		case R.id.rl_custom_add:
			Intent intent4 = new Intent();
			intent4.setClass(this, PharmacyCustomAddActivity.class);
			startActivity(intent4);
			break;
		case R.id.rl_external_visit:
			Intent intent5 = new Intent();
			intent5.setClass(this, PharmacyVisitExternalActivity.class);
			startActivity(intent5);
			break;
		case R.id.rl_external_visit_query:
			Intent intent6 = new Intent();
			// This uses the same role split as the visit query: representatives see their own
			// external visits by seller code, and others choose a user first.
			if (getRole() != null && getRole().contains("代表")) {
				intent6.putExtra("seller_code", getSellerCode());
				intent6.setClass(this,
						PharmacyVisitExternalQueryListActivity.class);
			} else {
				intent6.putExtra("title", "系统外终端拜访查询");
				intent6.setClass(this, CheckUserQueryActivity.class);
			}
			startActivity(intent6);
			break;
		case R.id.rl_pharmacy_manage:
			Intent intent7 = new Intent();
			intent7.setClass(this, BusinessCustomerActivity.class);
			startActivity(intent7);
			break;
		case R.id.rl_hospital_customer:
			// Only representatives may open PharmacyDetailActivity here, with type "2". Other
			// roles get a no-permission message and stay on this screen.
			if (getRole() != null && getRole().contains("代表")) {
				Intent intent8 = new Intent();
				intent8.setClass(this, PharmacyDetailActivity.class);
				intent8.putExtra("type", "2");
				startActivity(intent8);
			} else {
				showMessage("没有维护权限");
			}
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any child returning RESULT_OK re-runs initNumber, whatever the request code. A cancelled
		// return leaves the counts as they were.
		if (resultCode == RESULT_OK) {
			initNumber();
		} else
			return;

	}

}
