// Stand-in for the 4399 SDK (see README): no 4399 service is reached; the outcome of the aux helper's init.
package com.m3839.sdk.auxs.listener;

public interface HykbV2AuxInitListener {
    void onSucceed();

    void onFailed(int code, String message);
}
