/*
 * Abstract base that returns the protected string e from sc(), while vv() always returns an empty
 * string rather than null.
 */
package com.bytedance.msdk.api.gg.i.ud;

import androidx.annotation.Nullable;

public abstract class ud_2 extends com.bytedance.msdk.i.i_2 {

    protected String e;

    @Nullable
    @Override
    public String sc() {
        return e;
    }

    @Nullable
    @Override
    public String vv() {
        return "";
    }
}
