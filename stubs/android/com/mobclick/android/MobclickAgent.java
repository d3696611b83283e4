/*
 * Stand-in for the MobclickAgent analytics SDK, which no package registry serves. It is compiled
 * into the app by the build so the activities' session calls run; it records and sends nothing.
 */
package com.mobclick.android;

import android.content.Context;

public class MobclickAgent {

	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}
}
