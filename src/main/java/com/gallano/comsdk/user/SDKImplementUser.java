/*
 * Bridges a Unity game's AbUserPlatform calls to the SqSdk channel SDK, always using the SDK
 * instance and activity from UnityPlayer.currentActivity. initSDK requests runtime permissions,
 * starts SDK init and registers a user listener; SDK results reach the game through
 * MCGClientUserCallback. A successful login stores the uid and a session string, which getUserId
 * and getSessionId then return. Activity lifecycle events are forwarded one-to-one, exeExtFunc
 * turns role events into SDK user-info uploads, and exit either asks the player to confirm or
 * closes at once, depending on which SDK exit callback fires.
 */
package com.gallano.comsdk.user;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.util.Log;

import com.gallano.comsdk.JoinPlatform.AbUserPlatform;
import com.gallano.comsdk.JoinPlatform.MCGClientUserCallback;
import com.sqsdk.sdk.SqSdk;
import com.sqsdk.sdk.bean.SqUser;
import com.sqsdk.sdk.inter.SqExitCallBackListener;
import com.sqsdk.sdk.inter.SqInitCallBackListener;
import com.sqsdk.sdk.inter.SqUserCallBackListener;
import com.unity3d.player.UnityPlayer;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 渠道SDK
 */
public class SDKImplementUser extends AbUserPlatform {

	/**
	 * Stays empty until onLoginSuccess sets it; onLogout does not reset it, so it keeps the last
	 * login's value.
	 */
	private String sdk_userId = "";
	private String sdk_sessionId = "";

	/**
	 * requestPermissions is asynchronous, so SDK init starts without waiting for the player's
	 * grant decisions.
	 */
	@Override
	public void initSDK() {
		// 这里实现联运初始化方法
		initPermission();
		try {
            Log.i("MCSDK", "SqSdk init!!!!!!!!!");
			// The init result is reported to the client through initSuccessCallback or initFailCallback.
			SqSdk.getInstance(UnityPlayer.currentActivity).initSDK(UnityPlayer.currentActivity, new SqInitCallBackListener() {
                @Override
                public void onInitSuccess() {
                    Log.i("shouqu", "初始化成功");
                    MCGClientUserCallback.initSuccessCallback("initSuccess");
                }

                @Override
                public void onInitFail(String mes) {
                    Log.i("shouqu", "初始化失败:" + mes);
                    MCGClientUserCallback.initFailCallback(mes);
                }
            });
			// The listener is set right after the init call, so login() must come after initSDK,
			// or login results and the stored ids are never received.
			SqSdk.getInstance(UnityPlayer.currentActivity).setUserListener(UnityPlayer.currentActivity, new SqUserCallBackListener() {
				@Override
				public void onLogout(Object params) {
					MCGClientUserCallback.logoutSuccessCallback("退出登录");
				}

				@Override
				public void onLoginSuccess(SqUser user, Object params) {
					sdk_userId = user.getUid();
					// sessionId 由时间戳和签名以 "|" 拼接
					sdk_sessionId = String.valueOf(user.getTstamp()) + "|" + user.getSign();
					MCGClientUserCallback.loginSuccessCallback("登陆成功");
				}

				@Override
				public void onLoginFailed(String reason, Object customParams) {
					MCGClientUserCallback.loginFailCallback("登陆失败");
				}
			});
		}catch (Exception e){
			// A failure here is only printed; initFailCallback is not called, so the game gets no
			// init result.
			e.printStackTrace();
		}

	}

