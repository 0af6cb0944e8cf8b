package com.sqsdk.sdk.inter;

/**
 * Stand-in for the channel SDK's init listener.
 */
public interface SqInitCallBackListener {

	void onInitSuccess();

	void onInitFail(String mes);
}
