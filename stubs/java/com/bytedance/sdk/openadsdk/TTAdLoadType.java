// Stand-in for the Pangle/CSJ ad SDK's TTAdLoadType (not served here).
package com.bytedance.sdk.openadsdk;

public enum TTAdLoadType {
    /**
     * Only PRELOAD exists here, while the SDK's enum also has other load types.
     */
    PRELOAD
}
