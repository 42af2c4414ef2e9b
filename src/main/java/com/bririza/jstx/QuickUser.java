/*
 * U8 user adapter that routes login, logout, role data, exit and account switching to the
 * Quick_SDK singleton, each as a one-line call.
 */
package com.bririza.jstx;

import android.app.Activity;

import com.u8.sdk.U8SDK;
import com.u8.sdk.U8UserAdapter;
import com.u8.sdk.UserExtraData;
import com.u8.sdk.utils.Arrays;

public class QuickUser extends U8UserAdapter {
	private String[] supportedMethods = {"login", "submitExtraData", "exit", "switchLogin", "logout"};

	/**
	 * Runs on every construction, but Quick_SDK.Init only re-reads the parameters on later calls;
	 * callbacks and channel init happen on its first call.
	 */
	public QuickUser(Activity activity) {
		Quick_SDK.getInstance().Init(U8SDK.getInstance().getSDKParams());
	}

	@Override
	public void login() {
		Quick_SDK.getInstance().login();
	}

	@Override
	public void logout() {
		Quick_SDK.getInstance().logout();
	}

	@Override
	public void submitExtraData(UserExtraData userData) {
		Quick_SDK.getInstance().submitExtraData(userData);
	}

	@Override
	public void exit() {
		Quick_SDK.getInstance().ExitGame();
	}

	@Override
	public void switchLogin() {
		Quick_SDK.getInstance().switchLogin();
	}

	@Override
	public boolean isSupportMethod(String s) {
		// Only the five names listed in supportedMethods are reported as supported.
		return Arrays.contain(supportedMethods, s);
	}
}
