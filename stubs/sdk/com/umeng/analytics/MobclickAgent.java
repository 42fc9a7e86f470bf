/*
 * Stand-in for the Umeng analytics SDK's MobclickAgent, not the vendor's code; the vendor's SDK
 * reports to Umeng's servers, which a run here cannot reach. It records nothing: every call returns
 * at once.
 */
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

	public enum EScenarioType {
		E_UM_NORMAL
	}

	public static void setScenarioType(Context context, EScenarioType type) {
	}

	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}

	public static void onEvent(Context context, String eventId) {
	}
}
