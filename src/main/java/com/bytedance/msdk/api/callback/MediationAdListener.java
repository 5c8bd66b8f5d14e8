package com.bytedance.msdk.api.callback;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.info.AdCallbackInfo;
import com.bytedance.msdk.base.listener.BaseListener;

import f.f0_2;

/**
 * @file MediationAdListener
 * @brief 广告监听器接口，定义了广告状态变化的回调
 */
public interface MediationAdListener extends BaseListener {
    /**
     * @brief 广告开始播放时的回调
     */
    void onAdStart();

    /**
     * @brief 广告关闭时的回调
     */
    void onAdClosed();

    /**
     * @brief 广告被点击时的回调
     */
    void onAdClicked();

    /**
     * @brief 广告跳过时的回调
     */
    void onAdSkipped();

    /**
     * @brief 广告加载成功的回调
     */
    void onAdLoaded();

    /**
     * @brief 携带回调信息的回调
     * @param info 回调信息
     */
    void onAdLoadFailed(@f0_2 AdCallbackInfo info);

    /**
     * @brief 广告加载失败的回调
     * @param e 错误信息
     */
    void onAdLoadFailed(@f0_2 AdError e);

    /**
     * @brief 广告播放结束的回调
     */
    void onAdComplete();

    /**
     * @brief 广告被关闭的回调
     */
    void onAdDismissed();

    /**
     * @brief 广告展示后的回调
     */
    void onAdExposed();

}
