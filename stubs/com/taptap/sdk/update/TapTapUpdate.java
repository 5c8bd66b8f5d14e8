// Stand-in for the TapTap SDK (see README): no TapTap service is reached; there is no newer version here, so the update check ends with onCancel.
package com.taptap.sdk.update;

import android.app.Activity;

public class TapTapUpdate {
    public static void updateGame(Activity activity, TapTapUpdateCallback callback) {
        callback.onCancel();
    }
}
