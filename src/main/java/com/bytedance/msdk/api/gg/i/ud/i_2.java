/*
 * Holds an int error code and a nullable message, returned by i() and ud(). toString shows both
 * and quotes the message: code 3 with message x gives GMCustomAdError{mCode=3, mMessage='x'}.
 */
package com.bytedance.msdk.api.gg.i.ud;

import androidx.annotation.Nullable;

public class i_2 {

    private int code;

    private String message;

    public i_2(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return "GMCustomAdError{"
                + "mCode="
                + code
                + ", mMessage='"
                + message
                + '\''
                + '}';
    }

    public int i() {
        return code;
    }

    @Nullable
    public String ud() {
        return message;
    }
}
