/*
 * Runs a map screen for checking in or out at a store. In live mode a location client delivers a
 * fix every second to MyLocationListenner, which stores it in the mCurrent* fields and mLatLng and
 * posts to mHandler; the handler then writes the address and the distance to the store into
 * mTvLocation. On submit, the fix is measured against the coordinates passed in through the
 * Intent. Within 500 m, the server time is fetched and returned to the caller as a result Intent.
 * In review mode no location is tracked: a marker is placed at the passed-in point and the submit
 * controls are hidden.
 */
package com.android.yiling.app.activity.page;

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
import com.android.yiling.app.http.DefaultObserver;
import com.android.yiling.app.http.ProgressUtils;
import com.android.yiling.app.http.RetrofitHelper;
import com.android.yiling.app.http.ToastUtils;
import com.android.yiling.app.map.listener.MyOrientationListener;
import com.android.yiling.app.util.AppHelper;
import com.android.yiling.app.util.DateUtil;
import com.android.yiling.app.util.ImageUtil;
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

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 访销地图
 */
public class LocationNewActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Intent extra keys. parseIntent reads the latitude and longitude through these constants and
     * the other values through matching literal strings.
     */
    public static final String INTENT_PARAM_ADDRESS = "address";
    public static final String INTENT_PARAM_IS_ATTENDANCE = "is_attendance";
    public static final String INTENT_PARAM_LATITUDE = "latitude";
    public static final String INTENT_PARAM_LONGITUDE = "longitude";
    public static final String INTENT_PARAM_PHARMACYID = "pharmacy_id";
    public static final String INTENT_PARAM_REVIEW = "review";
    public static final String INTENT_PARAM_STORE_NAME = "store_name";
    public static final String INTENT_PARAM_TOUR_IN = "tour_in";
    public static final String INTENT_PARAM_VISIT_IN = "visit_in";

    /**
     * Handler codes for the target-role result. GET_TARGET_ROLE_SUCCESS expects msg.obj to be an
     * Integer, and GET_TARGET_ROLE_FAIL expects a String or null.
     */
    private static final int GET_TARGET_ROLE_SUCCESS = 6;
    private static final int GET_TARGET_ROLE_FAIL = 7;

    /**
     * 地图控件
     */
    private MapView mMapView;
    /**
     * 地图控制类
     */
    private BaiduMap mBaiduMap;
    /**
     * 当前经纬度
     */
    private LatLng mLatLng = null;

    /**
     * 定位客户端
     */
    private LocationClient mLocClient;
    /**
     * 拿到位置信息的监听
     */
    private MyLocationListenner myListener = new MyLocationListenner();


    /**
     * mTvLocation shows "address(距离门店 distance)". Its text becomes the "address" extra of the
     * result Intent.
     */
    private TextView mTvCompany, mTvLocation;

    /**
     * After any fix, mCurrentAddress is never null, because the listener maps a null SDK address
     * to "". mCurrentTime is only logged.
     */
    private String mCurrentTime, mCurrentAddress;

    /**
     * Copies of the most recent fix. A latitude of 0 means no fix yet; onStop resets both
     * coordinates to 0.
     */
    private float mCurrentAccracy;
    private double mCurrentLatitude;
    private double mCurrentLongitude;
    /**
     * Compass heading in whole degrees, from the orientation sensor, truncated from the float
     * value.
     */
    private int mXDirection;

    /**
     * MSG_SHOW_VERSION equals REQUEST_CODE_DOOR_PHOTO (0x02). The two never clash, because handler
     * codes and activity request codes are separate channels.
     */
    private static final int MSG_SHOW_VERSION = 0x02;

    private static final int MSG_UPDATE_LOCATION = 0x01;
    /**
     * 提交成功
     */
    private static final int SUBMIT_SUCCESS = 3;

    /**
     * 提交失败
     */
    private static final int SUBMIT_FAIL = 4;
    /**
     * 无网络
     */
    private static final int NETWORK_FAIL = 5;

    /**
     * Sent when a fix has a blank address and a zero coordinate, or when handling the fix throws.
     * It only shows a "no network" toast.
     */
    private static final int MSG_UPDATE_ERROR = 8;
    /**
     * Built lazily on the first resume that needs it, then reused on later resumes.
     */
    private AlertDialog mAlertDialog;

    private MyOrientationListener mOrientationListener;

    /**
     * Request code for the camera Intent; the result is handled in onActivityResult.
     */
    private static final int REQUEST_CODE_DOOR_PHOTO = 0x02;

    /**
     * 传入的值
     */
    private int mIsAttendance = 0;
    /**
     * Target store coordinates. Both stay 0 unless the Intent or the saved state supplies them.
     * parseIntent runs after the restore and overwrites whichever value its extra supplies.
     */
    private double mPassInLongitude;
    private double mPassInLatitude;
    private String mPassInAddress;
    /**
     * True when the "review" extra is set. The screen then only displays the passed-in point, and
     * the location client, sensor and submit are never used.
     */
    private boolean mIsReview = false;

    private ImageView mMapUp, mMapDown, mBack;

    /**
     * Marker bitmap built from an inflated view in review mode; it is recycled in onDestroy.
     */
    private BitmapDescriptor mMapMarker;

    private Button mSubmit, mBtnPhoto;
    private TextView mTvVersion;
    /**
     * Watermarked door photo. canSubmit refuses to proceed while it is null and mIsAttendance is
     * 1.
     */
    private Bitmap mDoorBitmap;
    @Override
    protected void onSaveInstanceState(Bundle outState) {

        outState.putDouble("mPassInLongitude", mPassInLongitude);
        outState.putDouble("mPassInLatitude", mPassInLatitude);

        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location_photo);
        if (savedInstanceState != null) {
            mPassInLongitude = savedInstanceState.getDouble("mPassInLongitude");
            mPassInLatitude = savedInstanceState.getDouble("mPassInLatitude");
        }
        // The order matters. parseIntent looks up mSubmit and sets mIsAttendance and mIsReview,
        // which initViews reads. initListener needs the views, and initMap needs mMapView from
        // initViews.
        parseIntent();
        initData();
        initViews();
        initListener();
        initMap();

        //注册广播
        IntentFilter iFilter = new IntentFilter();
        // These two actions are the only ones SDKReceiver reacts to. The receiver is unregistered
        // in onDestroy.
        iFilter.addAction("permission check error");
        iFilter.addAction("network error");
        mReceiver = new SDKReceiver();


        registerReceiver(mReceiver, iFilter);

        // Filling the version label is deferred 100 ms through the handler instead of being done
        // inline.
        mHandler.sendEmptyMessageDelayed(MSG_SHOW_VERSION, 100);

    }

    /**
     * 初始化控件
     */
    private void initViews() {
        mTvCompany = (TextView) findViewById(R.id.tv_company);
        mTvLocation = (TextView) findViewById(R.id.tv_location);
        mMapUp = (ImageView) findViewById(R.id.iv_map_up);
        mMapDown = (ImageView) findViewById(R.id.iv_map_down);
        mBack = (ImageView) findViewById(R.id.iv_back);
        // Missing network only produces a toast here. The screen still opens and keeps trying to
        // locate.
        if (!PlatformService.getInstance(getApplicationContext()).isConnected()) {
            ToastUtils.show("无网络连接");
        }
        mBtnPhoto = (Button) findViewById(R.id.btn_photo);

        mTvVersion = (TextView) findViewById(R.id.version);

        mMapView = (MapView) findViewById(R.id.bmapView);
        // Must follow the MapView lookup, since it walks that view's children.
        hideMapController();
        if (!StringUtil.isBlank(store_name)) {
            mTvCompany.setText(store_name);
        }
        /**
         * 如果不是考勤隐藏拍照按钮
         */
        if (mIsAttendance == 1) {
            // The photo button is made visible only when is_attendance is 1.
            mBtnPhoto.setVisibility(View.VISIBLE);
        }
        /**
         * 如果是回顾位置隐藏提交
         */
        if (mIsReview) {
            // Review mode hides the submit button and dismisses the exception dialog if it is
            // open. It also removes the divider and the location row, so no address is shown.
            mSubmit.setVisibility(View.INVISIBLE);
            if (builder != null && builder.isShowing()) {
                //如果不为空，且是正显示，就让他消失
                builder.dismiss();
            }
            findViewById(R.id.iv_line).setVisibility(View.GONE);
            findViewById(R.id.ll_location).setVisibility(View.GONE);
        }


    }

    private void initData() {

    }

    /**
     * 初始化监听
     */
    private void initListener() {
        mMapUp.setOnClickListener(this);
        mMapDown.setOnClickListener(this);
        mBack.setOnClickListener(this);
        // mSubmit is non-null here only because parseIntent already looked it up.
        mSubmit.setOnClickListener(this);
        mBtnPhoto.setOnClickListener(this);

        mOrientationListener = new MyOrientationListener(getApplicationContext());
        mOrientationListener.setOnOrientationListener(new MyOrientationListener.OnOrientationListener() {
            @Override
            public void onOrientationChanged(float x) {
                // Each heading change re-posts the last fix with the new direction. Until the
                // first fix arrives (latitude 0), it returns early so nothing is drawn at 0,0.
                mXDirection = (int) x;
                if (mCurrentLatitude == 0) {
                    return;
                }
                MyLocationData locationData = new MyLocationData.Builder()
                        .accuracy(0)
                        .direction(mXDirection)
                        .latitude(mCurrentLatitude)
                        .longitude(mCurrentLongitude).build();


                mBaiduMap.setMyLocationData(locationData);

            }
        });


    }

    private void parseIntent() {

        // The submit button is looked up here rather than in initViews, so this method must run
        // after setContentView.
        mSubmit = (Button) findViewById(R.id.btn_submit);
        Intent localIntent = getIntent();
        if (localIntent == null) {
            showMessage("数据异常，请退出重新操作");
        }
        //判断签到，签退显示
        boolean isSignFlag = localIntent.getBooleanExtra("signFlag", true);//是否是签到
        if (isSignFlag) {
            mSubmit.setText("签到");
        } else {
            mSubmit.setText("签退");
        }
        TargetID = localIntent.getStringExtra("TargetID");
        store_name = localIntent.getStringExtra("store_name");
        BcompanyID = localIntent.getStringExtra("BcompanyID");
        mIsAttendance = localIntent.getIntExtra("is_attendance", 0);
        // A missing latitude or longitude extra becomes "" and is skipped, keeping the current
        // value. A present one is trimmed and parsed, so " 31.23 " becomes 31.23. Double.valueOf
        // throws NumberFormatException on non-numeric text.
        String passInLatitude = localIntent.getStringExtra(INTENT_PARAM_LATITUDE) == null ? "" : localIntent.getStringExtra(INTENT_PARAM_LATITUDE);
        String passInLongitude = localIntent.getStringExtra(INTENT_PARAM_LONGITUDE) == null ? "" : localIntent.getStringExtra(INTENT_PARAM_LONGITUDE);
        passInLatitude = passInLatitude.trim();
        passInLongitude = passInLongitude.trim();
        if (passInLatitude != null && !passInLatitude.equals("")) {
            mPassInLatitude = Double.valueOf(passInLatitude);
        }
        if (passInLongitude != null && !passInLongitude.equals("")) {
            mPassInLongitude = Double.valueOf(passInLongitude);
        }
        // The abnormal-report text, photo and audio strings are forwarded unchanged to
        // AbnormalRemarkActivity by showDialog.
        mAbnormalText = localIntent.getStringExtra("abnormal_text");
        mAbnormalPhoto = localIntent.getStringExtra("abnormal_photo");
        mAbnormalAudio = localIntent.getStringExtra("abnormal_audio");
        mPassInAddress = localIntent.getStringExtra("address");
        mIsReview = localIntent.getBooleanExtra("review", false);

    }

    /**
     * 音频
     */
    private String mAbnormalAudio;


    private String type;
    /**
     * The exception dialog built once in showDialog. Any location fix, or review mode, dismisses
     * it while it is showing.
     */
    Dialog builder = null;

    /**
     * 初始化地图
     */
    private void initMap() {
        mBaiduMap = mMapView.getMap();

        // Starts at zoom 19, which is also the upper limit enforced by the zoom-in button.
        MapStatus.Builder builder = new MapStatus.Builder(mBaiduMap.getMapStatus());
        MapStatusUpdate msu = MapStatusUpdateFactory.newMapStatus(builder.zoom(19).build());
        mBaiduMap.animateMapStatus(msu);

        if (!mIsReview) {
            mBaiduMap.setMyLocationEnabled(true);
            //定位初始化
            if (mLocClient == null) {
                mLocClient = new LocationClient(this);
                mLocClient.registerLocationListener(myListener);
            }
            LocationClientOption option = new LocationClientOption();
            option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);// 设置定位模式
            option.setIsNeedAddress(true);
            option.setOpenGps(true);
            option.setCoorType("bd09ll"); // 设置坐标类型
            // Asks for a fix every 1000 ms, as bd09ll coordinates with an address. Updates begin
            // only when onResume calls start.
            option.setScanSpan(1000);
            option.setAddrType("all");
            mLocClient.setLocOption(option);
            // FOLLOWING mode keeps the map centred on each new fix set through setMyLocationData.
            mBaiduMap
                    .setMyLocationConfigeration(new MyLocationConfiguration(
                            MyLocationConfiguration.LocationMode.FOLLOWING,
                            true, null));
        } else {

            // The marker is a bitmap of the location_tips layout. The address line is hidden when
            // no address was passed. Without passed coordinates the marker sits at 0,0.
            LatLng latlng = new LatLng(mPassInLatitude, mPassInLongitude);
            //图标
            View handle = View.inflate(this, R.layout.location_tips, null);
            TextView tvAddress = (TextView) handle.findViewById(R.id.tv_address);
            if (!StringUtil.isBlank(mPassInAddress)) {
                tvAddress.setText(mPassInAddress);
            } else {
                tvAddress.setVisibility(View.GONE);
            }

            mMapMarker = BitmapDescriptorFactory.fromView(handle);
            MarkerOptions option = new MarkerOptions()
                    .position(latlng)
                    .icon(mMapMarker)
                    .zIndex(7).draggable(false);
            mBaiduMap.addOverlay(option);
            MapStatusUpdate u = MapStatusUpdateFactory
                    .newLatLng(latlng);
            mBaiduMap.animateMapStatus(u);

        }


    }

    @Override
    protected void onResume() {
        super.onResume();
        // signTime is reset to 0 on every resume. It is later copied into pVisitVO as the sign
        // time.
        signTime = 0;
        //在activity执行onResume时执行mMapView. onResume (), 实现地图生命周期管理
        mMapView.onResume();
        // Location updates, the location layer and the heading sensor run only in live mode. The
        // GPS/Wi-Fi prompt is re-checked on every resume.
        if (!mIsReview) {
            mBaiduMap.setMyLocationEnabled(true);
            mLocClient.start();
            // 开启方向传感器
            mOrientationListener.start();
            maybeWifiOn();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        //在activity执行onPause时执行mMapView. onPause (), 实现地图生命周期管理
        mMapView.onPause();
    }

    /**
     * 提醒打开自己的高精度模式
     */
    private void maybeWifiOn() {
        // Reads the Wi-Fi state and GPS provider state on each call. flag is computed only for
        // logging.
        WifiManager wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
        LocationManager locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        int state = wifiManager.getWifiState();
        System.out.println("GPS: " + locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER));
        // The prompt shows if Wi-Fi is neither enabled nor enabling, or if the GPS provider is off.
        boolean flag = ((state != WifiManager.WIFI_STATE_ENABLED && state != WifiManager.WIFI_STATE_ENABLING) || !locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER));
        System.out.println("flag: " + flag);
        if ((state != WifiManager.WIFI_STATE_ENABLED && state != WifiManager.WIFI_STATE_ENABLING)
                || !locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            if (mAlertDialog == null) {
                // The styled builder is used from API 14 up. The dialog has one neutral button,
                // with no action beyond dismissing.
                mAlertDialog = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH
                        ? new AlertDialog.Builder(this, R.style.style_date_picker)
                        : new AlertDialog.Builder(this))
                        .setTitle("请打开GPS, 快速GPS, Wifi, 以便提高定位精度!")
                        .setNeutralButton("确定", null)
                        .setCancelable(true).create();
            }
            mAlertDialog.show();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops what onResume started. The map's own lifecycle is handled separately in onPause
        // and onDestroy.
        if (!mIsReview) {
            // 关闭定位
            mLocClient.stop();
            // 关闭定位图层
            mBaiduMap.setMyLocationEnabled(false);
            // 关闭方向传感器
            mOrientationListener.stop();
        }
        // Clearing the coordinates makes the heading callback ignore updates until a new fix.
        // mLatLng is not cleared, so a submit after returning still uses the previous fix until a
        // new one arrives.
        mCurrentLatitude = 0.0;
        mCurrentLongitude = 0.0;
    }

    @Override
    protected void onDestroy() {
        //在activity执行onDestroy时执行mMapView.onDestroy()，实现地图生命周期管理
        mMapView.onDestroy();
        // Nulling the view makes MyLocationListenner ignore fixes delivered after destruction.
        mMapView = null;
        if (null != mMapMarker) {
            mMapMarker.recycle();
        }
        // Pairs with registerReceiver in onCreate.
        unregisterReceiver(mReceiver);
        super.onDestroy();
    }

    /**
     * 判断系统是否能模拟位置
     *
     * @return 告知系统是否开启
     */
    private boolean isAllowMockLocation() {
        // Reads the secure setting with a default of 0, so a missing setting counts as not
        // allowed.
        return Settings.Secure.getInt(getContentResolver(),
                Settings.Secure.ALLOW_MOCK_LOCATION, 0) != 0;
    }

    /**
     * Hides the SDK's built-in zoom buttons by scanning the MapView's direct children. The
     * iv_map_up and iv_map_down icons take over zooming.
     */
    private void hideMapController() {
        // 隐藏缩放控件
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
            case R.id.btn_submit:

                // Without any fix yet, the user is told to wait and initMap re-applies the
                // location options. The existing client is reused.
                if (mLatLng == null) {
                    showMessage("暂未获取经纬度，请稍后");
                    initMap();
                    return;
                }

                // The target comes only from the passed-in coordinates. If none were passed, the
                // distance is measured to 0,0.
                LatLng target_location = new LatLng(mPassInLatitude, mPassInLongitude);

                //获取两个坐标之间的距离  单位m
                final int dis = (int) DistanceUtil
                        .getDistance(mLatLng, target_location);
                if (dis > 500) {
                    Toast.makeText(getApplicationContext(), "当前位置偏离大于500米", Toast.LENGTH_LONG).show();
                } else {
                    //当前偏差小于签到点的范围 直接签到
                    RetrofitHelper.getApiService()
                            .getServerDate()
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .compose(ProgressUtils.applyProgressBar(LocationNewActivity.this))
                            .subscribe(new DefaultObserver<String>() {
                                @Override
                                public void onSuccess(final String response) {
                                    if (response == null) {
                                        showMessage("无法获取服务器时间，请联系管理员");
                                    } else {

                                        // A signInTime extra marks this as a sign-out. The
                                        // difference between server time and sign-in time is
                                        // compared with 10, which the branch comment treats as
                                        // minutes.
                                        String signInTime = getIntent().getStringExtra("signInTime");
                                        if (signInTime != null) {
                                            final int sign_continued = DateUtil.getDateDiffer(response, signInTime);
                                            if (sign_continued < 10){//如果拜访时长小于10分钟，显示提醒
                                                // Short visits need confirmation. 签退 returns the
                                                // same result as a normal sign-out; 取消 leaves the
                                                // user on the map.
                                                AlertDialog builder = new AlertDialog.Builder(LocationNewActivity.this)
                                                        .setMessage("拜访时间不足10分钟，为无效拜访，是否签退?")
                                                        .setPositiveButton("签退", new DialogInterface.OnClickListener() {
                                                            @Override
                                                            public void onClick(DialogInterface dialog, int which) {
                                                                // Result extras: time (server string), lat, lot
                                                                // (longitude, as strings), continued (the time
                                                                // difference), address (label text) and deviation
                                                                // (metres, as a string).
                                                                Intent localIntent = new Intent();
                                                                localIntent.putExtra("time", response);
                                                                localIntent.putExtra("lat", String.valueOf(mLatLng.latitude));
                                                                localIntent.putExtra("lot", String.valueOf(mLatLng.longitude));
                                                                localIntent.putExtra("continued", sign_continued);
                                                                localIntent.putExtra("address", mTvLocation.getText().toString());
                                                                localIntent.putExtra("deviation", String.valueOf(dis));
                                                                setResult(RESULT_OK, localIntent);
                                                                finish();
                                                            }
                                                        })
                                                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                                            @Override
                                                            public void onClick(DialogInterface dialog, int which) {
                                                                dialog.cancel();//撤销
                                                            }
                                                        })
                                                        .show();
                                            } else {
                                                //当前偏差小于签到点的范围 直接签到
                                                Intent localIntent = new Intent();
                                                localIntent.putExtra("time", response);
                                                localIntent.putExtra("lat", String.valueOf(mLatLng.latitude));
                                                localIntent.putExtra("lot", String.valueOf(mLatLng.longitude));
                                                localIntent.putExtra("continued", sign_continued);
                                                localIntent.putExtra("address", mTvLocation.getText().toString());
                                                localIntent.putExtra("deviation", String.valueOf(dis));
                                                setResult(RESULT_OK, localIntent);
                                                finish();
                                            }
                                        } else {
                                            //当前偏差小于签到点的范围 直接签到
                                            Intent localIntent = new Intent();
                                            localIntent.putExtra("time", response);
                                            localIntent.putExtra("lat", String.valueOf(mLatLng.latitude));
                                            localIntent.putExtra("lot", String.valueOf(mLatLng.longitude));
                                            localIntent.putExtra("address", mTvLocation.getText().toString());
                                            localIntent.putExtra("deviation", String.valueOf(dis));
                                            setResult(RESULT_OK, localIntent);
                                            finish();
                                        }

                                    }
                                }
                            });
                }

                break;

            case R.id.iv_map_up:
                //放大地图
                float zoom = mBaiduMap.getMapStatus().zoom;
                // Zoom steps by 1 within 3 to 19. From 18, one tap reaches 19 and the next tap
                // does nothing; from 3, zooming out does nothing.
                if (zoom >= 19) {
                    return;
                }
                MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.zoomTo(zoom + 1);
                mBaiduMap.animateMapStatus(mapStatusUpdate);

                break;
            case R.id.iv_map_down:
                //缩小地图
                zoom = mBaiduMap.getMapStatus().zoom;
                if (zoom <= 3) {
                    return;
                }
                mapStatusUpdate = MapStatusUpdateFactory.zoomTo(zoom - 1);
                mBaiduMap.animateMapStatus(mapStatusUpdate);
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_photo:
                //启动摄像头
                Intent photoIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                startActivityForResult(photoIntent, REQUEST_CODE_DOOR_PHOTO);
                break;
        }
    }

    private void getTime() {
        // Checks the network and fetches the server date on a worker thread. The string goes into
        // format, and the main-thread handler is notified with MSG_TIME, or with -1 when offline.
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (!PlatformService.getInstance(LocationNewActivity.this).isConnected()) {
                    mHandler.sendEmptyMessage(-1);
                    return;
                }
                format = new PharmacyService(LocationNewActivity.this).getServerDate();
                mHandler.sendEmptyMessage(MSG_TIME);
            }
        }).start();
    }

    private static final int MSG_TIME = 9;
    private String format;

    /**
     * 判断是否可以提交
     */
    private boolean canSubmit() {
        if (isAllowMockLocation()) {
            Toast.makeText(this, "您的手机启用了允许模拟地理位置，请在设置-开发人员选项中关闭此功能!", Toast.LENGTH_LONG).show();
            return false;
        }
        if (!PlatformService.getInstance(this).isConnected()) {
            Toast.makeText(this, "请打开手机网络，重新定位成功后再提交！", Toast.LENGTH_LONG).show();
            return false;
        }

        // mCurrentAddress is "" rather than null once any fix has arrived. So after a fix, this
        // check fails only on a zero coordinate or on a missing label view.
        if (mTvLocation == null
                || mCurrentAddress == null
                || mLatLng.latitude == 0
                || mLatLng.longitude == 0) {
            Toast.makeText(this, "还没有定位成功，不能提交，您可以选择异常报备！", Toast.LENGTH_LONG).show();
            return false;
        }
        if (mIsAttendance == 1 && mDoorBitmap == null) {

            Toast.makeText(this, "请先点击左上方 门头照 按钮去拍照", Toast.LENGTH_LONG).show();
            return false;
        }

        return true;
    }

    private void submitDialog() {
        AppHelper.showExitDialog(this,
                "当前位置与系统录入位置距离较远,是否确认签退？",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
    }

    private String mAbnormalText;
    private String mAbnormalPhoto;
    private String TargetID;
    /**
     * Compared with "Sign" in onActivityResult to decide between sign-in and sign-out fields. It
     * is passed to AbnormalRemarkActivity as-is.
     */
    private String SignType;
    private long signTime;
    private String store_name;
    private String BcompanyID;
    private PharmacyVisitMainVO mainVO;
    private PharmacyVisitVO pVisitVO;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled; a cancelled camera or a cancelled abnormal report
        // leaves all state unchanged.
        if (resultCode == RESULT_OK) {

            switch (requestCode) {

                // The request started from showDialog.
                case REQUEST_CODE_ABNORMAL_POSITION:
                    // The abnormal report fills the in-fields for "Sign" and the out-fields
                    // otherwise. Each side gets the sign time, the fix if any, the device time,
                    // the label address and the deviation in metres from the passed-in target.
                    if (SignType.equals("Sign")) {
                        pVisitVO.setSignTime(signTime);
                        if (mLatLng != null) {
                            pVisitVO.setInLat(mLatLng.latitude + "");
                            pVisitVO.setInLon(mLatLng.longitude + "");
                        }
                        pVisitVO.setInTime(DateUtil.getCurrentTime());
                        pVisitVO.setInAddress(mTvLocation.getText().toString());
                        LatLng target_location = new LatLng(mPassInLatitude, mPassInLongitude);
                        //获取两个坐标之间的距离  单位m
                        final int dis = (int) DistanceUtil
                                .getDistance(mLatLng, target_location);
                        pVisitVO.setInDeviation(dis + "");
                        // getStringExtra and getExtras().getString read the same "abnormal_text"
                        // extra, so the second call stores the same value again.
                        pVisitVO.setInAbnormalText(data.getStringExtra("abnormal_text"));
                        pVisitVO.setInAbnormalText(data.getExtras().getString("abnormal_text"));
                        pVisitVO.setInAbnormalPhotoStr(data.getExtras().getString("abnormal_photo"));
                        pVisitVO.setInAbnormalAudioStr(data.getExtras().getString("abnormal_audio"));
                    } else {
                        pVisitVO.setSignOutTime(signTime);
                        if (mLatLng != null) {
                            pVisitVO.setOutLat(mLatLng.latitude + "");
                            pVisitVO.setOutLon(mLatLng.longitude + "");
                        }
                        pVisitVO.setOutTime(DateUtil.getCurrentTime());
                        pVisitVO.setOutAddress(mTvLocation.getText().toString());
                        LatLng target_location = new LatLng(mPassInLatitude, mPassInLongitude);
                        //获取两个坐标之间的距离  单位m
                        final int dis = (int) DistanceUtil
                                .getDistance(mLatLng, target_location);
                        pVisitVO.setOutDeviation(dis + "");
                        pVisitVO.setOutAbnormalText(data.getStringExtra("abnormal_text"));
                        pVisitVO.setOutAbnormalPhotoStr(data.getStringExtra("abnormal_photo"));
                        pVisitVO.setOutAbnormalAudioStr(data.getStringExtra("abnormal_audio"));
                        pVisitVO.setOutAbnormalText(data.getExtras().getString("abnormal_text"));
                        pVisitVO.setOutAbnormalPhotoStr(data.getExtras().getString("abnormal_photo"));
                        pVisitVO.setOutAbnormalAudioStr(data.getExtras().getString("abnormal_audio"));
                    }
                    // The completed visit record is attached to mainVO and the screen closes. No
                    // result Intent is set on this path.
                    mainVO.setVisitPharmacyJson(pVisitVO);
                    finish();
                    break;

                case REQUEST_CODE_DOOR_PHOTO:
                    // The thumbnail may be absent, in which case nothing is stored and mDoorBitmap
                    // stays as it was.
                    Bitmap imgBitmap = (Bitmap) data.getExtras().get("data");
                    if (imgBitmap == null) {
                        return;
                    }
                    // The result of watermarkBitmap is kept as the door photo. The thumbnail is
                    // recycled only after that call has returned.
                    mDoorBitmap = ImageUtil.watermarkBitmap(imgBitmap, null, DateUtil.getStringForImage(this));
                    imgBitmap.recycle();

                    break;
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back always finishes and consumes the key, returning whatever result was set before, or
        // none.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private static final int REQUEST_CODE_ABNORMAL_POSITION = 0x01;
    /**
     * The dialog and its view are built once and then only re-shown. 撤销 dismisses it and closes
     * the screen. 保存 refuses while mock locations are allowed; otherwise it opens
     * AbnormalRemarkActivity with the current abnormal data, SignType and BcompanyID. That result
     * returns under REQUEST_CODE_ABNORMAL_POSITION.
     */
    private void showDialog() {
        if (builder == null) {
            builder = new Dialog(this);
            System.out.println("new dialog");
            if (dialogView == null) {
                dialogView = LayoutInflater.from(this).inflate(R.layout.activity_sign_exception, null);
                System.out.println("new view");
            }
            TextView cancel = (TextView) dialogView.findViewById(R.id.cancel);//撤销
            TextView save = (TextView) dialogView.findViewById(R.id.save);//保存
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    builder.dismiss();
                    finish();
                }
            });
            save.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isAllowMockLocation()) {
                        Toast.makeText(LocationNewActivity.this, "您的手机启用了允许模拟地理位置，请在设置-开发人员选项中关闭此功能!", Toast.LENGTH_LONG).show();
                        return;
                    }
                    Intent intent = new Intent();
                    intent.putExtra("abnormal_text", mAbnormalText);
                    intent.putExtra("abnormal_photo", mAbnormalPhoto);
                    intent.putExtra("abnormal_audio", mAbnormalAudio);
                    intent.putExtra("SignType", SignType);
                    intent.putExtra("BcompanyID", BcompanyID);
                    intent.setClass(LocationNewActivity.this, AbnormalRemarkActivity.class);
                    startActivityForResult(intent, REQUEST_CODE_ABNORMAL_POSITION);
                    builder.dismiss();
                }
            });
            // requestWindowFeature must come before setContentView. The window is then sized to
            // 300 dp by 300 dp through dp2px.
            builder.requestWindowFeature(Window.FEATURE_NO_TITLE);
            builder.setContentView(dialogView);
            WindowManager.LayoutParams params = builder.getWindow().getAttributes();
            params.height = dp2px(300);//高度
            params.width = dp2px(300);//宽度
            builder.getWindow().setAttributes(params);
            builder.show();
        } else {
            builder.show();
        }
    }

    /**
     * 视图
     */
    private View dialogView;

    /**
     * 定位SDK监听函数
     */
    public class MyLocationListenner implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // map view 销毁后不在处理新接收的位置
            if (location == null || mMapView == null) {
                return;
            }
            // Location types 65 and 68 trigger an immediate re-request instead of updating the
            // map. The counter never resets, so the weak-network message appears only on the third
            // such result per screen instance.
            if (location.getLocType() == 65 || location.getLocType() == 68) {
                mLocClient.requestLocation();
                num += 1;
                System.out.println(location.getLocType() + "~~~~~~~~~~~~~~~~~~~~~~~~~" + num);
                if (num == 3) {
                    showMessage("当前网络不佳");
                }
                return;
            }
            try {
                // A fix that gets this far closes the exception dialog if it is open.
                if (builder != null && builder.isShowing()) {
                    //如果不为空，且是正显示，就让他消失
                    builder.dismiss();
                }
                // The accuracy circle uses the fix radius. The direction comes from the latest
                // sensor heading, not from the fix.
                MyLocationData locData = new MyLocationData.Builder()
                        .accuracy(location.getRadius())
                        // 此处设置开发者获取到的方向信息，顺时针0-360
                        .direction(mXDirection).latitude(location.getLatitude())
                        .longitude(location.getLongitude()).build();
                mCurrentTime = location.getTime();
                final String address = location.getAddrStr();
                mCurrentAddress = address == null ? "" : address;
                mCurrentAccracy = location.getRadius();
                mCurrentLatitude = location.getLatitude();
                mCurrentLongitude = location.getLongitude();

                mBaiduMap.setMyLocationData(locData);

                System.out.println("time = " + mCurrentTime);
                System.out.println("address = " + mCurrentAddress);
                // mLatLng is updated even for an unusable fix, so submit may then measure from
                // 0,0.
                mLatLng = new LatLng(mCurrentLatitude, mCurrentLongitude);
                // Only a fix with both a blank address and a zero coordinate counts as an error. A
                // fix with an address but zero coordinates still updates the label.
                if ((StringUtil.isBlank(mCurrentAddress) && (mCurrentLatitude == 0 || mCurrentLongitude == 0))) {
                    //当前位置无法获取
                    mHandler.sendEmptyMessage(MSG_UPDATE_ERROR);
                } else {
                    mHandler.sendEmptyMessage(MSG_UPDATE_LOCATION);
                }
            } catch (Exception e) {
                mHandler.sendEmptyMessage(MSG_UPDATE_ERROR);
                Log.e("zx-error", "exception", e);
            }
        }

    }

    /**
     * Handles the two actions registered in onCreate. "network error" shows a toast, and
     * "permission check error" causes no action.
     */
    public class SDKReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String s = intent.getAction();

            if (s.equals("permission check error")) {

            } else if (s.equals("network error")) {
                Toast.makeText(LocationNewActivity.this, s + "网络出错", Toast.LENGTH_LONG).show();
            }
        }
    }

    private SDKReceiver mReceiver;

    /**
     * The handler is created as a field during construction, so messages from the listener and the
     * worker thread run on the main thread. After a message is handled, cancelHintDialog runs.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_SHOW_VERSION:
                    String ver = Util.getVersionName(LocationNewActivity.this);
                    mTvVersion.setText("(" + ver + ")");
                    break;
                case MSG_UPDATE_LOCATION:
                    if (builder != null && builder.isShowing()) {
                        //如果不为空，且是正显示，就让他消失
                        builder.dismiss();
                    }
                    // Util.getDistance formats the distance from the current fix to the passed-in
                    // target, which is shown after the address.
                    String distance = Util.getDistance(mLatLng, new LatLng(mPassInLatitude, mPassInLongitude));
                    mTvLocation.setText(mCurrentAddress + "(距离门店" + distance + ")");
                    break;
                case NETWORK_FAIL:
                    showMessage("暂无网络");
                    break;
                case SUBMIT_SUCCESS:
                    showMessage("位置信息上传成功");
                    break;
                case SUBMIT_FAIL:
                    showMessage("位置信息上传失败,请返回或重试");
                    break;
                case -1:

                    showMessage("请检查网络");
                    break;
                case GET_TARGET_ROLE_FAIL:
                    Log.e("给目标授权", "授权失败");
                    // A null payload becomes "". "3" or "anyType{}" shows a dismissible warning,
                    // and "0" resets PositionState to 0.
                    final String testStr = msg.obj == null ? "" : (String) msg.obj;
                    if (testStr.equals("3")
                            || testStr.equals("anyType{}")) {
                        showMessage("获取授权异常,不需要重新定位请忽略", true);
                    }
                    if (testStr.equals("0")) {
                        PositionState = 0;
                    }
                    break;
                case MSG_UPDATE_ERROR:
                    ToastUtils.show("无网络连接");
                    break;
                case GET_TARGET_ROLE_SUCCESS://给目标权限
                    // The success payload must be an Integer, or the cast throws.
                    PositionState = (Integer) msg.obj;
                    showMessage("已授权");
                    break;
                case MSG_TIME:
                    // A missing server date reports failure. Otherwise canSubmit runs, and if it
                    // fails the early return also skips cancelHintDialog.
                    if (format == null || format.isEmpty()) {
                        showMessage("服务器时间获取失败");
                    } else {
                        if (!canSubmit()) {
                            return;
                        }
                    }
                    break;
            }
            cancelHintDialog();

        }
    };
    /**
     * -1 until a target-role message sets it.
     */
    private int PositionState = -1;
    /**
     * Count of retried location results; see the check against 3 in onReceiveLocation.
     */
    private int num = 0;

}
