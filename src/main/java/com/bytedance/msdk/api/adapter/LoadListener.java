package com.bytedance.msdk.api.adapter;

import com.bytedance.msdk.api.AdError;

import f.f0_2;

import java.util.List;

/**
 * @file LoadListener
 * @brief 广告加载监听器接口
 */
public interface LoadListener {
    /**
     * @brief 广告加载成功的回调
     * @param ads 成功加载的广告列表
     */
    void onAdsLoaded(@f0_2 List<MediatedAdInfo> ads);

    /**
     * @brief 广告加载失败的回调
     * @param error 加载失败的错误信息
     */
    void onAdLoadFailed(@f0_2 AdError error);
}
