/*
 * Records where a field worker stands when signing in to or out of an outside pharmacy visit, or
 * in review mode only shows a passed-in point on the map. In live mode the location client sends a
 * fix every 2 seconds to MyLocationListenner. The listener fills the mCurrent* fields, which the
 * compass callback, mHandler and submit all read. On submit, canSubmit gates the step, then the
 * sign-in or sign-out fields of a visit record are filled and saved back to shared preferences.
 * Offline users can go to AbnormalRemarkActivity instead, and its result is passed back to the
 * caller.
 */
package com.android.yiling.app.activity;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.location.LocationManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ZoomControls;

import com.android.yiling.app.R;
import com.android.yiling.app.activity.page.bean.PharmacyVisitMainVO;
import com.android.yiling.app.activity.page.bean.PharmacyVisitVO;
import com.android.yiling.app.business.PlatformService;
import com.android.yiling.app.map.listener.MyOrientationListener;
import com.android.yiling.app.util.DateUtil;
import com.android.yiling.app.util.ImageUtil;
import com.android.yiling.app.util.SharedPreferencesUtils;
import com.android.yiling.app.util.StringUtil;
import com.android.yiling.app.util.Util;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.Calendar;
import java.util.Locale;

/**
 * 府外拜访版位置上传、异常、拍照
 */
