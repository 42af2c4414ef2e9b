/*
 * login fails when account is null; switchAccount sets account and notifies at once;
 * setGameRoleInfo appends to both lists at the same index.
 */
package com.quicksdk;

import android.app.Activity;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the channel SDK's account service: signs in the account set on it, signs out,
 * switches to another account, and keeps the role info it is handed with its creation flag.
 */
public class User {
	private static User instance;
	public UserInfo account;
	public final List<GameRoleInfo> roleInfos = new ArrayList<>();
	public final List<Boolean> roleCreated = new ArrayList<>();

	public static User getInstance() {
		if (instance == null) {
			instance = new User();
		}
		return instance;
	}

	public void login(Activity activity) {
		if (account == null) {
			QuickSDK.getInstance().loginNotifier.onFailed("no account signed in", "");
		} else {
			QuickSDK.getInstance().loginNotifier.onSuccess(account);
		}
	}

	public void logout(Activity activity) {
		account = null;
		QuickSDK.getInstance().logoutNotifier.onSuccess();
	}

	/**
	 * The player switches to another account in the channel's own UI.
	 */
	public void switchAccount(UserInfo userInfo) {
		account = userInfo;
		QuickSDK.getInstance().switchAccountNotifier.onSuccess(userInfo);
	}

	public void setGameRoleInfo(Activity activity, GameRoleInfo roleInfo, boolean isCreateRole) {
		roleInfos.add(roleInfo);
		roleCreated.add(isCreateRole);
	}
}
