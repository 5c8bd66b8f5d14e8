/*
 * Single-method callback whose only notification is the no-argument i.
 */
package com.bytedance.msdk.api.gg.i.r;

public interface i_2 {
     void i();
}
