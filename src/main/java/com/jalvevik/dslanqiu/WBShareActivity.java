/*
 * Subclasses the share library's callback activity unchanged, giving it an app-package class name.
 */
package com.jalvevik.dslanqiu;

import com.umeng.socialize.media.WBShareCallBackActivity;

public class WBShareActivity extends WBShareCallBackActivity {
}
