/*
 * Shows a map of the device's live position and records a sign-in or sign-out at a pharmacy; in
 * review mode it only shows a marker at the address passed in. onCreate reads the intent extras
 * and a saved visit record from shared preferences, with the key chosen by the TYPE extra. The
 * location listener keeps mLatLng and mCurrentAddress current and posts to mHandler, which
 * refreshes the address-and-distance text on the main thread. Pressing submit fetches the server
 * time on a worker thread, runs canSubmit's checks, then writes coordinates, time and deviation
 * into the visit record, saves it under the same key and finishes. When locating fails, an
 * exception-report dialog leads to AbnormalRemarkActivity, and its result is stored the same way.
 */
package com.android.yiling.app.activity.page;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.location.LocationManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ZoomControls;

import com.android.yiling.app.R;
import com.android.yiling.app.activity.AbnormalRemarkActivity;
import com.android.yiling.app.activity.BaseActivity;
import com.android.yiling.app.activity.page.bean.PharmacyVisitMainVO;
import com.android.yiling.app.activity.page.bean.PharmacyVisitVO;
import com.android.yiling.app.business.PharmacyService;
import com.android.yiling.app.business.PlatformService;
import com.android.yiling.app.map.listener.MyOrientationListener;
import com.android.yiling.app.util.AppHelper;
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

