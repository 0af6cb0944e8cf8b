/*
 * Each helper is a single UnitySendMessage call, so the Unity side needs a GameObject named
 * RECEIVER with public one-string methods of these five names; nothing is returned or checked
 * here.
 */
package com.gallano.comsdk.JoinPlatform;

import com.unity3d.player.UnityPlayer;

/**
 * 把联运SDK的结果发回游戏客户端：接收的GameObject固定，方法名即回调名
 */
public class MCGClientUserCallback {

	/**
	 * Renaming this requires renaming the GameObject in the scene to match.
	 */
	public static final String RECEIVER = "MCGClient";

	public static void initSuccessCallback(String message) {
		UnityPlayer.UnitySendMessage(RECEIVER, "initSuccessCallback", message);
	}

	public static void initFailCallback(String message) {
		UnityPlayer.UnitySendMessage(RECEIVER, "initFailCallback", message);
	}

	public static void loginSuccessCallback(String message) {
		UnityPlayer.UnitySendMessage(RECEIVER, "loginSuccessCallback", message);
	}

	public static void loginFailCallback(String message) {
		UnityPlayer.UnitySendMessage(RECEIVER, "loginFailCallback", message);
	}

	public static void logoutSuccessCallback(String message) {
		UnityPlayer.UnitySendMessage(RECEIVER, "logoutSuccessCallback", message);
	}
}
