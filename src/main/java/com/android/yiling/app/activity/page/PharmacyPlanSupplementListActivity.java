/*
 * Shows the pharmacy visit plans that can still be supplemented, and opens the supplement visit
 * screen for a chosen row. Each onResume starts a chain on background threads: first the server
 * date is fetched, then the plan list, and each result is posted to mHandler, which updates the UI
 * on the main thread. After parsing, the plans are merged with supplement visits saved in the
 * "VisitShare" preferences. A location fix is then requested so each row can show its distance
 * from the device. The adapter reads ls_dp, save and mLatLng, which the handler, the location
 * callback and the click listener all share.
 */
package com.android.yiling.app.activity.page;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.yiling.app.MyApplication;
import com.android.yiling.app.R;
import com.android.yiling.app.activity.BaseActivity;
import com.android.yiling.app.activity.page.bean.DayPlanDtailVO;
import com.android.yiling.app.activity.page.bean.PharmacyVisitMainVO;
import com.android.yiling.app.activity.visit.model.VisitMainEntity;
import com.android.yiling.app.business.PharmacyService;
import com.android.yiling.app.business.PharmacyVisitService;
import com.android.yiling.app.business.PlatformService;
import com.android.yiling.app.db.VisitMainEntityDao;
import com.android.yiling.app.util.DateUtil;
import com.android.yiling.app.util.JsonUtil;
import com.android.yiling.app.util.SharedPreferencesUtils;
import com.android.yiling.app.util.StringUtil;
import com.android.yiling.app.util.UserSession;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * 补充拜访详情列表
 * 
 * @className PharmacyPlanSupplementListActivity
 */
public class PharmacyPlanSupplementListActivity extends BaseActivity implements View.OnClickListener {

	private LocationClient locClient;
	private TextView tv_tt;
	private ImageView iv_back;
	private ListView lv;
	private PharmacyVisitService pService;
	private ImageView anim;
	private LatLng mLatLng;
	private List<DayPlanDtailVO> ls_dp;// 拜访计划集合
	private Button bt_ok;
	private int end;
	private QueryBuilder<VisitMainEntity> queryBuilder;
	private VisitMainEntityDao visitMainEntityDao;

