/*
 * Static helper that answers whether the device currently has a connected network, using
 * ConnectivityManager.
 */
package com.fenrenex.yibu;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 常用工具
 */
public class PracticalTools {

	/**
	 * 检查网络：当前有已连接的网络时返回 true
	 */
	public static boolean CheckNetwork(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (manager == null) {
			return false;
		}
		// Needs the ACCESS_NETWORK_STATE permission. With no active network the info is null, so
		// the method returns false.
		NetworkInfo info = manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}
}
