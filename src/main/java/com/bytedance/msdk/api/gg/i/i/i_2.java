/*
 * Callback contract extending e_2 that receives a required non-null ad error, View-taking
 * notifications and one no-argument notification.
 */
package com.bytedance.msdk.api.gg.i.i;

import android.view.View;

import com.bytedance.msdk.i.ud.e_2;

import androidx.annotation.NonNull;

public interface i_2 extends e_2 {

    void a_(@NonNull com.bytedance.msdk.api.i_2 adError);

    void i(View view);

    void ud(View view);

    void C_();


}
