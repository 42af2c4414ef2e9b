package com.bririza.jstx;

import android.content.Intent;

import com.quicksdk.QuickSdkSplashActivity;

public class QuickSplashActivity extends QuickSdkSplashActivity{
	@Override
	public int getBackgroundColor() {
		return 0xffffffff; 
	}
	@Override
	public void onSplashStop() {
		try {
			// The next activity is resolved by name at runtime; if that fails, finish() is skipped
			// and the splash stays open.
			Class cmainClass =Class.forName("com.u8.sdk.activity.transparent");
			Intent intent = new Intent(this, cmainClass);
			startActivity(intent);
			finish();
		} catch (Exception e) {
			e.printStackTrace();
		}	
	}
}
