/*
 * Application class that passes app-level events to U8SDK alongside the channel base class, then
 * initialises U8's extra module after creation.
 */
package com.bririza.jstx;

import android.content.Context;
import android.content.res.Configuration;
import android.util.Log;

import com.quicksdk.QuickSdkApplication;
import com.u8.sdk.U8SDK;

public class SdkApplication extends QuickSdkApplication{
	@Override
	public void onCreate() {
		// U8 is notified before the base class runs in onCreate and attachBaseContext, but after
		// it on configuration changes.
		U8SDK.getInstance().onAppCreate(this);
		super.onCreate();		
		Log.d(U8SDK.TAG, "channel Application");
		U8SDK.getInstance().InitYv();
	}
	@Override
	public void attachBaseContext(Context base) {
		U8SDK.getInstance().onAppAttachBaseContext(this, base);
		super.attachBaseContext(base);
	}
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		U8SDK.getInstance().onAppConfigurationChanged(this, newConfig);
	}
	@Override
	public void onTerminate() {
		U8SDK.getInstance().onTerminate();

	}
}
