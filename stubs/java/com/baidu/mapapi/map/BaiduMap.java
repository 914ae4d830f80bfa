// Stand-in for the Baidu map SDK (a renderer, not rebuilt): a plain Android View that places
// markers as child views by Web Mercator projection; no tiles are drawn.
package com.baidu.mapapi.map;

import android.view.View;
import android.widget.ImageView;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/** 地图的控制器：地图状态、标记与定位图层，画在它的 MapView 上 */
public class BaiduMap {

	public interface OnMarkerClickListener {
		boolean onMarkerClick(Marker marker);
	}

	static final float MIN_ZOOM = 3f;
	static final float MAX_ZOOM = 21f;

	private final MapView mapView;
	private final List<Marker> markers = new ArrayList<Marker>();
	private OnMarkerClickListener markerClickListener;

	/** 地图中心与缩放级别，初始为北京、12 级 */
	LatLng center = new LatLng(39.915, 116.404);
	float zoom = 12f;

	boolean myLocationEnabled;
	MyLocationData myLocationData;

	BaiduMap(MapView mapView) {
		this.mapView = mapView;
	}

	public void setOnMarkerClickListener(OnMarkerClickListener listener) {
		markerClickListener = listener;
	}

	public void setMyLocationEnabled(boolean enabled) {
		myLocationEnabled = enabled;
		mapView.invalidate();
	}

	public void setMyLocationData(MyLocationData data) {
		myLocationData = data;
		mapView.invalidate();
	}

	/**
	 * Moves the map at once, unlike the Baidu SDK, where animateMapStatus animates the change; a
	 * null target keeps the current center and only the zoom changes.
	 */
	public void animateMapStatus(MapStatusUpdate update) {
		if (update.target != null) {
			center = update.target;
		}
		setZoom(update.zoom);
	}

	void setZoom(float level) {
		zoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, level));
		mapView.mapStatusChanged();
	}

	/** 加一个覆盖物（标记），它的视图成为 MapView 的子视图 */
	public Marker addOverlay(OverlayOptions options) {
		final Marker marker = options.create();
		ImageView view = new ImageView(mapView.getContext());
		marker.icon.applyTo(view);
		view.setTag(marker);
		view.setZ(marker.zIndex);
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (markerClickListener != null) {
					markerClickListener.onMarkerClick(marker);
				}
			}
		});
		markers.add(marker);
		mapView.addMarkerView(view);
		return marker;
	}

	/** 清除所有标记 */
	public void clear() {
		markers.clear();
		mapView.removeMarkerViews();
	}
}
