/*
 * Package-private callback that reports only whether a task succeeded or failed, without data.
 */
package com.cocos.game;

interface TaskCallback {
    void onSuccess();

    void onFailure();
}
