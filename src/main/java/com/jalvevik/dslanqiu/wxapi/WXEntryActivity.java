/*
 * Inherits all WeChat callback handling from WXCallbackActivity unchanged.
 */
package com.jalvevik.dslanqiu.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
