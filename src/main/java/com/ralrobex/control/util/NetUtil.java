/*
 * Reports whether the active network is in the CONNECTED state, using the application context's
 * connectivity service.
 */
package com.ralrobex.control.util;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetUtil {
	
	/**
	 * 通过获取网络连接服务来判断是否连网
	 * @param  activity 上下文的发起者
	 * @return 布尔值
	 */
	public static boolean testConntect(Activity activity) {
		ConnectivityManager manager = (ConnectivityManager) activity
				.getApplicationContext().getSystemService(
						Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		// A null NetworkInfo, which means there is no active network, also counts as not
		// connected.
		if (info != null && info.getState() == NetworkInfo.State.CONNECTED) {
			return true;
		} else {
			return false;
		}
	}
}
