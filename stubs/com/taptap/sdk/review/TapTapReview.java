// Stand-in for the TapTap SDK (see README): no TapTap service is reached; the review page is not opened, only logged.
package com.taptap.sdk.review;

import android.util.Log;

public class TapTapReview {
    public static void openReview() {
        Log.i("TapTapReview", "open review");
    }
}
