package com.bririza.jstx;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.quicksdk.Extend;
import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.Sdk;
import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.entity.UserInfo;
import com.sun.net.httpserver.HttpServer;
import com.u8.sdk.PayParams;
import com.u8.sdk.SDKParams;
import com.u8.sdk.U8SDK;
import com.u8.sdk.U8UnityContext;
import com.u8.sdk.U8UserAdapter;
import com.u8.sdk.UserExtraData;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.net.URL;
import java.util.Arrays;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import server.LoginCheckServer;

/** The channel plug-in as the host stand-in creates it with the game activity. */
@RunWith(RobolectricTestRunner.class)
public class ChannelTest {
	private static HttpServer server;

	@Before
	public void setUp() throws Exception {
		// The singletons outlive a test: start each from a new app's state.
		ReflectionHelpers.setStaticField(Quick_SDK.class, "Instance", null);
		// Quick_SDK's static state is cleared as well, so no launch sees an earlier init result.
		ReflectionHelpers.setStaticField(Quick_SDK.class, "isInitSuccess", false);
		// Clearing each stub's static instance makes the next getInstance build an empty one,
		// dropping recorded calls, accounts, notifiers and flags.
		for (Class<?> type : Arrays.asList(U8SDK.class, QuickSDK.class, Sdk.class, User.class, Payment.class, Extend.class)) {
			ReflectionHelpers.setStaticField(type, "instance", null);
		}
		// The new U8SDK has no params until onAppCreate loads them from assets, so a key a test
		// removes is gone only for the current app.
		U8SDK.getInstance().onAppCreate(RuntimeEnvironment.getApplication());
		SDKParams params = U8SDK.getInstance().getSDKParams();
		// Started only once. It listens where CheckUserLogin points and accepts uid 1001 with
		// token tok 1 for this productCode.
		if (server == null) {
			server = LoginCheckServer.start(new URL(params.getString("CheckUserLogin")).getPort(),
					params.getString("productCode"), Collections.singletonMap("1001", "tok 1"));
		}
	}

	@AfterClass
	public static void stopServer() {
		server.stop(0);
	}

	/**
	 * setup runs create, start and resume, so the plug-ins exist once it returns.
	 */
	private static ActivityController<U8UnityContext> launch() {
		return Robolectric.buildActivity(U8UnityContext.class).setup();
	}

	private static U8UserAdapter user() {
		return U8SDK.getInstance().user;
	}

