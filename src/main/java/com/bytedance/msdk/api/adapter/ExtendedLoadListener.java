package com.bytedance.msdk.api.adapter;

/**
 * @file ExtendedLoadListener
 * @brief 扩展的加载监听器，继承自LoadListener
 */
public interface ExtendedLoadListener extends LoadListener {

}
