// Stand-in for the TapTap SDK (see README): no TapTap service is reached; the achievement an update reached.
package com.taptap.sdk.achievement;

public class TapTapAchievementResult {
    private final String achievementId;

    TapTapAchievementResult(String achievementId) {
        this.achievementId = achievementId;
    }

    public String getAchievementId() {
        return achievementId;
    }
}