public class LocationActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Codes for mHandler's switch; -1, which has no constant, is also posted by getTime's worker
     * thread when there is no network.
     */
    private static final int MSG_SHOW_VERSION = 2;
    private static final int GET_TARGET_ROLE_SUCCESS = 6;
    private static final int GET_TARGET_ROLE_FAIL = 7;
    private static final int SUBMIT_SUCCESS = 3;
    private static final int SUBMIT_FAIL = 4;
    private static final int NETWORK_FAIL = 5;
	private static final int MSG_UPDATE_ERROR = 8;
	private static final int MSG_UPDATE_LOCATION = 1;
	private static final int MSG_TIME = 9;
    /**
     * Extra keys that parseIntent reads for the store name, store coordinates, attendance flag,
     * review mode and address.
     */
    public static final String INTENT_PARAM_STORE_NAME = "store_name";
    public static final String INTENT_PARAM_LATITUDE = "latitude";
    public static final String INTENT_PARAM_LONGITUDE = "longitude";
    public static final String INTENT_PARAM_IS_ATTENDANCE = "is_attendance";
    public static final String INTENT_PARAM_TOUR_IN = "tour_in";
    public static final String INTENT_PARAM_VISIT_IN = "visit_in";
    public static final String INTENT_PARAM_REVIEW = "review";
    public static final String INTENT_PARAM_ADDRESS = "address";
    public static final String INTENT_PARAM_PHARMACYID="pharmacy_id";
    /**
     * Request codes that onActivityResult uses to tell the exception-report result from the camera
     * result.
     */
    private static final int REQUEST_CODE_ABNORMAL_POSITION = 0x01;
    private static final int REQUEST_CODE_DOOR_PHOTO = 0x02;
    /**
     * Visit record loaded in initData and written back under the same preferences key by submit
     * and onActivityResult.
     */
    private PharmacyVisitMainVO mainVO;
    /**
     * These three come from the intent and are only forwarded unchanged to AbnormalRemarkActivity
     * by the dialog's save button.
     */
    private String mAbnormalAudio;
    private String mAbnormalPhoto;
    private String mAbnormalText;
    /**
     * "Sign" or "SignOut" selects which half of pVisitVO gets filled; initViews calls equals on
     * it, so the SignType extra must be present.
     */
    private String SignType;
    private String TargetID;
    /**
     * Server date string, assigned on getTime's worker thread before MSG_TIME is posted, then read
     * on the main thread and turned into signTime by DateUtil.date2long.
     */
    private String format;
    private String BcompanyID;
     
    /** 待签到的药店名称 */
    private String store_name;
    /**
     * When true, no location client is created, so every lifecycle method skips the client and the
     * orientation listener.
     */
    private boolean mIsReview = false;
    /**
     * A value of 1 shows the door-photo button and makes canSubmit demand mDoorBitmap.
     */
    private int mIsAttendance = 0;

    private TextView mTvCompany;
    private TextView mTvLocation;
    private ImageView mMapUp;
    private ImageView mMapDown;
    private ImageView mBack;
    private Button mSubmit;
    private TextView mTvVersion;
    /**
     * Latest fix from the listener; onStop resets the coordinates to 0, and the orientation
     * callback reads 0 as "no fix yet".
     */
    private float mCurrentAccracy;
    private String mCurrentTime;
    private double mCurrentLatitude;
    private double mCurrentLongitude;
    private Button mBtnPhoto;
    private String mCurrentAddress;
    /**
     * Store coordinates from the intent; they stay 0 when the extras are missing or blank, and
     * canSubmit uses that to pick its message.
     */
    private double mPassInLatitude;
    private double mPassInLongitude;
    private String mPassInAddress;

    private MapView mMapView;
    private BaiduMap mBaiduMap;

    private LocationClient mLocClient;

    private SharedPreferencesUtils share = null;

    private Bitmap mDoorBitmap;
    private String type;
    private PharmacyVisitVO pVisitVO;
    /**
     * Reset to 0 on every onResume and set from server time only in submit, so onActivityResult
     * stores whatever value it holds at that moment.
     */
    private long signTime;
    /**
     * Single exception-report dialog, built lazily by showDialog, reused afterwards, and dismissed
     * when a usable fix arrives.
     */
    Dialog builder = null;
    
    /**
     * Last successful fix; stays null until the listener's first good callback.
     */
    private LatLng mLatLng = null;


    private MyLocationListenner myListener = new MyLocationListenner();


    /**
     * Marker image, built only in review mode and recycled in onDestroy.
     */
    private BitmapDescriptor mMapMarker;


    private MyOrientationListener mOrientationListener;
    /**
     * Latest compass heading in degrees, copied into every MyLocationData this class builds.
     */
    private int mXDirection;

    /**
     * The GPS/Wifi hint is built once and shown again on each onResume that finds either of them
     * off.
     */
    private AlertDialog mAlertDialog;

    private SDKReceiver mReceiver;
    /**
     * Starts at -1 and changes only through the GET_TARGET_ROLE messages; submit blocks a sign-in
     * without TargetID only when it equals 1.
     */
    private int PositionState=-1;
    /**
     * Counts callbacks with location type 65 or 68; the toast appears only when the count reaches
     * exactly 3.
     */
    private int num = 0;
    
   private View dialogView;
    
    /**
     * Runs on the main thread, so results from the worker thread and the location listener are
     * handled here, where views may be changed.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
        	switch (msg.what) {
			case -1:
				// 无网络连接
				showMessage("请检查网络");
				showDialog();
				break;
			case MSG_UPDATE_LOCATION:
		        if (builder!=null&&builder.isShowing()) {
	                builder.dismiss();
				}
	        	// The listener assigns mLatLng before it sends this message, so the distance is
	        	// measured from the newest fix to the store point.
	        	String distance=Util.getDistance(mLatLng,new LatLng(mPassInLatitude,mPassInLongitude));
	        	mTvLocation.setText(mCurrentAddress+"(距离门店"+distance+")");
				break;
			case MSG_UPDATE_ERROR:
				showDialog();
				break;
			case MSG_SHOW_VERSION:
				String version = Util.getVersionName(LocationActivity.this);
				mTvVersion.setText("("+version+")");
				break;
			case SUBMIT_SUCCESS:
				showMessage("位置信息上传成功");
				break;
			case SUBMIT_FAIL:
				showMessage("位置信息上传失败,请返回或重试");
				break;
			case NETWORK_FAIL:
				showMessage("暂无网络");
				break;
			case MSG_TIME:
				// format was assigned by getTime before this message was sent; null or empty means
				// the server call returned no date.
				if (format == null||format.isEmpty()) {
					showMessage("服务器时间获取失败");
					break;
				}
				
				// 判断签到是否可提交
				if(!canSubmit()){
					// Returning here rather than breaking skips cancelHintDialog, so the hint
					// stays up when a check fails.
					return;
				}
				submit();
				break;
			case GET_TARGET_ROLE_SUCCESS:
				// msg.obj must hold an Integer, because the cast unboxes it.
				int state = (int) msg.obj;
				PositionState=state;
				showMessage("已授权");
				
				break;
			case GET_TARGET_ROLE_FAIL:
				Log.e("给目标授权","授权失败");
			    String msgObj= (String) msg.obj;
			    if(msgObj==null)
			    	msgObj="";
			   
			    
			    // "3" or "anyType{}" only shows a notice, "0" clears PositionState, and any other
			    // value is only logged.
			    if(msgObj.equals("3")  || msgObj.equals("anyType{}"))
			    	showMessage("获取授权异常,不需要重新定位请忽略", true);
			    if(msgObj.equals("0"))
			    	PositionState=0;
			    break;

			}
			// Reached after every case except a failed canSubmit.
			cancelHintDialog();
        };
    };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_location_photo);
		
		// The order matters: initViews reads store_name, SignType and the flags set by
		// parseIntent, and initMap needs mMapView from initViews.
		parseIntent();
		initData();
		initViews();
		initListener();
        initMap();
        
        
        // The receiver listens for two plain action strings and is unregistered in onDestroy.
        IntentFilter iFilter = new IntentFilter();
        iFilter.addAction("permission check error");
        iFilter.addAction("network error");
        mReceiver = new SDKReceiver();
		registerReceiver(mReceiver, iFilter); 
        // The version label is filled in 100 ms later through the handler.
        mHandler.sendEmptyMessageDelayed(MSG_SHOW_VERSION, 100);
	}
	
	private void initData() {
		share = new SharedPreferencesUtils(this, "VisitShare");
		
		// TYPE must be non-null; "0", "1" and "2" pick the stored record, and any other value
		// leaves mainVO null, so an empty one is created.
		type = getIntent().getStringExtra("TYPE");
		if(type.equals("0")){
			mainVO = (PharmacyVisitMainVO) share.getObject("VisitPharmacyVO", null);
			        
		}else if(type.equals("1")){
			mainVO = (PharmacyVisitMainVO) share.getObject("OutVisitPharmacyVO", null);
		}else if(type.equals("2")){
			mainVO = (PharmacyVisitMainVO) share.getObject("SupplementVisitPharmacyVO", null);
		}
		if (mainVO==null) {
			mainVO = new PharmacyVisitMainVO();
		}else {
			// The visit part of the saved record is edited in place and written back later; a new
			// empty one is used if it is absent.
			pVisitVO=mainVO.getVisitPharmacyJson();
			
		}
		if (pVisitVO==null) {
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
		 // With no network, the exception dialog opens before the map is even set up.
		 if (!PlatformService.getInstance(getApplicationContext()).isConnected()){
			 showDialog();
		 }
		 mBtnPhoto = (Button) findViewById(R.id.btn_photo);
	     mTvVersion = (TextView) findViewById(R.id.version);
		 
	     mMapView = (MapView) findViewById(R.id.bmapView);
	     
	     // 去掉缩放控件
	     hideMapController();
	     
	     if(!StringUtil.isBlank(store_name)){
	    	 mTvCompany.setText(store_name);
	     }
		 
		 if (mIsAttendance == 1 ){
			 mBtnPhoto.setVisibility(View.VISIBLE);
		 }
		 // Review mode hides submitting and the location rows, leaving only the map marker.
		 if (mIsReview) {
			 mSubmit.setVisibility(View.INVISIBLE);
			 if (builder!=null&&builder.isShowing()) {
	                builder.dismiss();
				}
			 findViewById(R.id.iv_line).setVisibility(View.GONE);
			 findViewById(R.id.ll_location).setVisibility(View.GONE);
		 }
		 // Only the label changes; submit and canSubmit read SignType again on their own.
		 if (SignType.equals("SignOut")) {
			 mSubmit.setText("签退");
		}
	}

	private void initListener() {
		mMapUp.setOnClickListener(this);
		mMapDown.setOnClickListener(this);
		mBack.setOnClickListener(this);
		mSubmit.setOnClickListener(this);
		mBtnPhoto.setOnClickListener(this);
		
        //初始化方向传感器
        mOrientationListener = new MyOrientationListener(
                getApplicationContext());
        mOrientationListener
                .setOnOrientationListener(new MyOrientationListener.OnOrientationListener() {
                    @Override
                    public void onOrientationChanged(float x) {
                        mXDirection = (int) x;
                        
                        // 如果第一次定位还没成功,直接返回
                        if (mCurrentLatitude==0) {
							return;
						}

                        // 构造定位数据
                        MyLocationData locData = new MyLocationData.Builder()
                                .accuracy(0)
                                // 此处设置开发者获取到的方向信息，顺时针0-360
                                .direction(mXDirection)
                                .latitude(mCurrentLatitude)
                                .longitude(mCurrentLongitude).build();
                        // 设置定位数据
                        mBaiduMap.setMyLocationData(locData);
                        
                    }
                });
	}

	private void parseIntent() {
    	Intent intent = getIntent();
    	TargetID = intent.getStringExtra("TargetID");
    	store_name=intent.getStringExtra(INTENT_PARAM_STORE_NAME);
    	BcompanyID=intent.getStringExtra("BcompanyID");
    	mIsAttendance = intent.getIntExtra(INTENT_PARAM_IS_ATTENDANCE, 0);

    	// 系统传入的此药店地址的经纬度
    	String latitude = intent.getStringExtra(INTENT_PARAM_LATITUDE) == null ? ""
    			: intent.getStringExtra(INTENT_PARAM_LATITUDE);
    	
    	String longitude = intent.getStringExtra(INTENT_PARAM_LONGITUDE) == null ? ""
    			: intent.getStringExtra(INTENT_PARAM_LONGITUDE);
    	
    	latitude = latitude.trim();
    	longitude = longitude.trim();
    	
    	if (latitude!=null&&!latitude.equals("")) {
			mPassInLatitude=Double.valueOf(latitude);
		}
    	if (longitude!=null&&!longitude.equals("")) {
			mPassInLongitude=Double.valueOf(longitude);
		}
    	SignType=intent.getStringExtra("SignType");
    	mAbnormalText = intent.getStringExtra("abnormal_text");
    	mAbnormalPhoto = intent.getStringExtra("abnormal_photo");
    	mAbnormalAudio = intent.getStringExtra("abnormal_audio");
    	mPassInAddress = intent.getStringExtra(INTENT_PARAM_ADDRESS);
    	mIsReview = intent.getBooleanExtra(INTENT_PARAM_REVIEW, false);
	}
    
    private void initMap() {

        mBaiduMap = mMapView.getMap();
        // Zoom 19 is also the limit at which the zoom-in button stops.
        MapStatusUpdate msu = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder(mBaiduMap.getMapStatus()).zoom(19).build());  
        mBaiduMap.animateMapStatus(msu);
        
        // Live mode: the client is only configured here and is started in onResume.
        if (!mIsReview) {
            // 开启定位图层
            mBaiduMap.setMyLocationEnabled(true);
            // 定位初始化
            mLocClient = new LocationClient(this);
            mLocClient.registerLocationListener(myListener);
            LocationClientOption option = new LocationClientOption();
            option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);// 设置定位模式
            option.setIsNeedAddress(true);
            option.setOpenGps(true);
            option.setCoorType("bd09ll"); // 返回的定位结果是百度经纬度，默认值gcj02
            // Asks for a fix every 1000 ms, so the listener fires about once a second while the
            // client runs.
            option.setScanSpan(1000); // 设置发起定位请求的间隔时间为1s
            option.setAddrType("all");// 返回的定位结果包含地址信息
            mLocClient.setLocOption(option);
            // FOLLOWING mode keeps the map centred on the device's position.
            mBaiduMap.setMyLocationConfigeration(new MyLocationConfiguration(com.baidu.mapapi.map.MyLocationConfiguration.LocationMode.FOLLOWING, true, null));            
        } else {
			// Review mode: a marker built from a view holding the passed-in address (hidden when
			// blank) is placed at the store point, and the map is centred there.
			LatLng llLocation = new LatLng(mPassInLatitude, mPassInLongitude);
        	View view = View.inflate(this, R.layout.location_tips, null);
            TextView tvAddress = (TextView) view.findViewById(R.id.tv_address);
            if (!StringUtil.isBlank(mPassInAddress)) {
				tvAddress.setText(mPassInAddress);
			} else {
				tvAddress.setVisibility(View.GONE);
			}
        	mMapMarker = BitmapDescriptorFactory.fromView(view);
        	MarkerOptions ooA = new MarkerOptions().position(llLocation).icon(mMapMarker).zIndex(7).draggable(false);
        	mBaiduMap.addOverlay(ooA);
        	
        	MapStatusUpdate msuLatLng = MapStatusUpdateFactory.newLatLng(llLocation);
            mBaiduMap.animateMapStatus(msuLatLng);
		}          
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        // Clearing signTime means an exception report made after a resume records 0 unless submit
        // ran in between.
        signTime=0L;
        mMapView.onResume();
        // Starts the client and the compass, which onStop stops again; both exist only in live
        // mode.
        if (!mIsReview) {
            // 开启定位
            mBaiduMap.setMyLocationEnabled(true);
            mLocClient.start();
            // 开启方向传感器
            mOrientationListener.start();
            
            // 提示用户打开Wifi,GPS
            maybeWifiOn();
		}    
    }
    
    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }
    
    /**
     * 提示打开Wifi,GPS
     */
    private void maybeWifiOn() {
        WifiManager wm = (WifiManager) getSystemService(Context.WIFI_SERVICE);
        LocationManager lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        
        int state = wm.getWifiState();
        System.out.println("GPS: " + lm.isProviderEnabled(LocationManager.GPS_PROVIDER));
        boolean flag = !(((state == WifiManager.WIFI_STATE_ENABLED) || (state == WifiManager.WIFI_STATE_ENABLING)) && lm
                .isProviderEnabled(LocationManager.GPS_PROVIDER));
        System.out.println("flag: " + flag);
        
        // The hint appears unless Wifi is enabled or enabling and the GPS provider is on; for
        // example, Wifi on with GPS off still shows it.
        if (!(((state == WifiManager.WIFI_STATE_ENABLED) || (state == WifiManager.WIFI_STATE_ENABLING))
                && lm.isProviderEnabled(LocationManager.GPS_PROVIDER))) {
        	if (mAlertDialog== null) {					
        		// From API 14 the dialog uses the app's date-picker theme; otherwise it uses the
        		// default theme.
        		mAlertDialog= (android.os.Build.VERSION.SDK_INT >= 14)?new AlertDialog.Builder(this, R.style.style_date_picker).setTitle("请打开GPS, 快速GPS, Wifi, 以便提高定位精度!")
        					.setNeutralButton("确定", null).setCancelable(true).create()
        					:new AlertDialog.Builder(this).setTitle("请打开GPS, 快速GPS, Wifi, 以便提高定位精度!")
        					.setNeutralButton("确定", null).setCancelable(true).create();
			}
        	mAlertDialog.show();
        }
    }
    
    @Override
    protected void onStop() {
        super.onStop();
        
        // 停止定位
        if (!mIsReview) {										          
            mLocClient.stop();
            
            // 关闭定位图层
            mBaiduMap.setMyLocationEnabled(false);
            
            // 停止方向传感器
            mOrientationListener.stop();
		}      

        // Zeroing the coordinates makes the orientation callback skip map updates after a restart
        // until a new fix comes in.
        mCurrentLatitude = 0;
        mCurrentLongitude = 0;
    }
    
    @Override
    protected void onDestroy() {
        mMapView.onDestroy();
        // Setting this to null makes any later listener callback return early.
        mMapView = null;
        
        if (mMapMarker!= null) {
			mMapMarker.recycle();
		}
        
        unregisterReceiver(mReceiver);
        super.onDestroy();
    }
    
	/**
	 * 判断手机是否启用了模拟位置
	 * 
	 * @return
	 */
	private boolean isAllowMockLocation() {
		// True when the secure setting is nonzero; a missing setting counts as 0.
		return Settings.Secure.getInt(getContentResolver(), Settings.Secure.ALLOW_MOCK_LOCATION, 0) != 0;
	}
    
    /**
     * 隐藏地图上的其它控件
     */
    private void hideMapController() {
        // Only the ZoomControls children are hidden; the map handles zoom through the two image
        // buttons.
        int childCount = mMapView.getChildCount();
        View child = null;
        
        for(int i = 0; i < childCount; i++) {
            child = mMapView.getChildAt(i);
            if(child instanceof ZoomControls) {
                child.setVisibility(View.INVISIBLE);
            }
        }
    }
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_map_up:
			// 放大地图
            float nowZoomUp = mBaiduMap.getMapStatus().zoom;
            // Zoom moves in steps of 1 and stops at 19; for example, 18 goes to 19, and 19 does
            // nothing.
            if (nowZoomUp >= 19) {
				return;
			}
            MapStatusUpdate msuUp = MapStatusUpdateFactory.zoomTo(nowZoomUp + 1);
            mBaiduMap.animateMapStatus(msuUp);
			break;
		case R.id.iv_map_down:
			// 缩小地图
            float nowZoomDown = mBaiduMap.getMapStatus().zoom;
            // The lower limit is 3; for example, 4 goes to 3, and 3 does nothing.
            if (nowZoomDown <= 3) {
				return;
			}
            MapStatusUpdate msuDown = MapStatusUpdateFactory.zoomTo(nowZoomDown - 1);
            mBaiduMap.animateMapStatus(msuDown);
			break;
		case R.id.iv_back:
			finish();
			break;
		case R.id.btn_submit:
              
              // Submitting runs getTime, then MSG_TIME, then canSubmit, then submit, so nothing is
              // saved without server time.
              getTime();
  			break;
		case R.id.btn_photo:
			// The camera's thumbnail comes back in the "data" extra and is handled under
			// REQUEST_CODE_DOOR_PHOTO.
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			startActivityForResult(intent, REQUEST_CODE_DOOR_PHOTO);	
			break;
		}
		
	}
	 private void getTime() {
			
			// The server call runs off the main thread; without a network it posts -1 and never
			// posts MSG_TIME.
			new Thread(new Runnable() {

				public void run() {
					 if (!PlatformService.getInstance(LocationActivity.this).isConnected()) {
							 // 无网络连接
							 mHandler.sendEmptyMessage(-1);
							 return;
					 }else {
						 
						 PharmacyService pService = new PharmacyService(LocationActivity.this);
						 format = pService.getServerDate();
					 }
					 mHandler.sendEmptyMessage(MSG_TIME);
				}
			}).start();
		}

	private void submit() {
		// 存储签到信息
		signTime=DateUtil.date2long(format);
	    if (SignType.equals("Sign")) {
			pVisitVO.setSignTime(signTime);
			pVisitVO.setInLat(mLatLng.latitude+"");
			pVisitVO.setInLon(mLatLng.longitude+"");
			pVisitVO.setInTime(format);
			pVisitVO.setInAddress(mTvLocation.getText().toString());
			LatLng posiLatLng=new LatLng(mPassInLatitude, mPassInLongitude);       

			 // The distance is truncated toward zero; for example, 123.8 becomes "123".
			 int distance=(int) DistanceUtil.getDistance(mLatLng, posiLatLng);
			 pVisitVO.setInDeviation(distance+"");
			
		}
		if (SignType.equals("SignOut")) {
			pVisitVO.setSignOutTime(signTime);
			pVisitVO.setOutLat(mLatLng.latitude+"");
			pVisitVO.setOutLon(mLatLng.longitude+"");
			pVisitVO.setOutTime(format);
			pVisitVO.setOutAddress(mTvLocation.getText().toString());
			LatLng posiLatLng=new LatLng(mPassInLatitude, mPassInLongitude);       
			 int distance=(int) DistanceUtil.getDistance(mLatLng, posiLatLng);
			 pVisitVO.setOutDeviation(distance+"");
			
		}
	    // A sign-in is refused only when PositionState is 1 and TargetID is null or empty.
	    if (SignType.equals("Sign")&& PositionState==1&&(TargetID==null||TargetID.equals(""))) {
			showMessage("没有获取到药店ID，请返回或重试");
			return;
		}
		mainVO.setVisitPharmacyJson(pVisitVO);
		
		// Saved under the same key initData read, so the caller picks up the updated record.
		if(type.equals("0")) {
			share.setObject("VisitPharmacyVO", mainVO);
		}else if(type.equals("1")){
			share.setObject("OutVisitPharmacyVO", mainVO);
		}else if(type.equals("2")){
			share.setObject("SupplementVisitPharmacyVO", mainVO);
		}																										
		
	
	    finish();
	
	}

	
	
	/**
	 * 判断签到是否可提交 
	 * @return
     */
	private boolean canSubmit(){
		// 检查mock location
		if (isAllowMockLocation()) {
			Toast.makeText(this, "您的手机启用了允许模拟地理位置，请在设置-开发人员选项中关闭此功能!", Toast.LENGTH_LONG).show();
			return false;
		}
		// 网络连接是否有问题
		boolean isConnected = PlatformService.getInstance(this).isConnected();
		if (!isConnected){
			Toast.makeText(this, "请打开手机网络，重新定位成功后再提交！", Toast.LENGTH_LONG).show();
			return false;
		}
		// 当前经纬度能否定位
		if (mTvLocation == null || mCurrentAddress == null || mLatLng.latitude == 0
				|| mLatLng.longitude == 0){
			Toast.makeText(this, "还没有定位成功，不能提交，您可以选择异常报备！", Toast.LENGTH_LONG).show();
			return false;
		}
		// 判断是否需要拍门头照片
		if (mIsAttendance == 1  && mDoorBitmap == null) {
			Toast.makeText(this, "请先点击左上方 门头照 按钮去拍照", Toast.LENGTH_LONG).show();
			return false;
		}
		
		// 当前经纬度与设定经纬度不在一个圆中
		boolean isContainsCircle = Util.ifAddressAgain(mLatLng, new LatLng(mPassInLatitude, mPassInLongitude));
		if (!isContainsCircle){
			if (SignType.equals("Sign")) {
				// Store coordinates of 0 mean none came in the intent, so a different message is
				// shown.
				if (mPassInLatitude != 0 && mPassInLongitude != 0 ){
					Toast.makeText(this, "当前位置与系统录入位置距离较远,请维护药店信息!", Toast.LENGTH_LONG).show();
				} else {
					Toast.makeText(this, "没有获取到系统位置,请维护药店信息!", Toast.LENGTH_LONG).show();
				}
			} else {
				submitDialog();
			}
			return false;
		}
		return true;
	}
	
	private void submitDialog(){
		// Confirming calls submit directly; format has already been set by the MSG_TIME path that
		// led here.
		AppHelper.showExitDialog(this, "当前位置与系统录入位置距离较远,是否确认签退？", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				submit();
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// Only RESULT_OK results are used, so a cancelled report or photo changes nothing.
		if (resultCode == Activity.RESULT_OK) {
			if (requestCode == REQUEST_CODE_ABNORMAL_POSITION) {

				if (SignType.equals("Sign")) {
					pVisitVO.setSignTime(signTime);
					if (mLatLng!=null) {
						pVisitVO.setInLat(mLatLng.latitude+"");
						pVisitVO.setInLon(mLatLng.longitude+"");
					}
					// The exception path takes the time from DateUtil.getCurrentTime instead of
					// server time; coordinates are written only when a fix exists.
					pVisitVO.setInTime(DateUtil.getCurrentTime());
					pVisitVO.setInAddress(mTvLocation.getText().toString());
					LatLng posiLatLng=new LatLng(mPassInLatitude, mPassInLongitude);       
					int distance=(int) DistanceUtil.getDistance(mLatLng, posiLatLng);
					pVisitVO.setInDeviation(distance+"");
					
					// 保存异常报备信息
					pVisitVO.setInAbnormalText(data.getStringExtra("abnormal_text"));
					// These reads from the extras bundle use the same keys as the reads above, so
					// they set the same values again.
					pVisitVO.setInAbnormalText(data.getExtras().getString("abnormal_text"));
					pVisitVO.setInAbnormalPhotoStr(data.getExtras().getString("abnormal_photo"));
					pVisitVO.setInAbnormalAudioStr(data.getExtras().getString("abnormal_audio"));
					
				}else {
					pVisitVO.setSignOutTime(signTime);
					if (mLatLng!=null) {
						pVisitVO.setOutLat(mLatLng.latitude+"");
						pVisitVO.setOutLon(mLatLng.longitude+"");
					}
					pVisitVO.setOutTime(DateUtil.getCurrentTime());
					pVisitVO.setOutAddress(mTvLocation.getText().toString());
					
					LatLng posiLatLng=new LatLng(mPassInLatitude, mPassInLongitude);       
					int distance=(int) DistanceUtil.getDistance(mLatLng, posiLatLng);
					pVisitVO.setOutDeviation(distance+"");
					// 保存异常报备信息
					pVisitVO.setOutAbnormalText(data.getStringExtra("abnormal_text"));
					pVisitVO.setOutAbnormalPhotoStr(data.getStringExtra("abnormal_photo"));
					pVisitVO.setOutAbnormalAudioStr(data.getStringExtra("abnormal_audio"));
					
					pVisitVO.setOutAbnormalText(data.getExtras().getString("abnormal_text"));
					pVisitVO.setOutAbnormalPhotoStr(data.getExtras().getString("abnormal_photo"));
					pVisitVO.setOutAbnormalAudioStr(data.getExtras().getString("abnormal_audio"));
				}
				mainVO.setVisitPharmacyJson(pVisitVO);
				if(type.equals("0")) {
					share.setObject("VisitPharmacyVO", mainVO);
				}else if(type.equals("1")){
					share.setObject("OutVisitPharmacyVO", mainVO);
				}else if(type.equals("2")){
					share.setObject("SupplementVisitPharmacyVO", mainVO);
				}
			
			  finish();
			} else if (requestCode == REQUEST_CODE_DOOR_PHOTO) {
				Bitmap bmp = null;
				
				// The thumbnail is watermarked with the date string from DateUtil, the original is
				// recycled, and the result satisfies canSubmit's photo check.
				Bundle bundle = data.getExtras();
				bmp = (Bitmap) bundle.get("data");
				if (bmp==null) {
					return;
				}
				String s = DateUtil.getStringForImage(this);
				mDoorBitmap = ImageUtil.watermarkBitmap(bmp,null,s);
				bmp.recycle();
				
			}
		}
		
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back behaves like the back icon: it finishes without setting a result.
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	
    /**
     * 定位SDK监听函数
     */
    public class MyLocationListenner implements BDLocationListener {

		public void onReceivePoi(BDLocation location) {

		}        
        
        @Override
        public void onReceiveLocation(BDLocation location) {
            // map view 销毁后不在处理新接收的位置
            if (location == null || mMapView == null) {
                return;
            }
            
            // For location types 65 or 68, another fix is requested, the count rises, and the
            // exception dialog opens; no position is stored.
            if (location.getLocType() == 65 || location.getLocType() == 68){
            	mLocClient.requestLocation();
            	num = num + 1;
        		System.out.println(location.getLocType() + "~~~~~~~~~~~~~~~~~~~~~~~~~" + num);
            	if (num == 3) {
            		showMessage("当前网络不佳，请点击\"异常报备\"");
				}
            	// 显示异常报备对话框
            	showDialog();
            	return;
            }
            
            try {
                // A usable callback closes any exception dialog that is open.
                if (builder!=null&&builder.isShowing()) {
                    builder.dismiss();
    			}
                // 构造定位数据
                MyLocationData locData = new MyLocationData.Builder()
                        .accuracy(location.getRadius())
                        // 此处设置开发者获取到的方向信息，顺时针0-360
                        .direction(mXDirection).latitude(location.getLatitude())
                        .longitude(location.getLongitude()).build();

                mCurrentTime = location.getTime();
                mCurrentAddress = location.getAddrStr() == null ? "" : location.getAddrStr();
                mCurrentAccracy = location.getRadius();
                mCurrentLatitude = location.getLatitude();
                mCurrentLongitude = location.getLongitude();
                // 设置定位数据
                mBaiduMap.setMyLocationData(locData);
                System.out.println("time = " + mCurrentTime);
                System.out.println("address = " + mCurrentAddress);
                
                mLatLng = new LatLng(mCurrentLatitude, mCurrentLongitude);

                // 如果定位不成功，提示对话框，不能提交
                if (StringUtil.isBlank(mCurrentAddress) 
                		&& (mCurrentLatitude == 0 || mCurrentLongitude == 0)) {       
                	// 显示异常报备对话框
                	showDialog();
                	// 标记定位失败
                	mHandler.sendEmptyMessage(MSG_UPDATE_ERROR);
				} else {
                	// 更新界面
                	mHandler.sendEmptyMessage(MSG_UPDATE_LOCATION);					
				}

            } catch (Exception e) {
            	showDialog();
            	mHandler.sendEmptyMessage(MSG_UPDATE_ERROR);
            	Log.e("zx-error", "exception", e);
			}

        }
    }
    
	/**
	 * 显示异常报备对话框
	 */
	private void showDialog() {
		// The dialog and its view are built only once; later calls only show it again.
		if (builder==null) {
			builder = new Dialog(this);
			System.out.println("new dialog");
			if (dialogView == null) {						
				dialogView = LayoutInflater.from(this).inflate(R.layout.activity_sign_exception,null);
				System.out.println("new view");
			}
			
			TextView cancel = (TextView) dialogView.findViewById(R.id.cancel);
			TextView save = (TextView) dialogView.findViewById(R.id.save);
			
			cancel.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Cancel closes the dialog and leaves the screen without saving anything.
					builder.dismiss();
					finish();
				}
			});

			save.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
				    
				    // Mock location blocks exception reports too, the same as canSubmit blocks
				    // submitting.
				    if (isAllowMockLocation()) {
						Toast.makeText(LocationActivity.this,"您的手机启用了允许模拟地理位置，请在设置-开发人员选项中关闭此功能!", Toast.LENGTH_LONG).show();
						return;
					}
					
	            	Intent intent = new Intent();
		        	intent.putExtra("abnormal_text", mAbnormalText);
		        	intent.putExtra("abnormal_photo", mAbnormalPhoto);
		        	intent.putExtra("abnormal_audio", mAbnormalAudio);
		        	
		        	intent.putExtra("SignType", SignType);
		        	intent.putExtra("BcompanyID",BcompanyID);

		    		intent.setClass(LocationActivity.this, AbnormalRemarkActivity.class);
		    		// The result comes back to onActivityResult under
		    		// REQUEST_CODE_ABNORMAL_POSITION, which saves the report and finishes.
		    		startActivityForResult(intent, REQUEST_CODE_ABNORMAL_POSITION);    
		    		
		    		
					builder.dismiss();
				}
			});
			// Android requires requestWindowFeature to be called before setContentView.
			builder.requestWindowFeature(Window.FEATURE_NO_TITLE);
			builder.setContentView(dialogView);
			Window dialogWindow = builder.getWindow();
			WindowManager.LayoutParams lp = dialogWindow.getAttributes();
			// Sets the dialog window to a 300 by 300 dp square, converted to pixels by dp2px.
			lp.height = dp2px(300);
			lp.width = dp2px(300);
			dialogWindow.setAttributes(lp);
			builder.show();
		}else {
			builder.show();
		}
	}
	
    /**
     * 构造广播监听类，监听 SDK key 验证以及网络异常广播
     */
    public class SDKReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // A "permission check error" action is ignored; a "network error" action shows a toast
            // with the action text put before the message.
            if (action
                    .equals("permission check error")) {
                // key 验证出错时不提示
            } else if (action
                    .equals("network error")) {
                if (Build.VERSION.SDK_INT > 15) {
                	Toast.makeText(LocationActivity.this, action+"网络出错", Toast.LENGTH_LONG).show();
				}else {									
					Toast.makeText(LocationActivity.this, action+"网络出错", Toast.LENGTH_LONG).show();
				}
            }
        }
    } 
}
