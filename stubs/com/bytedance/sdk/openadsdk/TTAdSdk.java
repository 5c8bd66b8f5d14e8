// Stand-in for the ad SDK (see README): no ad network is reached; init keeps the settings, start succeeds once an app id is set.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class TTAdSdk {
    public interface Callback {
        void success();

        void fail(int code, String msg);
    }

    private static final TTAdManager adManager = new TTAdManager();
    private static TTAdConfig config;
    private static boolean sdkReady;

    public static void init(Context context, TTAdConfig adConfig) {
        config = adConfig;
        sdkReady = false;
    }

    // Answers after it returns, on the main looper, as the SDK answers from its own thread.
    public static void start(Callback callback) {
        boolean hasAppId = config != null && config.getAppId() != null && !config.getAppId().isEmpty();
        new Handler(Looper.getMainLooper()).post(() -> {
            sdkReady = hasAppId;
            if (hasAppId) {
                callback.success();
            } else {
                callback.fail(4000, "init with an app id before start");
            }
        });
    }

    public static TTAdManager getAdManager() {
        return adManager;
    }

    public static boolean isSdkReady() {
        return sdkReady;
    }
}
