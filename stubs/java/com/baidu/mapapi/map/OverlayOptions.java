// Stand-in for the Baidu map SDK (a renderer, not rebuilt): a plain Android View that places
// markers as child views by Web Mercator projection; no tiles are drawn.
package com.baidu.mapapi.map;

/** 覆盖物的选项，由 BaiduMap.addOverlay 画到地图上 */
public abstract class OverlayOptions {

	abstract Marker create();
}
