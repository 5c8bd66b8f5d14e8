/*
 * Receives the real-name anti-addiction check result and chains the next step: a non-null user
 * triggers auxiliary SDK init, whose listener later starts the stored intent; failure toasts the
 * code and message and finishes the privacy activity.
 */
package com.cocos.game;

import android.app.Activity;
import android.content.Intent;

import com.m3839.sdk.auxs.HykbAuxSDK;
import com.m3839.sdk.common.util.ToastUtil;
import com.m3839.sdk.single.UnionFcmUser;
import com.m3839.sdk.single.UnionV2FcmListener;

class HykbSdkListener implements UnionV2FcmListener {
    final PrivacyActivity privacyActivity;
    final Activity activity;
    final String appId;
    final Intent intent;
    HykbSdkListener(PrivacyActivity privacyActivity, Activity activity, String appId, Intent intent){
        this.privacyActivity = privacyActivity;
        this.activity = activity;
        this.appId = appId;
        this.intent = intent;
    }

    @Override
    public void onFailed(int code, String msg) {
        ToastUtil.showToast("code = " + code + ",message = " + msg);
        privacyActivity.finish();
    }

    @Override
    public void onSucceed(UnionFcmUser unionFcmUser) {
        // A null user ends the flow quietly, with no auxiliary init and no finish of the privacy
        // activity.
        if (unionFcmUser != null) {
            // 防沉迷实名验证成功后初始化AUX助手
            HykbAuxSDK.init(activity, appId, 2, new AuxInitListener(this));
        }
    }
}
