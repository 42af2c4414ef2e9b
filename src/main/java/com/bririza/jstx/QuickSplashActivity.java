/*
 * White-background splash screen that, when it ends, starts an activity found by class name and
 * finishes itself; if that lookup fails, it only logs the error and stays open.
 */
package com.bririza.jstx;

import android.content.Intent;
import android.graphics.Color;

import com.quicksdk.QuickSdkSplashActivity;

public class QuickSplashActivity extends QuickSdkSplashActivity{
	@Override
	public int getBackgroundColor() {
		return Color.WHITE;
	}
	@Override
	public void onSplashStop() {
		try {
			Intent intent = new Intent(this, Class.forName("com.u8.sdk.activity.transparent"));
			startActivity(intent);
			finish();
		} catch (Exception e) {
			e.printStackTrace();
		}	
	}
}
