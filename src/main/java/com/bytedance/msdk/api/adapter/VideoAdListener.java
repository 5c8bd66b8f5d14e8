package com.bytedance.msdk.api.adapter;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.base.listener.BaseListener;

import f.f0_2;

/**
 * @file VideoAdListener
 * @brief 视频广告事件监听器接口，用于处理视频广告播放过程中的各种事件回调
 */
public interface VideoAdListener extends BaseListener {
    /**
     * @brief 视频播放开始时的回调方法
     */
    void onPlayStart();

    /**
     * @brief 视频播放完成时的回调方法
     */
    void onPlayEnd();

    /**
     * @brief 视频播放失败时的回调方法
     * @param error 播放错误信息
     */
    void onPlayError(@f0_2 AdError error) ;

    /**
     * @brief 视频播放进度更新时的回调方法
     * @param current 当前播放位置
     * @param duration 视频总时长
     */
    void onPlayProgress(long current, long duration) ;

    /**
     * @brief 视频播放暂停时的回调方法
     */
    void onPlayPause();

    /**
     * @brief 视频播放恢复时的回调方法
     */
    void onPlayResume();

    /**
     * @brief 视频重新播放时的回调方法
     */
    void onPlayReplay();
}