	/**
	 * Below API 23 nothing is requested, because permissions are granted at install. The result
	 * for request code 200 comes back through onRequestPermissionsResult, which passes it to the
	 * SDK.
	 */
	public void initPermission()
	{
		Log.e("MCSDK", "initPermission--------" + Build.VERSION.SDK_INT);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
			try {
				String[] permissions =  new String[]{
						"android.permission.WRITE_EXTERNAL_STORAGE",
						"android.permission.READ_EXTERNAL_STORAGE",
						"android.permission.RECORD_AUDIO",
						"android.permission.INTERNET",
						"android.permission.READ_PHONE_STATE",
						"android.permission.ACCESS_NETWORK_STATE",
						"android.permission.ACCESS_FINE_LOCATION",
						"android.permission.ACCESS_COARSE_LOCATION",
						"android.permission.MOUNT_UNMOUNT_FILESYSTEMS",
						"android.permission.VIBRATE",
						"android.permission.BLUETOOTH",
						"android.permission.CHANGE_WIFI_STATE",
						"android.permission.CHANGE_NETWORK_STATE"
				};
				//权限请求
				ActivityCompat.requestPermissions(UnityPlayer.currentActivity, permissions,200);
			}catch (Exception e){
				Log.e("MCSDK", Log.getStackTraceString(e));

			}

		}
	}

	/**
	 * Returns false whatever the SDK's login state, so callers cannot use it to skip login.
	 */
	@Override
	public boolean isLogined() {
		// 这里实现联运是否登录的判断[可选]
		return false;
	}

	@Override
	public void login() {
		// 这里实现联运登录
		SqSdk.getInstance(UnityPlayer.currentActivity).login(UnityPlayer.currentActivity,null);
	}

	/**
	 * Both overloads that take a server id do nothing; only the no-argument login() reaches the
	 * SDK.
	 */
	@Override
	public void login(String server_id) {
	}

	@Override
	public void login(String server_id, String authLoginServer) {
	}

	@Override
	public String getSessionId() {
		// 这里返回sessionId
		return sdk_sessionId;
	}

	@Override
	public String getUserId() {
		// 这里返回userId
		return sdk_userId;
	}

	@Override
	public void logout() {
		// 这里实现联运登出接口[可选]
		SqSdk.getInstance(UnityPlayer.currentActivity).logout(UnityPlayer.currentActivity,null);
	}

	@Override
	public void exeExtFunc(String Type ,Map<String, String> MapInfo){
		// Only "UpLoadUserData" is handled and any other type is ignored; a null Type throws
		// NullPointerException.
		if (Type.equals("UpLoadUserData")){
			upLoadUserData(MapInfo);
		}
	}

	private void upLoadUserData(Map<String, String> MapInfo)
	{
		// A null DataType throws here; an unknown value leaves qs_type empty, and the check below
		// returns without uploading.
		String DataType = MapInfo.get("DataType");
		String qs_type = "";
		if (DataType.equals("CREATE_ROLE")){//创建角色
			qs_type = "createRole";
		}else if (DataType.equals("ENTER_SERVER")){//进入游戏
			qs_type = "enterServer";
		}else if (DataType.equals("UPDATE_LEVEL")){//升级
			qs_type = "levelUp";
		}

		if (qs_type == null || qs_type.length() <=0){
			return;
		}

		// For example, DataType "UPDATE_LEVEL" with ROLE_ID "9" gives _id "levelUp" and roleId
		// "9".
		Map<String,String> datas = new HashMap<>();
		datas.put("_id", qs_type);

		String ROLE_ID = MapInfo.get("ROLE_ID");
		if (ROLE_ID == null || ROLE_ID.length() <=0){//角色id为空不提交

			return;
		}
		datas.put("roleId", ROLE_ID);

		// The remaining fields are copied as given, with no check, and only renamed to the SDK's
		// key names.
		String ROLE_NAME = MapInfo.get("ROLE_NAME");//角色名称
		datas.put("roleName", ROLE_NAME);

		String ROLE_LEVEL = MapInfo.get("ROLE_LEVEL");//角色等级
		datas.put("roleLevel", ROLE_LEVEL);

		String SERVER_ID = MapInfo.get("SERVER_ID");//服务器id
		datas.put("zoneId", SERVER_ID);

		String SERVER_NAME = MapInfo.get("SERVER_NAME");//服务器名称
		datas.put("zoneName", SERVER_NAME);

		String BALANCE = MapInfo.get("BALANCE");//角色余额
		datas.put("balance", BALANCE);

		String VIP_LEVEL = MapInfo.get("VIP_LEVEL");//角色vip等级
		datas.put("vip", VIP_LEVEL);

		String PARTY_NAME = MapInfo.get("PARTY_NAME");//角色帮派
		datas.put("partyName", PARTY_NAME);

		String ROLE_CREATE_TIME = MapInfo.get("ROLE_CREATE_TIME");//角色创建时间
		datas.put("createTime", ROLE_CREATE_TIME);

		String CURRENT_TIME = MapInfo.get("CURRENT_TIME");//角色升级时间
		datas.put("levelTime", CURRENT_TIME);

		// The whole map goes to the SDK as one JSON string in a single setUserInfo call.
		JSONObject obj = new JSONObject(datas);
		SqSdk.getInstance(UnityPlayer.currentActivity).setUserInfo(UnityPlayer.currentActivity,obj.toString());
	}

	@Override
	public void submitLoginGameRole(Map<String, String> loginGameInfo) {
	}

	@Override
	public void createToolBar() {
		// 这里实现联运创建悬浮按钮[可选]
	}

	@Override
	public void showToolBar() {
		// 这里实现联运显示悬浮按钮[可选]
	}

	@Override
	public void hideToolbar() {
		// 这里实现联运隐藏悬浮按钮[可选]
	}

	@Override
	public void destoryToolbar() {
		// 这里实现联运销毁悬浮按钮[可选]
	}

	@Override
	public void enterPlatform() {
		// 这里实现进入个人平台[可选]
	}

	@Override
	public void accountSwitch() {
		// 这里实现联运账户切换[可选]
	}

	@Override
	public void antiAddictionQuery() {
		// 这里实现查询防沉迷[可选]
	}

	@Override
	public void realNameRegister() {
		// 这里实现实名注册[可选]
	}

	@Override
	public void pause() {
	}

	/**
	 * These handlers pass the activity event straight to the SDK so it can follow the activity's
	 * state.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		// 这里实现配置改变处理[可选]
		SqSdk.getInstance(UnityPlayer.currentActivity).onConfigurationChanged(newConfig);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 这里实现Activity返回[可选]
		SqSdk.getInstance(UnityPlayer.currentActivity).onActivityResult(UnityPlayer.currentActivity,requestCode, resultCode, data);
	}

	@Override
	public void onNewIntent(Intent intent) {
		// 这里实现新的Intent事件[可选]
		SqSdk.getInstance(UnityPlayer.currentActivity).onNewIntent(intent);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		Log.i("MCSDK", "SDKImplementUser onRequestPermissionsResult--------" + permissions.toString());

		try
		{
			// Throwable is caught so that an SDK error cannot escape from the activity's
			// permission callback.
			SqSdk.getInstance(UnityPlayer.currentActivity).onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
		catch (Throwable e)
		{
			e.printStackTrace();
		}

	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// 这里实现存储设置[可选]
		SqSdk.getInstance(UnityPlayer.currentActivity).onSaveInstanceState(outState);
	}

	@Override
	public void onStart() {
		// 这里处理Activity的OnStart[可选]
		SqSdk.getInstance(UnityPlayer.currentActivity).onStart(UnityPlayer.currentActivity);
	}

	@Override
	public void onRestart() {
		// 这里处理Activity的OnRestart[可选]
		SqSdk.getInstance(UnityPlayer.currentActivity).onRestart(UnityPlayer.currentActivity);
	}

	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		// 这里实现恢复存档信息[可选]
		SqSdk.getInstance(UnityPlayer.currentActivity).onRestoreInstanceState(savedInstanceState);
	}

	@Override
	public void onResume() {
		// 这里处理Activity的OnResume[可选]
		SqSdk.getInstance(UnityPlayer.currentActivity).onResume(UnityPlayer.currentActivity);
	}

	@Override
	public void onPause() {
		// 这里处理Activity的OnPause[可选]
		SqSdk.getInstance(UnityPlayer.currentActivity).onPause(UnityPlayer.currentActivity);
	}

	@Override
	public void onStop() {
		// 这里处理Activity的OnStop[可选]
		SqSdk.getInstance(UnityPlayer.currentActivity).onStop(UnityPlayer.currentActivity);
	}

	@Override
	public void onDestroy() {
		// 这里处理Activity的OnDestroy[可选]
		SqSdk.getInstance(UnityPlayer.currentActivity).onDestroy(UnityPlayer.currentActivity);
	}

	/**
	 * The back key is handed to the SDK only; this method does not itself close the activity or
	 * the game.
	 */
	@Override
	public void onBackPressed() {
		// 这里处理返回按键

		SqSdk.getInstance(UnityPlayer.currentActivity).onBackPressed();

	}

	@Override
	public void exit() {
		// 这里实现联运退出


		SqSdk.getInstance(UnityPlayer.currentActivity).onBackPressed();

		// onGameExit shows the game's own confirm dialog; onChannelExit tears down with no dialog.
		SqSdk.getInstance(UnityPlayer.currentActivity).exit(UnityPlayer.currentActivity, new SqExitCallBackListener() {
			@Override
			public void onGameExit() {
				AlertDialog.Builder builder = new AlertDialog.Builder(UnityPlayer.currentActivity);
				builder.setTitle("退出确认");
				builder.setMessage("确定退出吗？");
				// Back or an outside touch dismisses the dialog and has the same effect as the
				// cancel button.
				builder.setCancelable(true);
				builder.setPositiveButton("退出",
						new DialogInterface.OnClickListener() {
							// 退出游戏
							public void onClick(DialogInterface dialog, int whichButton) {
								// The SDK is released first, then the activity is finished, and
								// System.exit(0) ends the process, so no later code runs.
								SqSdk.getInstance(UnityPlayer.currentActivity).applicationDestory(UnityPlayer.currentActivity);
								UnityPlayer.currentActivity.finish();
								System.exit(0);
							}

						});
				builder.setNeutralButton("取消",
						new DialogInterface.OnClickListener() {
							// 取消按钮
							public void onClick(DialogInterface dialog, int whichButton) {
								// Only closes the dialog and leaves the game running.
								return;
							}

						});
				builder.show();
			}

			@Override
			public void onChannelExit() {
				SqSdk.getInstance(UnityPlayer.currentActivity).applicationDestory(UnityPlayer.currentActivity);
				UnityPlayer.currentActivity.finish();
				System.exit(0);
			}
		});

	}

	/**
	 * The SDK's onCreate is called through the same currentActivity as the other handlers.
	 */
	@Override
	public void onCreate() {
		// 这里增加对OnCreate处理
		SqSdk.getInstance(UnityPlayer.currentActivity).onCreate(UnityPlayer.currentActivity);
	}

	/**
	 * Focus changes are not passed on to the SDK.
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		// 这里增加对OnWindowsFocusChanged处理[可选]
	}
}
