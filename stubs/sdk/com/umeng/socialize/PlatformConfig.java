/*
 * Stand-in for the Umeng share SDK's PlatformConfig, not the vendor's code: the app keys an
 * Application sets for each platform. The stand-in sign-in and share need none, so it keeps nothing.
 */
package com.umeng.socialize;

public class PlatformConfig {
	public static void setWeixin(String appId, String appSecret) {
	}

	public static void setSinaWeibo(String appKey, String appSecret, String redirectUrl) {
	}

	public static void setQQZone(String appId, String appKey) {
	}
}
