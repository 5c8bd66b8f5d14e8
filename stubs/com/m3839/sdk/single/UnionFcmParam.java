// Stand-in for the 4399 SDK (see README): no 4399 service is reached; the real-name check's settings.
package com.m3839.sdk.single;

public class UnionFcmParam {
    private String gameId;
    private int orientation;

    public String getGameId() {
        return gameId;
    }

    public static class Builder {
        private final UnionFcmParam param = new UnionFcmParam();

        public Builder setGameId(String gameId) {
            param.gameId = gameId;
            return this;
        }

        public Builder setOrientation(int orientation) {
            param.orientation = orientation;
            return this;
        }

        public UnionFcmParam build() {
            return param;
        }
    }
}
