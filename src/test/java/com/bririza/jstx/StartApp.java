/*
 * Walks through the start a user would see. The launcher intent opens the splash, and idling lets
 * the splash open the launch page. Every permission the page asks for is granted and answered, and
 * idling again lets it start the game activity.
 */
package com.bririza.jstx;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start in its host, Robolectric (see README; not one of the tests): the manifest's
 * Application, the launcher, the launch page with the permissions granted as a user would, then
 * the game activity.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
	@Test
	public void start() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// The launcher intent resolves from the manifest.
		Activity splash = open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
		shadowOf(getMainLooper()).idle();
		Activity page = open(shadowOf(splash).getNextStartedActivity());
		shadowOf(app).grantPermissions(shadowOf(page).getLastRequestedPermission().requestedPermissions);
		LaunchTest.answerPermissionDialog(page);
		shadowOf(getMainLooper()).idle();
		open(shadowOf(page).getNextStartedActivity());
	}

	private static Activity open(Intent intent) throws Exception {
		System.out.println("START " + intent.getComponent().getClassName());
		// The class comes from the intent's component; asSubclass throws ClassCastException if it
		// is not an Activity.
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(type, intent).setup().get();
	}
}
