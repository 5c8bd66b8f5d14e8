/*
 * Callback extending e_2 that receives an int reward amount, an int error code, a non-null ad
 * error, or a no-argument notification.
 */
package com.bytedance.msdk.api.gg.i.r;

import com.bytedance.msdk.i.ud.e_2;

import androidx.annotation.NonNull;

public interface ud  extends e_2 {


    void ht();

    void d_(@NonNull com.bytedance.msdk.api.i_2 adError);

    void i(int rewardAmount);

    void ud(int errorCode);

    void w_();
}
