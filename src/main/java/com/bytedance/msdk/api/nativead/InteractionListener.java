package com.bytedance.msdk.api.nativead;

import android.view.View;

import f.g0_2;

/**
 * @file InteractionListener
 * @brief 广告交互监听器接口
 */
public interface InteractionListener extends ViewListener {
    /**
     * @brief 触摸事件回调
     * @param x 触摸点的x坐标
     * @param y 触摸点的y坐标
     */
    void onTouchEvent(float x, float y);

    /**
     * @brief 视图事件回调
     * @param clickView 被点击的视图
     * @param reason 交互事件原因
     * @param asyncInteractionEnable 异步交互是否启用
     */
    void onViewEvent(@g0_2 View clickView, @g0_2 String reason, int asyncInteractionEnable);
}
