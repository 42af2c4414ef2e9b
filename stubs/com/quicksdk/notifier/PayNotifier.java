package com.quicksdk.notifier;

/**
 * Stand-in for the channel SDK's pay result callback.
 */
public interface PayNotifier {
	void onSuccess(String sdkOrderID, String cpOrderID, String extrasParams);

	void onCancel(String cpOrderID);

	void onFailed(String cpOrderID, String message, String trace);
}
