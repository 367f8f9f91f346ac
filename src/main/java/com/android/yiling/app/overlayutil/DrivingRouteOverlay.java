/*
 * Draws a driving route as one polyline: setData stores the route, and addToMap calls
 * getOverlayOptions, which passes it with a fixed ARGB colour to the shared getRouteOptions.
 */
package com.android.yiling.app.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.search.route.DrivingRouteLine;

import java.util.List;

/**
 * 在地图上画一条驾车路线：setData给出路线，addToMap后显示为一条折线。
 */
public class DrivingRouteOverlay extends OverlayManager {

	private DrivingRouteLine mRouteLine = null;

	public DrivingRouteOverlay(BaiduMap baiduMap) {
		super(baiduMap);
	}

	/**
	 * 设置路线数据
	 */
	public void setData(DrivingRouteLine routeLine) {
		// A new route shows only after the next addToMap; null yields no overlay.
		this.mRouteLine = routeLine;
	}

	@Override
	public List<OverlayOptions> getOverlayOptions() {
		return getRouteOptions(mRouteLine, 0xAAFF7F00);
	}
}
