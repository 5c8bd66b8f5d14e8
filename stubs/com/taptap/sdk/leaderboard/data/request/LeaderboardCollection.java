// Stand-in for the TapTap SDK (see README): no TapTap service is reached; which scores a leaderboard shows.
package com.taptap.sdk.leaderboard.data.request;

public enum LeaderboardCollection {
    PUBLIC
}
