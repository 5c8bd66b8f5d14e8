// Stand-in for the 4399 SDK (see README): no 4399 service is reached; the user the real-name check passed.
package com.m3839.sdk.single;

public class UnionFcmUser {
    private final String userId;

    UnionFcmUser(String userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        return "UnionFcmUser{" + userId + "}";
    }
}
