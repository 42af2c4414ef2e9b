/*
 * pay answers at once through QuickSDK's pay notifier, which must already be set.
 */
package com.quicksdk;

import android.app.Activity;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;

/**
 * Stand-in for the channel SDK's billing: keeps the order and role info and answers unpaid;
 * only a test that sets paid makes it answer paid.
 */
public class Payment {
	private static Payment instance;
	public boolean paid;
	public OrderInfo orderInfo;
	public GameRoleInfo roleInfo;

	public static Payment getInstance() {
		if (instance == null) {
			instance = new Payment();
		}
		return instance;
	}

	public void pay(Activity activity, OrderInfo orderInfo, GameRoleInfo roleInfo) {
		this.orderInfo = orderInfo;
		this.roleInfo = roleInfo;
		if (paid) {
			QuickSDK.getInstance().payNotifier.onSuccess(orderInfo.cpOrderID, orderInfo.cpOrderID, orderInfo.extrasParams);
		} else {
			QuickSDK.getInstance().payNotifier.onFailed(orderInfo.cpOrderID, "unpaid", "");
		}
	}
}
