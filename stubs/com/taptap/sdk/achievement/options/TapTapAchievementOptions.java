// Stand-in for the TapTap SDK (see README): no TapTap service is reached; the achievement module's settings.
package com.taptap.sdk.achievement.options;

public class TapTapAchievementOptions {
    private final boolean enableToast;

    public TapTapAchievementOptions(boolean enableToast) {
        this.enableToast = enableToast;
    }
}
