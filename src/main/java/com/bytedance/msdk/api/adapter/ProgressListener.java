package com.bytedance.msdk.api.adapter;

/**
 * @file ProgressListener
 * @brief 广告进度事件监听回调接口
 */
public interface ProgressListener {
    /**
     * @brief 提供广告播放进度信息
     * @param progress 当前广告播放的进度
     */
    void onProgress(int progress);
}
