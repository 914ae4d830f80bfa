// Stand-in for the Baidu map SDK (a renderer, not rebuilt): a plain Android View that places
// markers as child views by Web Mercator projection; no tiles are drawn.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/** 地图状态的改变：新的中心点与缩放级别 */
public final class MapStatusUpdate {

	final LatLng target;
	final float zoom;

	MapStatusUpdate(LatLng target, float zoom) {
		this.target = target;
		this.zoom = zoom;
	}
}
