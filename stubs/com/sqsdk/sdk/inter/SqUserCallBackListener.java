package com.sqsdk.sdk.inter;

import com.sqsdk.sdk.bean.SqUser;

/**
 * Stand-in for the channel SDK's sign-in listener.
 */
public interface SqUserCallBackListener {

	void onLogout(Object params);

	void onLoginSuccess(SqUser user, Object params);

	void onLoginFailed(String reason, Object customParams);
}
