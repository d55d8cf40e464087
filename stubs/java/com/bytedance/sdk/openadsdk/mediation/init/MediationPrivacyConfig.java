// Stand-in for the Pangle/CSJ mediation (GroMore) MediationPrivacyConfig (not served here): the
// privacy switches an app overrides; the stand-in SDK reads none of them.
package com.bytedance.sdk.openadsdk.mediation.init;

public abstract class MediationPrivacyConfig {

    public boolean isLimitPersonalAds() {
        return false;
    }

    public boolean isProgrammaticRecommend() {
        return true;
    }
}
