// Stand-in for the TapTap SDK (see README): no TapTap service is reached; init keeps the options it is given.
package com.taptap.sdk.core;

import android.content.Context;
import android.util.Log;

public class TapTapSdk {
    private static TapTapSdkOptions sdkOptions;
    private static Object[] moduleOptions;

    public static void init(Context context, TapTapSdkOptions options, Object... modules) {
        sdkOptions = options;
        moduleOptions = modules;
        Log.i("TapTapSdk", "init with " + modules.length + " module options");
    }
}
