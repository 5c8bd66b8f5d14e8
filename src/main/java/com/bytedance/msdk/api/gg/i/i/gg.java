/*
 * Gives no View for any ad info passed in, because i always returns null.
 */
package com.bytedance.msdk.api.gg.i.i;

import android.view.View;

import androidx.annotation.Nullable;

public class gg {

    @Nullable
    public View i(final fu  nativeAdInfo) {
        return null;
    }
}
