// Stand-in for the Baidu map SDK (a renderer, not rebuilt): a plain Android View that places
// markers as child views by Web Mercator projection; no tiles are drawn.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class MarkerOptions extends OverlayOptions {

	private String title;
	private LatLng position;
	private BitmapDescriptor icon;
	private int zIndex;
	/** 可拖动：本替身的标记只响应点击，不拖动 */
	private boolean draggable;

	public MarkerOptions title(String title) {
		this.title = title;
		return this;
	}

	public MarkerOptions position(LatLng position) {
		this.position = position;
		return this;
	}

	public MarkerOptions icon(BitmapDescriptor icon) {
		this.icon = icon;
		return this;
	}

	public MarkerOptions zIndex(int zIndex) {
		this.zIndex = zIndex;
		return this;
	}

	public MarkerOptions draggable(boolean draggable) {
		this.draggable = draggable;
		return this;
	}

	@Override
	Marker create() {
		if (position == null) {
			throw new IllegalArgumentException("when you add marker, you must set the position");
		}
		if (icon == null) {
			throw new IllegalArgumentException("when you add marker, you must set the icon");
		}
		return new Marker(title, position, icon, zIndex);
	}
}
