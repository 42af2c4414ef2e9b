/*
 * The params hold nothing until onAppCreate runs, and a missing or unreadable settings file is
 * only logged. user and pay stay null until init. The reporting methods only store what the
 * plug-ins send, for tests to read.
 */
package com.u8.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.bririza.jstx.QuickPay;
import com.bririza.jstx.QuickUser;

import java.io.InputStream;

/**
 * Stand-in for the host game SDK: reads the SDK params from assets/sdk_params.properties when
 * the app is created, creates the user and pay plug-ins with the game activity, and keeps what
 * the plug-ins report to the game.
 */
public class U8SDK {
	public static final String TAG = "U8SDK";
	private static U8SDK instance;
	private SDKParams params = new SDKParams();
	private Activity context;
	ActivityCallbackAdapter callback;
	public U8UserAdapter user;
	public IPay pay;
	public volatile String loginCheck;
	public String callbackData;
	public boolean switchLogin;
	public boolean gamePopExitDialog;

	public static U8SDK getInstance() {
		if (instance == null) {
			instance = new U8SDK();
		}
		return instance;
	}

	public void onAppAttachBaseContext(Application app, Context base) {
		Log.d(TAG, "onAppAttachBaseContext");
	}

	public void onAppCreate(Application app) {
		Log.d(TAG, "onAppCreate");
		try (InputStream in = app.getAssets().open("sdk_params.properties")) {
			params.load(in);
		} catch (Exception e) {
			Log.e(TAG, "sdk_params.properties: " + e);
		}
	}

	public void onAppConfigurationChanged(Application app, Configuration newConfig) {
		Log.d(TAG, "onAppConfigurationChanged");
	}

	public void InitYv() {
		Log.d(TAG, "InitYv");
	}

	public void onTerminate() {
		Log.d(TAG, "onTerminate");
	}

	/**
	 * The game activity hands itself in; the host then creates the plug-ins with it.
	 */
	public void init(Activity activity) {
		context = activity;
		user = new QuickUser(activity);
		pay = new QuickPay(activity);
	}

	public SDKParams getSDKParams() {
		return params;
	}

	public Activity getContext() {
		return context;
	}

	public void setActivityCallback(ActivityCallbackAdapter callback) {
		this.callback = callback;
	}

	public void runOnMainThread(Runnable runnable) {
		new Handler(Looper.getMainLooper()).post(runnable);
	}

	public void onLoginCheck(String result) {
		loginCheck = result;
	}

	public void onSwitchLogin() {
		switchLogin = Looper.myLooper() == Looper.getMainLooper();
	}

	public void onGamePopExitDialog() {
		gamePopExitDialog = true;
	}

	public void onCallbackData(String data) {
		callbackData = data;
	}
}
