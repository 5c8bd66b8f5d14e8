// Stand-in for the TapTap SDK (see README): no TapTap service is reached; scores to submit.
package com.taptap.sdk.leaderboard.data.request;

public class SubmitScoresRequest {
    public static class ScoreItem {
        private final String leaderboardId;
        private final long score;

        public ScoreItem(String leaderboardId, long score) {
            this.leaderboardId = leaderboardId;
            this.score = score;
        }

        public String getLeaderboardId() {
            return leaderboardId;
        }

        public long getScore() {
            return score;
        }

        @Override
        public String toString() {
            return leaderboardId + "=" + score;
        }
    }
}
