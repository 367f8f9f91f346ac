/*
 * Shows the user's live position on a Baidu map, compares it with a store position passed in the
 * launching Intent, and records a sign-in or sign-out in a visit record kept in shared
 * preferences. parseIntent fills the target fields before initViews reads them. initMap then
 * either draws a fixed marker (review mode) or sets up a LocationClient. That client's listener
 * stores each fix in the mCurrent* fields and posts MSG_UPDATE_LOCATION to mHandler, which redraws
 * the address line. submit runs the canSubmit checks, writes the In* or Out* values of the
 * PharmacyVisitHelpVO, saves it and goes back. onResume and onStop start and stop location and
 * orientation updates.
 */
package com.android.yiling.app.activity.page;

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
import com.android.yiling.app.activity.AbnormalRemarkActivity;
import com.android.yiling.app.activity.BaseActivity;
import com.android.yiling.app.activity.page.bean.PharmacyVisitHelpVO;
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

public class LocationHelpActivity extends BaseActivity implements View.OnClickListener{
	/**
	 * Message codes handled by mHandler: MSG_UPDATE_LOCATION is posted by the location listener
	 * and MSG_SHOW_VERSION by onCreate.
	 */
	private static final int MSG_UPDATE_LOCATION = 1;
	private static final int MSG_SHOW_VERSION = 2;
	private static final int SUBMIT_SUCCESS = 3;
	private static final int SUBMIT_FAIL = 4;
	private static final int NETWORK_FAIL = 5;
	private static final int GET_TARGET_ROLE_SUCCESS=6;//获取到给目标授权的角色
	private static final int GET_TARGET_ROLE_FAIL=7;
	
	/**
	 * Intent extra keys; TargetID, BcompanyID, SignType and the abnormal_* extras are read in
	 * parseIntent with literal keys instead.
	 */
	public static final String INTENT_PARAM_PHARMACYID = "pharmacy_id";
	public static final String INTENT_PARAM_STORE_NAME = "store_name";
	public static final String INTENT_PARAM_LATITUDE = "latitude";
	public static final String INTENT_PARAM_LONGITUDE = "longitude";
	public static final String INTENT_PARAM_IS_ATTENDANCE = "is_attendance"; //是否为考勤界面
	public static final String INTENT_PARAM_VISIT_IN = "visit_in";
	public static final String INTENT_PARAM_TOUR_IN = "tour_in";
	public static final String INTENT_PARAM_REVIEW = "review";
	public static final String INTENT_PARAM_ADDRESS = "address";
	
	/**
	 * Request codes that onActivityResult uses to tell the abnormal-report result from the camera
	 * result.
	 */
	private static final int REQUEST_CODE_ABNORMAL_POSITION = 1;
	private static final int REQUEST_CODE_DOOR_PHOTO = 2;
	
	private ImageView mMapUp;
	private ImageView mMapDown;
	private MapView mMapView;
	private BaiduMap mBaiduMap;
	private Button mSubmit;
	private Button mException;
	private Button mBtnPhoto;
	private ImageView mBack;
	private TextView mTvLocation;
	private LocationClient mLocClient;
	private BitmapDescriptor mMapMarker;
	private TextView mTvCompany;
	private TextView mTvVersion;
	private AlertDialog mAlertDialog;
	/* Current location */
	private String mCurrentAddress;
	private String mCurrentTime;
	private float mCurrentAccracy;
	/**
	 * Zero means no fix yet: onStop resets both to 0, and the orientation listener skips map
	 * updates while the latitude is 0.
	 */
	private double mCurrentLatitude = 0;
	private double mCurrentLongitude = 0;
	/* Target location */
	private String store_name;
	private String TargetID;//目标ID
	private String BcompanyID;
	/**
	 * Expected to be "Sign" or "SignOut" and must be supplied by the launcher, because initViews
	 * and submit call equals on it.
	 */
	private String SignType; //是该[签到]还是该[签退]
	/**
	 * Store coordinates from the Intent; they stay 0 when the extra is missing or empty, and the
	 * handler then shows the address without a distance.
	 */
	private double mPassInLatitude;
	private double mPassInLongitude;
	/**
	 * Stays null until the first fix. canSubmit's blank-address check only passes after a callback
	 * that also sets this, so submit can dereference it.
	 */
	private LatLng mLatLng = null;
	