public class OutVisitLocationActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Intent extra keys; parseIntent reads the attendance mode, store name, coordinates, address
	 * and review flag under these names.
	 */
	public static final String INTENT_PARAM_IS_ATTENDANCE = "is_attendance";
	public static final String INTENT_PARAM_STORE_NAME = "store_name";
	public static final String INTENT_PARAM_PHARMACYID = "pharmacy_id";
	public static final String INTENT_PARAM_TOUR_IN = "tour_in";
	public static final String INTENT_PARAM_VISIT_IN = "visit_in";
	public static final String INTENT_PARAM_LATITUDE = "latitude";
	public static final String INTENT_PARAM_LONGITUDE = "longitude";
	public static final String INTENT_PARAM_ADDRESS = "address";
	public static final String INTENT_PARAM_REVIEW = "review";
	/**
	 * What codes for mHandler; each handled code ends by calling cancelHintDialog.
	 */
	private static final int MSG_UPDATE_LOCATION = 1;
	private static final int MSG_SHOW_VERSION = 2;

	private static final int SUBMIT_SUCCESS = 3;
	private static final int SUBMIT_FAIL = 4;
	private static final int NETWORK_FAIL = 5;
	private static final int GET_TARGET_ROLE_SUCCESS = 6;
	private static final int GET_TARGET_ROLE_FAIL = 7;
	/**
	 * Request codes for startActivityForResult, told apart in onActivityResult.
	 */
	private static final int REQUEST_CODE_ABNORMAL_POSITION = 1;
	private static final int REQUEST_CODE_DOOR_PHOTO = 2;

	private ImageView mBack;
	private ImageView mMapUp;
	private ImageView mMapDown;
	private Button mBtnPhoto;
	private Button mSubmit;
	private Button mException;
	private TextView mTvCompany;
	private TextView mTvLocation;
	private TextView mTvVersion;

	private MapView mMapView;
	private BaiduMap mBaiduMap;
	private BitmapDescriptor mMapMarker;

	private LocationClient mLocClient;
	/**
	 * Built from each fix in onReceiveLocation; submit reads it for the stored coordinates and for
	 * the distance to the store.
	 */
	private LatLng mLatLng = null;
	private MyLocationListenner myListener = new MyLocationListenner();
	private SDKReceiver mReceiver;

	private String store_name;

	/**
	 * When 1, initViews shows the photo button and canSubmit requires mDoorBitmap before
	 * submitting.
	 */
	private int mIsAttendance = 0;// 0定位，1拍照
	/**
	 * In review mode mLocClient is never created, so onResume and onStop touch it only when this
	 * is false.
	 */
	private boolean mIsReview = false;

	/**
	 * Restored from the "VisitShare" preferences under "OutVisitPharmacyVO" and written back there
	 * by submit.
	 */
	private PharmacyVisitMainVO mainVO;
	private PharmacyVisitVO pVisitVO;
	private SharedPreferencesUtils share;

	private AlertDialog mAlertDialog;

	
	/**
	 * Latest fix, written by the location listener; mCurrentLatitude of 0 means no fix yet, and
	 * onStop resets latitude and longitude to 0.
	 */
	private double mCurrentLatitude;
	private double mCurrentLongitude;
	private float mCurrentAccracy;
	private String mCurrentTime;
	private String mCurrentAddress;

	/**
	 * Last compass heading in whole degrees, put into every MyLocationData so the map arrow turns.
	 */
	private int mXDirection;

	/**
	 * Store coordinates from the intent, left at 0 when missing or blank; the handler treats a
	 * latitude of 0 as no store to measure to.
	 */
	private double mPassInLatitude;
	private double mPassInLongitude;
	/**
	 * Passed on unchanged to AbnormalRemarkActivity when the exception button is used.
	 */
	private String mAbnormalText;
	private String mAbnormalPhoto;
	private String mAbnormalAudio;
	private String TargetID;
	private String BcompanyID;
	private String SignType;
	private String mPassInAddress;
	/**
	 * Watermarked camera thumbnail set in onActivityResult, required by canSubmit in photo mode
	 * and written to a file by saveBitmap.
	 */
	private Bitmap mDoorBitmap;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_location_photo);

		// parseIntent must run first because initViews and initMap branch on mIsReview,
		// mIsAttendance and store_name; initMap also needs mMapView, which initViews sets.
		parseIntent();

		initData();
		initViews();
		initListener();
		initMap();

		// 注册 SDK 广播监听者
		IntentFilter iFilter = new IntentFilter();
		// This receiver is unregistered in onDestroy, so register and unregister must stay paired.
		iFilter.addAction("permission check error");
		iFilter.addAction("network error");
		mReceiver = new SDKReceiver();
		registerReceiver(mReceiver, iFilter);

		// The version label is filled through the handler 100 ms after creation, not inline.
		mHandler.sendEmptyMessageDelayed(MSG_SHOW_VERSION, 100);
	}

	/**
	 * Reuses a saved visit record when one exists, so the sign-in and sign-out fields build up on
	 * the same record across visits to this screen.
	 */
	private void initData() {
		share = new SharedPreferencesUtils(this, "VisitShare");
		mainVO = share.getObject("OutVisitPharmacyVO", null);
		if (mainVO == null)
			mainVO = new PharmacyVisitMainVO();
		else
			pVisitVO = mainVO.getVisitPharmacyJson();

		// Covers both a new mainVO and a stored one that holds no visit record.
		if (pVisitVO == null) {
			pVisitVO = new PharmacyVisitVO();
		}

	}

	private void initViews() {
		mTvCompany = (TextView) findViewById(R.id.tv_company);
		mTvLocation = (TextView) findViewById(R.id.tv_location);
		mMapUp = (ImageView) findViewById(R.id.iv_map_up);
		mMapDown = (ImageView) findViewById(R.id.iv_map_down);
		mBack = (ImageView) findViewById(R.id.iv_back);
		mSubmit = (Button) findViewById(R.id.btn_submit);
		mException = (Button) findViewById(R.id.btn_exception);
		// The exception button appears only when there is no network at start; the first fix that
		// carries an address hides it again in mHandler.
		if(!PlatformService.getInstance(getApplicationContext()).isConnected()){
			mException.setVisibility(View.VISIBLE);
		}
		mBtnPhoto = (Button) findViewById(R.id.btn_photo);
		mTvVersion = (TextView) findViewById(R.id.version);
		mMapView = (MapView) findViewById(R.id.bmapView);

		// The map view's own ZoomControls children are hidden because the up and down image
		// buttons handle zoom.
		hideMapController();

		if (!StringUtil.isBlank(store_name))
			mTvCompany.setText(store_name);

		if (mIsAttendance == 1) {
			mBtnPhoto.setVisibility(View.VISIBLE);
		}

		// 是否复查拜访版
		if (mIsReview) {
			// Review mode leaves only the map and its marker visible; no submit, exception button
			// or live location row.
			mSubmit.setVisibility(View.INVISIBLE);
			mException.setVisibility(View.GONE);
			findViewById(R.id.iv_line).setVisibility(View.GONE);
			findViewById(R.id.ll_location).setVisibility(View.GONE);
		}

	}

	private void initListener() {
		mMapUp.setOnClickListener(this);
		mMapDown.setOnClickListener(this);
		mBack.setOnClickListener(this);
		mSubmit.setOnClickListener(this);
		mException.setOnClickListener(this);
		mBtnPhoto.setOnClickListener(this);

		// Created here, but started and stopped only in live mode, in onResume and onStop.
		mOrientationListener = new MyOrientationListener(getApplicationContext());
		mOrientationListener.setOnOrientationListener(new MyOrientationListener.OnOrientationListener() {

			@Override
			public void onOrientationChanged(float x) {
				mXDirection = (int) x;

				// 生成ModelLocationData对象
				if (mCurrentLatitude == 0) {
					return;
				}

				// Rebuilds the location data from the last fix with the new heading, so the arrow
				// rotates between 2-second fixes; the zero-latitude return above keeps a 0,0 point
				// off the map before the first fix and after onStop.
				MyLocationData locData = new MyLocationData.Builder().accuracy(mCurrentAccracy)
						// 设置定位数据的精度信息，单位：米
						.direction(mXDirection) // 此处设置开发者获取到的方向信息，
						// 顺时针0-360
						.latitude(mCurrentLatitude).longitude(mCurrentLongitude).build();
				// 设置定位数据
				mBaiduMap.setMyLocationData(locData);
			}
		});

	}

	private void parseIntent() {

		Intent intent = getIntent();
		TargetID = intent.getStringExtra("TargetID");
		store_name = intent.getStringExtra(INTENT_PARAM_STORE_NAME);
		BcompanyID = intent.getStringExtra("BcompanyID");
		mIsAttendance = intent.getIntExtra(INTENT_PARAM_IS_ATTENDANCE, 0);
		String strLatitude = intent.getStringExtra(INTENT_PARAM_LATITUDE);
		String strLongitude = intent.getStringExtra(INTENT_PARAM_LONGITUDE);
		if (strLatitude != null) {
			strLatitude = strLatitude.trim();
		}
		if (strLongitude != null) {
			strLongitude = strLongitude.trim();
		}
		// Trimmed text is parsed only when non-empty; non-numeric text makes Double.valueOf throw
		// NumberFormatException out of onCreate.
		if (strLatitude != null && !strLatitude.equals("")) {
			mPassInLatitude = Double.valueOf(strLatitude);
		}
		if (strLongitude != null && !strLongitude.equals("")) {
			mPassInLongitude = Double.valueOf(strLongitude);
		}
		// Picks the submit branch, where "Sign" fills the in-fields and "SignOut" the out-fields;
		// submit calls equals on it, so it must be present.
		SignType = intent.getStringExtra("SignType");
		mAbnormalText = intent.getStringExtra("abnormal_text");
		mAbnormalPhoto = intent.getStringExtra("abnormal_photo");
		mAbnormalAudio = intent.getStringExtra("abnormal_audio");

		mPassInAddress = intent.getStringExtra(INTENT_PARAM_ADDRESS);
		mIsReview = intent.getBooleanExtra(INTENT_PARAM_REVIEW, false);
	}

	private void initMap() {
		mBaiduMap = mMapView.getMap();
		// Starts at zoom 19, which is also the ceiling of the zoom-in button.
		MapStatusUpdate msu = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder(mBaiduMap.getMapStatus())
				.zoom(19.0f).build());
		mBaiduMap.animateMapStatus(msu);

		// Live mode uses high-accuracy fixes with addresses, GPS and bd09ll coordinates every 2000
		// ms; FOLLOWING mode keeps the map centred on the user.
		if (!mIsReview) {
			// 开启定位图层
			mBaiduMap.setMyLocationEnabled(true);

			// 定位初始化
			mLocClient = new LocationClient(this);
			mLocClient.registerLocationListener(myListener);
			LocationClientOption option = new LocationClientOption();
			option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);// 设置定位模式,高精度
			option.setIsNeedAddress(true); // 返回的定位结果包含地址信息
			option.setOpenGps(true); // 打开gps
			option.setCoorType("bd09ll"); // 设置坐标类型,百度加密
			option.setScanSpan(2000);// 设置发起定位请求的间隔时间，ms为单位。 2s更新一次
			mLocClient.setLocOption(option);

			mBaiduMap.setMyLocationConfigeration(new MyLocationConfiguration(
					com.baidu.mapapi.map.MyLocationConfiguration.LocationMode.FOLLOWING, true, null));
		} else {
			// 显示地图上的点
			LatLng point = new LatLng(mPassInLatitude, mPassInLongitude);
			View marker = View.inflate(this, R.layout.location_tips, null);
			TextView mAddress = (TextView) marker.findViewById(R.id.tv_address);
			if (!StringUtil.isBlank(mPassInAddress)) {
				mAddress.setText(mPassInAddress);
			} else {
				mAddress.setVisibility(View.GONE);
			}
			// Kept in a field so onDestroy can recycle it.
			mMapMarker = BitmapDescriptorFactory.fromView(marker);
			MarkerOptions option = new MarkerOptions().position(point).icon(mMapMarker).zIndex(7).draggable(false);
			mBaiduMap.addOverlay(option);

			MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(point);
			mBaiduMap.animateMapStatus(u);
		}

	}

	@Override
	protected void onResume() {
		super.onResume();

		mMapView.onResume();

		if (!mIsReview) {
			// 开启定位图层
			mBaiduMap.setMyLocationEnabled(true);
			// Starts the 2-second fixes to myListener; maybeWifiOn runs on every resume, so the
			// warning can show again each time the screen returns.
			mLocClient.start();

			// 开启方向传感器
			mOrientationListener.start();

			maybeWifiOn();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		mMapView.onPause();
	}

	/**
	 * Shows the dialog unless Wi-Fi is enabled or enabling and the GPS provider is on; with Wi-Fi
	 * on and GPS off it still shows. The dialog is built once and reused.
	 */
	private void maybeWifiOn() {
		WifiManager wm = (WifiManager) getSystemService(Context.WIFI_SERVICE);
		LocationManager locationManager = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);
		int wiffiState = wm.getWifiState();
		System.out.println("GPS: " + locationManager.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER));
		boolean flag = !((wiffiState == WifiManager.WIFI_STATE_ENABLED || wiffiState == WifiManager.WIFI_STATE_ENABLING) && locationManager
				.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER));
		System.out.println("flag: " + flag);
		if (!((wiffiState == WifiManager.WIFI_STATE_ENABLED || wiffiState == WifiManager.WIFI_STATE_ENABLING) && locationManager
				.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER))) {
			if (mAlertDialog == null) {
				AlertDialog.Builder tBuilder;
				// The themed Builder constructor exists only from API 14.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
					tBuilder = new AlertDialog.Builder(this, R.style.style_date_picker);
				} else {
					tBuilder = new AlertDialog.Builder(this);
				}
				mAlertDialog = tBuilder.setTitle("请打开GPS, 快速GPS, Wifi, 以便提高定位精度!").setNeutralButton("确定", null)
						.setCancelable(true).create();
			}
			mAlertDialog.show();

		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		if (!mIsReview) {
			// 关闭定位
			mLocClient.stop();

			// 关闭定位图层
			mBaiduMap.setMyLocationEnabled(false);

			// 关闭方向传感器
			mOrientationListener.stop();
		}

		// After this the compass callback stops pushing data until a new fix arrives after
		// restart.
		mCurrentLatitude = 0;
		mCurrentLongitude = 0;
	}

	@Override
	protected void onDestroy() {
		// Setting mMapView to null makes onReceiveLocation ignore any fix that arrives after
		// destruction.
		mMapView.onDestroy();
		mMapView = null;
		if (mMapMarker != null) {
			mMapMarker.recycle();
		}

		// 取消监听 SDK 广播
		unregisterReceiver(mReceiver);
		super.onDestroy();
	}

	/**
	 * 是否允许虚拟位置，开发者选项中的一项小功能
	 * 
	 * @return 如果允许虚拟位置，则返回true, 否则返回false
	 */
	private boolean isAllowMockLocation() {
		// Reads the secure ALLOW_MOCK_LOCATION setting with a default of 0; a nonzero value blocks
		// both submit and the abnormal report.
		return Settings.Secure.getInt(getContentResolver(), Settings.Secure.ALLOW_MOCK_LOCATION, 0) != 0;
	}

	private void hideMapController() {
		int childCount = mMapView.getChildCount();
		for (int i = 0; i < childCount; i++) {
			View child = mMapView.getChildAt(i);
			if (child instanceof ZoomControls) {
				child.setVisibility(View.INVISIBLE);
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back: {
			finish();
			break;
		}
		case R.id.btn_photo: {
			startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CODE_DOOR_PHOTO);
			break;
		}
		case R.id.iv_map_up: {
			float mapLevel = mBaiduMap.getMapStatus().zoom;
			// Zoom in stops at 19 and zoom out at 3; at a bound the click returns without
			// animating.
			if (mapLevel >= 19) {
				return;
			}
			MapStatusUpdate level_s = MapStatusUpdateFactory.zoomTo(mapLevel + 1);
			mBaiduMap.animateMapStatus(level_s);
			break;
		}
		case R.id.iv_map_down: {
			float mapLevel = mBaiduMap.getMapStatus().zoom;
			if (mapLevel <= 3) {
				return;
			}
			MapStatusUpdate level_s = MapStatusUpdateFactory.zoomTo(mapLevel - 1);
			mBaiduMap.animateMapStatus(level_s);
			break;
		}
		case R.id.btn_submit: {
			submit();
			break;
		}
		case R.id.btn_exception: {
			// The abnormal report is also refused while mock locations are allowed; its result
			// comes back under REQUEST_CODE_ABNORMAL_POSITION.
			if (isAllowMockLocation()) {
				Toast.makeText(this, "您的手机启用了允许模拟地理位置，请在设置-开发人员选项中关闭此功能!", Toast.LENGTH_LONG).show();
				return;
			}
			Intent intent = new Intent();
			intent.putExtra("abnormal_text", mAbnormalText);
			intent.putExtra("abnormal_photo", mAbnormalPhoto);
			intent.putExtra("abnormal_audio", mAbnormalAudio);
			intent.putExtra("SignType", SignType);
			intent.putExtra("BcompanyID", BcompanyID);
			intent.setClass(this, AbnormalRemarkActivity.class);
			startActivityForResultWithAnimation(intent, REQUEST_CODE_ABNORMAL_POSITION, R.anim.start_activity_in2,
					R.anim.start_activity_out2);
			break;
		}
		default:
			break;
		}
	}

	/**
	 * 构造广播监听类，监听 SDK key 验证以及网络异常广播
	 */
	public class SDKReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// The condition holds only for the "network error" action, so a permission check error
			// shows nothing.
			String s = intent.getAction();
			if (!s.equals("permission check error") && s.equals("network error")) {
				Toast.makeText(OutVisitLocationActivity.this, s + "网络出错", Toast.LENGTH_LONG).show();
			}
		}
	}

	/**
	 * 定位SDK监听函数
	 */
	public class MyLocationListenner implements BDLocationListener {
		@Override
		public void onReceiveLocation(final BDLocation location) {

			// map view 销毁后不在处理新接收的位置
			if (location == null || mMapView == null)
				return;
			try {

				// Accuracy is the fix radius in metres, and the heading comes from the compass
				// listener, not from the fix.
				MyLocationData locData = new MyLocationData.Builder().accuracy(location.getRadius())
				// 此处设置开发者获取到的方向信息，顺时针0-360
						.direction(mXDirection).latitude(location.getLatitude()).longitude(location.getLongitude())
						.build();

				mCurrentTime = location.getTime();
				mCurrentAddress = location.getAddrStr();
				mCurrentAccracy = location.getRadius();
				mCurrentLatitude = location.getLatitude();
				mCurrentLongitude = location.getLongitude();

				mBaiduMap.setMyLocationData(locData);

				System.out.println("time = " + mCurrentTime);
				System.out.println("address = " + mCurrentAddress);

				mLatLng = new LatLng(mCurrentLatitude, mCurrentLongitude);

				// The label updates only for fixes that carry an address, but a blank address
				// still overwrites mCurrentAddress, which then makes canSubmit refuse.
				if (!StringUtil.isBlank(mCurrentAddress))
					mHandler.sendEmptyMessage(MSG_UPDATE_LOCATION);

			} catch (Exception e) {
				Log.e("zx-error", "exception", e);
			}

		}

		public void onReceivePoi(BDLocation poiLocation) {
		}
	}

	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case MSG_UPDATE_LOCATION: {
				// The first fix with an address hides the exception button shown for offline
				// starts.
				if (mException.getVisibility() == View.VISIBLE) {
					mException.setVisibility(View.GONE);
				}
				// 更新位置
				if (mPassInLatitude == 0) {
					mTvLocation.setText(mCurrentAddress);
				} else {
					String dis = Util.getDistance(mLatLng, new LatLng(mPassInLatitude, mPassInLongitude));
					mTvLocation.setText(mCurrentAddress + "(距离门店" + dis + ")");
				}

				break;
			}
			case MSG_SHOW_VERSION:
				String version = Util.getVersionName(OutVisitLocationActivity.this);
				mTvVersion.setText("(" + version + ")");
				break;
			case SUBMIT_FAIL:
				showMessage("位置信息上传失败,请返回或重试");
				break;
			case SUBMIT_SUCCESS:
				showMessage("位置信息上传成功");
				break;
			case NETWORK_FAIL:
				showMessage("暂无网络");
				break;
			case GET_TARGET_ROLE_SUCCESS:
				// msg.obj holds an Integer here; submit checks PositionState against 1.
				int state = (Integer) msg.obj;
				PositionState = state;
				showMessage("已授权");
				break;
			case GET_TARGET_ROLE_FAIL:
				Log.e("给目标授权", "授权失败");
				String FaultString = (String) msg.obj;
				if (FaultString == null) {
					FaultString = "";
				}
				// Fault text "3" or "anyType{}" shows a notice, and "0" resets PositionState to 0;
				// a null obj is treated as empty text.
				if (FaultString.equals("3") || FaultString.equals("anyType{}")) {
					showMessage("获取授权异常,不需要重新定位请忽略", true);
				}
				if (FaultString.equals("0")) {
					PositionState = 0;
				}
				break;
			default:

				break;
			}

			cancelHintDialog();
		};
	};
	private MyOrientationListener mOrientationListener;
	/**
	 * Stays -1 until a handler message sets it; only 1 triggers the TargetID check in submit.
	 */
	private int PositionState = -1;

	private void submit() {
		if (!canSubmit()) {
			return;
		}
		// One timestamp in epoch milliseconds is used for whichever sign field is set.
		signTime = System.currentTimeMillis();
		// 保存当前的状态(即签到)
		if (SignType.equals("Sign")) {
			pVisitVO.setSignTime(signTime);
			pVisitVO.setInLat(mLatLng.latitude + "");
			pVisitVO.setInLon(mLatLng.longitude + "");
			pVisitVO.setInTime(DateUtil.getCurrentTime());
			pVisitVO.setInAddress(mTvLocation.getText().toString());

			LatLng end = new LatLng(mPassInLatitude, mPassInLongitude);
			// Deviation is the straight-line distance in metres from the fix to the store, cut to
			// an int, so 123.8 m is stored as "123".
			int lDistance = (int) DistanceUtil.getDistance(mLatLng, end);
			pVisitVO.setInDeviation(lDistance + "");
		}
		if (SignType.equals("SignOut")) {
			pVisitVO.setSignOutTime(signTime);
			pVisitVO.setOutLat(mLatLng.latitude + "");
			pVisitVO.setOutLon(mLatLng.longitude + "");
			pVisitVO.setOutTime(DateUtil.getCurrentTime());
			pVisitVO.setOutAddress(mTvLocation.getText().toString());

			LatLng end = new LatLng(mPassInLatitude, mPassInLongitude);
			int lDistance = (int) DistanceUtil.getDistance(mLatLng, end);
			pVisitVO.setOutDeviation(lDistance + "");
		}
		// This check runs after the in-fields are set but before anything is saved, so returning
		// here persists nothing.
		if (SignType.equals("Sign") && PositionState == 1) {// 走签到 并给目标授权了
			if (TargetID == null || TargetID.equals("")) {
				showMessage("没有获取到药店ID，请返回或重试");
				return;
			}
		}

		// In photo mode the watermarked storefront photo is saved and attached as the door photo.
		if (mIsAttendance == 1) {
			pVisitVO.setDoorPhotoStr(saveBitmap());
		}
		// The record is saved to preferences and the screen is left through onBackPressed, so no
		// result intent is set.
		mainVO.setVisitPharmacyJson(pVisitVO);
		share.setObject("OutVisitPharmacyVO", mainVO);
		this.onBackPressed();

	}

	/**
	 * 是否满足提交条件
	 * 
	 * @return true, 是
	 */
	private boolean canSubmit() {
		// Checks run in order (mock location, network, address fix, door photo); the first one
		// that fails shows a toast and returns false.
		if (isAllowMockLocation()) {
			Toast.makeText(this, "您的手机启用了允许模拟地理位置，请在设置-开发人员选项中关闭此功能!", Toast.LENGTH_LONG).show();
			return false;
		}

		if(!PlatformService.getInstance(OutVisitLocationActivity.this).isConnected()){// 手机网络不通时提示打开网络
			Toast.makeText(OutVisitLocationActivity.this,"请打开手机网络，重新定位成功后再提交！", Toast.LENGTH_LONG).show();
			return false;
		}
		
		if (StringUtil.isBlank(mCurrentAddress)) {
			Toast.makeText(this, "还没有定位成功，不能提交，您可以选择异常报备！", Toast.LENGTH_LONG).show();
			return false;
		}

		if (mIsAttendance == 1 && mDoorBitmap == null) {
			Toast.makeText(this, "请先点击左上方 门头照 按钮去拍照", Toast.LENGTH_LONG).show();
			return false;
		}
		return true;

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			if (requestCode == REQUEST_CODE_ABNORMAL_POSITION) {

				// The abnormal screen's result is passed on to this activity's caller with the
				// store name and current time added, then this screen closes.
				data.putExtra(INTENT_PARAM_STORE_NAME, store_name);
				data.putExtra("time", DateUtil.getCurrentTime());
				setResult(RESULT_OK, data);
				finish();

			} else if (requestCode == REQUEST_CODE_DOOR_PHOTO) {

				// ACTION_IMAGE_CAPTURE with no output URI returns only a thumbnail under "data";
				// it is watermarked with a time string and the original is recycled.
				Bitmap doorBitmap = (Bitmap) data.getExtras().get("data");
				if (doorBitmap == null)
					return;

				mDoorBitmap = ImageUtil.watermarkBitmap(doorBitmap, null, DateUtil.getStringForImage(this));
				doorBitmap.recycle();
			}
		}
	}

	private String saveBitmap() {
		// Returns an empty path when external storage is not mounted or no photo was taken; the
		// path otherwise points under the "zhengxun" folder.
		if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			Toast.makeText(this, "没有sd卡,无法保存门头照", Toast.LENGTH_SHORT).show();
			return "";
		}

		String doorPath = "";
		String zxPath = Environment.getExternalStorageDirectory() + File.separator + "zhengxun";
		File zxDir = new File(zxPath);
		if (!zxDir.exists()) {
			zxDir.mkdir();
		}

		if (mDoorBitmap != null) {
			@SuppressWarnings("deprecation")
			DateFormat format = new DateFormat();
			// The name is the local time plus "_door.jpg", for example "20xx0101_090507_door.jpg"
			// for a shot at 9:05:07, written at JPEG quality 100.
			String jpgName = format.format("yyyyMMdd_HHmmss", Calendar.getInstance(Locale.CHINA)) + "_door.jpg";
			doorPath = zxPath + File.separator + jpgName;

			FileOutputStream fos = null;
			try {
				// compress jpg
				fos = new FileOutputStream(doorPath);
				mDoorBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}
		}

		return doorPath;
	}

	private void getTargetPositionChangeRol(final String signTime) {
		new Thread(new Runnable() {
			@Override
			public void run() {
			}
		}).start();
	}

	private void doTargetPositionChange(final String TargetID, final String signTime,
			final String Sign, final String OutLat, final String OutLon) {
		showHintDialog(R.string.uploading);
		new Thread(new Runnable() {
			@Override
			public void run() {
			}
		}).start();
	}

	/**
	 * Epoch milliseconds of the last submit, written into the visit record as its sign time.
	 */
	private long signTime;

}
