/*
 * Application class for the whole process. Once Android calls onCreate, it exposes itself through
 * a static getter, opens a private SharedPreferences file and configures the Universal Image
 * Loader singleton that the rest of the app uses to show images.
 */
package com.fenrenex.util;

import android.app.Application;
import android.content.SharedPreferences;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

/**
 * 应用入口: 保存实例和本地设置, 初始化图片加载库.
 */
public class DemoApplication extends Application {
	private static DemoApplication instance;
	/** 本地设置 (如定位得到的城市 "CITY") */
	public SharedPreferences preferences;

	/**
	 * Returns null until onCreate has run, so it must not be called from static initialisers that
	 * run earlier.
	 */
	public static DemoApplication getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		// The preferences field is also null until this line runs, so reads through
		// getInstance().preferences are only valid after onCreate.
		preferences = getSharedPreferences("daijia", MODE_PRIVATE);
		initImageLoader();
	}

	/**
	 * 初始化 ImageLoader: 图片缓存在内存和磁盘中
	 */
	private void initImageLoader() {
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.build();
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this)
				.threadPriority(Thread.NORM_PRIORITY - 2)
				.denyCacheImageMultipleSizesInMemory()
				.diskCacheFileNameGenerator(new Md5FileNameGenerator())
				.tasksProcessingOrder(QueueProcessingType.LIFO)
				.defaultDisplayImageOptions(options)
				.build();
		// ImageLoader must be initialised before any image is displayed, and this runs once per
		// process. Worker threads run at NORM_PRIORITY - 2, which is 3. LIFO loads the most
		// recently requested image first, and only one size per image is kept in the memory cache.
		ImageLoader.getInstance().init(config);
	}
}
