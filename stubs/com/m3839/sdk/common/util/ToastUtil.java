// Stand-in for the 4399 SDK (see README): no 4399 service is reached; messages show as Android toasts in the context the SDK was initialised with.
package com.m3839.sdk.common.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {
    private static Context context;

    public static void init(Context appContext) {
        context = appContext.getApplicationContext();
    }

    public static void showToast(String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
