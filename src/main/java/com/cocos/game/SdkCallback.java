/*
 * Contract for an SDK call to report completion or cancellation.
 */
package com.cocos.game;

/**
 * SDK 回调接口
 */

interface SdkCallback {
    void onComplete();
    
    void onCancel();
    

}
