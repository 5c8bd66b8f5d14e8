/*
 * Callback extending e_2 with five no-argument notifications and one that takes a non-null ad
 * error.
 */
package com.bytedance.msdk.api.gg.i.q;

import com.bytedance.msdk.i.ud.e_2;

import androidx.annotation.NonNull;

public interface i_2  extends  e_2{

    void fu();

    void gg();

    void i();

    void i(@NonNull com.bytedance.msdk.api.i_2 adError);

    void q();

    void ud();
}
