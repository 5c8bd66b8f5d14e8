// Stand-in for the TapTap SDK (see README): no TapTap service is reached; the scores a submit recorded.
package com.taptap.sdk.leaderboard.data.response;

import com.taptap.sdk.leaderboard.data.request.SubmitScoresRequest;

import java.util.List;

public class SubmitScoresResponse {
    private final List<SubmitScoresRequest.ScoreItem> scores;

    public SubmitScoresResponse(List<SubmitScoresRequest.ScoreItem> scores) {
        this.scores = scores;
    }

    @Override
    public String toString() {
        return "SubmitScoresResponse" + scores;
    }
}
