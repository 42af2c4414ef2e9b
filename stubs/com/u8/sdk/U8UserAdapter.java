package com.u8.sdk;

/**
 * Stand-in for the host SDK's user plug-in type.
 */
public abstract class U8UserAdapter {
	public abstract void login();

	public abstract void logout();

	public abstract void submitExtraData(UserExtraData extraData);

	public abstract void exit();

	public abstract void switchLogin();

	public abstract boolean isSupportMethod(String methodName);
}
