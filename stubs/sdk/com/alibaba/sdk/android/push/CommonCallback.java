/*
 * Stand-in for the Aliyun push SDK's CommonCallback, not the vendor's code; same callback methods.
 */
package com.alibaba.sdk.android.push;

public interface CommonCallback {
	void onSuccess(String response);

	void onFailed(String errorCode, String errorMessage);
}
