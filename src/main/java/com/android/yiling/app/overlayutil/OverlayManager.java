/*
 * Keeps track of the overlays it adds so they can be removed or framed later. A subclass supplies
 * getOverlayOptions; addToMap clears the previous set and adds each option, storing the returned
 * overlays in mOverlayList, which removeFromMap and zoomToSpan then walk. getRouteOptions is the
 * shared helper that joins a route's step points into one polyline.
 */
package com.android.yiling.app.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.RouteStep;

import java.util.ArrayList;
import java.util.List;

/**
 * 管理一组覆盖物：子类在getOverlayOptions里给出要画的覆盖物，addToMap加到地图上，
 * removeFromMap移除，zoomToSpan把地图移到能看到这些覆盖物的范围。
 * 它也是地图的marker点击监听，默认不处理点击。
 */
public abstract class OverlayManager implements BaiduMap.OnMarkerClickListener {

	/**
	 * When null, addToMap and zoomToSpan return at once; removeFromMap then finds an empty list.
	 */
	BaiduMap mBaiduMap = null;
	/** 已加到地图上的覆盖物 */
	private List<Overlay> mOverlayList = new ArrayList<Overlay>();

	public OverlayManager(BaiduMap baiduMap) {
		mBaiduMap = baiduMap;
	}

	/**
	 * 要添加到地图的覆盖物
	 */
	public abstract List<OverlayOptions> getOverlayOptions();

	/**
	 * 把覆盖物加到地图上（先移除上次加的）
	 */
	public final void addToMap() {
		if (mBaiduMap == null) {
			return;
		}
		// Removing first means a repeated addToMap replaces the earlier overlays instead of
		// drawing them twice.
		removeFromMap();
		List<OverlayOptions> options = getOverlayOptions();
		if (options != null) {
			for (OverlayOptions option : options) {
				// Each returned overlay is kept so removeFromMap can take it off the map later.
				mOverlayList.add(mBaiduMap.addOverlay(option));
			}
		}
	}

	/**
	 * 从地图上移除本管理器加的所有覆盖物
	 */
	public final void removeFromMap() {
		for (Overlay overlay : mOverlayList) {
			overlay.remove();
		}
		// Clearing stops a later call from removing the same overlays again.
		mOverlayList.clear();
	}

	/**
	 * 缩放地图，使所有覆盖物都在视野内
	 */
	public void zoomToSpan() {
		if (mBaiduMap == null) {
			return;
		}
		LatLngBounds.Builder builder = new LatLngBounds.Builder();
		boolean hasPoint = false;
		for (Overlay overlay : mOverlayList) {
			// Only polylines add points, so other overlay types do not widen the bounds.
			if (overlay instanceof Polyline) {
				for (LatLng point : ((Polyline) overlay).getPoints()) {
					builder.include(point);
					hasPoint = true;
				}
			}
		}
		// With no point gathered the map status is left unchanged rather than built from empty
		// bounds.
		if (hasPoint) {
			mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngBounds(builder.build()));
		}
	}

	/**
	 * 路线的折线：把各路段的点连成一条线，路线为空时没有覆盖物
	 */
	List<OverlayOptions> getRouteOptions(RouteLine<?> routeLine, int color) {
		List<OverlayOptions> options = new ArrayList<OverlayOptions>();
		if (routeLine == null || routeLine.getAllStep() == null) {
			return options;
		}
		List<LatLng> points = new ArrayList<LatLng>();
		for (RouteStep step : routeLine.getAllStep()) {
			if (step.getWayPoints() != null) {
				// Steps are concatenated in order into one list; a step with null way points is
				// skipped.
				points.addAll(step.getWayPoints());
			}
		}
		// 折线至少要两个点
		if (points.size() >= 2) {
			// For example a single step with one point gives 1 point, so no line is drawn.
			options.add(new PolylineOptions().points(points).color(color).width(10));
		}
		return options;
	}

	/** 不处理marker点击，交给地图默认处理 */
	@Override
	public boolean onMarkerClick(Marker marker) {
		// Returning false leaves the click unconsumed.
		return false;
	}
}
