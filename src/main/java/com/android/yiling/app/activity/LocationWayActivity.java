/*
 * Marks a list of stores on a Baidu map and asks Baidu's route planner for a driving route through
 * them in list order. The store list comes from the launching intent. Each store's coordinate
 * strings become a LatLng, and an icon chosen by the store's position marks it. The first store is
 * the start, the last is the destination and the rest are pass-by points. The answer arrives
 * asynchronously in onGetDrivingRouteResult, which draws the route with an overlay. onCreate's
 * order matters: icons are loaded before markers are drawn, and the map exists before its click
 * listener is set.
 */
package com.android.yiling.app.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.yiling.app.R;
import com.android.yiling.app.activity.page.bean.PharmacyVO;
import com.android.yiling.app.overlayutil.DrivingRouteOverlay;
import com.android.yiling.app.overlayutil.OverlayManager;
import com.android.yiling.app.overlayutil.TransitRouteOverlay;
import com.android.yiling.app.overlayutil.WalkingRouteOverlay;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.IndoorRouteResult;
import com.baidu.mapapi.search.route.MassTransitRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 在地图上标注门店位置并规划驾车路线
 */
public class LocationWayActivity extends BaseActivity implements
		OnGetRoutePlanResultListener, BaiduMap.OnMapClickListener, View.OnClickListener {

	/**
	 * 搜索模块
	 */
	RoutePlanSearch mSearch = null;
	BaiduMap mBaiduMap = null;
	/**
	 * UI相关
	 */
	MapView mMapView = null;
	/**
	 * Fifty marker icons are loaded; a marker's index chooses its icon, so at most 50 stores can
	 * be drawn. Stores past the 50th get no marker.
	 */
	BitmapDescriptor[] bitmapAry = new BitmapDescriptor[50]; // bitmap 图标，多图切换
	int nodeIndex = -1; // 节点索引
	RouteLine route = null;
	OverlayManager routeOverlay = null;
  /**
   * 门店信息列表
   */
	private List<PharmacyVO> ls_pm;
	private float Lat;
	private float Lon;
	private LinearLayout lltt;
	private ImageView iv_back;
	private TextView tv_tittle;
	private Button bt_ok;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		this.setView();
		this.initView();
		this.parseIntent();
		this.initOverlay();
		this.initData();
		this.initLinstener();
	}

	private void setView() {
		setContentView(R.layout.activity_geocoder);
		setTitle("路径管理");
	}

	private void initView() {
		lltt = (LinearLayout) findViewById(R.id.ll_tittle);
		iv_back = (ImageView) lltt.findViewById(R.id.iv_tittle_back);
		tv_tittle = (TextView) lltt.findViewById(R.id.tv_title_text);
		bt_ok = (Button) lltt.findViewById(R.id.bt_tittle_right);
		bt_ok.setText("确定");
		bt_ok.setVisibility(View.VISIBLE);
		tv_tittle.setText("路线图");
	}
	
	private void parseIntent() {
	  // A missing list or an empty one only shows a message. ls_pm then stays null or empty, and
	  // initData draws nothing and sends no request.
	  if (getIntent().getSerializableExtra("Customs_List") != null) {
      // If the extra is not a List, this cast throws ClassCastException.
      ls_pm = (List<PharmacyVO>) getIntent().getSerializableExtra("Customs_List");
      if(ls_pm.size()==0){
      	showMessage("暂无位置信息，请返回或重试");
        return;
      }
	  }else{
	  	showMessage("没有获取到位置信息，请返回或重试");
	  }
	}
	
	private void initLinstener() {
		// mBaiduMap is only assigned in initData, so this must run after it.
		mBaiduMap.setOnMapClickListener(this);
		iv_back.setOnClickListener(this);
		bt_ok.setOnClickListener(this);
	}
	
	private void initData() {
		// 地图初始化
		mMapView = (MapView) findViewById(R.id.bmapView);
		mBaiduMap = mMapView.getMap();
		// 初始化搜索模块，注册事件监听
		mSearch = RoutePlanSearch.newInstance();
		mSearch.setOnGetRoutePlanResultListener(this);

		
		//多个点的路线
		//得到所有的circle_verticesAry
		List<LatLng> circle_verticesAry = new ArrayList<LatLng>();
		
		for(int i=0;ls_pm != null && i<ls_pm.size();i++){
			// A missing or empty latitude or longitude falls back to "0.00", so such a store is
			// placed at 0.0 on that axis rather than skipped. Non-numeric text makes
			// Double.valueOf throw.
			String Lat = (ls_pm.get(i).getLat() != null && !ls_pm.get(i).getLat().equals("")) ? 
					ls_pm.get(i).getLat() : "0.00";
					String Lon = (ls_pm.get(i).getLot() != null && !ls_pm.get(i).getLot().equals("")) ? 
							ls_pm.get(i).getLot() : "0.00";
			circle_verticesAry.add(new LatLng(Double.valueOf(Lat), Double
					.valueOf(Lon)));
		}
		
		// Each store gets a marker with the icon at its own index. The first and last stores are
		// drawn at zIndex 20, above the others at 9. For 3 stores: index 0 gets a 20 marker, index
		// 1 a 9 marker, and index 2 both a 9 marker (from the i > 0 branch) and a 20 marker (from
		// the last-index branch). With one store, index 0 matches both the first and last branches
		// and gets two 20 markers.
		for (int i = 0; i < circle_verticesAry.size(); i++) {
			if (i >= bitmapAry.length) {
				break;
			}
			MarkerOptions ooA = new MarkerOptions().position(
					circle_verticesAry.get(i)).icon(bitmapAry[i]).zIndex(9);

			if (i == 0) {
				ooA = new MarkerOptions().position(circle_verticesAry.get(i))
						.icon(bitmapAry[i]).zIndex(20);
				mBaiduMap.addOverlay(ooA);
			}

			if (i > 0 && i <= circle_verticesAry.size() - 1) {
				mBaiduMap.addOverlay(ooA);
			}

			if (i == circle_verticesAry.size() - 1) {
				ooA = new MarkerOptions().position(circle_verticesAry.get(i))
						.icon(bitmapAry[i]).zIndex(20);

				mBaiduMap.addOverlay(ooA);
			}
		}
		
		/**
		 * 多个点的路线
		 */
		// 发起范围路径规划请求
		DrivingRoutePlanOption drivingRoutePlanOption = new DrivingRoutePlanOption();
		
		// Without any stores there is nothing to route, so no request is sent.
		if (circle_verticesAry.size() == 0) {
			return;
		}
		drivingRoutePlanOption.from(PlanNode
				.withLocation(circle_verticesAry.get(0)));
		// Selects the time-first driving policy for the plan.
		drivingRoutePlanOption
				.policy(DrivingRoutePlanOption.DrivingPolicy.ECAR_TIME_FIRST);

		List<PlanNode> planNodes = new ArrayList<PlanNode>();
		// Only interior stores become pass-by nodes. With 4 stores, index 0 is from, 1 and 2 are
		// passBy, and 3 is to. With 2 stores the loop body never runs and the list is empty. With
		// 1 store, from and to are the same point.
		for (int i = 1; i < circle_verticesAry.size() - 1; i++) {
			PlanNode pl = PlanNode.withLocation(circle_verticesAry.get(i));
			planNodes.add(pl);
		}
		
	    drivingRoutePlanOption.passBy(planNodes);
		drivingRoutePlanOption.to(PlanNode.withLocation(circle_verticesAry
				.get(circle_verticesAry.size() - 1)));
		// The request is asynchronous. Its answer comes back to onGetDrivingRouteResult because
		// this activity is the registered listener.
		mSearch.drivingSearch(drivingRoutePlanOption);

	}

	/**
	 * Fills all 50 icon slots by index. initData reads these slots and onDestroy recycles every
	 * one, so this must run before initData and leave no slot empty.
	 */
	private void initOverlay() {
		
		/**
		 * 多个点的
		 */
		bitmapAry[0] = BitmapDescriptorFactory
				.fromResource(R.drawable.icon_marka);

		bitmapAry[1] = BitmapDescriptorFactory
				.fromResource(R.drawable.icon_markb);

		bitmapAry[2] = BitmapDescriptorFactory
				.fromResource(R.drawable.icon_markc);

		bitmapAry[3] = BitmapDescriptorFactory
				.fromResource(R.drawable.icon_markd);

		bitmapAry[4] = BitmapDescriptorFactory
				.fromResource(R.drawable.icon_marke);

		bitmapAry[5] = BitmapDescriptorFactory
				.fromResource(R.drawable.icon_markf);

		bitmapAry[6] = BitmapDescriptorFactory
				.fromResource(R.drawable.icon_markg);

		bitmapAry[7] = BitmapDescriptorFactory
				.fromResource(R.drawable.icon_markh);

		bitmapAry[8] = BitmapDescriptorFactory
				.fromResource(R.drawable.icon_marki);

		bitmapAry[9] = BitmapDescriptorFactory
				.fromResource(R.drawable.icon_markj);

		bitmapAry[10] = BitmapDescriptorFactory
				.fromResource(R.drawable.icon_mark11);

		bitmapAry[11] = BitmapDescriptorFactory
				.fromResource(R.drawable.icon_mark12);

		bitmapAry[12] = BitmapDescriptorFactory
				.fromResource(R.drawable.icon_mark13);

		bitmapAry[13] = BitmapDescriptorFactory
				.fromResource(R.drawable.icon_mark14);

		bitmapAry[14] = BitmapDescriptorFactory
				.fromResource(R.drawable.icon_mark15);

		bitmapAry[15] = BitmapDescriptorFactory
				.fromResource(R.drawable.icon_mark16);

		bitmapAry[16] = BitmapDescriptorFactory
				.fromResource(R.drawable.icon_mark17);

		bitmapAry[17] = BitmapDescriptorFactory
				.fromResource(R.drawable.icon_mark18);

		bitmapAry[18] = BitmapDescriptorFactory
				.fromResource(R.drawable.icon_mark19);

		bitmapAry[19] = BitmapDescriptorFactory
				.fromResource(R.drawable.icon_mark20);

		bitmapAry[20] = BitmapDescriptorFactory
				.fromResource(R.drawable.icon_mark21);

		bitmapAry[21] = BitmapDescriptorFactory
				.fromResource(R.drawable.icon_mark22);

		bitmapAry[22] = BitmapDescriptorFactory
				.fromResource(R.drawable.icon_mark23);

		bitmapAry[23] = BitmapDescriptorFactory
				.fromResource(R.drawable.icon_mark24);

		bitmapAry[24] = BitmapDescriptorFactory
				.fromResource(R.drawable.icon_mark25);

		bitmapAry[25] = BitmapDescriptorFactory
				.fromResource(R.drawable.icon_mark26);

		bitmapAry[26] = BitmapDescriptorFactory
				.fromResource(R.drawable.icon_mark27);

		bitmapAry[27] = BitmapDescriptorFactory
				.fromResource(R.drawable.icon_mark28);

		bitmapAry[28] = BitmapDescriptorFactory
				.fromResource(R.drawable.icon_mark29);

		bitmapAry[29] = BitmapDescriptorFactory
				.fromResource(R.drawable.icon_mark30);

		bitmapAry[30] = BitmapDescriptorFactory
				.fromResource(R.drawable.icon_mark31);

		bitmapAry[31] = BitmapDescriptorFactory
				.fromResource(R.drawable.icon_mark32);

		bitmapAry[32] = BitmapDescriptorFactory
				.fromResource(R.drawable.icon_mark33);

		bitmapAry[33] = BitmapDescriptorFactory
				.fromResource(R.drawable.icon_mark34);

		bitmapAry[34] = BitmapDescriptorFactory
				.fromResource(R.drawable.icon_mark35);

		bitmapAry[35] = BitmapDescriptorFactory
				.fromResource(R.drawable.icon_mark36);

		bitmapAry[36] = BitmapDescriptorFactory
				.fromResource(R.drawable.icon_mark37);

		bitmapAry[37] = BitmapDescriptorFactory
				.fromResource(R.drawable.icon_mark38);

		bitmapAry[38] = BitmapDescriptorFactory
				.fromResource(R.drawable.icon_mark39);

		bitmapAry[39] = BitmapDescriptorFactory
				.fromResource(R.drawable.icon_mark40);

		bitmapAry[40] = BitmapDescriptorFactory
				.fromResource(R.drawable.icon_mark41);

		bitmapAry[41] = BitmapDescriptorFactory
				.fromResource(R.drawable.icon_mark42);

		bitmapAry[42] = BitmapDescriptorFactory
				.fromResource(R.drawable.icon_mark43);

		bitmapAry[43] = BitmapDescriptorFactory
				.fromResource(R.drawable.icon_mark44);

		bitmapAry[44] = BitmapDescriptorFactory
				.fromResource(R.drawable.icon_mark45);

		bitmapAry[45] = BitmapDescriptorFactory
				.fromResource(R.drawable.icon_mark46);

		bitmapAry[46] = BitmapDescriptorFactory
				.fromResource(R.drawable.icon_mark47);

		bitmapAry[47] = BitmapDescriptorFactory
				.fromResource(R.drawable.icon_mark48);

		bitmapAry[48] = BitmapDescriptorFactory
				.fromResource(R.drawable.icon_mark49);

		bitmapAry[49] = BitmapDescriptorFactory
				.fromResource(R.drawable.icon_mark50);

	}

	@Override
	protected void onPause() {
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
		// The route search created in initData is released together with the map view.
		mSearch.destroy();
		super.onDestroy();
		
		// Recycles each of the 50 icon descriptors that initOverlay loaded, after the map view
		// that drew them has been destroyed.
		for (int i = 0; i < bitmapAry.length; i++) {
			bitmapAry[i].recycle();
		}
	}

	@Override
	public void onGetDrivingRouteResult(DrivingRouteResult result) {
		
		// The message here does not stop execution. The try block below also catches exceptions
		// raised while reading the result, such as from a null result or an empty route list, and
		// then shows a second message.
		if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
			showMessage("抱歉，未找到结果");
		}
		try {
			if (result.error == SearchResult.ERRORNO.NO_ERROR) {
				// Only the first suggested route line is used. nodeIndex is reset, and route and
				// routeOverlay keep the current route and its overlay.
				nodeIndex = -1;
				route = result.getRouteLines().get(0);
				DrivingRouteOverlay overlay = new DrivingRouteOverlay(
						mBaiduMap);
				routeOverlay = overlay;
				// The overlay receives marker clicks on the map. It is then given the first route
				// line, added to the map and zoomed to the route's extent.
				mBaiduMap.setOnMarkerClickListener(overlay);
				overlay.setData(result.getRouteLines().get(0));
				overlay.addToMap();
				overlay.zoomToSpan();
			}
		} catch (Exception e) {
			e.printStackTrace();
			showMessage("坐标非法");
		}
	}

	@Override
	public void onGetTransitRouteResult(TransitRouteResult result) {

		// Transit and walking results follow the same steps as the driving result, each with its
		// own overlay type and without a try block. This activity only ever sends driving
		// requests.
		if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
			showMessage("抱歉，未找到结果");
		}
		if (result.error == SearchResult.ERRORNO.NO_ERROR) {
			nodeIndex = -1;
			route = result.getRouteLines().get(0);
			TransitRouteOverlay overlay = new TransitRouteOverlay(mBaiduMap);
			mBaiduMap.setOnMarkerClickListener(overlay);
			routeOverlay = overlay;
			overlay.setData(result.getRouteLines().get(0));
			overlay.addToMap();
			overlay.zoomToSpan();
		}
	}

	/**
	 * Mass-transit, indoor and biking results are ignored. These bodies exist because the listener
	 * interface requires them.
	 */
	@Override
	public void onGetMassTransitRouteResult(MassTransitRouteResult result) {

	}

	@Override
	public void onGetWalkingRouteResult(WalkingRouteResult result) {
		if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
			showMessage("抱歉，未找到结果");
		}
		if (result.error == SearchResult.ERRORNO.NO_ERROR) {
			nodeIndex = -1;
			route = result.getRouteLines().get(0);
			WalkingRouteOverlay overlay = new WalkingRouteOverlay(mBaiduMap);
			mBaiduMap.setOnMarkerClickListener(overlay);
			routeOverlay = overlay;
			overlay.setData(result.getRouteLines().get(0));
			overlay.addToMap();
			overlay.zoomToSpan();
		}

	}
	
	@Override
	public void onGetIndoorRouteResult(IndoorRouteResult result) {

	}

	@Override
	public void onGetBikingRouteResult(BikingRouteResult result) {

	}

	@Override
	public void onMapClick(LatLng point) {
		// Tapping the map closes any open info window.
		mBaiduMap.hideInfoWindow();
	}

	@Override
	public boolean onMapPoiClick(MapPoi poi) {
		return false;
	}
	
	@Override
	public void onClick(View v) {
		// Both the confirm button and the back icon simply leave the screen.
		switch (v.getId()) {
		case R.id.bt_tittle_right:
			onBackPressed();
			break;
		case R.id.iv_tittle_back:
			onBackPressed();
			break;
		default:
			break;
		}
	}
	
	/**
	 * 将assets下的图片读取出来
	 */
	private void CopyAssets(String srcPath, String destName) {
		// If a directory exists at destPath, each file in it is decoded with BitmapFactory into
		// the local array bm.
		String destPath = "file:///android_asset/" + srcPath;
		File file = new File(destPath);
		if (file.exists()) {
			File[] files = file.listFiles();
			Bitmap[] bm = new Bitmap[files.length];
			for (int i = 0; i < files.length; i++) {
				bm[i] = BitmapFactory.decodeFile(files[i].getAbsolutePath());
			}
		}
	}
}
