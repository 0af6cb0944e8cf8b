/*
 * Runs one pass of the game-side flow on a Robolectric activity and prints the results instead of
 * asserting. The order is lifecycle start, init, login, role upload, logout, then exit.
 * UnityPlayer.currentActivity is set before the adapter is created.
 */
package com.gallano.comsdk.user;

import android.app.Activity;
import android.app.AlertDialog;

import com.unity3d.player.UnityPlayer;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * Does the Unity game's part: starts the adapter on an activity and calls what the game calls.
 * Run: mvn -q test -Dtest=UnityHostExample -Dsqsdk.uid=ACCOUNT
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {

	@Test
	public void run() {
		// Sends all log lines to stdout so Unity messages and SqSdk calls show up in the run.
		ShadowLog.stream = System.out;
		UnityPlayer.currentActivity = Robolectric.buildActivity(Activity.class).setup().get();

		SDKImplementUser user = new SDKImplementUser();
		user.onCreate();
		user.onStart();
		user.onResume();
		// Init comes before login; without -Dsqsdk.uid login fails and both ids print empty.
		user.initSDK();
		user.login();
		System.out.println("userId: " + user.getUserId());
		System.out.println("sessionId: " + user.getSessionId());

		Map<String, String> role = new HashMap<>();
		role.put("DataType", "CREATE_ROLE");
		role.put("ROLE_ID", "10001");
		role.put("ROLE_NAME", "hero");
		role.put("ROLE_LEVEL", "1");
		role.put("SERVER_ID", "1");
		role.put("SERVER_NAME", "S1");
		user.exeExtFunc("UpLoadUserData", role);

		user.logout();
		// Only the confirmation dialog is shown; no button is clicked, so the run ends with it
		// open.
		user.exit();
		ShadowAlertDialog dialog = Shadows.shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog());
		System.out.println("exit dialog: " + dialog.getTitle() + " / " + dialog.getMessage());
	}
}
