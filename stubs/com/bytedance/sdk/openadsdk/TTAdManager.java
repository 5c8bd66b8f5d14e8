// Stand-in for the ad SDK (see README): no ad network is reached; asks for the SDK's permission and hands out ad loaders.
package com.bytedance.sdk.openadsdk;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

public class TTAdManager {
    public void requestPermissionIfNecessary(Context context) {
        if (context instanceof Activity
                && context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            ((Activity) context).requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE}, 0);
        }
    }

    // No loader until start has succeeded.
    public TTAdNative createAdNative(Context context) {
        return TTAdSdk.isSdkReady() ? new TTAdNative(context) : null;
    }
}
