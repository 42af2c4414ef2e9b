/*
 * Bridges the U8 framework to the channel SDK through one lazily created instance. Init stores the
 * channel parameters and, on its first call, forwards the U8 activity lifecycle to the channel,
 * registers the logout, pay, init, login, switch-account and exit notifiers, and then starts
 * channel initialisation. Login and account-switch successes build a verification URL and hand it
 * to the CheckUserLogin background task, which passes a JSON login record to U8SDK.onLoginCheck
 * only when the server answers SUCCESS. The static isInitSuccess flag, set by the init notifier,
 * gates login(), so Init must run and succeed before login does anything.
 */
package com.bririza.jstx;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.quicksdk.Extend;
import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.Sdk;
import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;
import com.u8.sdk.ActivityCallbackAdapter;
import com.u8.sdk.PayParams;
import com.u8.sdk.SDKParams;
import com.u8.sdk.U8SDK;
import com.u8.sdk.UserExtraData;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Date;

import org.json.JSONObject;

public class Quick_SDK {
	/**
	 * Instance-level guard so initChannelSdk runs once per instance, while Init still refreshes
	 * the parameter fields on every call.
	 */
	private Boolean isInitCalled = false;
	/**
	 * Set only by the init notifier's onSuccess; being static, it outlives any single instance and
	 * is read by login() and at the end of initChannelSdk.
	 */
	private static Boolean isInitSuccess = false;
	private static Quick_SDK Instance;
	private String spid;
	private String tpuid;
	/**
	 * Last verification URL built by the login or switch-account notifier; both write it and read
	 * it right after.
	 */
	private String url;
	/**
	 * Base address of the login verification endpoint; the query string from createLoginURL is
	 * appended to it.
	 */
	private String CheckUser;
	private String GoodsName;
	private String productKey;
	/**
	 * Sent to the channel SDK at init and also encoded into the verification query as
	 * product_code.
	 */
	private String productCode;
	/**
	 * Creates the instance on the first call and returns that same one afterwards.
	 */
	public static Quick_SDK getInstance() {
		if (Instance == null) {
			Instance = new Quick_SDK();
		}
		return Instance;
	}
	public void Init(SDKParams param){
		spid = param.getString("spid");
		tpuid = param.getString("tpuid");
		CheckUser = param.getString("CheckUserLogin");
		productCode = param.getString("productCode");
		productKey = param.getString("productKey");
		GoodsName = param.getString("GoodsName");
		// Channel setup runs only the first time; later calls just overwrite the six fields above.
		if (!isInitCalled) {
			isInitCalled = true;
			initChannelSdk();
		}
	};
	public void initChannelSdk() {
		// Forwards each U8 activity lifecycle event to the channel SDK, passing U8SDK's current
		// activity as the context.
		U8SDK.getInstance().setActivityCallback(new ActivityCallbackAdapter() {
			@Override
			public void onDestroy() {
				super.onDestroy();
				Log.d(U8SDK.TAG, "channel onDestroy");
				Sdk.getInstance().onDestroy(U8SDK.getInstance().getContext());
			}
			@Override
			public void onNewIntent(Intent intent) {
				super.onNewIntent(intent);
				Log.d(U8SDK.TAG, "channel onNewIntent");
				Sdk.getInstance().onNewIntent(intent);
			}
			@Override
			public void onBackPressed() {
				super.onBackPressed();
				return;
			}
			@Override
			public void onPause() 
			{
				super.onPause();
				Log.d(U8SDK.TAG, "channel onPause");
				Sdk.getInstance().onPause(U8SDK.getInstance().getContext());
			}
			@Override
			public void onRestart() {
				super.onRestart();
				Log.d(U8SDK.TAG, "channel onRestart");
				Sdk.getInstance().onRestart(U8SDK.getInstance().getContext());
			}
			@Override
			public void onResume() {
				super.onResume();
				Log.d(U8SDK.TAG, "channel onResume");
				Sdk.getInstance().onResume(U8SDK.getInstance().getContext());
			}
			@Override
			public void onStart() {
				super.onStart();
				Log.d(U8SDK.TAG, "channel onStart");
				Sdk.getInstance().onStart(U8SDK.getInstance().getContext());
			}
			@Override
			public void onActivityResult(int requestCode, int resultCode, Intent intent) {
				super.onActivityResult(requestCode, resultCode, intent);
				Log.d(U8SDK.TAG, "channel onActivityResult");
				Sdk.getInstance().onActivityResult(U8SDK.getInstance().getContext(),  requestCode, resultCode, intent);
			}
			@Override
			public void onRequestPermissionsResult(int requestCode, String[] permissions,
			                                       int[] grantResults) {
			}
			@Override
			public void onConfigurationChanged(Configuration newConfig) {
				super.onConfigurationChanged(newConfig);
			}
			@Override
			public void onWindowFocusChanged(boolean hasFocus) {
			}
			@Override
			public void onStop() {
				super.onStop();
				Log.d(U8SDK.TAG, "channel onStop");
				Sdk.getInstance().onStop(U8SDK.getInstance().getContext());
			}

			// Unlike the other forwarding overrides, this one does not call super before passing
			// the event on.
			@Override
			public void onCreate(Bundle savedInstanceState) {
				Log.d(U8SDK.TAG, "channel onCreate");
				Sdk.getInstance().onCreate(U8SDK.getInstance().getContext());
			}
		});

		// 注销回调
		QuickSDK.getInstance().setLogoutNotifier(new LogoutNotifier() {

			@Override
			public void onSuccess() {		
				// A channel logout, such as the one switchLogin triggers, is reported to U8 as an
				// account switch, posted to the main thread.
				U8SDK.getInstance().runOnMainThread(new Runnable() {
					@Override
					public void run() {
						U8SDK.getInstance().onSwitchLogin();
					}
				});

			}

			@Override
			public void onFailed(String message, final String trace) {
			}
		});

		// 支付回调
		QuickSDK.getInstance().setPayNotifier(new PayNotifier() {

			@Override
			public void onSuccess(String sdkOrderID, String cpOrderID,
					String extrasParams) {
			}

			@Override
			public void onCancel(String cpOrderID) {
			}

			@Override
			public void onFailed(String cpOrderID, String message,
					String trace) {
			}
		});

		// 初始化回调
		QuickSDK.getInstance().setInitNotifier(new InitNotifier() {
			@Override
			public void onSuccess()
			{
				// The only place isInitSuccess becomes true; until then login() does nothing.
				isInitSuccess = true;
			}
			@Override
			public void onFailed(String message, final String trace)
			{
				// Shows the channel's failure text, or a fixed init-failed message when none is
				// given.
				if (message != null) {
					Toast.makeText(U8SDK.getInstance().getContext(), message, Toast.LENGTH_LONG).show();
				}
				else
				{
					Toast.makeText(U8SDK.getInstance().getContext(), "初始化失败!", Toast.LENGTH_LONG).show();
				}
			}
		});

		// 登录回调
		QuickSDK.getInstance().setLoginNotifier(new LoginNotifier() {
			@Override
			public void onSuccess(UserInfo userInfo) {
				try {
					// UTF-8 is a charset every Java runtime supports, so the catch does not run in
					// practice; the result, CheckUser followed by
					// "?token=...&product_code=...&uid=...", is stored in the shared url field.
					url = CheckUser+createLoginURL(userInfo);
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				CheckUserLogin authTask = new CheckUserLogin();
				// Argument order matters: doInBackground reads index 0 as the URL, 1 as the UID
				// and 2 as the token.
				authTask.execute(url,userInfo.getUID(),userInfo.getToken());
			}

			@Override
			public void onCancel() {
			}

			@Override
			public void onFailed(String message, String trace) {
				// Falls back to a fixed login-failed message when the channel gives no reason.
				if (message == null) {
					Toast.makeText(U8SDK.getInstance().getContext(), "登录失败!", Toast.LENGTH_LONG).show();
				} else {
					//message:登录失败的原因
					Toast.makeText(U8SDK.getInstance().getContext(), message, Toast.LENGTH_LONG).show();
				}
			}
		});

		// 切换账号回调
		QuickSDK.getInstance().setSwitchAccountNotifier(new SwitchAccountNotifier() {
			@Override
			public void onSuccess(UserInfo userInfo) {				
				try {
					// Same verification flow as a normal login, so the new account passes the same
					// server check before U8 is told.
					url = CheckUser+createLoginURL(userInfo);		
				} catch (UnsupportedEncodingException e) {		
					e.printStackTrace();
				}
				CheckUserLogin authTask = new CheckUserLogin();
				authTask.execute(url,userInfo.getUID(),userInfo.getToken());

			}

			@Override
			public void onCancel() {
			}

			@Override
			public void onFailed(String message, String trace) {
				if (message == null) {
					Toast.makeText(U8SDK.getInstance().getContext(), "登录失败!", Toast.LENGTH_LONG).show();
				} else {
					//message:登录失败的原因
					Toast.makeText(U8SDK.getInstance().getContext(), message, Toast.LENGTH_LONG).show();
				}
			}
		});

		// 退出回调
		QuickSDK.getInstance().setExitNotifier(new ExitNotifier() {
			@Override
			public void onSuccess() {
				// The channel exit flow has finished, so the game activity is closed.
				U8SDK.getInstance().getContext().finish();
			}

			@Override
			public void onFailed(String message, String trace) {
			}

		});

		// Skipped if an earlier init already succeeded; the notifiers above are registered first
		// so the init result has a listener.
		if (!isInitSuccess) {
			InitSDK();
		}
	}
	/**
	 * Starts channel init with the product code and key stored by Init; the outcome arrives
	 * through the InitNotifier.
	 */
	private void InitSDK() {//初始化sdk
		Log.d("debug", "开始初始化sdk202010091510");
		Sdk.getInstance().init(U8SDK.getInstance().getContext(), productCode, productKey); 
	} 	
	public void login() {
		// Silently ignored until the init notifier has reported success.
		if (isInitSuccess){
			User.getInstance().login(U8SDK.getInstance().getContext());
		}
	}
	public void logout() {
		// Uses the channel's exit flow when it shows its own dialog, otherwise asks U8 to show the
		// game's exit dialog.
		if (QuickSDK.getInstance().isShowExitDialog()) {
			Sdk.getInstance().exit(U8SDK.getInstance().getContext());
		}else{
			U8SDK.getInstance().onGamePopExitDialog();
		}
	}
	public void submitExtraData(UserExtraData userData){
		String PartyName = "无帮派";
		int type = userData.getDataType();
		// The null check comes second but still works, since "".equals(null) is false; a null or
		// empty party name keeps the default "无帮派".
		if (!"".equals(userData.getPartyName()) && userData.getPartyName() != null) {
			PartyName = userData.getPartyName();
		}
		// Falls back to the current time in whole seconds when no creation time is given, e.g.
		// getTime() of 5000123 ms gives "5000".
		String RoleCreateTime = String.valueOf(new Date().getTime()/1000);
		if(userData.getRoleCreateTime() != 0){
			RoleCreateTime = String.valueOf(userData.getRoleCreateTime());
		}
		Log.d(U8SDK.TAG, "RoleCreateTime: " + RoleCreateTime);
		final GameRoleInfo gameRoleInfo = new GameRoleInfo();
		gameRoleInfo.setServerID(String.valueOf(userData.getServerID()));
		gameRoleInfo.setServerName(userData.getServerName());
		gameRoleInfo.setGameRoleName(userData.getRoleName());
		gameRoleInfo.setGameRoleID(userData.getRoleID());
		gameRoleInfo.setGameBalance(String.valueOf(userData.getMoneyNum()));
		gameRoleInfo.setVipLevel(String.valueOf(userData.getVipLevel()));
		gameRoleInfo.setGameUserLevel(userData.getRoleLevel());
		gameRoleInfo.setPartyName(PartyName);
		gameRoleInfo.setRoleCreateTime(RoleCreateTime); // 单位为秒
		gameRoleInfo.setPartyId("0");
		gameRoleInfo.setGameRoleGender("");
		gameRoleInfo.setGameRolePower("0");
		gameRoleInfo.setPartyRoleId(userData.getRoleID());
		gameRoleInfo.setPartyRoleName("");
		gameRoleInfo.setProfessionId(userData.getRoleID());
		gameRoleInfo.setProfession("");	
		gameRoleInfo.setFriendlist("无");

		// Type 2 sends the role twice, first flagged as newly created (true) and then as an
		// ordinary update (false); types 3 and 4 send one update, and any other type sends
		// nothing.
		if(type==2){
			// 创建角色
			User.getInstance().setGameRoleInfo(U8SDK.getInstance().getContext(), gameRoleInfo, true);
			// 角色登录
			User.getInstance().setGameRoleInfo(U8SDK.getInstance().getContext(), gameRoleInfo, false);

		}else if(type==3){
			// 角色升级
			User.getInstance().setGameRoleInfo(U8SDK.getInstance().getContext(), gameRoleInfo, false);
		}else if(type==4){
			// 角色退出
			User.getInstance().setGameRoleInfo(U8SDK.getInstance().getContext(), gameRoleInfo, false);
		}
	}
	public void ExitGame(){
		// Closes the activity directly, without going through the channel exit flow.
		U8SDK.getInstance().getContext().finish();
	}
	public void switchLogin(){
		// Only logs the channel user out; the logout notifier's success then tells U8 to switch
		// login.
		User.getInstance().logout(U8SDK.getInstance().getContext());	
	}
	public void pay(PayParams payParams){
		final GameRoleInfo gameRoleInfo = new GameRoleInfo();
		gameRoleInfo.setServerID(payParams.getServerId());
		gameRoleInfo.setServerName(payParams.getServerName());
		gameRoleInfo.setGameRoleName(payParams.getRoleName());
		gameRoleInfo.setGameRoleID(payParams.getRoleId());
		gameRoleInfo.setGameUserLevel(String.valueOf(payParams.getRoleLevel()));
		gameRoleInfo.setVipLevel(String.valueOf(payParams.getVipLevel()));
		gameRoleInfo.setGameBalance("");
		gameRoleInfo.setPartyName("");

		final OrderInfo orderInfo = new OrderInfo();
		orderInfo.setCpOrderID(payParams.getOrderID());
		orderInfo.setGoodsName(payParams.getProductName());
		int CoinNum = payParams.getCoinNum();
		// A zero count is raised to 1 only when payType is positive: coinNum 0 with payType 2
		// gives count 1, while coinNum 0 with payType 0 stays 0.
		if(payParams.getCoinNum() == 0 && payParams.getPayType() > 0){
			Log.d("debug", "礼包参数错误:"+CoinNum+";重置为1");
			CoinNum = 1;
		}
		orderInfo.setCount(CoinNum);
		orderInfo.setAmount(payParams.getPrice());
		orderInfo.setGoodsID(payParams.getProductId());
		// Packs four values joined by "_@@_", e.g. spid "s1", server 7, channel type 9 and payType
		// 2 give "s1_@@_7_@@_9_@@_2".
		orderInfo.setExtrasParams(payParams.getSpid()+"_@@_"+payParams.getServerId()+"_@@_"+Extend.getInstance().getChannelType()+"_@@_"+payParams.getPayType());
		Payment.getInstance().pay(U8SDK.getInstance().getContext(), orderInfo, gameRoleInfo);
	}
	/**
	 * Builds only the query part, URL-encoding each value: token "t/1", code "P" and UID "a b"
	 * give "?token=t%2F1&product_code=P&uid=a+b".
	 */
	private String createLoginURL(UserInfo user) throws UnsupportedEncodingException { 
		String token = URLEncoder.encode(user.getToken(),"utf-8");
		String product_code  = 	URLEncoder.encode(productCode,"utf-8");
		String uid = URLEncoder.encode(user.getUID(), "utf-8");
		Log.d("uid:",URLEncoder.encode(user.getUID(), "utf-8"));
		return  "?token=" +token+"&product_code="+product_code+"&uid="+uid;
	}

	/**
	 * Blocking GET that returns the body with line breaks removed, or null on any exception,
	 * including HTTP error statuses where getInputStream throws; it must run off the main thread,
	 * as it does inside CheckUserLogin.
	 */
	public static String httpGet(String urlStr) {
		URL url = null;
		HttpURLConnection conn = null;
		InputStreamReader in = null;
		try {
			url = new URL(urlStr);
			conn = (HttpURLConnection) url.openConnection();
			in = new InputStreamReader(conn.getInputStream());
			BufferedReader bufferedReader = new BufferedReader(in);
			StringBuffer strBuffer = new StringBuffer();
			String line = null;
			// Lines are appended without separators, so a body of "SUCCESS\n" becomes "SUCCESS".
			while ((line = bufferedReader.readLine()) != null) {
				strBuffer.append(line);
			}
			return strBuffer.toString();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Cleanup sits in finally so both the success return and the error path release the
			// connection and reader.
			if (conn != null) {
				conn.disconnect();
			}
			try {
				if (in != null) {
					in.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	/**
	 * Runs the verification request on a background thread and expects the three string arguments
	 * passed by the login and switch notifiers.
	 */
	class CheckUserLogin extends AsyncTask<String,Void,String>{
		@Override
		protected String doInBackground(String... params) {
			String checkUrl = params[0];	//token验证地址
			int channelType = Extend.getInstance().getChannelType();
			Log.e("clm","UserId Extend:"+Extend.getInstance().getChannelType());
			// Prefixes the channel type, e.g. type 9 and UID "123" give "9_123", which is sent as
			// both open_id and username.
			String UserId = channelType+"_"+params[1];
			Log.e("clm","UserId result:"+UserId);
			String Token = params[2];	//Token
			String result = httpGet(checkUrl);
			try {
				Log.e("ganga","LoginCheck result:"+result);
				// The match ignores case, so "success" also passes; a null result from a failed
				// request goes to the not-logged-in branch.
				if(result!= null && result.equalsIgnoreCase("SUCCESS")){
					JSONObject obj = new JSONObject();
					obj.put("open_id", UserId);
					obj.put("username", UserId);
					obj.put("token", Token);
					obj.put("attached", "");
					obj.put("tpUid", tpuid);
					obj.put("spid", spid);
					// Called on the background thread; spid and tpuid come from the most recent
					// Init call.
					U8SDK.getInstance().onLoginCheck(obj.toString());
				}else{
					// Toasts need the main thread, so the "未登录" message is posted there.
					U8SDK.getInstance().runOnMainThread(new Runnable() {
						@Override
						public void run() {
							Toast.makeText(U8SDK.getInstance().getContext(), "未登录", Toast.LENGTH_LONG).show();
						}
					});
				}			
			} catch (Exception e) {
				// Any exception while building the JSON or inside onLoginCheck is only logged.
				Log.e("ganga","LoginCheck ERROR:"+e.toString());
			}
			return result;
		}
		/**
		 * The result is already handled in doInBackground, so nothing happens here.
		 */
		@Override
		protected void onPostExecute(String result) {}
	}
}
