package com.sqsdk.sdk;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import com.sqsdk.sdk.bean.SqUser;
import com.sqsdk.sdk.inter.SqExitCallBackListener;
import com.sqsdk.sdk.inter.SqInitCallBackListener;
import com.sqsdk.sdk.inter.SqUserCallBackListener;

import java.math.BigInteger;
import java.security.MessageDigest;

/**
 * Stand-in for the channel's sign-in SDK. It signs in the account named by the system property
 * sqsdk.uid, signs it with the MD5 of uid and time, and logs every other call under tag "SqSdk".
 */
public class SqSdk {

	private static final String TAG = "SqSdk";
	private static final SqSdk INSTANCE = new SqSdk();

	private SqUserCallBackListener userListener;

	public static SqSdk getInstance(Activity activity) {
		return INSTANCE;
	}

	public void initSDK(Activity activity, SqInitCallBackListener listener) {
		if (activity == null) {
			listener.onInitFail("no activity");
		} else {
			listener.onInitSuccess();
		}
	}

	public void setUserListener(Activity activity, SqUserCallBackListener listener) {
		userListener = listener;
	}

	public void login(Activity activity, Object params) {
		String uid = System.getProperty("sqsdk.uid", "");
		if (uid.isEmpty()) {
			userListener.onLoginFailed("no account", params);
			return;
		}
		long tstamp = System.currentTimeMillis() / 1000;
		userListener.onLoginSuccess(new SqUser(uid, tstamp, md5(uid + tstamp)), params);
	}

	private static String md5(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
			return String.format("%032x", new BigInteger(1, digest));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	public void logout(Activity activity, Object params) {
		userListener.onLogout(params);
	}

	public void setUserInfo(Activity activity, String json) {
		Log.i(TAG, "setUserInfo " + json);
	}

	public void exit(Activity activity, SqExitCallBackListener listener) {
		listener.onGameExit();
	}

	public void onCreate(Activity activity) {
		Log.i(TAG, "onCreate");
	}

	public void onStart(Activity activity) {
		Log.i(TAG, "onStart");
	}

	public void onRestart(Activity activity) {
		Log.i(TAG, "onRestart");
	}

	public void onResume(Activity activity) {
		Log.i(TAG, "onResume");
	}

	public void onPause(Activity activity) {
		Log.i(TAG, "onPause");
	}

	public void onStop(Activity activity) {
		Log.i(TAG, "onStop");
	}

	public void onDestroy(Activity activity) {
		Log.i(TAG, "onDestroy");
	}

	public void onNewIntent(Intent intent) {
		Log.i(TAG, "onNewIntent");
	}

	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		Log.i(TAG, "onActivityResult");
	}

	public void onSaveInstanceState(Bundle outState) {
		Log.i(TAG, "onSaveInstanceState");
	}

	public void onRestoreInstanceState(Bundle savedInstanceState) {
		Log.i(TAG, "onRestoreInstanceState");
	}

	public void onConfigurationChanged(Configuration newConfig) {
		Log.i(TAG, "onConfigurationChanged");
	}

	public void onBackPressed() {
		Log.i(TAG, "onBackPressed");
	}

	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		Log.i(TAG, "onRequestPermissionsResult");
	}

	public void applicationDestory(Activity activity) {
		Log.i(TAG, "applicationDestory");
	}
}
