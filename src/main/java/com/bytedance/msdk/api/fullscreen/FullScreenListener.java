package com.bytedance.msdk.api.fullscreen;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.info.AdCallbackInfo;
import com.bytedance.msdk.base.listener.BaseListener;

import f.f0_2;

/**
 * @file FullScreenListener
 * @brief 全屏广告事件监听器接口
 */
public interface FullScreenListener extends BaseListener {
    /**
     * @brief 奖励验证时调用的方法
     */
    void onRewardVerified();

    /**
     * @brief 广告展示失败时调用的方法
     */
    void onShowFailed(@f0_2 AdError adError);

    /**
     * @brief 广告加载成功时调用的方法
     */
    void onAdLoaded();

    /**
     * @brief 携带回调信息时调用的方法
     * @param info 回调信息
     */
    void onLoadFailed(@f0_2 AdCallbackInfo info);

    /**
     * @brief 视频播放完成时调用的方法
     */
    void onVideoComplete();

    /**
     * @brief 视频暂停时调用的方法
     */
    void onVideoPause();

    /**
     * @brief 视频恢复时调用的方法
     */
    void onVideoResume();

    /**
     * @brief 视频开始时调用的方法
     */
    void onVideoStart();

}
