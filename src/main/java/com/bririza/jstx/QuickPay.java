/*
 * Adapts the U8 payment interface to Quick_SDK: each pay call is forwarded unchanged, and
 * isSupportMethod answers true for any method name.
 */
package com.bririza.jstx;

import android.app.Activity;

import com.u8.sdk.IPay;
import com.u8.sdk.PayParams;

public class QuickPay implements IPay{
	public QuickPay(Activity context){
	}
	@Override
	public boolean isSupportMethod(String methodName) {
		return true;
	}
	@Override
	public void pay(PayParams payParams) {
		Quick_SDK.getInstance().pay(payParams);
	}
}
