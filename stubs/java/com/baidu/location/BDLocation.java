// Stand-in for the Baidu location SDK (a device, not rebuilt): fixes come from Android's
// LocationManager and addresses from Geocoder; coordinates are passed on as the provider gives
// them (no datum conversion).
package com.baidu.location;

/** 一次定位结果；没有定位时经纬度为 Double.MIN_VALUE，地址各项为 null */
public class BDLocation {

	double latitude = Double.MIN_VALUE;
	double longitude = Double.MIN_VALUE;
	float radius;
	String addrStr;
	String province;
	String city;
	String district;

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	/** 精度半径（米） */
	public float getRadius() {
		return radius;
	}

	public String getAddrStr() {
		return addrStr;
	}

	public String getProvince() {
		return province;
	}

	public String getCity() {
		return city;
	}

	public String getDistrict() {
		return district;
	}
}
