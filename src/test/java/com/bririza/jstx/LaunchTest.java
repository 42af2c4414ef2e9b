/*
 * Covers start-up from the Application to the game activity: hook order and settings, and the
 * splash handing over to the transparent launch page. It also covers that page asking its
 * permissions until they are granted or can no longer be asked, and the notch height the page
 * passes to the game. answerPermissionDialog plays the system's side of a permission request and
 * is shared with StartApp. setUp clears the permission helper's singleton so no page state carries
 * over between tests.
 */
package com.bririza.jstx;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.ViewGroup;

import com.u8.sdk.U8SDK;
import com.u8.sdk.U8UnityContext;
import com.u8.sdk.activity.transparent;
import com.u8.sdk.utils.PermissionUtilC;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSystemProperties;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** App start, splash, launch page, notch. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
	@Before
	public void setUp() {
		PermissionUtilC.mInstance = null;
	}

	@Test
	public void appStartRunsHooksInOrderAndReadsSettings() {
		Application app = RuntimeEnvironment.getApplication();
		// Robolectric builds the Application the manifest names.
		assertTrue(app instanceof SdkApplication);
		app.onConfigurationChanged(new Configuration());
		List<String> hooks = new ArrayList<>();
		// Only the host's and the channel's tags are kept, in log order.
		for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
			if (item.tag.equals(U8SDK.TAG) || item.tag.equals("QuickSDK")) {
				hooks.add(item.msg);
			}
		}
		// The host's hook runs before the channel's on attach and on create, and after it on a
		// configuration change.
		assertEquals(Arrays.asList("onAppAttachBaseContext", "attachBaseContext", "onAppCreate", "onCreate",
				"channel Application", "InitYv", "onConfigurationChanged", "onAppConfigurationChanged"), hooks);
		// Read from the assets settings during onAppCreate.
		assertEquals("70000001", U8SDK.getInstance().getSDKParams().getString("productCode"));
	}

	@Test
	public void splashShowsWhiteThenOpensLaunchPage() {
		QuickSplashActivity splash = Robolectric.buildActivity(QuickSplashActivity.class).setup().get();
		ViewGroup content = splash.findViewById(android.R.id.content);
		assertEquals(Color.WHITE, ((ColorDrawable) content.getChildAt(0).getBackground()).getColor());
		// Idling runs the splash's posted stop, which opens the launch page and finishes the
		// splash.
		shadowOf(getMainLooper()).idle();
		assertEquals(transparent.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void launchPageAsksUntilAllGrantedThenStartsGame() {
		transparent page = Robolectric.buildActivity(transparent.class).setup().get();
		PermissionsRequest first = shadowOf(page).getLastRequestedPermission();
		assertEquals(4, first.requestedPermissions.length);
		for (String permission : first.requestedPermissions) {
			shadowOf(page.getPackageManager()).setShouldShowRequestPermissionRationale(permission, true);
		}
		answerPermissionDialog(page);
		// Every permission is denied but may be asked again, so the page makes a new request and
		// stays open.
		assertNotSame(first, shadowOf(page).getLastRequestedPermission());
		assertFalse(page.isFinishing());

		shadowOf(page.getApplication()).grantPermissions(first.requestedPermissions);
		answerPermissionDialog(page);
		// With everything granted the game starts once the main looper is idled; with no notch,
		// Height is 0.
		shadowOf(getMainLooper()).idle();
		Intent game = shadowOf(page).getNextStartedActivity();
		assertEquals(U8UnityContext.class.getName(), game.getComponent().getClassName());
		assertEquals(0, game.getIntExtra("Height", -1));
		assertTrue(page.isFinishing());
	}

	@Test
	public void launchPageStartsGameOnceADeniedPermissionCannotBeAskedAgain() {
		transparent page = Robolectric.buildActivity(transparent.class).setup().get();
		PermissionsRequest first = shadowOf(page).getLastRequestedPermission();
		// A denied permission whose rationale is false can no longer be asked, so the page asks
		// nothing more and starts the game anyway.
		shadowOf(page.getPackageManager()).setShouldShowRequestPermissionRationale(first.requestedPermissions[1], false);
		answerPermissionDialog(page);
		assertSame(first, shadowOf(page).getLastRequestedPermission());
		shadowOf(getMainLooper()).idle();
		assertEquals(U8UnityContext.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void recreatedLaunchPageAsksThePermissionsItself() {
		ActivityController<transparent> controller = Robolectric.buildActivity(transparent.class).setup();
		controller.recreate();
		// The recreated page makes its own request rather than relying on the one before.
		assertNotNull(shadowOf(controller.get()).getLastRequestedPermission());
	}

	/** Delivers the permission dialog's answer as the system does: each permission asked, granted or not. */
	static void answerPermissionDialog(Activity page) {
		// Each result comes from checkSelfPermission, so the answer matches whatever the test
		// granted before calling.
		String[] asked = shadowOf(page).getLastRequestedPermission().requestedPermissions;
		int[] results = new int[asked.length];
		for (int i = 0; i < asked.length; i++) {
			results[i] = page.checkSelfPermission(asked[i]);
		}
		Intent answer = new Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, asked)
				.putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results);
		// Activity routes a result with this who-prefix to onRequestPermissionsResult; the request
		// code must be the helper's own so the page takes the result as its own.
		shadowOf(page).internalCallDispatchActivityResult("@android:requestPermissions:",
				PermissionUtilC.REQUEST_PERMISSION_CODE, Activity.RESULT_OK, answer);
	}

	@Test
	public void oppoNotchBelowPReachesTheGame() {
		transparent page = Robolectric.buildActivity(transparent.class).setup().get();
		shadowOf(page.getPackageManager()).setSystemFeature("com.oppo.feature.screen.heteromorphism", true);
		// The test expects the last field, 80, to come out as the notch height.
		ShadowSystemProperties.override("ro.oppo.screen.heteromorphism", "x,y,80");
		int sdk = Build.VERSION.SDK_INT;
		// 27 is below Android P (API 28), the case this test covers; SDK_INT is restored in
		// finally so later tests see the real value.
		ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 27);
		try {
			page.start();
		} finally {
			ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
		}
		Intent game = shadowOf(page).getNextStartedActivity();
		assertEquals(80, game.getIntExtra("Height", 0));
		Robolectric.buildActivity(U8UnityContext.class, game).setup();
		// The game activity reports the height it was started with to the game as ViewNotch data.
		assertEquals("{\"Callback_type\":\"ViewNotch\",\"Height\":80}", U8SDK.getInstance().callbackData);
	}
}
