/*
 * init and exit answer synchronously through QuickSDK's notifiers, which must already be set; init
 * fails when either value is null or empty. The lifecycle methods only append their names to
 * calls.
 */
package com.quicksdk;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the channel SDK's init, exit and lifecycle entry: init answers from its input,
 * exit answers as confirmed, and the lifecycle calls are kept by name.
 */
public class Sdk {
	private static Sdk instance;
	public final List<String> calls = new ArrayList<>();

	public static Sdk getInstance() {
		if (instance == null) {
			instance = new Sdk();
		}
		return instance;
	}

	public void init(Activity activity, String productCode, String productKey) {
		calls.add("init");
		if (productCode == null || productCode.isEmpty() || productKey == null || productKey.isEmpty()) {
			QuickSDK.getInstance().initNotifier.onFailed("productCode and productKey are required", "");
		} else {
			QuickSDK.getInstance().initNotifier.onSuccess();
		}
	}

	public void exit(Activity activity) {
		QuickSDK.getInstance().exitNotifier.onSuccess();
	}

	public void onCreate(Activity activity) { calls.add("onCreate"); }
	public void onStart(Activity activity) { calls.add("onStart"); }
	public void onResume(Activity activity) { calls.add("onResume"); }
	public void onPause(Activity activity) { calls.add("onPause"); }
	public void onStop(Activity activity) { calls.add("onStop"); }
	public void onRestart(Activity activity) { calls.add("onRestart"); }
	public void onDestroy(Activity activity) { calls.add("onDestroy"); }
	public void onNewIntent(Intent intent) { calls.add("onNewIntent"); }
	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		calls.add("onActivityResult");
	}
}
