// Stand-in for the Baidu map SDK (a renderer, not rebuilt): a plain Android View that places
// markers as child views by Web Mercator projection; no tiles are drawn.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * 地图视图。标记是子视图（ImageView），按墨卡托投影放在相对地图中心的位置，锚点在图标底边中点；
 * 定位图层（精度圈与方向）和比例尺画在标记之下。
 */
public class MapView extends FrameLayout {

	private static final double EARTH_RADIUS = 6378137d;

	private final BaiduMap map;
	private final LinearLayout zoomControls;
	private final List<View> markerViews = new ArrayList<View>();
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private boolean showScale = true;
	private boolean paused;

	public MapView(Context context) {
		this(context, null);
	}

	/**
	 * Unlike the Baidu SDK's MapView, which pans and pinch-zooms by touch, this stub handles no
	 * touch on the map itself: only the two buttons below change the zoom, by one level per tap.
	 */
	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setWillNotDraw(false);
		map = new BaiduMap(this);

		zoomControls = new LinearLayout(context);
		zoomControls.setOrientation(LinearLayout.VERTICAL);
		Button zoomIn = new Button(context);
		zoomIn.setText("+");
		zoomIn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				map.setZoom(map.zoom + 1);
			}
		});
		Button zoomOut = new Button(context);
		zoomOut.setText("-");
		zoomOut.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				map.setZoom(map.zoom - 1);
			}
		});
		zoomControls.addView(zoomIn);
		zoomControls.addView(zoomOut);
		zoomControls.setZ(Float.MAX_VALUE);
		addView(zoomControls, new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.RIGHT));
	}

	public BaiduMap getMap() {
		return map;
	}

	public void showZoomControls(boolean show) {
		zoomControls.setVisibility(show ? VISIBLE : GONE);
	}

	public void showScaleControl(boolean show) {
		showScale = show;
		invalidate();
	}

	/** 暂停时不再随地图状态移动标记，恢复时补上 */
	public void onPause() {
		paused = true;
	}

	public void onResume() {
		paused = false;
		mapStatusChanged();
	}

	public void onDestroy() {
		map.clear();
		removeAllViews();
	}

	void addMarkerView(ImageView view) {
		markerViews.add(view);
		addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
				Gravity.LEFT | Gravity.TOP));
	}

	void removeMarkerViews() {
		for (View view : markerViews) {
			removeView(view);
		}
		markerViews.clear();
	}

	void mapStatusChanged() {
		if (!paused) {
			positionMarkers();
			invalidate();
		}
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		positionMarkers();
	}

	private void positionMarkers() {
		for (View view : markerViews) {
			Marker marker = (Marker) view.getTag();
			float[] p = toScreen(marker.position);
			view.setTranslationX(p[0] - view.getMeasuredWidth() / 2f);
			view.setTranslationY(p[1] - view.getMeasuredHeight());
		}
	}

	/** 世界坐标（像素），256 * 2^zoom 为全图宽 */
	private double worldSize() {
		return 256d * Math.pow(2, map.zoom);
	}

	private double worldX(double longitude) {
		return (longitude + 180d) / 360d * worldSize();
	}

	private double worldY(double latitude) {
		double lat = Math.toRadians(Math.max(-85d, Math.min(85d, latitude)));
		double mercator = Math.log(Math.tan(lat) + 1d / Math.cos(lat));
		return (1d - mercator / Math.PI) / 2d * worldSize();
	}

	private float[] toScreen(LatLng latLng) {
		float x = (float) (worldX(latLng.longitude) - worldX(map.center.longitude)) + getWidth() / 2f;
		float y = (float) (worldY(latLng.latitude) - worldY(map.center.latitude)) + getHeight() / 2f;
		return new float[] { x, y };
	}

	/** 地图中心处每像素的米数 */
	private double metersPerPixel() {
		return Math.cos(Math.toRadians(map.center.latitude)) * 2d * Math.PI * EARTH_RADIUS / worldSize();
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		MyLocationData data = map.myLocationData;
		if (map.myLocationEnabled && data != null) {
			float[] p = toScreen(new LatLng(data.latitude, data.longitude));
			paint.setStyle(Paint.Style.FILL);
			paint.setColor(Color.argb(60, 30, 120, 255));
			canvas.drawCircle(p[0], p[1], (float) (data.accuracy / metersPerPixel()), paint);
			paint.setColor(Color.rgb(30, 120, 255));
			canvas.drawCircle(p[0], p[1], 8f, paint);
			double angle = Math.toRadians(data.direction);
			paint.setStrokeWidth(3f);
			canvas.drawLine(p[0], p[1], p[0] + (float) (20 * Math.sin(angle)),
					p[1] - (float) (20 * Math.cos(angle)), paint);
		}
		if (showScale) {
			int meters = (int) Math.round(100 * metersPerPixel());
			float y = getHeight() - 20f;
			paint.setColor(Color.BLACK);
			paint.setStrokeWidth(2f);
			canvas.drawLine(20f, y, 120f, y, paint);
			paint.setTextSize(20f);
			canvas.drawText(meters >= 1000 ? (meters / 1000) + "公里" : meters + "米", 20f, y - 6f, paint);
		}
		super.dispatchDraw(canvas);
	}
}
