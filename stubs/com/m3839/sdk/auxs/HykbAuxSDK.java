// Stand-in for the 4399 SDK (see README): no 4399 service is reached; the aux helper's init succeeds.
package com.m3839.sdk.auxs;

import android.app.Activity;
import android.util.Log;

import com.m3839.sdk.auxs.listener.HykbV2AuxInitListener;
import com.m3839.sdk.common.util.ToastUtil;

public class HykbAuxSDK {
    public static void init(Activity activity, String gameId, int orientation, HykbV2AuxInitListener listener) {
        ToastUtil.init(activity);
        Log.i("HykbAuxSDK", "init " + gameId);
        listener.onSucceed();
    }
}
