/*
 * Shows the seller's out-of-plan pharmacy list for today, with each store's visit state and its
 * distance from the device, and opens a visit screen for the chosen store. On each resume, a
 * worker thread fetches the list and passes the JSON to mHandler. mHandler parses it, uses
 * getshare to mark stores that have locally stored visit data as filled in, binds the adapter and
 * starts a location fix. Three lists share the same item objects: ls_dp as fetched, copyList as
 * the unfiltered source for the name filter, and mArrayList as what the adapter shows. save maps
 * copyList indexes to stored-record indexes and is rebuilt after every load and every filter pass.
 */
package com.android.yiling.app.activity.page;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.yiling.app.R;
import com.android.yiling.app.activity.BaseActivity;
import com.android.yiling.app.activity.page.bean.DayPlanDtailVO;
import com.android.yiling.app.activity.page.bean.PharmacyVisitMainVO;
import com.android.yiling.app.business.PharmacyVisitService;
import com.android.yiling.app.business.PlatformService;
import com.android.yiling.app.util.DateUtil;
import com.android.yiling.app.util.JsonUtil;
import com.android.yiling.app.util.SharedPreferencesUtils;
import com.android.yiling.app.util.StringUtil;
import com.android.yiling.app.util.UserSession;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.location.LocationClientOption.LocationMode;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 计划外门店拜访列表
 */
public class PharmacyOutPlanListActivity extends BaseActivity implements OnClickListener {

	private TextView tv_tt;

	private ImageView iv_back;

	private Button bt_ok;

	private PharmacyVisitService pService;

	private ListView lv;

	/**
	 * Device position from the first location fix. It is null until then, and getView shows "-" as
	 * the distance while it is.
	 */
	private LatLng mLatLng;

	private EditText et_keywords;

	private NameFilter mNameFilter;
	/**
	 * The list the adapter reads. It starts as ls_dp and is replaced by the result list of each
	 * filter pass.
	 */
	private List<DayPlanDtailVO> mArrayList;

