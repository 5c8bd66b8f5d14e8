/*
 * Inherits AdEventAdapter's empty event callbacks unchanged, adding no state or behaviour.
 */
package com.bytedance.msdk.api.nativead;

import com.bytedance.msdk.api.adapter.AdEventAdapter;

/**
 * @file AdAdapterBase
 * @brief 原生广告适配器基类
 */
public class AdAdapterBase extends AdEventAdapter {

    public AdAdapterBase() {

    }
}
