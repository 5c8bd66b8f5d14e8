package com.bytedance.msdk.api.adapter;

import android.view.View;

import f.g0_2;

/**
 * @file ViewInteractionListener
 * @brief 广告视图交互监听器接口，用于监听广告视图的交互事件
 */
public interface ViewInteractionListener extends ViewAdListener {

    /**
     * @brief 触摸事件回调
     * @param x 触摸位置的X坐标
     * @param y 触摸位置的Y坐标
     */
    void onTouch(float x, float y);

    /**
     * @brief 视图事件回调
     * @param clickView 被点击的视图对象
     * @param interactionReason 交互原因
     * @param asyncInteractionEnable 是否启用异步交互
     */
    void onViewEvent(@g0_2 View clickView, @g0_2 String interactionReason, int asyncInteractionEnable);
}
