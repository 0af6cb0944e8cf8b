/*
 * Abstract contract between the game and a channel's sign-in SDK. One group of methods carries
 * game requests: init, login with optional server ids, ids, logout, role data, toolbar, account
 * and real-name actions, and exit. The on* group mirrors Android Activity callbacks so the host
 * activity can pass each one to the channel. No state or behaviour is defined here.
 */
package com.gallano.comsdk.JoinPlatform;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import java.util.Map;

/**
 * 游戏调用联运SDK的接口，每个渠道实现一个子类
 */
public abstract class AbUserPlatform {

	public abstract void initSDK();

	public abstract boolean isLogined();

	public abstract void login();

	public abstract void login(String server_id);

	public abstract void login(String server_id, String authLoginServer);

	public abstract String getSessionId();

	public abstract String getUserId();

	public abstract void logout();

	/**
	 * Type picks the action and MapInfo carries its string arguments; the tests drive it with Type
	 * UpLoadUserData and keys such as DataType, ROLE_ID and SERVER_ID.
	 */
	public abstract void exeExtFunc(String Type, Map<String, String> MapInfo);

	public abstract void submitLoginGameRole(Map<String, String> loginGameInfo);

	public abstract void createToolBar();

	public abstract void showToolBar();

	public abstract void hideToolbar();

	public abstract void destoryToolbar();

	public abstract void enterPlatform();

	public abstract void accountSwitch();

	public abstract void antiAddictionQuery();

	public abstract void realNameRegister();

	public abstract void pause();

	public abstract void onConfigurationChanged(Configuration newConfig);

	public abstract void onActivityResult(int requestCode, int resultCode, Intent data);

	public abstract void onNewIntent(Intent intent);

	public abstract void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

	public abstract void onSaveInstanceState(Bundle outState);

	public abstract void onStart();

	public abstract void onRestart();

	public abstract void onRestoreInstanceState(Bundle savedInstanceState);

	public abstract void onResume();

	public abstract void onPause();

	public abstract void onStop();

	public abstract void onDestroy();

	public abstract void onBackPressed();

	public abstract void exit();

	/**
	 * Unlike Activity.onCreate this takes no Bundle, so saved state arrives through
	 * onRestoreInstanceState instead.
	 */
	public abstract void onCreate();

	public abstract void onWindowFocusChanged(boolean hasFocus);
}
