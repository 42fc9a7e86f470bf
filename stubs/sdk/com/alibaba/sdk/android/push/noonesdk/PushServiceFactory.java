/*
 * Stand-in for the Aliyun push SDK's PushServiceFactory, not the vendor's code; the SDK is served
 * by no registry this build can reach. Registration succeeds at once (onSuccess is called before
 * register returns) and getDeviceId hands back a stable id: a UUID made from a fixed name, the
 * same on every run, 32 hex digits like the service's ids.
 */
package com.alibaba.sdk.android.push.noonesdk;

import android.content.Context;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;

import java.util.UUID;

public class PushServiceFactory {
	private static final CloudPushService service = new CloudPushService() {
		@Override
		public void register(Context context, CommonCallback callback) {
			if (callback != null) {
				callback.onSuccess("success");
			}
		}

		@Override
		public String getDeviceId() {
			return UUID.nameUUIDFromBytes("cloudpush-device".getBytes()).toString().replace("-", "");
		}
	};

	public static void init(Context context) {
	}

	public static CloudPushService getCloudPushService() {
		return service;
	}
}