	private ImageView anim;
	/**
	 * Each row is inflated fresh; convertView is not reused.
	 */
	BaseAdapter adapter = new BaseAdapter() {

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			convertView = LayoutInflater.from(PharmacyOutPlanListActivity.this).inflate(R.layout.item_yiling_dayplan_list1, null);
			TextView tv_address = (TextView) convertView.findViewById(R.id.tv_address);
			TextView tv_pharmacy =(TextView)convertView.findViewById(R.id.tv_pharmacy);
			TextView tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			TextView tv_status = (TextView) convertView.findViewById(R.id.tv_status);
			TextView tv_is_position = (TextView) convertView.findViewById(R.id.tv_is_position);
			tv_address.setText(mArrayList.get(position).getAddress().equals("")?"暂无地址":mArrayList.get(position).getAddress());
			tv_pharmacy.setText(mArrayList.get(position).getPharmacyName());
			tv_name.setText(mArrayList.get(position).getShopManger());
			// Status codes: "1" is visited and "0" is not visited. Any other value, such as the
			// "2" set by getshare, shows as filled in with the highlight colour.
			String status = mArrayList.get(position).getIsVisit();
			if (status.equals("1")) {
				status="已拜访";
			} else if (status.equals("0")){
				status="未拜访";
			}else{
				status ="已填写";
				tv_status.setTextColor(PharmacyOutPlanListActivity.this.getResources().getColor(R.color.type_title_check));
			}
			tv_status.setText(status);
			if (mLatLng != null) {
				DayPlanDtailVO vo = mArrayList.get(position);
				if (!StringUtil.isBlank(vo.getLat()) && !StringUtil.isBlank(vo.getLot()) || vo.getLot().equals("0.00") || vo.getLat().equals("0.00")) {
					// An empty coordinate string is read as 0.00. A zero latitude or longitude
					// shows the no-position text instead of a distance.
					double d_lng = Double.valueOf(vo.getLot().equals("") ? "0.00" : vo.getLot());
					double d_lat = Double.valueOf(vo.getLat().equals("") ? "0.00" : vo.getLat());
					if (d_lng != 0 && d_lat != 0) {
						LatLng latLnt = new LatLng(d_lat, d_lng);
						int diff_m = (int) DistanceUtil.getDistance(mLatLng, latLnt);
						// Up to 1000 m the distance shows in metres. Above that it shows in
						// kilometres with one truncated decimal, e.g. 2345 m gives 2345/1000=2 and
						// (345)/100=3, shown as 2.3 km.
						if (diff_m <= 1000) {
							tv_is_position.setText(diff_m + "米");
						} else {
							tv_is_position.setText(diff_m / 1000 + "." + (diff_m % 1000) / 100 + "千米");
						}
					} else {
						tv_is_position.setTextColor(Color.RED);
						tv_is_position.setText("暂无位置信息");
					}
				} else {
					tv_is_position.setTextColor(Color.RED);
					tv_is_position.setText("无定位");
				}

			} else {
				tv_is_position.setText("-");
			}
			return convertView;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public Object getItem(int position) {
			if (mArrayList == null)
				return null;
			return mArrayList.get(position);
		}

		@Override
		public int getCount() {
			// Zero rows until the first load assigns mArrayList.
			if (mArrayList == null)
				return 0;
			return mArrayList.size();
		}
	};
	/**
	 * Stored visit records read from the share under "OutVisitPharmacyMainVO". The values in save
	 * are indexes into this list.
	 */
	List<PharmacyVisitMainVO> list = new ArrayList<PharmacyVisitMainVO>();
	private SharedPreferencesUtils share;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setView();
		initView();
		initData();
		initListener();

	}

	private LocationClient locClient;
	private ArrayList<DayPlanDtailVO> copyList;
	private ArrayList<DayPlanDtailVO> mFilteredArrayList;
	private List<DayPlanDtailVO> ls_dp;
	/**
	 * Minute of the day after which a previous day's stored data is cleared: 480 (08:00), or 600
	 * (10:00) when the province name contains Xinjiang.
	 */
	private int end;

	private void setView() {

		setContentView(R.layout.activity_yiling_pharmacy_out_plan_list);
		tv_tt = (TextView) findViewById(R.id.title);
		iv_back = (ImageView) findViewById(R.id.iv_back);
		bt_ok = (Button) findViewById(R.id.bt_tittle_right);
		et_keywords = (EditText) findViewById(R.id.et_keywords);
		bt_ok.setVisibility(View.GONE);
		tv_tt.setText("计划外列表");

		// Preferences store that holds in-progress out-of-plan visit data between screens.
		share = new SharedPreferencesUtils(this, "VisitShare");

	}

	private void initView() {
		lv = (ListView) findViewById(R.id.lv);
		anim = (ImageView) findViewById(R.id.anim);
	}

	private void initData() {
		pService = new PharmacyVisitService(this);
		deleteShare();

	}

	/**
	 * Only the day of month is compared: characters 8 and 9 of the first stored record's in-time
	 * against today's date.
	 */
	private void deleteShare() {
		// 过了当日时限后清除之前日期存储的拜访数据
		list = share.getDataList("OutVisitPharmacyMainVO");
		Calendar c = Calendar.getInstance();
		int curHour = c.get(Calendar.HOUR_OF_DAY);
		int minute = c.get(Calendar.MINUTE);
		int curDay = c.get(Calendar.DATE);
		// Minutes since midnight, e.g. 09:30 gives 9*60+30=570.
		int curTime = curHour * 60 + minute;
		if (UserSession.getInstance(this).getProvinceName().contains("新疆")) {
			end = 1 * 60 * 10;
		} else {
			end = 1 * 60 * 8;
		}
		if (list != null && list.size() > 0) {
			String list_Day = list.get(0).getVisitPharmacyJson().getInTime();
			// substring(8,10) needs at least ten characters. A shorter in-time keeps the data.
			if (list_Day.length() > 9) {
				String substring = list_Day.substring(8, 10);
				if (curDay != Integer.valueOf(substring)) {
					// Example: stored day 3, today 4, at 09:00 (540). Outside Xinjiang 540 > 480
					// clears both keys. In Xinjiang 540 < 600 keeps them until after 10:00.
					if (end < curTime) {
						share.setDataList("OutVisitPharmacyMainVO", null);
						share.setObject("OutVisitPharmacyVO", null);
					}
				}
			}

		}

	}

	/**
	 * For each stored record, the first copyList item whose pharmacy name equals the record's
	 * target name is set to "2", and save maps that item's index to the record's index. copyList
	 * holds the same objects as ls_dp, so the mark also shows in the displayed rows. A record with
	 * no matching name adds no entry.
	 */
	protected void getshare() {
		// 将已存储拜访数据中的门店标记为已填写，并记录对应位置
		save.clear();
		list = share.getDataList("OutVisitPharmacyMainVO");
		if (list != null && list.size() > 0) {
			for (int i = 0; i < list.size(); i++) {
				if (copyList == null) {
					copyList = new ArrayList<DayPlanDtailVO>();
				}
				for (int j = 0; j < copyList.size(); j++) {
					if (list.get(i).getVisitPharmacyJson() != null&&list.get(i).getVisitPharmacyJson().getTargetName()!=null) {
						if (list.get(i).getVisitPharmacyJson().getTargetName().equals(copyList.get(j).getPharmacyName())) {
							copyList.get(j).setIsVisit("2");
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
		// Refetches on every resume, so returning from a visit screen re-reads the stored data and
		// row states.
		getVistPlan();
	}

	/**
	 * Each call creates and starts a new client. The callback keeps the first fix, stops the
	 * client so the 5000 ms scan does not repeat, and rebinds the adapter so the distances render.
	 */
	private void initLocation() {
		locClient = new LocationClient(this.getApplicationContext());
		locClient.registerLocationListener(new BDLocationListener() {
			@Override
			public void onReceiveLocation(BDLocation location) {
				mLatLng = new LatLng(location.getLatitude(), location.getLongitude());
				locClient.stop();
				lv.setAdapter(adapter);
				adapter.notifyDataSetChanged();
			}
		});

		LocationClientOption option = new LocationClientOption();
		option.setLocationMode(LocationMode.Hight_Accuracy);// 高精度定位模式
		option.setOpenGps(true);// 使用gps
		option.setCoorType("bd09ll");// 返回的定位结果坐标系
		option.setScanSpan(5000);// 定位请求间隔，单位ms
		locClient.setLocOption(option);
		locClient.start();
	}

	private void initListener() {
		iv_back.setOnClickListener(this);
		lv.setOnItemClickListener(lvClickListener);
		bt_ok.setOnClickListener(this);
		et_keywords.addTextChangedListener(textWatcher);
	}

	// 拜访列表
	OnItemClickListener lvClickListener = new OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// A store already visited today cannot be opened again.
			if (mArrayList.get(position).getIsVisit().equals("1")) {
				showMessage("当日已经拜访过该店");
				return;
			}
			System.out.println(position);
			Intent intent = new Intent(PharmacyOutPlanListActivity.this, PharmacyOutVisitActivity.class);
			intent.putExtra("DayPlanDtailVO", (Serializable) mArrayList.get(position));
			// For a filled-in store, the ls_dp index with the matching pharmacy ID is used as a
			// save key. This lines up because copyList is built from ls_dp in the same order.
			if (mArrayList.get(position).getIsVisit().equals("2")) {
				for (int i = 0; i < ls_dp.size(); i++) {
					if (mArrayList.get(position).getPharmacyID().equals(ls_dp.get(i).getPharmacyID())) {
						if (save != null) {
							if (save.get(i) != null) {
								if (list.get(save.get(i)) != null) {
									intent.putExtra("PharmacyVisitMainVO", list.get(save.get(i)).getVisitPharmacyJson().getTargetID());
								}
							}
						}
						intent.putExtra("type", "OutVisitPharmacyMainVO");
					}
				}

			}
			if (save.size() > 0) {
				// The shown row is mapped back to its copyList index, which save is keyed by.
				intent.putExtra("num", (Serializable) save.get(copyList.indexOf(mArrayList.get(position))));
			}
			// Clearing the search text runs the filter with an empty constraint, so the full list
			// is shown again on return.
			et_keywords.setText("");
			startActivity(intent);
		}
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.bt_tittle_right:
				startActivity(new Intent(this, PharmacyVisitActivity.class));
				break;
			case R.id.iv_back:
				finish();
				break;
			default:
				break;
		}
	}

	/**
	 * The connectivity check and the fetch run off the main thread. Results go to mHandler as what
	 * codes: -1 for no network, 0 for an empty response, 1 with the JSON string in obj.
	 */
	private void getVistPlan() {
		showLoading(anim, true);
		new Thread(new Runnable() {
			@Override
			public void run() {
				boolean flag = PlatformService.getInstance(PharmacyOutPlanListActivity.this).isConnected();
				if (!flag) {
					mHandler.sendEmptyMessage(-1);
					return;
				}
				String list = pService.getPharmacyOutVisitPlan(DateUtil.getCurrentDate(), getSellerCode());
				if (!StringUtil.isBlank(list)) {
					Message msg = mHandler.obtainMessage();
					msg.obj = list;
					msg.what = 1;
					mHandler.sendMessage(msg);
				} else {
					mHandler.sendEmptyMessage(0);
				}
			}
		}).start();
	}

	/**
	 * Created while the activity is constructed on the main thread, so it handles messages there.
	 * Every case ends by hiding the loading image that getVistPlan showed.
	 */
	Handler mHandler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
				case -1:
					showMessage("暂无网络");
					break;
				case 0:
					showMessage("暂无信息，请返回或者重试");
					break;
				case 1:
					if (msg.obj != null) {
						String obj = (String) msg.obj;
						ls_dp = (List<DayPlanDtailVO>) JsonUtil.fromJson(obj, new TypeToken<List<DayPlanDtailVO>>() {}.getType());
						// copyList is a separate list object holding the same items. mArrayList
						// points at ls_dp itself.
						copyList = new ArrayList<DayPlanDtailVO>();
						copyList.addAll(ls_dp);
						mArrayList = ls_dp;
						getshare();
						mFilteredArrayList = new ArrayList<DayPlanDtailVO>();
						lv.setAdapter(adapter);
						adapter.notifyDataSetChanged();
						// Location starts only after the data is bound, so the first fix can
						// redraw rows with distances.
						initLocation();
					}
					break;
			}
			showLoading(anim, false);
			return false;
		}
	});

	TextWatcher textWatcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			// Each text change starts a new filter pass with the current text.
			getFilter().filter(s);
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		@Override
		public void afterTextChanged(Editable s) {

		}
	};
	/**
	 * Key is an index in copyList; value is an index in the stored record list.
	 */
	private Map<Integer, Integer> save = new HashMap<Integer, Integer>();

	public Filter getFilter() {
		if (mNameFilter == null) {
			mNameFilter = new NameFilter();
		}
		return mNameFilter;
	}

	/**
	 * Android's Filter runs performFiltering on a worker thread and publishResults on the main
	 * thread. A store matches when its pharmacy name contains the text exactly, case-sensitive.
	 */
	class NameFilter extends Filter {

		@Override
		protected FilterResults performFiltering(CharSequence constraint) {

			FilterResults filterResults = new FilterResults();

			// An empty constraint restores the full copyList. A new filtered list object is
			// built and handed back as the results each time.
			if ((constraint == null) || (constraint.length() == 0)) {
				mFilteredArrayList = new ArrayList<DayPlanDtailVO>();
				mFilteredArrayList.addAll(copyList);
			} else {
				mFilteredArrayList = new ArrayList<DayPlanDtailVO>();
				if (copyList == null || copyList.size() == 0) {
					// An empty copyList is refilled from the fetched list before matching.
					copyList.addAll(ls_dp);
				}
				for (DayPlanDtailVO em : copyList) {

					if (em.getPharmacyName().contains(constraint)) {

						mFilteredArrayList.add(em);
					}
				}
			}
			System.out.println("TXT ++++++++++++++++++++++++++++++" + mFilteredArrayList.size());
			filterResults.values = mFilteredArrayList;

			return filterResults;
		}

		@Override
		protected void publishResults(CharSequence constraint, FilterResults results) {
			// From this point the adapter reads the filtered list object itself; the next
			// filtering pass builds a new list and leaves the shown one untouched.
			mArrayList = (List<DayPlanDtailVO>) results.values;
			if (mArrayList != null && mArrayList.size() > 0) {
				adapter.notifyDataSetChanged();
			} else {
				// An empty result invalidates the list view rather than only notifying a change.
				adapter.notifyDataSetInvalidated();
			}
			// save is rebuilt after each pass, and its keys remain copyList indexes whichever list
			// is shown.
			getshare();
		}

	}

}
