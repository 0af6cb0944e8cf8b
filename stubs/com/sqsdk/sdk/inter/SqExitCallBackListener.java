package com.sqsdk.sdk.inter;

/**
 * Stand-in for the channel SDK's exit listener.
 */
public interface SqExitCallBackListener {

	void onGameExit();

	void onChannelExit();
}
