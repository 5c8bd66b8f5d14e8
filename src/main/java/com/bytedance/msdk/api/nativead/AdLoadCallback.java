package com.bytedance.msdk.api.nativead;

import com.bytedance.msdk.api.AdError;

import f.g0_2;

import java.util.List;

/**
 * @file AdLoadCallback
 * @brief 广告加载回调的接口
 */
public interface AdLoadCallback {
    /**
     * @brief 当广告加载成功时调用
     *
     * @param ads 加载成功的原生广告信息列表
     */
    void onLoaded(List<NativeAdInfo> ads);

    /**
     * @brief 当广告加载失败时调用
     *
     * @param error 描述加载失败原因的错误信息
     */
    void onLoadFailed(@g0_2 AdError error);
}
