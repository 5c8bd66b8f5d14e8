package com.bytedance.msdk.api.callback;

import com.bytedance.msdk.api.AdError;

import f.f0_2;

/**
 * @file AdInteractionListener
 * @brief 广告交互监听器接口，定义了广告展示状态的回调
 */
public interface AdInteractionListener{
    /**
     * @brief 广告展示成功的回调
     */
    void onAdShown();

    /**
     * @brief 广告展示失败的回调
     * @param error 错误信息
     */
    void onAdFailed(@f0_2 AdError error);

    /**
     * @brief 广告关闭的回调
     */
    void onAdClosed();
}
