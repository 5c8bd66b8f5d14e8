// Stand-in for the TapTap SDK (see README): no TapTap service is reached; a signed-in account.
package com.taptap.sdk.login;

public class TapTapAccount {
    private final String openId;
    private final String unionId;
    private final String accessToken;

    TapTapAccount(String openId, String unionId, String accessToken) {
        this.openId = openId;
        this.unionId = unionId;
        this.accessToken = accessToken;
    }

    public String getOpenId() {
        return openId;
    }

    public String getUnionId() {
        return unionId;
    }

    public String getAccessToken() {
        return accessToken;
    }
}
