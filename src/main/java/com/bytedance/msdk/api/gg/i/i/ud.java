/*
 * Result callback with two paths: i with a non-null error, or i with no arguments.
 */
package com.bytedance.msdk.api.gg.i.i;

import androidx.annotation.NonNull;

public interface ud {

    void i(@NonNull com.bytedance.msdk.api.i_2 error);

    void i();
}
