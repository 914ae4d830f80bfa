// Stand-in for the Baidu location SDK (a device, not rebuilt): fixes come from Android's
// LocationManager and addresses from Geocoder; coordinates are passed on as the provider gives
// them (no datum conversion).
package com.baidu.location;

public class LocationClientOption {

	boolean openGps;
	/** 坐标类型，如 bd09ll；本替身按定位源原样给出坐标 */
	String coorType = "gcj02";
	boolean isNeedAddress;

	public void setOpenGps(boolean openGps) {
		this.openGps = openGps;
	}

	public void setCoorType(String coorType) {
		this.coorType = coorType;
	}

	public void setIsNeedAddress(boolean isNeedAddress) {
		this.isNeedAddress = isNeedAddress;
	}
}
