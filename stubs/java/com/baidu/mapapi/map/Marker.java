// Stand-in for the Baidu map SDK (a renderer, not rebuilt): a plain Android View that places
// markers as child views by Web Mercator projection; no tiles are drawn.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/**
 * 地图上的一个标记。它的视图（ImageView，tag 为本对象）是 MapView 的子视图，点击时通知
 * BaiduMap.OnMarkerClickListener。
 */
public final class Marker {

	final String title;
	final LatLng position;
	final BitmapDescriptor icon;
	final int zIndex;

	Marker(String title, LatLng position, BitmapDescriptor icon, int zIndex) {
		this.title = title;
		this.position = position;
		this.icon = icon;
		this.zIndex = zIndex;
	}

	public String getTitle() {
		return title;
	}
}
