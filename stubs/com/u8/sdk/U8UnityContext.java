package com.u8.sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.u8.sdk.utils.PhoneNotch;

/**
 * Stand-in for the Unity game activity: hands itself to the host SDK, reports the "Height"
 * extra and forwards its lifecycle to the plug-in's callback.
 */
public class U8UnityContext extends Activity {
	private ActivityCallbackAdapter callback() {
		return U8SDK.getInstance().callback;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		U8SDK.getInstance().init(this);
		callback().onCreate(savedInstanceState);
		PhoneNotch.Callback(getIntent().getIntExtra("Height", 0));
	}

	@Override
	protected void onStart() {
		super.onStart();
		callback().onStart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		callback().onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		callback().onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
		callback().onStop();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		callback().onRestart();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		callback().onDestroy();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		callback().onNewIntent(intent);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		callback().onActivityResult(requestCode, resultCode, data);
	}
}