	/**
	 * Polls at most 250 times, 20 ms apart (about 5 s in all), idling the main looper each round
	 * so posted callbacks can run; the last assert fails the test on timeout.
	 */
	private static void await(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
			Thread.sleep(20);
			shadowOf(getMainLooper()).idle();
		}
		assertTrue(done.getAsBoolean());
	}

	@Test
	public void channelInitNeedsProductCodeAndKey() throws Exception {
		launch();
		assertEquals(Arrays.asList("init", "onCreate"), Sdk.getInstance().calls.subList(0, 2));
		assertNull(ShadowToast.getLatestToast());

		setUp();
		// Without productKey the channel's init fails and the plug-in shows its message as a
		// toast.
		U8SDK.getInstance().getSDKParams().remove("productKey");
		launch();
		assertEquals("productCode and productKey are required", ShadowToast.getTextOfLatestToast());
		user().login();
		// Login after the failed init shows no further toast.
		assertEquals(1, ShadowToast.shownToastCount());
	}

	@Test
	public void loginIsCheckedByTheServer() throws Exception {
		launch();
		// Channel type 9 and uid 1001 give 9_1001 as both open_id and username.
		Extend.getInstance().channelType = 9;
		User.getInstance().account = new UserInfo("1001", "tok 1");
		user().login();
		await(() -> U8SDK.getInstance().loginCheck != null);
		JSONObject check = new JSONObject(U8SDK.getInstance().loginCheck);
		assertEquals("9_1001", check.getString("open_id"));
		assertEquals("9_1001", check.getString("username"));
		assertEquals("tok 1", check.getString("token"));
		assertEquals("", check.getString("attached"));
		assertEquals("2001", check.getString("tpUid"));
		assertEquals("1001", check.getString("spid"));
	}

	@Test
	public void failedOrRefusedLoginShowsToastAndReportsNothing() throws Exception {
		launch();
		user().login();
		assertEquals("no account signed in", ShadowToast.getTextOfLatestToast());
		// A token the server refuses: the plug-in shows the refusal and never reports a login to
		// the host.
		User.getInstance().account = new UserInfo("1001", "stolen");
		user().login();
		await(() -> "未登录".equals(ShadowToast.getTextOfLatestToast()));
		assertNull(U8SDK.getInstance().loginCheck);
	}

	@Test
	public void switchLoginReachesHostOnMainThreadAndChannelSwitchIsChecked() throws Exception {
		launch();
		user().switchLogin();
		shadowOf(getMainLooper()).idle();
		// True only if onSwitchLogin ran on the main looper, which idling lets happen for whatever
		// the plug-in posted there.
		assertTrue(U8SDK.getInstance().switchLogin);
		// A switch made in the channel's own UI is checked too; channelType was never set here, so
		// open_id starts with 0.
		User.getInstance().switchAccount(new UserInfo("1001", "tok 1"));
		await(() -> U8SDK.getInstance().loginCheck != null);
		assertEquals("0_1001", new JSONObject(U8SDK.getInstance().loginCheck).getString("open_id"));
	}

	@Test
	public void logoutUsesTheChannelExitDialogWhenItHasOne() {
		U8UnityContext game = launch().get();
		user().logout();
		// The channel has no exit dialog by default, so logout asks the game to show its own and
		// the activity stays open.
		assertTrue(U8SDK.getInstance().gamePopExitDialog);
		assertFalse(game.isFinishing());
		QuickSDK.getInstance().showExitDialog = true;
		user().logout();
		assertTrue(game.isFinishing());
	}

	@Test
	public void exitFinishesTheGame() {
		U8UnityContext game = launch().get();
		user().exit();
		assertTrue(game.isFinishing());
	}

	@Test
	public void roleDataSendsTypes2To4WithDefaults() {
		launch();
		UserExtraData data = new UserExtraData();
		data.serverID = 101;
		data.serverName = "s1";
		data.roleID = "r1";
		data.roleName = "n1";
		data.roleLevel = "7";
		data.vipLevel = "3";
		data.moneyNum = 50;
		data.partyName = "";
		data.dataType = 1;
		user().submitExtraData(data);
		// Type 1 hands nothing to the channel.
		assertTrue(User.getInstance().roleInfos.isEmpty());

		data.dataType = 2;
		user().submitExtraData(data);
		// Type 2 maps the fields across with defaults: ints become strings, an empty partyName
		// becomes the fixed text, and partyRoleId and professionId both take roleID r1.
		GameRoleInfo role = User.getInstance().roleInfos.get(0);
		assertEquals(Arrays.asList("101", "s1", "n1", "r1", "50", "3", "7", "无帮派", "r1", "r1"), Arrays.asList(role.serverID,
				role.serverName, role.gameRoleName, role.gameRoleID, role.gameBalance, role.vipLevel, role.gameUserLevel,
				role.partyName, role.partyRoleId, role.professionId));
		// An unset roleCreateTime sends the current time in seconds; the test allows 60 s of
		// drift.
		assertTrue(Math.abs(System.currentTimeMillis() / 1000 - Long.parseLong(role.roleCreateTime)) < 60);

		data.partyName = "p1";
		data.roleCreateTime = 1700000000L;
		data.dataType = 3;
		user().submitExtraData(data);
		data.dataType = 4;
		user().submitExtraData(data);
		// Three calls leave four entries, and only the first is flagged as a creation; the last
		// carries the new partyName and the given create time as a string.
		assertEquals(Arrays.asList(true, false, false, false), User.getInstance().roleCreated);
		assertEquals("p1", User.getInstance().roleInfos.get(3).partyName);
		assertEquals("1700000000", User.getInstance().roleInfos.get(3).roleCreateTime);
	}

	@Test
	public void payHandsTheOrderToTheChannel() {
		launch();
		Extend.getInstance().channelType = 9;
		PayParams pay = new PayParams();
		pay.orderID = "o1";
		pay.productId = "g1";
		pay.productName = "60元宝";
		pay.price = 6;
		pay.payType = 2;
		pay.spid = "1001";
		pay.serverId = "101";
		pay.serverName = "s1";
		pay.roleId = "r1";
		pay.roleName = "n1";
		pay.roleLevel = 7;
		U8SDK.getInstance().pay.pay(pay);
		// extrasParams joins spid, serverId, channel type and payType with _@@_, so 1001, 101, 9
		// and 2 give 1001_@@_101_@@_9_@@_2; the int price 6 becomes amount 6.0.
		OrderInfo order = Payment.getInstance().orderInfo;
		assertEquals(Arrays.asList("o1", "60元宝", "g1", "1001_@@_101_@@_9_@@_2"),
				Arrays.asList(order.cpOrderID, order.goodsName, order.goodsID, order.extrasParams));
		assertEquals(6.0, order.amount, 0);
		assertEquals(1, order.count);
		GameRoleInfo role = Payment.getInstance().roleInfo;
		assertEquals(Arrays.asList("101", "s1", "n1", "r1", "7"),
				Arrays.asList(role.serverID, role.serverName, role.gameRoleName, role.gameRoleID, role.gameUserLevel));

		pay.payType = 0;
		U8SDK.getInstance().pay.pay(pay);
		// payType 0 gives count 0 where payType 2 gave 1.
		assertEquals(0, Payment.getInstance().orderInfo.count);
	}

	@Test
	public void gameLifecycleReachesTheChannel() {
		ActivityController<U8UnityContext> game = launch();
		game.pause().stop().restart().resume().newIntent(null);
		// Called directly, since nothing was started for a result; every callback reaches the
		// channel once, in order.
		game.get().onActivityResult(1, 0, null);
		game.pause().stop().destroy();
		assertEquals(Arrays.asList("init", "onCreate", "onStart", "onResume", "onPause", "onStop", "onRestart",
				"onStart", "onResume", "onNewIntent", "onActivityResult", "onPause", "onStop", "onDestroy"),
				Sdk.getInstance().calls);
	}

	@Test
	public void supportedMethodsComeFromTheList() {
		launch();
		assertTrue(user().isSupportMethod("switchLogin"));
		assertFalse(user().isSupportMethod("showAccountCenter"));
		assertTrue(U8SDK.getInstance().pay.isSupportMethod("pay"));
	}
}
