/*
 * Handles the auxiliary SDK's init result: a failure only shows a toast with the code and message,
 * while success starts the intent held by the given HykbSdkListener from that listener's activity.
 */
package com.cocos.game;

import com.m3839.sdk.auxs.listener.HykbV2AuxInitListener;
import com.m3839.sdk.common.util.ToastUtil;

class AuxInitListener implements HykbV2AuxInitListener {
    final HykbSdkListener hykbSdkListener;

    AuxInitListener(HykbSdkListener hykbSdkListener) {
        this.hykbSdkListener = hykbSdkListener;
    }

    @Override
    public void onFailed(int code, String msg) {
        ToastUtil.showToast("code = " + code + ", message = " + msg);
    }

    @Override
    public void onSucceed() {
        hykbSdkListener.activity.startActivity(hykbSdkListener.intent);
    }
}
