package com.bytedance.msdk.api.nativead;

import android.view.View;

import com.bytedance.msdk.base.listener.BaseListener;

/**
 * @file ViewListener
 * @brief 视图事件监听器接口
 */
public interface ViewListener extends BaseListener {
    /**
     * @brief 视图展示事件回调
     */
    void onViewShown();

    /**
     * @brief 视图点击事件回调
     * @param creativeViews 被点击的视图
     */
    void onViewClicked(View creativeViews);
}
