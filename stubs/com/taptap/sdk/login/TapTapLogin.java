// Stand-in for the TapTap SDK (see README): no TapTap service is reached; a login signs in a new account with fresh ids and token, kept until logout.
package com.taptap.sdk.login;

import android.app.Activity;
import android.util.Log;

import com.taptap.sdk.kit.internal.callback.TapTapCallback;

import java.util.Arrays;
import java.util.UUID;

public class TapTapLogin {
    private static TapTapAccount currentAccount;
    private static boolean cancelNext;

    /** Tests only: the next login is cancelled by the user. */
    public static void cancelNextLogin() {
        cancelNext = true;
    }

    public static TapTapAccount getCurrentTapAccount() {
        return currentAccount;
    }

    /**
     * The callback runs before this method returns, and onFail is never called. The TapTap SDK
     * answers later, after its login screen and server exchange, and reports errors through
     * onFail. The scopes here are only logged and the activity is ignored, whereas the SDK asks
     * the user for those permissions on that activity.
     */
    public static void loginWithScopes(Activity activity, String[] scopes, TapTapCallback<TapTapAccount> callback) {
        Log.i("TapTapLogin", "login " + Arrays.toString(scopes));
        if (cancelNext) {
            cancelNext = false;
            callback.onCancel();
            return;
        }
        currentAccount = new TapTapAccount(UUID.randomUUID().toString(), UUID.randomUUID().toString(), UUID.randomUUID().toString());
        callback.onSuccess(currentAccount);
    }

    public static void logout() {
        currentAccount = null;
    }
}
