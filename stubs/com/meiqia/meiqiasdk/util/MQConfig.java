/* Stand-in for the Meiqia chat SDK's setup: no chat server, so init answers at once with a new client id. */
package com.meiqia.meiqiasdk.util;

import android.content.Context;

import com.meiqia.core.MQManager;
import com.meiqia.core.callback.OnInitCallback;
import com.meiqia.meiqiasdk.callback.MQSimpleActivityLifecyleCallback;

import java.util.UUID;

public class MQConfig {
    public static boolean isSoundSwitchOpen = true;
    private static MQSimpleActivityLifecyleCallback lifecycleCallback = new MQSimpleActivityLifecyleCallback();

    public static void init(Context context, String appKey, OnInitCallback callback) {
        MQManager.getInstance(context).serviceOpen = true;
        callback.onSuccess(UUID.randomUUID().toString());
    }

    public static void setActivityLifecycleCallback(MQSimpleActivityLifecyleCallback callback) {
        lifecycleCallback = callback;
    }

    public static MQSimpleActivityLifecyleCallback getActivityLifecycleCallback() {
        return lifecycleCallback;
    }
}
