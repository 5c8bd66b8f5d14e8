// Stand-in for the 4399 SDK (see README): no 4399 service is reached; the real-name check passes a user for the param's game id, unless a test set another outcome.
package com.m3839.sdk.single;

import android.app.Activity;

import com.m3839.sdk.common.util.ToastUtil;

import java.util.UUID;

public class UnionFcmSDK {
    private static Integer nextFailureCode;
    private static String nextFailureMessage;
    private static boolean nextWithoutUser;

    /** Tests only: the next check fails with this code and message. */
    public static void failNext(int code, String message) {
        nextFailureCode = code;
        nextFailureMessage = message;
    }

    /** Tests only: the next check succeeds without a user. */
    public static void succeedNextWithoutUser() {
        nextWithoutUser = true;
    }

    public static void init(Activity activity, UnionFcmParam param, UnionV2FcmListener listener) {
        // No dialog is shown here and the listener answers before init returns, unlike 4399's
        // check, which waits on the user.
        ToastUtil.init(activity);
        Integer failureCode = nextFailureCode;
        boolean withoutUser = nextWithoutUser;
        nextFailureCode = null;
        nextWithoutUser = false;
        if (failureCode != null) {
            listener.onFailed(failureCode, nextFailureMessage);
        } else {
            listener.onSucceed(withoutUser ? null : new UnionFcmUser(param.getGameId() + ":" + UUID.randomUUID()));
        }
    }
}