	private MyLocationListenner myListener = new MyLocationListenner();
	private int mXDirection;
	private String mAbnormalText;
	private String mAbnormalPhoto;
	private String mAbnormalAudio;
	private MyOrientationListener mOrientationListener;
	/**
	 * 1 marks attendance mode: the door-photo button is shown and canSubmit requires a photo.
	 */
	private int mIsAttendance = 0;
	private boolean mIsReview = false;
	private SDKReceiver mReceiver;
	private Bitmap mDoorBitmap;
	private String mPassInAddress;
	
	/**
	 * Runs on the main thread, so UI updates from the location callback go through here; every
	 * message, even an unmatched one, ends with cancelHintDialog.
	 */
	private Handler mHandler = new Handler() {
		
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_UPDATE_LOCATION: {
				// 更新当前位置
				if (mException.getVisibility() == View.VISIBLE) {
					mException.setVisibility(View.GONE);
				}
				if (mPassInLatitude == 0) {
					mTvLocation.setText(mCurrentAddress);
				} else {
					// Distance from the current fix to the store, appended to the address, for
					// example "…(距离门店" + distance + ")".
					String distance = Util.getDistance(mLatLng, new LatLng(mPassInLatitude, mPassInLongitude));
					mTvLocation.setText(mCurrentAddress + "(距离门店" + distance + ")");
				}
			}
			break;
			case MSG_SHOW_VERSION: {
				String version = Util.getVersionName(LocationHelpActivity.this);
				mTvVersion.setText("(" + version + ")");
			}
			break;
			case SUBMIT_SUCCESS: {
				showMessage("位置信息上传成功");
			}
			break;
			case SUBMIT_FAIL: {
				showMessage("位置信息上传失败,请返回或重试");
			}
			break;
			case NETWORK_FAIL: {
				showMessage("暂无网络");
			}break;
			case GET_TARGET_ROLE_SUCCESS:
			{
				// msg.obj must be an Integer here; the cast throws otherwise.
				PositionState = (Integer)msg.obj;
				showMessage("已授权");
				break;
			}
			case GET_TARGET_ROLE_FAIL:
			{
				Log.e("给目标授权","授权失败");
				String reason=(String) msg.obj;
				// A null reason is turned into an empty string so the equals checks below cannot
				// throw.
				if(reason==null){
					reason="";
				}
				// Reasons "3" and "anyType{}" show a warning; "0" clears PositionState to 0; other
				// reasons only log.
				if(reason.equals("3")||reason.equals("anyType{}")){
					
					showMessage("获取授权异常,不需要重新定位请忽略",true);
				}
				if(reason.equals("0")){//目标没有权限
					PositionState = 0;
					
				}
				
			}
				break;
			}
			cancelHintDialog();
		}
	};
	private SharedPreferencesUtils share;
	private PharmacyVisitHelpVO mainVO;
	private int PositionState = -1;//该我拿到得权限
	private long signTime;//签到签退的时间
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_location_photo);
		
		// Order matters: initViews reads store_name, mIsAttendance, mIsReview and SignType set by
		// parseIntent, and initMap needs mMapView from initViews.
		parseIntent();
		initData();
		initViews();
		initListener();
		
		initMap();
		// Registered here and unregistered in onDestroy.
		IntentFilter iFilter = new IntentFilter();
		iFilter.addAction("permission check error");
		iFilter.addAction("network error");
		mReceiver = new SDKReceiver();
		registerReceiver(mReceiver, iFilter);
		// Shows the app version in the title area shortly after layout.
		mHandler.sendEmptyMessageDelayed(MSG_SHOW_VERSION, 100);
	}
	private void initData() {
		share = new SharedPreferencesUtils(this, "VisitShare");
		
		// Reuses the saved record so a sign-in and a later sign-out fill the same object; a fresh
		// empty record is used when none was saved.
		mainVO =share.getObject("VisitPharmacyHelpVO", null);
		if(mainVO==null){
			mainVO = new PharmacyVisitHelpVO();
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
		// The exception button starts visible only when there is no network connection.
		boolean connected = PlatformService.getInstance(getApplicationContext()).isConnected();
		if (!connected) {
			mException.setVisibility(View.VISIBLE);
		}
		mBtnPhoto = (Button) findViewById(R.id.btn_photo);
		mTvVersion = (TextView) findViewById(R.id.version);
		
		mMapView = (MapView) findViewById(R.id.bmapView);
		hideMapController();
		
		if (!StringUtil.isBlank(store_name)) {
			mTvCompany.setText(store_name);
		}
		
		if (mIsAttendance == 1) {
			mBtnPhoto.setVisibility(View.VISIBLE);
		}
		
		// Review mode only displays a stored position, so the submit, exception and location rows
		// are hidden.
		if (mIsReview) {
			mSubmit.setVisibility(View.INVISIBLE);
			mException.setVisibility(View.GONE);
			findViewById(R.id.iv_line).setVisibility(View.GONE);
			findViewById(R.id.ll_location).setVisibility(View.GONE);
		}
		if (SignType.equals("SignOut")) {
			mSubmit.setText("签退");
		}
		
		
	}
	
	private void initListener() {
		mMapUp.setOnClickListener(this);;
		mMapDown.setOnClickListener(this);;
		mBack.setOnClickListener(this);;
		mSubmit.setOnClickListener(this);;
		mException.setOnClickListener(this);
		mBtnPhoto.setOnClickListener(this);
		
		
		// 自行根据是否有传感器处理
		mOrientationListener = new MyOrientationListener(getApplicationContext());
		// Pushes the compass heading into the map's location layer together with the last fix;
		// nothing is drawn before the first fix.
		mOrientationListener.setOnOrientationListener(new MyOrientationListener.OnOrientationListener() {
					@Override
					public void onOrientationChanged(float x) {
						mXDirection = (int) x;
						// 没定位到数据时返回
						if (mCurrentLatitude == 0)
							return;
						// 构造定位数据
						MyLocationData locData = new MyLocationData.Builder()
								.accuracy(mCurrentAccracy)
								// 此处设置开发者获取到的方向信息，顺时针0-360
								.direction(mXDirection).latitude(mCurrentLatitude)
								.longitude(mCurrentLongitude).build();
						// 设置定位数据
						mBaiduMap.setMyLocationData(locData);
					}
				});
	}

	private void parseIntent() {
		Intent intent = getIntent();
		this.TargetID= intent.getStringExtra("TargetID");
		this.store_name = intent.getStringExtra(INTENT_PARAM_STORE_NAME);
		BcompanyID=  intent.getStringExtra("BcompanyID");
		mIsAttendance = intent.getIntExtra(INTENT_PARAM_IS_ATTENDANCE, 0);
		String latitude = intent.getStringExtra(INTENT_PARAM_LATITUDE);
		String longitude = intent.getStringExtra(INTENT_PARAM_LONGITUDE);
		// Missing or empty strings leave the coordinate at 0; a non-numeric string makes
		// Double.valueOf throw NumberFormatException.
		if (latitude != null && !latitude.equals("")) {
			mPassInLatitude = Double.valueOf(latitude);
		}
		if (longitude != null && !longitude.equals("")) {
			mPassInLongitude = Double.valueOf(longitude);
		}
		this.SignType=intent.getStringExtra("SignType");
		
		mAbnormalText = intent.getStringExtra("abnormal_text");
		mAbnormalPhoto = intent.getStringExtra("abnormal_photo");
		mAbnormalAudio = intent.getStringExtra("abnormal_audio");
		mPassInAddress = intent.getStringExtra(INTENT_PARAM_ADDRESS);
		
		mIsReview = intent.getBooleanExtra(INTENT_PARAM_REVIEW, false);
	}
	
	private void initMap() {
		// Starts at zoom 19, the same upper limit the zoom-in button enforces.
		mBaiduMap = mMapView.getMap();
		// Set zoom level
		MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(
				new MapStatus.Builder(mBaiduMap.getMapStatus()).zoom(19).build());
		mBaiduMap.animateMapStatus(mapStatusUpdate);
		
		// Review mode places a marker with the passed-in address at the passed-in point and
		// returns early, so mLocClient is never created; onResume and onStop skip it for this
		// reason.
		if (mIsReview) {
			LatLng point = new LatLng(mPassInLatitude, mPassInLongitude);
			View tipView = View.inflate(this, R.layout.location_tips, null);
			TextView tvAddress = (TextView) tipView.findViewById(R.id.tv_address);
			if (!StringUtil.isBlank(mPassInAddress)) {
				tvAddress.setText(mPassInAddress);
			} else {
				tvAddress.setVisibility(View.GONE);
			}
			mMapMarker = BitmapDescriptorFactory.fromView(tipView);
			MarkerOptions option = new MarkerOptions().position(point).icon(mMapMarker).zIndex(7).draggable(false);
			mBaiduMap.addOverlay(option);
			
			MapStatusUpdate update = MapStatusUpdateFactory.newLatLng(point);
			mBaiduMap.animateMapStatus(update);
			return ;
		}
		
		// 开启定位图层
		mBaiduMap.setMyLocationEnabled(true);
		// Init location request
		mLocClient = new LocationClient(this);
		mLocClient.registerLocationListener(myListener); // 注册监听函数
		
		LocationClientOption option = new LocationClientOption();
		// 设置定位模式
		option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
		option.setIsNeedAddress(true);
		option.setOpenGps(true);
		// 返回的定位结果是百度经纬度
		option.setCoorType("bd09ll"); 
		// 设置发起定位请求的间隔（ms）
		option.setScanSpan(2000);
		mLocClient.setLocOption(option);
		
		// 设置定位图标
		mBaiduMap.setMyLocationConfigeration(new MyLocationConfiguration(MyLocationConfiguration.LocationMode.FOLLOWING, true, null));
	}
	
	 @Override
	protected void onResume() {
		super.onResume();
		
		mMapView.onResume();
		
		// Must return before touching mLocClient, which is null in review mode.
		if (mIsReview) {
			return ;
		}

		mBaiduMap.setMyLocationEnabled(true);
		mLocClient.start();
		mOrientationListener.start();
		maybeWifiOn();
	 }
	
	@Override
	protected void onPause() {
		super.onPause();
		mMapView.onPause();
	}
	
	/**
	 * Wi-Fi states 2 and 3 are WIFI_STATE_ENABLING and WIFI_STATE_ENABLED. The two tests reduce to
	 * "Wi-Fi off or GPS off". For example, Wi-Fi on and GPS off shows the dialog, and both on
	 * shows nothing. The dialog is built once and reused on each resume.
	 */
	private void maybeWifiOn() {
		
		WifiManager wm = (WifiManager) getSystemService(Context.WIFI_SERVICE);
		LocationManager locationManager = (LocationManager)getSystemService(Context.LOCATION_SERVICE);
		
		int stateWiFi = wm.getWifiState();
		System.out.println("GPS: " + locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER));
		boolean flag;
		if ((stateWiFi == 3 || stateWiFi == 2) && locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER))
			flag = false;
		else
			flag = true;
		System.out.println("flag: " + flag);
		
		if (flag && !(stateWiFi == 3 || stateWiFi == 2) || !locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
			if (mAlertDialog == null) {
				mAlertDialog = (Build.VERSION.SDK_INT >= 14? new AlertDialog.Builder(this, R.style.style_date_picker):new AlertDialog.Builder(this))
				.setTitle("请打开GPS, 快速GPS, Wifi, 以便提高定位精度!")
				.setNeutralButton("确定", null)
				.setCancelable(true)
				.create();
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
			// 移除定位图层
			mBaiduMap.setMyLocationEnabled(false);
			mOrientationListener.stop();
		}
		// Clearing the coordinates stops the orientation listener from redrawing an old fix until
		// a new one arrives.
		mCurrentLatitude = 0;
		mCurrentLongitude = 0;
	}

	@Override
	protected void onDestroy() {
		// Nulling mMapView makes location callbacks that arrive late return early.
		mMapView.onDestroy();
		mMapView = null;
		// mMapMarker is only created in review mode.
		if (mMapMarker != null) {
			mMapMarker.recycle();
		}
		unregisterReceiver(mReceiver);
		super.onDestroy();
	}
	/**
	 * 构造广播监听类，监听 SDK key 验证以及网络异常广播
	 */
	public class SDKReceiver extends BroadcastReceiver {
		/**
		 * Key-check errors are ignored silently; network errors show a long toast.
		 */
		public void onReceive(Context context, Intent intent) {
			String s = intent.getAction();
			if (s.equals("permission check error")) {
				// key 验证出错时不提示
			} else if (s
					.equals("network error")) {
				Toast.makeText(LocationHelpActivity.this, s + "网络出错", Toast.LENGTH_LONG)
						.show();
			}
		}
	}
	/**
	 * Whether allow to use mock location
	 * @return
	 */
	private boolean isAllowMockLocation() {
		// Reads the ALLOW_MOCK_LOCATION secure setting with a default of 0; any nonzero value
		// blocks both submitting and the abnormal report.
		boolean canMockPosition = (Settings.Secure.getInt(getContentResolver(), Settings.Secure.ALLOW_MOCK_LOCATION, 0)) != 0;
		return canMockPosition;
	}

	/**
	 * Hide Baidu Map controller
	 */
	private void hideMapController() {
		// Hides the map's built-in ZoomControls so the custom up/down buttons are the only zoom
		// controls.
		int count = mMapView.getChildCount();
		for (int i = 0; i < count; i++) {
			View child = mMapView.getChildAt(i);
			if (child instanceof ZoomControls) {
				child.setVisibility(View.INVISIBLE);
			}
		}
	}
	
	/**
	 * 定位SDK监听函数
	 */
	public class MyLocationListenner implements BDLocationListener {
		@Override
		public void onReceiveLocation(BDLocation location) {
			// map view 销毁后不再处理新接收的位置
			if (location == null || mMapView == null) {
				return;
			}
			try {
				// The fix is copied into fields before posting, so the handler reads the latest
				// values on the main thread. The exception catch keeps one bad fix from breaking
				// later callbacks.
				MyLocationData locData = new MyLocationData.Builder()
						.accuracy(location.getRadius())
						// 此处设置开发者获取到的方向信息，顺时针0-360
						.direction(mXDirection).latitude(location.getLatitude())
						.longitude(location.getLongitude()).build();
				mCurrentTime = location.getTime();
				mCurrentAddress = location.getAddrStr();
				mCurrentAccracy = location.getRadius();
				mCurrentLatitude = location.getLatitude();
				mCurrentLongitude = location.getLongitude();
				// 设置定位数据
				mBaiduMap.setMyLocationData(locData);
				System.out.println("time = " + mCurrentTime);
				System.out.println("address = " + mCurrentAddress);
				mLatLng = new LatLng(mCurrentLatitude,mCurrentLongitude);
				// The address line is only refreshed when the fix includes an address.
				if (!StringUtil.isBlank(mCurrentAddress)) {
					mHandler.sendEmptyMessage(MSG_UPDATE_LOCATION);
				}
			} catch (Exception e) {
				Log.e("zx-error", "exception", e);
			}
		}

		public void onReceivePoi(BDLocation poiLocation) {
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_map_up: {
			// Zoom stays between 3 and 19 in steps of 1. For example, at 18 one tap gives 19, and
			// further taps return at once.
			float zoom = mBaiduMap.getMapStatus().zoom;
			if (zoom >= 19) {
				return;
			}
			MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.zoomTo(++zoom);
			mBaiduMap.animateMapStatus(mapStatusUpdate);
		}
		break;
		case R.id.iv_map_down: {
			float zoom = mBaiduMap.getMapStatus().zoom;
			if (zoom <= 3) {
				return;
			}
			MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.zoomTo(--zoom);
			mBaiduMap.animateMapStatus(mapStatusUpdate);
		}
		break;
		case R.id.iv_back:
			finish();
			break;
		case R.id.btn_submit:
			submit();
			break;
		// Forwards the abnormal text, photo and audio received at launch, together with SignType
		// and BcompanyID; the report's result comes back through onActivityResult.
		case R.id.btn_exception: {
			if(isAllowMockLocation()){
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
			startActivityForResultWithAnimation(intent, REQUEST_CODE_ABNORMAL_POSITION,
					R.anim.start_activity_in2, R.anim.start_activity_out2);
		}
		break;
		case R.id.btn_photo: {
			// Without an output URI, the camera returns a thumbnail bitmap in the "data" extra,
			// which onActivityResult reads.
			Intent it = new Intent("android.media.action.IMAGE_CAPTURE");
			startActivityForResult(it, REQUEST_CODE_DOOR_PHOTO);
		}
		break;
		}
	}
	
	/**
	 * 提交(签到或者签退)
	 */
	private void submit() {
		if (!canSubmit()) {
			return;
		}
		
		signTime = System.currentTimeMillis();
		
		// A "Sign" type fills the In* fields and "SignOut" fills the Out* fields; any other value
		// saves the record unchanged and leaves.
		if(SignType.equals("Sign")){
			//如果是签到就保存
			mainVO.setSignTime(signTime);
			
			mainVO.setInLat(""+mLatLng.latitude);
			mainVO.setInLon(""+mLatLng.longitude);
			mainVO.setInTime(DateUtil.getCurrentTime());
			// The address is taken from the displayed text, so it includes the distance suffix
			// when store coordinates were passed in.
			mainVO.setInAddress(mTvLocation.getText().toString());
			
			
			//计算偏差并记录
			
			LatLng startLL = new LatLng(mPassInLatitude, mPassInLongitude);
			// Deviation is the straight-line distance in metres from the store, truncated to an
			// int, for example 123.9 gives "123".
			int inDistance= (int) DistanceUtil.getDistance(mLatLng, startLL);
			mainVO.setInDeviation(""+inDistance);
		}
		
		
		if(SignType.equals("SignOut")){
			//签退保存
			mainVO.setSignOutTime(signTime);
			
			mainVO.setOutLat(""+mLatLng.latitude);
			mainVO.setOutLon(""+mLatLng.longitude);
			mainVO.setOutTime(DateUtil.getCurrentTime());
			mainVO.setOutAddress(mTvLocation.getText().toString());
			
			//计算偏差并记录
			
			LatLng startLL = new LatLng(mPassInLatitude, mPassInLongitude);
			int outDistance= (int) DistanceUtil.getDistance(mLatLng, startLL);
			mainVO.setOutDeviation(""+outDistance);
		}
		
		// Saves under the same key initData loads from, then leaves the screen.
		share.setObject("VisitPharmacyHelpVO", mainVO);
		onBackPressed();
	}
	/**
	 * Check preconditions
	 * @return
	 */
	private boolean canSubmit() {
		if(isAllowMockLocation()){
			Toast.makeText(this, "您的手机启用了允许模拟地理位置，请在设置-开发人员选项中关闭此功能!", Toast.LENGTH_LONG).show();
			return false;
		}
		
		// The order of checks sets which toast the user sees first: mock location, then network,
		// then fix, then photo, then distance.
		boolean connected = PlatformService.getInstance(this).isConnected();
		if(!connected){
			Toast.makeText(this, "请打开手机网络，重新定位成功后再提交！", Toast.LENGTH_LONG).show();
			return false;
		}
		if (StringUtil.isBlank(mCurrentAddress)) {
			Toast.makeText(this, "还没有定位成功，不能提交，您可以选择异常报备！", Toast.LENGTH_LONG).show();
			return false;
		}
		if (mIsAttendance == 1) {
			if (mDoorBitmap == null) {
				Toast.makeText(this, "请先点击左上方 门头照 按钮去拍照", Toast.LENGTH_LONG).show();
				return false;
			}
		}
		
		// Rejects when the Util.getDistanceUnitMi value is over 500. Without store coordinates the
		// target is LatLng(0, 0).
		int dDistance = Util.getDistanceUnitMi(mLatLng, new LatLng(mPassInLatitude, mPassInLongitude));
		if(dDistance>500){
			Toast.makeText(this, "距离太远，不能做协助拜访", Toast.LENGTH_LONG).show();
			return false;
		}
		return true;
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// An accepted abnormal report is passed straight back to this screen's caller. A camera
		// thumbnail is replaced by a watermarked copy carrying the date string, and the original
		// is recycled.
		if (resultCode == RESULT_OK) {
			if (requestCode == REQUEST_CODE_ABNORMAL_POSITION) {
				setResult(RESULT_OK, data);
				finish();
			} else if (requestCode == REQUEST_CODE_DOOR_PHOTO) {
				Bundle extras = data.getExtras();
				Bitmap bitmap = (Bitmap) extras.get("data");
				if (bitmap == null)
					return;
				// 给门头照加水印
				mDoorBitmap = ImageUtil.watermarkBitmap(bitmap, null, DateUtil.getStringForImage(this));
				bitmap.recycle();
			}
		}
	}
}
