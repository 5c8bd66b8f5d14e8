// Stand-in for the TapTap SDK (see README): no TapTap service is reached; a player's score and rank on a board.
package com.taptap.sdk.leaderboard.data.response.common;

public class Score {
    private final long score;
    private final int rank;

    public Score(long score, int rank) {
        this.score = score;
        this.rank = rank;
    }

    public long getScore() {
        return score;
    }

    public int getRank() {
        return rank;
    }
}
