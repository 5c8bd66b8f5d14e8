// Stand-in for the TapTap SDK (see README): no TapTap service is reached; each player's best score per board is kept in memory.
package com.taptap.sdk.leaderboard.androidx;

import android.app.Activity;
import android.util.Log;

import com.taptap.sdk.leaderboard.callback.TapTapLeaderboardCallback;
import com.taptap.sdk.leaderboard.callback.TapTapLeaderboardResponseCallback;
import com.taptap.sdk.leaderboard.data.request.LeaderboardCollection;
import com.taptap.sdk.leaderboard.data.request.SubmitScoresRequest;
import com.taptap.sdk.leaderboard.data.response.SubmitScoresResponse;
import com.taptap.sdk.leaderboard.data.response.UserScoreResponse;
import com.taptap.sdk.leaderboard.data.response.common.Score;
import com.taptap.sdk.login.TapTapAccount;
import com.taptap.sdk.login.TapTapLogin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class TapTapLeaderboard {
    private static final int NOT_LOGGED_IN = 500102;
    private static final int NO_SCORE = 404;
    private static final Set<TapTapLeaderboardCallback> callbacks = new LinkedHashSet<>();
    // leaderboard id -> player open id -> best score
    private static final Map<String, Map<String, Long>> bestScores = new HashMap<>();

    public static void registerLeaderboardCallback(TapTapLeaderboardCallback callback) {
        callbacks.add(callback);
    }

    public static void unregisterLeaderboardCallback(TapTapLeaderboardCallback callback) {
        callbacks.remove(callback);
    }

    public static void submitScores(List<SubmitScoresRequest.ScoreItem> scores, TapTapLeaderboardResponseCallback<SubmitScoresResponse> callback) {
        TapTapAccount account = TapTapLogin.getCurrentTapAccount();
        if (account == null) {
            callback.onFailure(NOT_LOGGED_IN, "not logged in");
            return;
        }
        for (SubmitScoresRequest.ScoreItem item : scores) {
            bestScores.computeIfAbsent(item.getLeaderboardId(), id -> new HashMap<>())
                    .merge(account.getOpenId(), item.getScore(), Math::max);
        }
        // Answers before returning, echoing the submitted items as given, unlike TapTap, which
        // posts the scores to its server.
        callback.onSuccess(new SubmitScoresResponse(scores));
    }

    public static void loadCurrentPlayerLeaderboardScore(String leaderboardId, LeaderboardCollection collection, String periodToken, TapTapLeaderboardResponseCallback<UserScoreResponse> callback) {
        TapTapAccount account = TapTapLogin.getCurrentTapAccount();
        if (account == null) {
            callback.onFailure(NOT_LOGGED_IN, "not logged in");
            return;
        }
        Map<String, Long> board = bestScores.getOrDefault(leaderboardId, new HashMap<>());
        Long score = board.get(account.getOpenId());
        if (score == null) {
            callback.onFailure(NO_SCORE, "no score on " + leaderboardId);
            return;
        }
        // Rank counts only strictly higher scores kept in this process, so ties share a rank: with
        // scores 120, 90 and 90, either player at 90 gets rank 2, where TapTap ranks on its
        // server.
        int rank = 1;
        for (long other : board.values()) {
            if (other > score) {
                rank++;
            }
        }
        callback.onSuccess(new UserScoreResponse(new Score(score, rank)));
    }

    public static void openLeaderboard(Activity activity, String leaderboardId, String collection) {
        if (TapTapLogin.getCurrentTapAccount() == null) {
            for (TapTapLeaderboardCallback callback : new ArrayList<>(callbacks)) {
                callback.onLeaderboardResult(NOT_LOGGED_IN, "not logged in");
            }
            return;
        }
        Log.i("TapTapLeaderboard", "open leaderboard " + leaderboardId + " (" + collection + ")");
    }
}
