// Stand-in for the TapTap SDK (see README): no TapTap service is reached; the outcome of an achievement update.
package com.taptap.sdk.achievement;

public interface TapAchievementCallback {
    void onAchievementSuccess(int code, TapTapAchievementResult result);

    void onAchievementFailure(String achievementId, int code, String message);
}
