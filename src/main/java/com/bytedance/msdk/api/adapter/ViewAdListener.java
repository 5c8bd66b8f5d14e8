package com.bytedance.msdk.api.adapter;

import android.view.View;

import com.bytedance.msdk.base.listener.BaseListener;

/**
 * @file ViewAdListener
 * @brief 广告元素视图的回调接口
 *
 * 用于处理广告视图的展示和点击事件
 */
public interface ViewAdListener extends BaseListener {
    /**
     * @brief 广告视图展示时的回调方法
     */
    void onViewShown();

    /**
     * @brief 广告视图被点击时的回调方法
     *
     * @param view 被点击的视图对象
     */
    void onViewClicked(View view);
}