	/**
	 * Receives results from the worker threads: 1 carries the plan JSON, 2 means the server date
	 * is ready, 0 means an empty plan reply and -1 means no network. The loading image is hidden
	 * after every message.
	 */
	Handler mHandler = new Handler(new Handler.Callback() {
		public boolean handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 0:
				showMessage("暂无信息，请返回或者重试");
				break;
			case 1:
				if (msg.obj != null) {
					String json = (String) msg.obj;
					// A freshly parsed list replaces the old one, so statuses set by an earlier
					// getshare are gone. getshare must run after this assignment because it walks
					// the new list.
					ls_dp = (List<DayPlanDtailVO>) JsonUtil.fromJson(json, new TypeToken<List<DayPlanDtailVO>>() {
					}.getType());
					getshare();
					lv.setAdapter(adapter);
					adapter.notifyDataSetChanged();
					// Location is requested only after data arrives; its callback resets the
					// adapter so the distances appear.
					initLocation();
				}

				break;
			case 2:
				getVistPlan();
				break;
			case -1:
				showMessage("暂无网络");
				break;
			}
			showLoading(anim, false);
			return false;
		}
	});
	/**
	 * Supplement visits saved in preferences. Indexes stored in save point into this list, so it
	 * must be the same list that getshare last read.
	 */
	List<PharmacyVisitMainVO> list = new ArrayList<PharmacyVisitMainVO>();

	/**
	 * Maps a row position in ls_dp to the index of its saved entry in list. It is filled only for
	 * rows that getshare switched to status 2.
	 */
	private Map<Integer, Integer> save = new HashMap<Integer, Integer>();

	private SharedPreferencesUtils share;

	/**
	 * 销毁时清除DAO缓存的实体
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		visitMainEntityDao.detachAll();
	}

	/**
	 * 拜访计划列表点击事件
	 */
	AdapterView.OnItemClickListener lvClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			//判断拜访状态
			if (ls_dp.get(position).getIsVisit().equals("1")) {
				showMessage("当日已经拜访过该店");
			} else {
				//拜访类型
				Intent intent = new Intent(PharmacyPlanSupplementListActivity.this,
						PharmacySupplementVisitActivity.class);
				intent.putExtra("DayPlanDtailVO", ls_dp.get(position));
				// Rows marked 2 by getshare have a saved entry, so they also pass the target ID
				// taken from that entry.
				if (ls_dp.get(position).getIsVisit().equals("2")) {
					intent.putExtra("PharmacyVisitMainVO", list.get(save.get(position)).getVisitPharmacyJson()
							.getTargetID());
				}
				// num is the index of the row's saved entry in list, looked up through save.
				intent.putExtra("num", save.get(position));
				intent.putExtra("type", "SupplementVisitPharmacyMainVO");
				startActivity(intent);
			}
		}

	};
	private String format = "";

	/**
	 * 界面初始化
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// setView must run before initData because it creates share, which deleteShare reads.
		// initDB must run before rows with status 2 are drawn, since their label comes from the
		// DAO.
		setView();
		initDB();
		initView();
		initData();
		initListener();

	}

	private void initDB() {
		visitMainEntityDao =
				((MyApplication) getApplication()).getDaoSession().getVisitMainEntityDao();
		queryBuilder = visitMainEntityDao.queryBuilder();
	}

	/**
	 * 视图载入
	 */
	private void setView() {
		setContentView(R.layout.activity_yiling_pharmacy_plan_list);
		tv_tt = (TextView) findViewById(R.id.title);
		iv_back = (ImageView) findViewById(R.id.iv_back);

		tv_tt.setText("补充拜访列表");
		share = new SharedPreferencesUtils(this, "VisitShare");
	};

	/**
	 * UI资源初始化
	 */
	private void initView() {
		lv = (ListView) findViewById(R.id.lv);
		anim = (ImageView) findViewById(R.id.anim);

	}

	/**
	 * 数据初始化
	 */
	private void initData() {
		pService = new PharmacyVisitService(this);
		deleteShare();
	}

	/**
	 * 读取已保存的补充拜访数据，并按省份设置end
	 */
	private void deleteShare() {
		Calendar cal = Calendar.getInstance();
		int hour = cal.get(Calendar.HOUR_OF_DAY);
		int minute = cal.get(Calendar.MINUTE);
		int day = cal.get(Calendar.DAY_OF_MONTH);
		// Loads the saved supplement visits; only the first entry's in-time is examined below.
		list = share.getDataList("SupplementVisitPharmacyMainVO");
		// end becomes 20 * 30 = 600 when the province name contains 新疆, and 16 * 30 = 480
		// otherwise.
		if (UserSession.getInstance(this).getProvinceName().contains("新疆")) {
			end = 20 * 30;
		} else {
			end = 16 * 30;
		}

		if (list != null && list.size() > 0) {
			// Expects getInTime to have at least 10 characters, with a two-digit day of month at
			// indexes 8 and 9 as in a yyyy-MM-dd prefix. A shorter or non-numeric value throws.
			int tempDay = Integer.valueOf(list.get(0).getVisitPharmacyJson().getInTime()
					.substring(8, 10));

			if (day != tempDay) {
			}

		}

	}

	protected void getshare() {

		// Clearing first drops mappings from an earlier load, whose row positions may no longer
		// match the new list.
		save.clear();
		list = share.getDataList("SupplementVisitPharmacyMainVO");
		if (list != null && list.size() > 0) {

			// For each saved entry, the first plan with the same ID that is still 0 becomes 2 and
			// is linked to that entry. The break stops one entry from claiming several plans.
			// Example: one saved entry with ID A and plans [A(0), B(1)] gives plan 0 status 2 and
			// save {0→0}.
			for (int i = 0; i < list.size(); i++) {
				for (int j = 0; j < ls_dp.size(); j++) {
					// Saved entries without visit data are skipped.
					if (list.get(i).getVisitPharmacyJson() != null
							&& list.get(i).getVisitPharmacyJson().getID()
									.equals(ls_dp.get(j).getID())) {
						if (ls_dp.get(j).getIsVisit().equals("0")) {
							ls_dp.get(j).setIsVisit("2");
							save.put(j, i);
							break;
						}
					}
				}
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloads on every return to this screen, so supplement visits saved from the supplement
		// screen are merged in again.
		getTime();
	}

	/**
	 * 初始化地理定位
	 */
	private void initLocation() {
		locClient = new LocationClient(getApplicationContext());
		locClient.registerLocationListener(new BDLocationListener() {
			@Override
			public void onReceiveLocation(BDLocation location) {
				// Only the first fix is used: the client is stopped at once, so the 5000 ms scan
				// span does not keep reporting. Resetting the adapter redraws every row with its
				// distance.
				mLatLng = new LatLng(location.getLatitude(), location.getLongitude());
				locClient.stop();
				lv.setAdapter(adapter);
				adapter.notifyDataSetChanged();

			}
		});
		LocationClientOption option = new LocationClientOption();
		option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);// 可选，默认高精度，设置定位模式，高精度，低功耗，仅设备
		option.setOpenGps(true);// 可选，默认false,设置是否使用gps
		option.setCoorType("bd09ll");// 可选，默认gcj02，设置返回的定位结果坐标系
		option.setScanSpan(5000);// 可选，默认0，即仅定位一次，设置发起定位请求的间隔需要大于等于1000ms才是有效的
		locClient.setLocOption(option);
		locClient.start();
	};

	/**
	 * 点击事件集合
	 */
	private void initListener() {
		iv_back.setOnClickListener(this);
		lv.setOnItemClickListener(lvClickListener);

	};

	/**
	 * 点击事件实现
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;

		default:
			break;
		}
	}

	/**
	 * 获取服务器时间后加载拜访计划
	 */
	private void getTime() {

		// The server date is stored in format before message 2 is sent, and getVistPlan reads it
		// only after that message reaches the main thread.
		new Thread(new Runnable() {

			@Override
			public void run() {
				if (!PlatformService.getInstance(PharmacyPlanSupplementListActivity.this).isConnected()) {
					mHandler.sendEmptyMessage(-1);
					return;
				}
				PharmacyService pService = new PharmacyService(PharmacyPlanSupplementListActivity.this);
				format = pService.getServerDate();
				mHandler.sendEmptyMessage(2);
			}
		}).start();
	}

	/**
	 * Called on the main thread from message 2; the request itself runs on a new thread.
	 */
	private void getVistPlan() {
		showLoading(anim, true);
		new Thread(new Runnable() {

			@Override
			public void run() {
				if (!PlatformService.getInstance(PharmacyPlanSupplementListActivity.this).isConnected()) {
					mHandler.sendEmptyMessage(-1);
					return;
				}

				String planJson =
						pService.getPharmacySupplementVisitPlan(format,
								DateUtil.getYesteDay(), getSellerCode(), "0");
				// A blank reply is reported as message 0, so the list keeps whatever it showed
				// before.
				if (!StringUtil.isBlank(planJson)) {
					Message msg = mHandler.obtainMessage();
					msg.obj = planJson;
					msg.what = 1;
					mHandler.sendMessage(msg);
				} else {
					mHandler.sendEmptyMessage(0);
				}

			}
		}).start();
	}

	/**
	 * 填充拜访计划的数据
	 */
	BaseAdapter adapter = new BaseAdapter() {

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View v = LayoutInflater.from(PharmacyPlanSupplementListActivity.this).inflate(
					R.layout.item_yiling_dayplan_list1, null);
			TextView tv_goTime = (TextView) v.findViewById(R.id.tv_time);
			TextView tv_address = (TextView) v.findViewById(R.id.tv_address);
			TextView tv_pharmacy = (TextView) v.findViewById(R.id.tv_pharmacy);
			TextView tv_name = (TextView) v.findViewById(R.id.tv_name);
			TextView tv_visit = (TextView) v.findViewById(R.id.tv_status);
			TextView tv_isposition = (TextView) v.findViewById(R.id.tv_is_position);
			tv_goTime.setVisibility(View.VISIBLE);
			String time = "";
			// Plan dates longer than 10 characters are normalised by DateUtil.formatAdd0 and cut
			// to their first 10 characters; shorter dates are shown as they are.
			if (ls_dp.get(position).getPlanDate().length() > 10) {
				time = DateUtil.formatAdd0(ls_dp.get(position).getPlanDate()).substring(0, 10);
			} else {
				time = ls_dp.get(position).getPlanDate();
			}
			tv_goTime.setText(time);
			tv_address.setText(ls_dp.get(position).getAddress().equals("") ? "暂无地址" : ls_dp
					.get(position).getAddress());
			tv_pharmacy.setText(ls_dp.get(position).getPharmacyName());
			tv_name.setText(ls_dp.get(position).getShopManger());
			// Any status other than 1 or 0, such as the 2 set by getshare, shows 已填写 when a local
			// visit record of type 1 matches the pharmacy and plan date. Otherwise the raw status
			// code is shown.
			String visitStatus = ls_dp.get(position).getIsVisit();
			if (visitStatus.equals("1")) {
				visitStatus = "已拜访";
			} else if (visitStatus.equals("0")) {
				visitStatus = "未拜访";
			} else {
				// 每次查询使用新的QueryBuilder，避免条件累加
				if (visitMainEntityDao.queryBuilder()
						.where(VisitMainEntityDao.Properties.PharmacyId.eq(ls_dp.get(position)
								.getPharmacyID()), VisitMainEntityDao.Properties.VisitType.eq(1),
								VisitMainEntityDao.Properties.PlanTime
										.eq(ls_dp.get(position).getPlanDate()))
						.count() > 0) {
					visitStatus = "已填写";
					tv_visit.setTextColor(getResources()
							.getColor(R.color.type_title_check));
				}

			}

			tv_visit.setText(visitStatus);
			// Distance is shown only after a location fix; until then the row shows -.
			if (mLatLng != null) {
				DayPlanDtailVO planDtailVO = ls_dp.get(position);
				if (StringUtil.isBlank(planDtailVO.getLat())
						|| StringUtil.isBlank(planDtailVO.getLot())) {
					tv_isposition.setTextColor(Color.RED);
					tv_isposition.setText("无定位");
				} else {
					double planlot =
							Double.valueOf(planDtailVO.getLot().equals("") ? "0.00" : planDtailVO
									.getLot());
					double planlat =
							Double.valueOf(planDtailVO.getLat().equals("") ? "0.00" : planDtailVO
									.getLat());
					// A coordinate that parses to exactly 0 counts as missing, and the row is
					// returned early.
					if (planlot == 0 || planlat == 0) {
						tv_isposition.setTextColor(Color.RED);
						tv_isposition.setText("暂无位置信息");
						return v;
					}
					LatLng pLatLng = new LatLng(planlat, planlot);

					double juli = DistanceUtil.getDistance(mLatLng, pLatLng);

					int metres = (int) juli;
					// Distances up to 1000 m show whole metres. Larger ones show kilometres with
					// one truncated decimal: 2345 m gives 2345 / 1000 = 2 and 345 / 100 = 3, so
					// 2.3千米.
					if (metres <= 1000) {

						tv_isposition.setText(metres + "" + "米");
					} else {
						tv_isposition.setText(metres / 1000 + "." + metres % 1000 / 100 + "千米");
					}
				}
			} else {

				tv_isposition.setText("-");
			}
			return v;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public int getCount() {
			// Returns 0 until the plan JSON is parsed, so the adapter can be attached before any
			// data arrives.
			if (ls_dp == null) {
				return 0;
			}
			return ls_dp.size();
		}

		@Override
		public Object getItem(int position) {
			return ls_dp.get(position);
		}
	};
}
