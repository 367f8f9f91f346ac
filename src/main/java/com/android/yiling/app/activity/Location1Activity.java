/*
 * Locates the device on a Baidu map, or, when the "type" extra is "1", plots the lat/lot extras
 * and shows the passed address with submit hidden. onCreate reads the extras and sets up views,
 * listeners, map and location client, then registers an SDK broadcast receiver. onResume starts
 * the map, location client and orientation sensor and may prompt for Wi-Fi and GPS. Each accepted
 * fix is stored in shared fields that the orientation callback reuses to redraw the heading and
 * that submit turns into the result intent. onStop stops the sensors and zeroes the latitude so
 * the heading callback goes quiet.
 */
package com.android.yiling.app.activity;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Geocoder;
import android.location.LocationManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ZoomControls;

import com.android.yiling.app.R;
import com.android.yiling.app.business.PlatformService;
import com.android.yiling.app.map.listener.MyOrientationListener;
import com.android.yiling.app.util.DateUtil;
import com.android.yiling.app.util.StringUtil;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;

import java.util.Locale;

/**
 * Map screen that locates the user and returns coordinates, address, time and province-city as the
 * activity result, or just shows a passed-in point when type is "1".
 */
public class Location1Activity extends BaseActivity implements View.OnClickListener
{

	private TextView				mTvLocation;
	private ImageView				mMapUp;
	private ImageView				mMapDown;
	private ImageView				mBack;
	private Button					mSubmit;
	private MapView					mMapView;
	private BaiduMap				mBaiduMap;

	// 定位相关
	private LocationClient			mLocClient;

	/**
	 * Registered with mLocClient in initMap; every fix arrives at this listener.
	 */
	private MyLocationListenner		myListener				= new MyLocationListenner();
	/**
	 * Replaced on each accepted fix; submit reads its latitude and longitude.
	 */
	private LatLng					mLatLng					= null;

	private Geocoder				mGeoCoder;

	/**
	 * 方向传感器X方向的值
	 */
	private int						mXDirection;

	/**
	 * 当前纬度
	 */
	private double					mCurrentLatitude;
	/**
	 * 当前经度
	 */
	private double					mCurrentLongitude;
	/**
	 * 当前精度
	 */
	private float					mCurrentAccracy;

	/**
	 * 方向传感器监听器
	 */
	private MyOrientationListener	mOrientationListener;

	/**
	 * Last accepted fix; submit takes the province and city from it.
	 */
	private BDLocation				mBDLocation;

	private String					mCurrentAddress;
	private String					mCurrentTime;

	private static final int		MSG_UPDATE_LOCATION		= 1;

	/**
	 * The address label is changed through this handler, so the update runs on the UI thread that
	 * created it.
	 */
	private Handler					mHandler				= new Handler()
														{
															@Override
															public void handleMessage(Message msg)
															{
																if (msg.what == MSG_UPDATE_LOCATION)
																{
																	// 更新地理位置
																	mTvLocation.setText(mCurrentAddress);
																}
															}
														};

