// Stand-in for the TapTap SDK (see README): no TapTap service is reached; startup passes (500) the signed-in user, unless a test set another code.
package com.taptap.sdk.compliance;

import android.app.Activity;
import android.util.Log;

import com.taptap.sdk.login.TapTapAccount;
import com.taptap.sdk.login.TapTapLogin;

public class TapTapCompliance {
    private static TapTapComplianceCallback callback;
    private static Integer nextCode;

    /** Tests only: the next startup answers this code. */
    public static void setNextResult(int code) {
        nextCode = code;
    }

    public static void registerComplianceCallback(TapTapComplianceCallback complianceCallback) {
        callback = complianceCallback;
    }

    public static void startup(Activity activity, String userId) {
        TapTapAccount account = TapTapLogin.getCurrentTapAccount();
        if (account == null || !account.getUnionId().equals(userId)) {
            Log.i("TapTapCompliance", "startup: " + userId + " is not signed in");
            return;
        }
        int code = nextCode != null ? nextCode : 500;
        nextCode = null;
        callback.onComplianceResult(code, null);
    }
}
