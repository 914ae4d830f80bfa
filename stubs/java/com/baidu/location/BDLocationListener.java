// Stand-in for the Baidu location SDK (a device, not rebuilt): fixes come from Android's
// LocationManager and addresses from Geocoder; coordinates are passed on as the provider gives
// them (no datum conversion).
package com.baidu.location;

public interface BDLocationListener {

	/** 在主线程上收到一次定位结果 */
	void onReceiveLocation(BDLocation location);
}
