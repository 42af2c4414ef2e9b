/*
 * Each hook logs under the tag QuickSDK after calling super.
 */
package com.quicksdk;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.util.Log;

/**
 * Stand-in for the channel SDK's Application: logs its hooks so their order can be seen.
 */
public class QuickSdkApplication extends Application {
	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		Log.d("QuickSDK", "attachBaseContext");
	}

	@Override
	public void onCreate() {
		super.onCreate();
		Log.d("QuickSDK", "onCreate");
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		Log.d("QuickSDK", "onConfigurationChanged");
	}
}
