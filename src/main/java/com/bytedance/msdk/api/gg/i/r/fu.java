/*
 * Result callback with two paths: a no-argument i, or i with a non-null error.
 */
package com.bytedance.msdk.api.gg.i.r;

import androidx.annotation.NonNull;

public interface fu {
    void i();
    void i(@NonNull com.bytedance.msdk.api.i_2 error);

}
