// Stand-in for the Baidu location SDK (a device, not rebuilt): fixes come from Android's
// LocationManager and addresses from Geocoder; coordinates are passed on as the provider gives
// them (no datum conversion).
package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Looper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 定位客户端：start() 与 requestLocation() 各取一次定位。先用定位源最近一次的位置，没有时向第一个开着的
 * 定位源要一次新位置；需要地址时在后台用 Geocoder 反查，结果在主线程交给注册的监听。
 */
public class LocationClient {

	private static Geocoder geocoder;

	private final Context context;
	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private LocationClientOption option = new LocationClientOption();
	private boolean started;

	private final LocationListener singleUpdate = new LocationListener() {
		@Override
		public void onLocationChanged(Location location) {
			locationManager().removeUpdates(this);
			deliver(location);
		}

		@Override
		public void onStatusChanged(String provider, int status, Bundle extras) {
		}

		@Override
		public void onProviderEnabled(String provider) {
		}

		@Override
		public void onProviderDisabled(String provider) {
		}
	};

	public LocationClient(Context context) {
		this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
	}

	/** 所有定位客户端共用的反查地址用 Geocoder（一个进程一个，如同设备上的那个） */
	public static synchronized Geocoder getGeocoder(Context context) {
		if (geocoder == null) {
			geocoder = new Geocoder(context.getApplicationContext(), Locale.CHINA);
		}
		return geocoder;
	}

	public void registerLocationListener(BDLocationListener listener) {
		if (!listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	public void setLocOption(LocationClientOption option) {
		this.option = option;
	}

	public void start() {
		if (!started) {
			started = true;
			locate();
		}
	}

	public void stop() {
		started = false;
		locationManager().removeUpdates(singleUpdate);
	}

	/** 请求一次定位；返回 0 表示已发出，1 表示客户端没有启动 */
	public int requestLocation() {
		// The real Baidu requestLocation also returns 2 when no listener is registered and 6 when
		// requests come too close together; this stub checks neither, so it returns 0 even with no
		// listeners and the fix reaches nobody.
		if (!started) {
			return 1;
		}
		locate();
		return 0;
	}

	private LocationManager locationManager() {
		return (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
	}

	/** 打开 GPS 时先用 GPS，再用网络定位 */
	private List<String> providers() {
		List<String> providers = new ArrayList<String>();
		if (option.openGps) {
			providers.add(LocationManager.GPS_PROVIDER);
		}
		providers.add(LocationManager.NETWORK_PROVIDER);
		return providers;
	}

	private void locate() {
		LocationManager manager = locationManager();
		Location best = null;
		List<String> enabled = new ArrayList<String>();
		try {
			for (String provider : providers()) {
				if (manager.isProviderEnabled(provider)) {
					enabled.add(provider);
				}
				Location last = manager.getLastKnownLocation(provider);
				if (last != null && (best == null || last.getTime() > best.getTime())) {
					best = last;
				}
			}
			if (best == null && !enabled.isEmpty()) {
				manager.requestSingleUpdate(enabled.get(0), singleUpdate, Looper.getMainLooper());
				return;
			}
		} catch (SecurityException e) {
			// 没有定位权限：按定位失败处理
			e.printStackTrace();
		}
		deliver(best);
	}

	/** 组成 BDLocation（需要时反查地址），在主线程交给监听；location 为 null 表示定位失败 */
	private void deliver(final Location location) {
		final boolean needAddress = option.isNeedAddress;
		new AsyncTask<Void, Void, BDLocation>() {
			@Override
			protected BDLocation doInBackground(Void... params) {
				BDLocation result = new BDLocation();
				if (location == null) {
					return result;
				}
				result.latitude = location.getLatitude();
				result.longitude = location.getLongitude();
				result.radius = location.getAccuracy();
				if (needAddress && Geocoder.isPresent()) {
					try {
						List<Address> addresses = getGeocoder(context).getFromLocation(
								location.getLatitude(), location.getLongitude(), 1);
						if (addresses != null && !addresses.isEmpty()) {
							Address address = addresses.get(0);
							result.province = address.getAdminArea();
							result.city = address.getLocality();
							result.district = address.getSubLocality();
							if (address.getMaxAddressLineIndex() >= 0) {
								result.addrStr = address.getAddressLine(0);
							}
						}
					} catch (IOException e) {
						// 反查失败时只给坐标
						e.printStackTrace();
					}
				}
				return result;
			}

			@Override
			protected void onPostExecute(BDLocation result) {
				if (!started) {
					return;
				}
				for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
					listener.onReceiveLocation(result);
				}
			}
		}.execute();
	}
}
