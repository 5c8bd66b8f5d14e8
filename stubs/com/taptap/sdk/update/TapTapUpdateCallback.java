// Stand-in for the TapTap SDK (see README): no TapTap service is reached; the end of an update check.
package com.taptap.sdk.update;

public interface TapTapUpdateCallback {
    void onCancel();
}
