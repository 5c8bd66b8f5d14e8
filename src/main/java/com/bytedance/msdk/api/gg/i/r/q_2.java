/*
 * Callback extending e_2 with two no-argument notifications, i and ud.
 */
package com.bytedance.msdk.api.gg.i.r;

import com.bytedance.msdk.i.ud.e_2;

public interface q_2 extends e_2 {


    void i();

    void ud();
}
