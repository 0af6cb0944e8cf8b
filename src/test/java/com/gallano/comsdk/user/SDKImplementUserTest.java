/*
 * Robolectric tests that drive SDKImplementUser and check its effects only through log lines. The
 * UnityPlayer class writes each game message under tag Unity, and SqSdk writes its calls under tag
 * SqSdk. setUp gives every test a fresh activity and adapter. The sqsdk.uid system property
 * decides whether login succeeds.
 */
package com.gallano.comsdk.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.unity3d.player.UnityPlayer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SDKImplementUserTest {

	private Activity activity;
	private SDKImplementUser user;

	@Before
	public void setUp() {
		// setup() takes the activity through create, start and resume, so it can show dialogs and
		// record permission requests.
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		// Must be set before initSDK; nulling it makes init report the no activity failure.
		UnityPlayer.currentActivity = activity;
		user = new SDKImplementUser();
	}

	@After
	public void tearDown() {
		// The property is JVM-wide, so a uid left by one test would let a later test log in.
		System.clearProperty("sqsdk.uid");
	}

	/**
	 * Returns message texts logged under tag, in order; in later tests index 0 is init's callback,
	 * so the callback under test sits at index 1.
	 */
	private static List<String> logs(String tag) {
		List<String> lines = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			lines.add(item.msg);
		}
		return lines;
	}

	@Test
	public void initRequestsPermissionsAndReportsSuccessOrFailure() {
		user.initSDK();
		ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
		// Same request code 200 that the lifecycle test feeds back to onRequestPermissionsResult.
		assertEquals(200, request.requestCode);
		assertEquals(13, request.requestedPermissions.length);
		assertEquals(Arrays.asList("MCGClient.initSuccessCallback(initSuccess)"), logs("Unity"));

		ShadowLog.clear();
		UnityPlayer.currentActivity = null;
		new SDKImplementUser().initSDK();
		assertEquals(Arrays.asList("MCGClient.initFailCallback(no activity)"), logs("Unity"));
	}

	@Test
	public void loginWithAnAccountSetsTheIds() {
		System.setProperty("sqsdk.uid", "player42");
		user.initSDK();
		user.login();
		assertEquals("MCGClient.loginSuccessCallback(登陆成功)", logs("Unity").get(1));
		assertEquals("player42", user.getUserId());
		// Digits, a bar, then 32 lowercase hex characters, the shape of a seconds timestamp and a
		// %032x MD5 as SqSdk.login builds them.
		assertTrue(user.getSessionId(), user.getSessionId().matches("\\d+\\|[0-9a-f]{32}"));
	}

	@Test
	public void loginWithoutAnAccountFails() {
		// An empty uid takes SqSdk.login's failure branch, the same as an unset property.
		System.setProperty("sqsdk.uid", "");
		user.initSDK();
		user.login();
		assertEquals("MCGClient.loginFailCallback(登陆失败)", logs("Unity").get(1));
		assertEquals("", user.getUserId());
		assertEquals("", user.getSessionId());
	}

	@Test
	public void logoutReachesTheGame() {
		user.initSDK();
		user.logout();
		assertEquals("MCGClient.logoutSuccessCallback(退出登录)", logs("Unity").get(1));
	}

	private static Map<String, String> role(String dataType, String roleId) {
		Map<String, String> map = new HashMap<>();
		map.put("DataType", dataType);
		map.put("ROLE_ID", roleId);
		map.put("ROLE_NAME", "hero");
		map.put("SERVER_ID", "7");
		map.put("CURRENT_TIME", "1700000000");
		return map;
	}

	@Test
	public void roleDataIsSentUnderTheSdkNames() throws Exception {
		// Each pair maps an incoming DataType to the _id value expected in the sent JSON.
		String[][] cases = {{"CREATE_ROLE", "createRole"}, {"ENTER_SERVER", "enterServer"}, {"UPDATE_LEVEL", "levelUp"}};
		for (String[] c : cases) {
			ShadowLog.clear();
			user.exeExtFunc("UpLoadUserData", role(c[0], "r1"));
			String line = logs("SqSdk").get(0);
			// Strips the setUserInfo prefix SqSdk logs to leave the JSON body.
			JSONObject sent = new JSONObject(line.substring("setUserInfo ".length()));
			assertEquals(c[1], sent.getString("_id"));
			assertEquals("r1", sent.getString("roleId"));
			assertEquals("hero", sent.getString("roleName"));
			// SERVER_ID is expected under zoneId and CURRENT_TIME under levelTime.
			assertEquals("7", sent.getString("zoneId"));
			assertEquals("1700000000", sent.getString("levelTime"));
		}

		ShadowLog.clear();
		// An unknown DataType, an empty ROLE_ID and a Type other than UpLoadUserData must each
		// send nothing.
		user.exeExtFunc("UpLoadUserData", role("PAY", "r1"));
		user.exeExtFunc("UpLoadUserData", role("CREATE_ROLE", ""));
		user.exeExtFunc("Other", role("CREATE_ROLE", "r1"));
		assertTrue(logs("SqSdk").isEmpty());
	}

	@Test
	public void exitAsksForConfirmationAndCancelKeepsTheGame() {
		user.exit();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		ShadowAlertDialog shadow = shadowOf(dialog);
		assertEquals("退出确认", shadow.getTitle().toString());
		assertEquals("确定退出吗？", shadow.getMessage().toString());
		assertEquals("退出", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
		// Cancel is on the neutral button, not the negative one.
		assertEquals("取消", dialog.getButton(AlertDialog.BUTTON_NEUTRAL).getText().toString());

		dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
		// Runs the pending dismiss so isShowing reflects the click.
		ShadowLooper.idleMainLooper();
		assertFalse(dialog.isShowing());
		assertFalse(activity.isFinishing());
	}

	@Test
	public void activityMethodsReachTheSdk() {
		// Each forwarded call must log once, in call order. onWindowFocusChanged is left out
		// because SqSdk has no method for it.
		user.onCreate();
		user.onStart();
		user.onRestart();
		user.onResume();
		user.onPause();
		user.onStop();
		user.onDestroy();
		user.onNewIntent(new Intent());
		user.onActivityResult(1, Activity.RESULT_OK, new Intent());
		user.onSaveInstanceState(new Bundle());
		user.onRestoreInstanceState(new Bundle());
		user.onConfigurationChanged(new Configuration());
		user.onBackPressed();
		user.onRequestPermissionsResult(200, new String[0], new int[0]);
		assertEquals(Arrays.asList("onCreate", "onStart", "onRestart", "onResume", "onPause", "onStop",
				"onDestroy", "onNewIntent", "onActivityResult", "onSaveInstanceState", "onRestoreInstanceState",
				"onConfigurationChanged", "onBackPressed", "onRequestPermissionsResult"), logs("SqSdk"));
	}
}
