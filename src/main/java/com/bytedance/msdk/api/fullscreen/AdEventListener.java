package com.bytedance.msdk.api.fullscreen;

import com.bytedance.msdk.api.AdError;

import f.f0_2;

/**
 * @file AdEventListener
 * @brief 广告事件监听器接口
 */
public interface AdEventListener {
    /**
     * @brief 广告展示成功时调用的方法
     */
    void onAdShown();

    /**
     * @brief 广告展示失败时调用的方法
     * @param error 描述广告展示失败原因的错误信息
     */
    void onAdFailed(@f0_2 AdError error);

    /**
     * @brief 广告被用户关闭时调用的方法
     */
    void onAdClosed();
}
