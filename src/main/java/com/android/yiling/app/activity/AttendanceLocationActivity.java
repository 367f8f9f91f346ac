/*
 * Shows the device's position on a Baidu map during an attendance check-in and returns that
 * position to the screen that opened it. onCreate reads the abnormal-report extras, wires the
 * views and sets up a LocationClient. onResume starts the client and the orientation sensor, and
 * onStop stops both and zeroes the stored coordinates. Each fix reaches MyLocationListenner, which
 * stores it in shared fields and, when the fix has an address, posts MSG_UPDATE_LOCATION so
 * mHandler updates the label. Submit returns the coordinates, label text and fix time through
 * setResult. The exception button opens AbnormalRemarkActivity instead and passes on its result
 * with the current time added.
 */
package com.android.yiling.app.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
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
import com.android.yiling.app.util.Util;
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

public class AttendanceLocationActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Message codes for mHandler: one refreshes the address label from mCurrentAddress, the other
     * fills the version label.
     */
    private static final int MSG_UPDATE_LOCATION = 1;
    private static final int MSG_SHOW_VERSION = 2;

    /**
     * Latest compass heading from the orientation listener, cut to whole degrees by the int cast
     * (123.9 becomes 123), and used as the direction of every marker drawn here.
     */
    private int mXDirection;

    private TextView mTvLocation;
    private TextView mTvVersion;

    private ImageView mMapUp;
    private ImageView mMapDown;
    private ImageView mBack;

    private Button mSubmit;

    private Button mException;

    private MapView mMapView;
    private BaiduMap mBaiduMap;

    // UI相关
    private MyOrientationListener mOrientationListener;

    // 定位相关
    private LocationClient mLocClient;
    private MyLocationListenner myListener = new MyLocationListenner();
    private SDKReceiver mReceiver;

    /**
     * Coordinates of the latest handled fix, null until the first one arrives; submit sends them
     * as strings.
     */
    private LatLng mLatLng = null;

    /**
     * Raw time string of the latest fix; submit converts it with DateUtil before returning it.
     */
    private String mCurrentTime;
    private String mCurrentAddress;
    private float mCurrentAccracy;

    /**
     * The orientation callback reads a latitude of zero as no fix yet, and onStop resets both
     * values to zero so heading changes stop redrawing an old position.
     */
    private double mCurrentLatitude;
    private double mCurrentLongitude;

    /**
     * Abnormal-report text, photo and audio received from the caller and passed on unchanged to
     * AbnormalRemarkActivity.
     */
    private String mAbnormalText;
    private String mAbnormalPhoto;
    private String mAbnormalAudio;

    private final static int REQUEST_CODE_ABNORMAL_POSITION = 1;

    /**
     * Built once on the first resume that needs it and shown again on later resumes.
     */
    private AlertDialog mAlertDialog;

    /**
     * Location callbacks don't touch the views directly; they post messages here, and the views
     * are updated in handleMessage.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_UPDATE_LOCATION:

                    // While the exception button is visible the first address hides it and fills
                    // the label; later fixes fill the label, so the button stays reachable until a
                    // fix with an address arrives.
                    if (mException.getVisibility() == View.VISIBLE) {
                        mException.setVisibility(View.GONE);
                        mTvLocation.setText(mCurrentAddress);
                    } else {
                        mTvLocation.setText(mCurrentAddress);
                    }
                    break;

                case MSG_SHOW_VERSION:
                    // The version name is wrapped in parentheses, so 2.3 shows as (2.3).
                    String version = Util.getVersionName(AttendanceLocationActivity.this);
                    mTvVersion.setText("(" + version + ")");
                    break;

                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attendance_location);

        // The extras must be read before the exception button can forward them, and the views must
        // be found before initListener attaches clicks and initMap reads mMapView.
        parseIntent();

        initViews();

        initListener();

        initMap();

        // SDKReceiver listens for two action strings, but only the network error action produces a
        // toast; onDestroy unregisters it.
        IntentFilter iFilter = new IntentFilter();
        iFilter.addAction("permission check error");
        iFilter.addAction("network error");
        mReceiver = new SDKReceiver();
        registerReceiver(mReceiver, iFilter);

        // The version label is filled 100 ms later through the handler rather than set here.
        mHandler.sendEmptyMessageDelayed(MSG_SHOW_VERSION, 100);
    }

    private void parseIntent() {
        Intent intent = getIntent();
        mAbnormalText = intent.getStringExtra("abnormal_text");
        mAbnormalPhoto = intent.getStringExtra("abnormal_photo");
        mAbnormalAudio = intent.getStringExtra("abnormal_audio");
    }

    private void initViews() {
        mTvLocation = (TextView) findViewById(R.id.tv_location);

        mMapUp = (ImageView) findViewById(R.id.iv_map_up);
        mMapDown = (ImageView) findViewById(R.id.iv_map_down);

        mBack = (ImageView) findViewById(R.id.iv_back);

        mSubmit = (Button) findViewById(R.id.btn_submit);

        mException = (Button) findViewById(R.id.btn_exception);

        mTvVersion = (TextView) findViewById(R.id.version);

        mMapView = (MapView) findViewById(R.id.bmapView);
        // Hides the map's built-in zoom buttons, because the iv_map_up and iv_map_down images do
        // the zooming instead.
        hideMapController();
    }

    private void initListener() {
        mMapUp.setOnClickListener(this);
        mMapDown.setOnClickListener(this);
        mBack.setOnClickListener(this);
        mSubmit.setOnClickListener(this);
        mException.setOnClickListener(this);

        // On each sensor change the marker is redrawn at the last known position with the new
        // heading. This is skipped while the latitude is still zero.
        mOrientationListener = new MyOrientationListener(getApplicationContext());
        mOrientationListener.setOnOrientationListener(new MyOrientationListener.OnOrientationListener() {

            @Override
            public void onOrientationChanged(float x) {
                mXDirection = (int) x;
                // 构造定位数据
                if (mCurrentLatitude != 0) {
                    MyLocationData locData = new MyLocationData.Builder().accuracy(mCurrentAccracy)
                            .direction(mXDirection).latitude(mCurrentLatitude).longitude(mCurrentLongitude)
                            .build();
                    // 设置定位数据
                    mBaiduMap.setMyLocationData(locData);
                }
            }
        });
    }

    private void initMap() {
        mBaiduMap = mMapView.getMap();
        // 设置比例尺
        MapStatusUpdate msu = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder(mBaiduMap.getMapStatus())
                .zoom(19).build());
        mBaiduMap.animateMapStatus(msu);

        // 开启定位图层
        mBaiduMap.setMyLocationEnabled(true);

        mLocClient = new LocationClient(this); // 声明LocationClient类实例并配置定位参数
        mLocClient.registerLocationListener(myListener); // 注册监听函数
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);// 设置定位模式，小、中、大，分别对应：Battery_Saving、Device_Sensors、Hight_Accuracy
        option.setIsNeedAddress(true);
        option.setOpenGps(true);// 打开gps
        // Fixes arrive as bd09ll coordinates, and these are the values submit returns.
        option.setCoorType("bd09ll"); // 设置坐标类型
        // Requests a fix every 2000 ms while the client runs, so the listener and the label update
        // fire again and again, not just once.
        option.setScanSpan(2000);
        mLocClient.setLocOption(option);

        // 定位图层跟随模式，使用默认定位图标
        MyLocationConfiguration config = new MyLocationConfiguration(MyLocationConfiguration.LocationMode.FOLLOWING, true, null);
        mBaiduMap.setMyLocationConfigeration(config);
    }

    /**
     * 定位SDK监听函数
     */
    public class MyLocationListenner implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // map view 销毁后不在处理新接收的位置
            if (location == null || mMapView == null)
                return;
            try {
                // 构造定位数据
                MyLocationData locData = new MyLocationData.Builder().accuracy(location.getRadius())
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


                // 更新自定义布局的位置信息
                mLatLng = new LatLng(mCurrentLatitude, mCurrentLongitude);

                // A fix without an address still moves the marker and updates the coordinates, but
                // it leaves the label and the exception button unchanged.
                if (!StringUtil.isBlank(mCurrentAddress)) {
                    mHandler.sendEmptyMessage(MSG_UPDATE_LOCATION);
                }

            } catch (Exception ex) {

            }
        }

        public void onReceivePoi(BDLocation poiLocation) {
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // MapView的生命周期与Activity同步，当activity挂起时需调用MapView.onPause()
        mMapView.onResume();
        // Turns the location layer back on after onStop turned it off, then restarts the periodic
        // fixes and the sensor.
        mBaiduMap.setMyLocationEnabled(true);
        mLocClient.start();

        mOrientationListener.start();

        // Runs on every resume, so the prompt appears again each time the user comes back with
        // Wi-Fi or GPS still off.
        maybeWifiOn();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // MapView的生命周期与Activity同步，当activity挂起时需调用MapView.onPause()
        mMapView.onPause();
    }

    private void maybeWifiOn() {
        WifiManager wifiManager = (WifiManager) this.getSystemService(Context.WIFI_SERVICE);
        LocationManager locationManager = (LocationManager) this
                .getSystemService(Context.LOCATION_SERVICE);
        int wifiState = wifiManager.getWifiState();
        System.out.println("GPS: " + locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER));
        boolean flag = (wifiState != WifiManager.WIFI_STATE_ENABLED && wifiState != WifiManager.WIFI_STATE_ENABLING
                || !locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER));
        System.out.println("flag: " + flag);
        // Prompts when Wi-Fi is neither enabled nor enabling, or when GPS is off; for example,
        // Wi-Fi on with GPS off still shows the dialog.
        if (wifiState != WifiManager.WIFI_STATE_ENABLED && wifiState != WifiManager.WIFI_STATE_ENABLING
                || !locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            if (mAlertDialog == null) {
                AlertDialog.Builder builder;
                // The constructor that takes a theme is used only from API 14 up.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                    builder = new AlertDialog.Builder(this, R.style.style_date_picker);
                } else {
                    builder = new AlertDialog.Builder(this);
                }
                mAlertDialog = builder.setTitle("请打开GPS, 快速GPS, Wifi, 以便提高定位精度!")
                        .setNeutralButton("确定", null).setCancelable(true).create();
            }

            mAlertDialog.show();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // 退出时销毁定位
        mLocClient.stop();
        // 关闭定位图层
        mBaiduMap.setMyLocationEnabled(false);

        mOrientationListener.stop();

        // Zeroing these stops the orientation callback from drawing a marker until a fresh fix
        // arrives after the next resume.
        mCurrentLatitude = 0;
        mCurrentLongitude = 0;
    }

    @Override
    protected void onDestroy() {
        // Unregisters the receiver from onCreate, then destroys the map and sets mMapView to null
        // so that late location callbacks return early.
        unregisterReceiver(mReceiver);
        // 退出时销毁地图
        mMapView.onDestroy();
        mMapView = null;
        super.onDestroy();
    }

    /**
     * 返回是否允许模拟地理位置
     */
    private boolean isAllowMockLocation() {
        // Reads the system mock-location setting and treats a missing value as 0, meaning off.
        // Both submit and the exception button refuse to go on while it is non-zero.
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
            case R.id.iv_map_up:
                float zoom = mBaiduMap.getMapStatus().zoom;
                // Each tap moves one zoom level; zoom-in does nothing from 19 up and zoom-out does
                // nothing from 3 down, so 17 goes to 18 and 4 goes to 3.
                if (zoom >= 19)
                    return;
                MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(zoom + 1);
                mBaiduMap.animateMapStatus(msu);
                break;

            case R.id.iv_map_down:
                zoom = mBaiduMap.getMapStatus().zoom;
                if (zoom <= 3)
                    return;
                msu = MapStatusUpdateFactory.zoomTo(zoom - 1);
                mBaiduMap.animateMapStatus(msu);
                break;

            case R.id.iv_back:
                finish();
                break;

            case R.id.btn_submit:
                submit();
                break;

            case R.id.btn_exception:
                // The same mock-location check as submit, so a mocked position can't be reported
                // through the abnormal path either.
                if (isAllowMockLocation()) {
                    Toast.makeText(this,
                            "您的手机启用了允许模拟地理位置，请在设置-开发人员选项中关闭此功能!",
                            Toast.LENGTH_LONG).show();
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("abnormal_text", mAbnormalText);
                    intent.putExtra("abnormal_photo", mAbnormalPhoto);
                    intent.putExtra("abnormal_audio", mAbnormalAudio);
                    intent.setClass(this, AbnormalRemarkActivity.class);
                    startActivityForResultWithAnimation(intent, REQUEST_CODE_ABNORMAL_POSITION,
                            R.anim.start_activity_in2, R.anim.start_activity_out2);
                }
                break;

            default:
                break;
        }
    }

    private void submit() {
        // canSubmit shows its own toast on failure, so nothing else is needed before returning.
        if (!canSubmit())
            return;

        Intent intent = new Intent();
        intent.putExtra("latitude", String.valueOf(mLatLng.latitude));
        intent.putExtra("longitude", String.valueOf(mLatLng.longitude));
        // Sends the label text, not mCurrentAddress; they agree once the first address has
        // filled the label.
        intent.putExtra("location", mTvLocation.getText().toString());
        // Turns the fix's time string into the yyyy-MM-dd HH:mm:ss pattern for the caller.
        intent.putExtra("time", DateUtil.formatStandardTime(mCurrentTime, "yyyy-MM-dd HH:mm:ss"));
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Checks run in order: the mock-location setting, then the network, then the address. The
     * first failure shows its toast and blocks submitting.
     */
    private boolean canSubmit() {
        if (isAllowMockLocation()) {
            Toast.makeText(this,
                    "您的手机启用了允许模拟地理位置，请在设置-开发人员选项中关闭此功能!",
                    Toast.LENGTH_LONG).show();
            return false;
        }

        if (!PlatformService.getInstance(this).isConnected()) {
            Toast.makeText(this, "请打开手机网络，重新定位成功后再提交！",
                    Toast.LENGTH_LONG).show();
            return false;
        }

        if (StringUtil.isBlank(mCurrentAddress)) {
            Toast.makeText(this, "还没有定位成功，不能提交，您可以选择异常报备！",
                    Toast.LENGTH_LONG).show();
            return false;
        }

        return true;
    }

    public class SDKReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the network error action shows a toast; the permission action is received and
            // ignored.
            String s = intent.getAction();
            if (s.equals("network error")) {
                Toast.makeText(AttendanceLocationActivity.this, s + "网络出错",
                        Toast.LENGTH_LONG).show();
            }
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful abnormal-remark result is passed on. Its intent gets the current time
        // and becomes this screen's result, then this screen closes; a cancel leaves the map open.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_ABNORMAL_POSITION:
                    data.putExtra("time", DateUtil.getCurrentTime());
                    setResult(RESULT_OK, data);
                    finish();
                    break;

                default:
                    break;
            }
        }
    }
}
