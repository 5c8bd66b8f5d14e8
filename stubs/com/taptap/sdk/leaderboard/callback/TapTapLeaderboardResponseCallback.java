// Stand-in for the TapTap SDK (see README): no TapTap service is reached; the outcome of a leaderboard request.
package com.taptap.sdk.leaderboard.callback;

public interface TapTapLeaderboardResponseCallback<T> {
    void onSuccess(T response);

    void onFailure(int code, String message);
}
