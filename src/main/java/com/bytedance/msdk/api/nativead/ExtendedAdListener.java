package com.bytedance.msdk.api.nativead;

/**
 * @file ExtendedAdListener
 * @brief 扩展的广告监听器
 */
public interface ExtendedAdListener extends AdLoadCallback {
}
