package com.fenrenex.loaction;

import android.content.Context;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * 定位一次，把当前地址写进给定的 TextView。
 */
public class NewLoaction {

	private final Context context;
	private final TextView textView;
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
		option.setCoorType("bd09ll");
		option.setIsNeedAddress(true);/* 获得逆地理编码 */
		mLocClient.setLocOption(option);
		mLocClient.registerLocationListener(new BDLocationListener() {
			@Override
			public void onReceiveLocation(BDLocation location) {
				mLocClient.stop();
				if (location != null && location.getAddrStr() != null) {
					textView.setText(location.getAddrStr());
				}
			}
		});
		mLocClient.start();
	}
}
