// Stand-in for the 4399 SDK (see README): no 4399 service is reached; the outcome of the real-name check.
package com.m3839.sdk.single;

public interface UnionV2FcmListener {
    void onSucceed(UnionFcmUser user);

    void onFailed(int code, String message);
}
