/*
 * Starts a one-shot Baidu location request. On the first callback it stops the client and writes
 * the result into the static maps and fields of Aplication, where other code reads it later.
 * Because the result arrives asynchronously, those values are not updated yet when getLocation
 * returns.
 */
package com.fenrenex.loaction;

import android.content.Context;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.fenrenex.webutil.Aplication;

/**
 * 定位一次，按地图界面的规则把经纬度、地址、省份和城市存入 Aplication，
 * 并把当前地址写进给定的 TextView（为 null 时只存）。
 */
public class NewLoaction {

	private final Context context;
	private final TextView textView;
	/**
	 * A new client is created on every getLocation call. It is kept in a field so the listener can
	 * stop it.
	 */
	private LocationClient mLocClient;

	public NewLoaction(Context context, TextView textView) {
		this.context = context;
		this.textView = textView;
	}

	/** 发起一次定位，收到结果后停止定位 */
	public void getLocation() {
		mLocClient = new LocationClient(context);
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);
		// bd09ll asks Baidu for its own latitude and longitude system, so the stored values line
		// up with Baidu map overlays rather than with raw GPS.
		option.setCoorType("bd09ll");
		option.setIsNeedAddress(true);/* 获得逆地理编码 */
		mLocClient.setLocOption(option);
		mLocClient.registerLocationListener(new BDLocationListener() {
			@Override
			public void onReceiveLocation(BDLocation location) {
				// The client is stopped before the null check, so the request ends even when no
				// fix arrives, and each call yields at most one update.
				mLocClient.stop();
				if (location == null) {
					return;
				}
				// Coordinates are stored as decimal text, so a longitude of 116.4 becomes "116.4".
				Aplication.jingdu.put("jingdu", location.getLongitude() + "");
				Aplication.weidu.put("weidu", location.getLatitude() + "");
				String province = location.getProvince();
				Aplication.city = province;// 省份
				// When province is null, the chengshi entry keeps its previous value, but city is
				// still overwritten with null.
				if (province != null) {
					// 直辖市的省和市同名, 存区
					boolean zhixiashi = province.equals("北京市") || province.equals("天津市")
							|| province.equals("上海市") || province.equals("重庆市");
					Aplication.chengshi.put("chengshi", zhixiashi ? location.getDistrict() : location.getCity());
				}
				// dizhi may be set to null when no address is resolved, and the TextView is then
				// left unchanged.
				Aplication.dizhi.put("dizhi", location.getAddrStr());
				if (textView != null && location.getAddrStr() != null) {
					textView.setText(location.getAddrStr());
				}
			}
		});
		mLocClient.start();
	}
}
