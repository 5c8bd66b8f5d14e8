// Stand-in for the TapTap SDK (see README): no TapTap service is reached; leaderboard events.
package com.taptap.sdk.leaderboard.callback;

public interface TapTapLeaderboardCallback {
    void onLeaderboardResult(int code, String message);
}
