/*
 * Turns a View that is not on screen into a Baidu map marker icon by measuring it at its natural
 * size, laying it out and drawing it onto a bitmap.
 */
package com.fenrenex.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;

/**
 * 常用方法
 */
public class Constants {

	/**
	 * 把一个（未显示的）视图测量、布局后画成位图，作为地图标记的图标
	 */
	public static BitmapDescriptor getViewBitmaps(View view) {
		int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		view.measure(spec, spec);
		// Math.max keeps both sizes at least 1, because Bitmap.createBitmap throws on a zero width
		// or height. layout must come before draw, or the view paints at size zero.
		int width = Math.max(1, view.getMeasuredWidth());
		int height = Math.max(1, view.getMeasuredHeight());
		view.layout(0, 0, width, height);
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		return BitmapDescriptorFactory.fromBitmap(bitmap);
	}
}
