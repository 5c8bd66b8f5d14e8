/*
 * Callback extending e_2 with four no-argument notifications and an Activity getter that may
 * return null.
 */
package com.bytedance.msdk.api.gg.i.r;

import android.app.Activity;

import com.bytedance.msdk.i.ud.e_2;

import androidx.annotation.Nullable;

public interface gg extends e_2 {


    void fu();

    @Nullable
    Activity getActivity();

    void gg();

    void i();

    void ud();

}
