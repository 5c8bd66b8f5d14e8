// Stand-in for the TapTap SDK (see README): no TapTap service is reached; a failed call.
package com.taptap.sdk.kit.internal.exception;

public class TapTapException extends Exception {
    public TapTapException(String message) {
        super(message);
    }
}
