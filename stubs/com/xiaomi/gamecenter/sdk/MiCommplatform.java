// Stand-in for the Xiaomi game SDK (see README): no Xiaomi service is reached; a login signs in a new account and answers 0, unless a test set another code.
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.util.Log;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;

import java.util.UUID;

public class MiCommplatform {
    private static final MiCommplatform instance = new MiCommplatform();
    private static Integer nextCode;
    private boolean userAgreed;
    private MiAccountInfo accountInfo;

    /** Tests only: the next login answers this code (0 signs in). */
    public static void setNextLoginCode(int code) {
        nextCode = code;
    }

    public static MiCommplatform getInstance() {
        return instance;
    }

    public void onUserAgreed(Activity activity) {
        userAgreed = true;
    }

    public MiAccountInfo getMiAccountInfo() {
        return accountInfo;
    }

    /**
     * The listener runs before this method returns, and the activity is ignored. The Xiaomi SDK
     * shows its login screen on that activity and answers later.
     */
    public void miLogin(Activity activity, OnLoginProcessListener listener) {
        int code = nextCode != null ? nextCode : 0;
        nextCode = null;
        Log.i("MiCommplatform", "login (user agreed: " + userAgreed + ") -> " + code);
        if (code == 0) {
            accountInfo = new MiAccountInfo(UUID.randomUUID().toString());
        }
        listener.finishLoginProcess(code, code == 0 ? accountInfo : null);
    }
}
