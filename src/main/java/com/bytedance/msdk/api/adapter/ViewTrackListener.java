package com.bytedance.msdk.api.adapter;

/**
 * @file ViewTrackListener
 * @brief 广告视图监听器接口，继承自ViewAdListener
 */
public interface ViewTrackListener extends ViewAdListener {
}
