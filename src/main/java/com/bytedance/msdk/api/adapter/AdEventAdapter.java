package com.bytedance.msdk.api.adapter;

/**
 * @file AdEventAdapter
 * @brief 广告生命周期事件适配器基类，默认实现均为空
 */
public class AdEventAdapter {

    /**
     * @brief 广告开始展示或播放时调用
     */
    public void onAdStart() {
    }

    /**
     * @brief 广告播放结束时调用
     */
    public void onAdEnd() {
    }

    /**
     * @brief 广告视图尺寸变化时调用
     *
     * @param width 新的视图宽度
     * @param height 新的视图高度
     */
    public void onSizeChanged(int width, int height) {
    }

    /**
     * @brief 视频广告播放完成时调用
     *
     * @param playedDuration 实际播放的时长
     */
    public void onVideoPlayed(long playedDuration) {
    }

    /**
     * @brief 视频广告开始播放时调用
     *
     * @param duration 视频总时长
     */
    public void onVideoStart(long duration) {
    }

    /**
     * @brief 视频播放进度更新时调用
     *
     * @param percent 当前播放进度
     * @param currentPosition 当前播放位置
     * @param totalDuration 视频总时长
     */
    public void onVideoProgress(long percent, int currentPosition, int totalDuration) {
    }

    /**
     * @brief 视频广告暂停播放时调用
     *
     * @param stopDuration 暂停的时间点
     */
    public void onVideoPause(long stopDuration) {
    }

}