	private String					address;
	/**
	 * These defaults are overwritten in onCreate, where getStringExtra yields null for a missing
	 * extra; that is why type is null-checked before use.
	 */
	private String					type					= "";
	private String					lot						= "";
	private String					lat						= "";
	private AlertDialog				mAlertDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_location);
		type = getIntent().getStringExtra("type");
		lot = getIntent().getStringExtra("lot");
		lat = getIntent().getStringExtra("lat");
		address = getIntent().getStringExtra("address");

		initViews();

		// 初始化监听器
		initListener();
		// 初始化地图
		initMap();

		// 注册 SDK 广播监听者
		IntentFilter iFilter = new IntentFilter();
		// SDKReceiver matches exactly these two action strings.
		iFilter.addAction("permission check error");
		iFilter.addAction("network error");
		mReceiver = new SDKReceiver();
		// ISRegister ties registration to unregistration in onPause; both use the application
		// context, which must be the same context for unregisterReceiver to succeed.
		if (!ISRegister)
		{
			getApplicationContext().registerReceiver(mReceiver, iFilter);
			ISRegister = true;
		}

	}

	private void initViews()
	{
		mTvLocation = (TextView) findViewById(R.id.tv_location);
		mMapUp = (ImageView) findViewById(R.id.iv_map_up);
		mMapDown = (ImageView) findViewById(R.id.iv_map_down);
		mBack = (ImageView) findViewById(R.id.iv_back);
		mSubmit = (Button) findViewById(R.id.btn_submit);
		mMapView = (MapView) findViewById(R.id.bmapView);
		// Type "1" makes the screen view-only: the passed address is shown and the submit button
		// is hidden but keeps its space.
		if (type != null)
		{
			if (type.equals("1"))
			{
				mTvLocation.setText(address);
				mSubmit.setVisibility(View.INVISIBLE);
			}
		}

		// The map's built-in zoom buttons are hidden; the up/down image views do the zooming
		// instead.
		hideMapController();
	}

	private void initListener()
	{
		mMapUp.setOnClickListener(this);
		mMapDown.setOnClickListener(this);
		mBack.setOnClickListener(this);
		mSubmit.setOnClickListener(this);

		// 方向感应
		mOrientationListener = new MyOrientationListener(getApplicationContext());
		mOrientationListener.setOnOrientationListener(new MyOrientationListener.OnOrientationListener()
		{
			@Override
			public void onOrientationChanged(float x)
			{
				// The heading is stored on every sensor event, but map data is pushed only once a
				// fix has set a non-zero latitude; onStop resets it to 0 to pause this again.
				mXDirection = (int) x;

				// 构造定位数据
				if (mCurrentLatitude == 0)
					return;

				MyLocationData locData = new MyLocationData.Builder().accuracy(mCurrentAccracy)
				// 此处设置开发者获取到的方向信息，顺时针0-360
									.direction(mXDirection).latitude(mCurrentLatitude).longitude(mCurrentLongitude).build();
				mBaiduMap.setMyLocationData(locData);
			}
		});
	}

	private void initMap()
	{

		// 放大地图,设置级别19

		mBaiduMap = mMapView.getMap();
		// Starts at zoom 19, the same level onClick uses as the zoom-in limit.
		MapStatusUpdate msu = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder(mBaiduMap.getMapStatus()).zoom(19.0f).build());
		mBaiduMap.animateMapStatus(msu);

		// 开启定位图层
		mBaiduMap.setMyLocationEnabled(true);
		// 定位初始化
		mLocClient = new LocationClient(this);
		mLocClient.registerLocationListener(myListener);
		LocationClientOption option = new LocationClientOption();
		option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);// 高精度'
		option.setIsNeedAddress(true);
		option.setOpenGps(true);// 打开gps
		option.setCoorType("bd09ll"); // 设置坐标类型
		// Asks the SDK for a new fix about every 2000 ms, so onReceiveLocation keeps firing while
		// the client runs.
		option.setScanSpan(2000);
		option.setAddrType("all");
		mLocClient.setLocOption(option);

		// 显示当前地标定位图标
		mBaiduMap.setMyLocationConfigeration(new MyLocationConfiguration(MyLocationConfiguration.LocationMode.FOLLOWING, true, null));

	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// activity 恢复时同时恢复地图控件
		mMapView.onResume();
		mBaiduMap.setMyLocationEnabled(true);
		// Started here and stopped in onStop, so fixes arrive only while the screen is visible.
		mLocClient.start();
		mOrientationListener.start();
		maybeWifiOn();
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		// activity 暂停时同时暂停地图控件
		mMapView.onPause();
		if (ISRegister)
		{
			// The flag is cleared before unregistering, so a second onPause without a new
			// registration skips the unregister call.
			ISRegister = false;
			getApplicationContext().unregisterReceiver(mReceiver);
		}
	}

	private void maybeWifiOn()
	{
		WifiManager manager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
		LocationManager locationManger = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		int state = manager.getWifiState();
		System.out.println("GPS: " + locationManger.isProviderEnabled(LocationManager.GPS_PROVIDER));
		boolean flag = ((state != WifiManager.WIFI_STATE_ENABLING && state != WifiManager.WIFI_STATE_ENABLED) || !locationManger.isProviderEnabled(LocationManager.GPS_PROVIDER));
		System.out.println("flag: " + flag);
		// Returns only when Wi-Fi is enabling or enabled and the GPS provider is on; for example,
		// Wi-Fi off with GPS on still shows the dialog.
		if ((state == WifiManager.WIFI_STATE_ENABLING || state == WifiManager.WIFI_STATE_ENABLED) && locationManger.isProviderEnabled(LocationManager.GPS_PROVIDER)){
			return;
		}

		// The dialog is built once and reused, so each later resume shows the same instance again.
		if (mAlertDialog == null)
		{
			AlertDialog.Builder builder;
			// API 14 and above uses the app's date-picker style for the dialog; older versions get
			// the default theme.
			if (Build.VERSION.SDK_INT >= 14)
			{
				builder = new AlertDialog.Builder(this, R.style.style_date_picker);
			}else{
				builder = new AlertDialog.Builder(this);
			}
			mAlertDialog = builder.setTitle("请打开GPS, 快速GPS, Wifi, 以便提高定位精度!").setNeutralButton("确定", null)
					.setCancelable(true).create();
		}
		mAlertDialog.show();
	}

	@Override
	protected void onStop()
	{
		super.onStop();

		// 退出时销毁定位
		mLocClient.stop();
		// 关闭定位图层
		mBaiduMap.setMyLocationEnabled(false);
		// 停止方向传感器
		mOrientationListener.stop();
		// Zeroing the latitude makes the orientation callback return early until the next fix
		// arrives.
		mCurrentLatitude = 0;
		mCurrentLongitude = 0;
	}

	@Override
	protected void onDestroy()
	{

		// 在activity执行onDestroy时执行mMapView.onDestroy()，实现地图生命周期管理
		mMapView.onDestroy();
		// The location listener checks for null here and ignores fixes that arrive after the map
		// is destroyed.
		mMapView = null;
		super.onDestroy();
	}

	// 判断是否允许获取模拟定位信息
	private boolean isAllowMockLocation()
	{
		// The setting defaults to 0 when absent; any non-zero value counts as mock locations being
		// allowed.
		return Settings.Secure.getInt(getContentResolver(), Settings.Secure.ALLOW_MOCK_LOCATION, 0) != 0;

	}

	private void hideMapController()
	{
		// 获取MapView对应的所有子View并遍历
		int count = mMapView.getChildCount();
		for (int i = 0; i < count; i++)
		{
			// 获取MapView的子View并获得其类型
			View child = mMapView.getChildAt(i);
			if (child instanceof ZoomControls)
			{
				// 如果类型是ZoomControls，使其不可见
				child.setVisibility(View.INVISIBLE);
			}
		}
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.iv_back:
				finish();
				break;
			case R.id.iv_map_down:
				// Each tap changes the zoom by one level, bounded at 3 and 19; at zoom 4 a tap
				// goes to 3, and at 3 the tap is ignored.
				float minZoomLevel = mBaiduMap.getMapStatus().zoom;
				if (minZoomLevel <= 3.f)
					return;
				MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(minZoomLevel - 1);
				mBaiduMap.animateMapStatus(msu);
				break;
			case R.id.iv_map_up:
				float maxZoomLevel = mBaiduMap.getMapStatus().zoom;
				if (maxZoomLevel >= 19.f)
					return;
				MapStatusUpdate msu2 = MapStatusUpdateFactory.zoomTo(maxZoomLevel + 1);
				mBaiduMap.animateMapStatus(msu2);
				break;
			case R.id.btn_submit:
				submit();
				break;
			default:
				break;
		}
	}

	private void submit()
	{
		if (!canSubmit())
			return;

		Intent intent = new Intent();
		// Coordinates go out as strings; the location is the label text, the time is the fix time
		// reformatted with the given pattern, and province and city are joined with no separator.
		intent.putExtra("latitude", String.valueOf(mLatLng.latitude));
		intent.putExtra("longitude", String.valueOf(mLatLng.longitude));
		intent.putExtra("location", mTvLocation.getText().toString());
		intent.putExtra("time", DateUtil.formatStandardTime(mCurrentTime, "yyyy-MM-dd HH:mm:ss"));
		intent.putExtra("province_city", mBDLocation.getProvince() + mBDLocation.getCity());
		setResult(RESULT_OK, intent);
		finish();
	}

	/**
	 * 是否可以提交打卡了
	 */
	private boolean canSubmit()
	{
		// Checks run in order: mock locations, network, then a usable fix; the first one that
		// fails shows its toast and blocks submission.
		if (isAllowMockLocation())
		{
			Toast.makeText(this, "您的手机启用了允许模拟地理位置，请在设置-开发人员选项中关闭此功能!", Toast.LENGTH_LONG).show();
			return false;
		}

		if (!PlatformService.getInstance(this).isConnected())
		{
			Toast.makeText(this, "请打开手机网络，重新定位成功后再提交！", Toast.LENGTH_LONG).show();
			return false;
		}

		// A zero latitude or longitude counts as no fix yet, as does a missing address.
		if (mTvLocation == null || mCurrentAddress == null || mLatLng.latitude == 0 || mLatLng.longitude == 0)
		{
			Toast.makeText(this, "还没有定位成功，不能提交！", Toast.LENGTH_LONG).show();
			return false;
		}

		return true;
	}

	@Override
	public void onBackPressed()
	{
		super.onBackPressed();
	}

	/**
	 * Counts retry requests for location types 65 and 68 over the activity's life; the
	 * poor-network message appears when the count reaches exactly 3.
	 */
	private int num = 0;

	/**
	 * 定位SDK监听函数
	 */
	public class MyLocationListenner implements BDLocationListener
	{


		@Override
		public void onReceiveLocation(BDLocation location)
		{
			// Type "1" plots the passed lat and lot strings; they must parse as numbers or
			// parseDouble throws.
			if (type != null && type.equals("1"))
			{
				// 显示传入的坐标
				LatLng ggLatLng = new LatLng(Double.parseDouble(lat), Double.parseDouble(lot));
				// Coordinates come from the lat/lot extras, while accuracy, direction and speed
				// come from the live fix.
				MyLocationData.Builder builder = new MyLocationData.Builder();
				builder.latitude(Double.parseDouble(lat));
				builder.longitude(Double.parseDouble(lot));
				builder.accuracy(location.getRadius());
				// 此处设置开发者获取到的方向信息，顺时针0-360
				builder.direction(location.getDirection());
				builder.speed(location.getSpeed());

				// 构造定位数据
				MyLocationData locData = builder.build();
				// 设置定位数据
				mBaiduMap.setMyLocationData(locData);
			}else{
				// map view 销毁后不在处理新接收的位置
				if (location == null || mMapView == null)
					return;
				
				// For these two location types a fresh fix is requested and the callback returns
				// without storing anything.
				if(location.getLocType() == 65 || location.getLocType() == 68){
					
					mLocClient.requestLocation();
					num++;
					System.out.println(location.getLocType() + "~~~~~~~~~~~~~~~~~~~~~~~~~" + num);
					 if(num == 3){
						 showMessage("当前网络不佳");
					 }
					 return;
				}
				
				// From here on the fix is accepted; the fields below are shared with the
				// orientation callback, submit and canSubmit.
				mBDLocation = location;

				MyLocationData locData;
				try
				{
					locData = new MyLocationData.Builder().accuracy(location.getRadius())
							// 此处设置开发者获取到的方向信息，顺时针0-360
							.direction(mXDirection).latitude(location.getLatitude()).longitude(location.getLongitude()).build();

					mGeoCoder = new Geocoder(Location1Activity.this, Locale.getDefault());

					mCurrentTime = location.getTime();
					mCurrentAddress = location.getAddrStr();
					mCurrentAccracy = location.getRadius();
					mCurrentLatitude = location.getLatitude();
					mCurrentLongitude = location.getLongitude();
					mBaiduMap.setMyLocationData(locData);
					// mLatLng is built from the same values pushed to the map, so what is
					// submitted matches the marker shown.
					mLatLng = new LatLng(mCurrentLatitude, mCurrentLongitude);

					if (!StringUtil.isBlank(mCurrentAddress))
					{
						// The address label is updated on the main thread only when the address
						// is not blank.
						mHandler.sendEmptyMessage(MSG_UPDATE_LOCATION);
					}
				} catch (Exception e)
				{
					// Any exception is logged and ends the callback; fields assigned before the
					// throw keep their new values.
					Log.e("zx-error", "exception", e);
				}
			}
		}

		/**
		 * Empty; POI results are not used.
		 */
		public void onReceivePoi(BDLocation poiLocation)
		{
		}
	}

	/**
	 * Reacts to the two SDK actions registered in onCreate: a network error shows a long toast,
	 * and a permission error does nothing.
	 */
	public class SDKReceiver extends BroadcastReceiver
	{

		@Override
		public void onReceive(Context context, Intent intent)
		{
			String s = intent.getAction();
			if (s.equals("permission check error"))
			{
				// 授权Key错误：
			}else if (s.equals("network error"))
			{
				
				Toast.makeText(Location1Activity.this, s + "网络出错", Toast.LENGTH_LONG).show();
				
			}
		}
	}

	private SDKReceiver	mReceiver;
	/**
	 * True only between registration in onCreate and the first onPause.
	 */
	private boolean		ISRegister	= false;
}
