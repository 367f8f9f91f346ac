/*
 * Shows today's pharmacy visit plan for the current seller, marks rows that have cached draft
 * visits, and shows each pharmacy's distance from the device. onResume calls getVistPlan, whose
 * worker thread fetches JSON and posts a result code to mHandler. On code 1 the handler parses
 * ls_dp, merges the "VisitShare" cache through getshare, binds the adapter and starts a one-shot
 * location fix that redraws the list. deleteShare runs once at creation, before any fetch, to drop
 * a cache left from another day. Tapping a row opens PharmacyVisitActivity with the plan row and,
 * for drafted rows, the cached entry's index from save.
 */
package com.android.yiling.app.activity.page;

import android.content.Intent;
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
import android.widget.LinearLayout;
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
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PharmacyPlanListActivity extends BaseActivity implements View.OnClickListener{
	private ImageView iv_back;
	private TextView tv_tt;
	private ImageView anim;
	private Button bt_ok;
	private ListView lv;
	private LinearLayout lltt;
	private PharmacyVisitService pService;
	private List<DayPlanDtailVO> ls_dp;
	private LocationClient locClient;
	private LatLng mLatLng; 
	/**
	 * Cached draft visit entries read from the "VisitPharmacyMainVO" key; deleteShare and getshare
	 * reload it, and the values in save index into it.
	 */
	List<PharmacyVisitMainVO> list=new ArrayList<PharmacyVisitMainVO>();
	/**
	 * Maps a plan row position in ls_dp to the index of its matching cached entry in list; it
	 * holds only rows that getshare switched to status "2".
	 */
	private Map<Integer, Integer> save = new HashMap<Integer, Integer>();
	private SharedPreferencesUtils share;
	/**
	 * Cutoff in minutes after midnight, 480 (08:00) or 600 (10:00); once that time has passed, a
	 * cache from another day is dropped.
	 */
	private int end;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setView();
		initView();
		initData();
		initListener();
	}
	
	private void setView() {
		setContentView(R.layout.activity_yiling_pharmacy_plan_list);
		tv_tt = (TextView) findViewById(R.id.title);
		iv_back = (ImageView) findViewById(R.id.iv_back);
		tv_tt.setText("计划列表");
		share = new SharedPreferencesUtils(this, "VisitShare");
	}
	private void initView() {
		lv=(ListView) findViewById(R.id.lv);
		anim=(ImageView) findViewById(R.id.anim);
	}
	
	private void initData() {
		pService = new PharmacyVisitService(this);
		deleteShare();
	}
	/**
	 * Created on the main thread, so results posted from the worker thread in getVistPlan are
	 * handled there and may touch the views.
	 */
	Handler mHandler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				if (msg.obj != null) {
					String json = (String) msg.obj;
					ls_dp = JsonUtil.fromJson(json, new TypeToken<List<DayPlanDtailVO>>(){}.getType());
					// Runs after ls_dp is replaced, because getshare rewrites the statuses of the
					// freshly parsed rows.
					getshare();
					lv.setAdapter(adapter);
					adapter.notifyDataSetChanged();
					initLocation();
				}
				break;
			case 0:
				showMessage("暂无信息，请返回或者重试");
				break;
			case -1:
				showMessage("暂无网络");
				break;

			}
			// Hides the loading animation for every result code, including failures.
			showLoading(anim, false);
			return false;
		}
	});
	//如果跨天了且已过截止时间则清除缓存
	private void deleteShare() {
		list=share.getDataList("VisitPharmacyMainVO");
		Calendar calendar = Calendar.getInstance();
		int hour = calendar.get(Calendar.HOUR_OF_DAY);
		int minu = calendar.get(Calendar.MINUTE);
		int day = calendar.get(Calendar.DAY_OF_MONTH);
		// Current time as minutes since midnight; for example 09:15 gives 555, which is past 480
		// but not past 600.
		int sum= hour*60+minu;
		if (UserSession.getInstance(this).getProvinceName().contains("新疆")) {
			end = 600;
		}else {
			end = 480;
		}
		if (list==null||list.size()<=0) {
			
		}else {
			// Characters 8 to 10 of the first cached entry's in-time are read as its day of month.
			// The cache is cleared only when that day differs from today and the cutoff has
			// passed, so at 09:15 a cache from another day survives with cutoff 600 but is cleared
			// with 480.
			if(day!=Integer.valueOf(list.get(0).getVisitPharmacyJson().getInTime().substring(8, 10))&&end<sum){
				share.setDataList("VisitPharmacyMainVO", null);
				share.setObject("VisitPharmacyVO", null);
			}
		}
	}
	protected void getshare() {
		save.clear();
		list=share.getDataList("VisitPharmacyMainVO");
		if (list==null||list.size()<=0) {
		}else {
			for (int i = 0; i < list.size(); i++) {
				for (int j = 0; j < ls_dp.size(); j++) {
					// Only unvisited rows ("0") become drafted ("2"); each cached entry marks at
					// most the first matching row, then breaks.
					if (list.get(i).getVisitPharmacyJson()!=null && list.get(i).getVisitPharmacyJson().getID().equals(ls_dp.get(j).getID()) && ls_dp.get(j).getIsVisit().equals("0")) {
						ls_dp.get(j).setIsVisit("2");
						save.put(j, i);
						break;
					}
				}
			}
	  }
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		getVistPlan();
	}
	private void initLocation() {
		locClient = new LocationClient(getApplicationContext());
		// 实现BDLocationListener接口,BDLocationListener为结果监听接口，异步获取定位结果
		BDLocationListener myListener = new BDLocationListener() {
			@Override
			public void onReceiveLocation(BDLocation location) {
				// Only the first fix is used: the client is stopped right away despite the
				// 5-second scan span, and the adapter is reset so every row recomputes its
				// distance from mLatLng.
				mLatLng = new LatLng(location.getLatitude(), location.getLongitude());
				locClient.stop();
				lv.setAdapter(adapter);
				adapter.notifyDataSetChanged();
			}
		};
		locClient.registerLocationListener(myListener);
		LocationClientOption option = new LocationClientOption();
		option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);// 设置定位模式
		option.setOpenGps(true);
		option.setCoorType("bd09ll");
		option.setScanSpan(5000); // 设置发起定位请求的间隔时间
		locClient.setLocOption(option);
		locClient.start();
	}
	
	private void initListener() {
		iv_back.setOnClickListener(this);
		lv.setOnItemClickListener(lvClickListener);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		}
	}
	AdapterView.OnItemClickListener lvClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View v, int pos, long id) {
			// Status "1" means visited today and blocks a new visit; "0" and "2" both open the
			// visit screen.
			if (ls_dp.get(pos).getIsVisit().equals("1")) {
				showMessage("当日已经拜访过该店");
			}else{
				Intent intent = new Intent(PharmacyPlanListActivity.this,PharmacyVisitActivity.class);
				intent.putExtra("DayPlanDtailVO", (Serializable) ls_dp.get(pos));
				if (ls_dp.get(pos).getIsVisit().equals("2")) {
					// save holds pos only for "2" rows, as set by getshare, so this lookup finds
					// the cached entry.
					intent.putExtra("PharmacyVisitMainVO", list.get(save.get(pos)).getVisitPharmacyJson().getTargetID());
				}
				intent.putExtra("type", "VisitPharmacyMainVO");
				// For an undrafted row save has no entry, so "num" is null.
				intent.putExtra("num", (Serializable)save.get(pos));
				startActivity(intent);
			}
		}
	};
	BaseAdapter adapter = new BaseAdapter() {
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A new row is inflated on every call; convertView is not reused.
			View view = LayoutInflater.from(PharmacyPlanListActivity.this).inflate(R.layout.item_yiling_dayplan_list1, null);
			TextView tv_address = (TextView) view.findViewById(R.id.tv_address);
			TextView tv_pharmacy = (TextView) view.findViewById(R.id.tv_pharmacy);
			TextView tv_time = (TextView) view.findViewById(R.id.tv_time);
			TextView tv_status = (TextView) view.findViewById(R.id.tv_status);
			TextView tv_isPosition = (TextView) view.findViewById(R.id.tv_is_position);
			tv_time.setVisibility(View.GONE);
			tv_address.setText(ls_dp.get(position).getAddress().equals("")?"暂无地址":ls_dp.get(position).getAddress());
			tv_pharmacy.setText(ls_dp.get(position).getPharmacyName());
			String status = ls_dp.get(position).getIsVisit();
			if (status.equals("1")) {
				status = "已拜访";
			} else if (status.equals("0")) {
				status = "未拜访";
			}else {
				status = "已填写";
				tv_status.setTextColor(getResources().getColor(R.color.type_title_check));
			}
			tv_status.setText(status);
			// Until the first location fix arrives, mLatLng is null and every row shows "-".
			if(mLatLng!=null){
				if(!StringUtil.isBlank(ls_dp.get(position).getLat())&&!StringUtil.isBlank(ls_dp.get(position).getLot())){
					double lot = Double.valueOf(ls_dp.get(position).getLot().equals("")?"0.00":ls_dp.get(position).getLot());
					double lat = Double.valueOf(ls_dp.get(position).getLat().equals("")?"0.00":ls_dp.get(position).getLat());
					// A coordinate of exactly 0 counts as missing.
					if(lot!=0&&lat!=0){
						LatLng latlon = new LatLng(lat, lot);
						int distance = (int) DistanceUtil.getDistance(mLatLng, latlon);
						if(distance<=1000){
							tv_isPosition.setText(distance+"米");
						}else{
							// Over 1000 m the distance is shown in kilometres truncated to one
							// decimal: 2345 gives 2 and 345/100 = 3, so "2.3千米".
							tv_isPosition.setText(distance/1000+"."+(distance%1000)/100+"千米");
						}
					}else{
						tv_isPosition.setText("暂无位置信息");
					}
				}else{
					tv_isPosition.setText("无定位");
				}
			}else{
				tv_isPosition.setText("-"); 
			}
			return view;
		}
		@Override
		public long getItemId(int position) {
			return position;
		}
		@Override
		public Object getItem(int position) {
			return ls_dp.get(position);
		}
		@Override
		public int getCount() {
			return ls_dp==null?0:ls_dp.size();
		}
	};
	
	private void getVistPlan() {
		showLoading(anim, true);
		new Thread(new Runnable(){
			@Override
			public void run() {
				// Runs off the main thread; the outcome is posted to mHandler as -1 (no network),
				// 0 (blank response) or 1 with the JSON in obj.
				if(!PlatformService.getInstance(PharmacyPlanListActivity.this).isConnected()){
					mHandler.sendEmptyMessage(-1);
					return;
				}
				// Requests the plan for the current date and seller code.
				String json = pService.getPharmacyVisitPlan(DateUtil.getCurrentDate(), getSellerCode());
				if(!StringUtil.isBlank(json)){
					Message msg = mHandler.obtainMessage();
					msg.obj = json;
					msg.what = 1;
					mHandler.sendMessage(msg);
				}else{
					mHandler.sendEmptyMessage(0);
				}
			}
		}).start();
	}
}
