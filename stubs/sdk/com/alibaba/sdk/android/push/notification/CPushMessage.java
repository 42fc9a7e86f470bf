/*
 * Stand-in for the Aliyun push SDK's CPushMessage, not the vendor's code: a pushed message, whose
 * content (the app's JSON payload) a test sets before handing it to the receiver.
 */
package com.alibaba.sdk.android.push.notification;

public class CPushMessage {
	private String content;

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
