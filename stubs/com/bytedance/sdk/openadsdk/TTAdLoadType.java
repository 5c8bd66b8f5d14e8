// Stand-in for the ad SDK (see README): no ad network is reached; how an ad is loaded.
package com.bytedance.sdk.openadsdk;

public enum TTAdLoadType {
    PRELOAD
}
