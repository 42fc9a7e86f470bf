/*
 * Stand-in for the Umeng share SDK's SHARE_MEDIA, not the vendor's code: the platforms the app
 * signs in with (WEIXIN, SINA, QQ) and shares to.
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
	WEIXIN, WEIXIN_CIRCLE, SINA, QQ, QZONE
}
