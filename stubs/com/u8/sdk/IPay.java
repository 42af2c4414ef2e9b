package com.u8.sdk;

/**
 * Stand-in for the host SDK's pay plug-in type.
 */
public interface IPay {
	boolean isSupportMethod(String methodName);

	void pay(PayParams data);
}
