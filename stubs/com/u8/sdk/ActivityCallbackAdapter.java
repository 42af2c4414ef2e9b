package com.u8.sdk;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

/**
 * Stand-in for the host SDK's activity callback: the game activity's lifecycle calls, each
 * doing nothing until a plug-in overrides it.
 */
public class ActivityCallbackAdapter {
	public void onCreate(Bundle savedInstanceState) {}
	public void onStart() {}
	public void onResume() {}
	public void onPause() {}
	public void onStop() {}
	public void onRestart() {}
	public void onDestroy() {}
	public void onNewIntent(Intent intent) {}
	public void onActivityResult(int requestCode, int resultCode, Intent data) {}
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {}
	public void onConfigurationChanged(Configuration newConfig) {}
	public void onWindowFocusChanged(boolean hasFocus) {}
	public void onBackPressed() {}
}
