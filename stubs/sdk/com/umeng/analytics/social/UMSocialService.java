/*
 * Stand-in for the Umeng analytics SDK's UMSocialService, not the vendor's code; the app only
 * declares fields of this type, so it is an empty class that records nothing.
 */
package com.umeng.analytics.social;

public class UMSocialService {
}
