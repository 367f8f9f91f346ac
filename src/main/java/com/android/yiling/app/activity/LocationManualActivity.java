/*
 * Shows a single point on a Baidu map. It reads latitude and longitude strings from the launching
 * intent and asks the Baidu GeoCoder to reverse-geocode that point. When the answer arrives, it
 * puts a marker there, centres the map on it and shows the returned address. onCreate runs its
 * steps in a fixed order because each step uses state the one before it sets: views, then
 * coordinates, then the GeoCoder, then the map and the request. The map view and the GeoCoder are
 * released in onDestroy.
 */
package com.android.yiling.app.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.yiling.app.R;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;

/**
 * 地理编码功能
 */
public class LocationManualActivity extends BaseActivity implements OnGetGeoCoderResultListener, View.OnClickListener {

	// 搜索相关
	GeoCoder mSearch = null;
	BaiduMap mBaiduMap = null;
	/**
	 * UI相关
	 */
	MapView mMapView = null;

	private float Lat;
	private float Lon;
	private LinearLayout lltt;
	private ImageView iv_back;
	private TextView tv_tittle;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setView();
		this.initView();
		this.parseIntent();
		this.initLinstener();
		this.initData();
	}

	private void setView() {
		setContentView(R.layout.activity_geocoder);
		setTitle("地理编码功能");
	}

	private void initView() {
		lltt = (LinearLayout) findViewById(R.id.ll_tittle);
		iv_back = (ImageView) lltt.findViewById(R.id.iv_tittle_back);
		tv_tittle = (TextView) lltt.findViewById(R.id.tv_title_text);
		tv_tittle.setText("地图定位");
	}

	private void parseIntent() {
		// Both extras must be present and non-empty. Otherwise only a message is shown and Lat and
		// Lon keep their default of 0, so initData still asks for the address at (0, 0).
		if (getIntent().getStringExtra("Lat") != null
				&& getIntent().getStringExtra("Lon") != null
				&& !getIntent().getStringExtra("Lat").equals("")
				&& !getIntent().getStringExtra("Lon").equals("")) {
			// A string like "39.9" becomes 39.9f here and is widened to double when the LatLng is
			// built, so precision is limited to float's roughly seven significant digits.
			// Float.valueOf throws NumberFormatException for non-numeric text.
			Lat = Float.valueOf(getIntent().getStringExtra("Lat"));
			Lon = Float.valueOf(getIntent().getStringExtra("Lon"));
		} else {
			showMessage("没有获取到经纬度，请返回或重试");
		}
	}

	private void initLinstener() {
		// 初始化搜索模块，注册事件监听
		mSearch = GeoCoder.newInstance();
		// The activity itself receives both geocode callbacks. The GeoCoder created here is the
		// one initData uses and onDestroy destroys, so this must run before initData.
		mSearch.setOnGetGeoCodeResultListener(this);
		iv_back.setOnClickListener(this);
	}

	private void initData() {
		mMapView = (MapView) findViewById(R.id.bmapView);
		mBaiduMap = mMapView.getMap();
		LatLng curLatLng = new LatLng(Lat, Lon);
		// The request is asynchronous; its answer arrives in onGetReverseGeoCodeResult, which
		// draws the marker.
		mSearch.reverseGeoCode((new ReverseGeoCodeOption()).location(curLatLng));
	}

	@Override
	protected void onPause() {
		// The Baidu MapView must be told of each lifecycle change of its host activity, so pause,
		// resume and destroy are forwarded to it.
		mMapView.onPause();
		super.onPause();
	}

	@Override
	protected void onResume() {
		mMapView.onResume();
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		mMapView.onDestroy();
		mSearch.destroy();
		super.onDestroy();
	}

	@Override
	public void onGetGeoCodeResult(GeoCodeResult result) {
		// A null result, or any error code other than NO_ERROR, shows the failure message and
		// leaves the map unchanged.
		if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
			showMessage("抱歉，未能找到结果", true);
		} else {
			mBaiduMap.clear();
			mBaiduMap.addOverlay(new MarkerOptions()
					.position(result.getLocation()).icon(
							BitmapDescriptorFactory
									.fromResource(R.drawable.icon_marka)));
			mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(result
					.getLocation()));
			showMessage(String.format("纬度：%f 经度：%f",
					result.getLocation().latitude, result.getLocation().longitude), true);
		}

	}

	@Override
	public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
		if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
			showMessage("抱歉，未能找到结果", true);
		} else {
			// Clearing first leaves a single marker on the map, at the located point.
			mBaiduMap.clear();
			mBaiduMap.addOverlay(new MarkerOptions()
					.position(result.getLocation()).icon(
							BitmapDescriptorFactory
									.fromResource(R.drawable.icon_marka)));
			mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(result
					.getLocation()));
			// Shows the readable address of the point, whereas the forward-geocode branch above
			// shows coordinates.
			showMessage(result.getAddress());
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_tittle_back:
			onBackPressed();
			break;

		default:
			break;
		}
	}

}
