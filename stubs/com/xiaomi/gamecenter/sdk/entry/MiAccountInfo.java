// Stand-in for the Xiaomi game SDK (see README): no Xiaomi service is reached; a signed-in account.
package com.xiaomi.gamecenter.sdk.entry;

public class MiAccountInfo {
    private final String uid;

    public MiAccountInfo(String uid) {
        this.uid = uid;
    }

    @Override
    public String toString() {
        return "MiAccountInfo{" + uid + "}";
    }
}
