// Stand-in for the Baidu map SDK (a renderer, not rebuilt): a plain Android View that places
// markers as child views by Web Mercator projection; no tiles are drawn.
package com.baidu.mapapi.map;

import android.graphics.Bitmap;
import android.widget.ImageView;

/** 覆盖物的图标：一张位图或一个 drawable 资源 */
public final class BitmapDescriptor {

	private final Bitmap bitmap;
	private final int resourceId;

	BitmapDescriptor(Bitmap bitmap, int resourceId) {
		this.bitmap = bitmap;
		this.resourceId = resourceId;
	}

	/** 把图标放进标记的视图；资源在这时才按视图的 Context 载入 */
	void applyTo(ImageView view) {
		if (bitmap != null) {
			view.setImageBitmap(bitmap);
		} else {
			view.setImageResource(resourceId);
		}
	}
}
