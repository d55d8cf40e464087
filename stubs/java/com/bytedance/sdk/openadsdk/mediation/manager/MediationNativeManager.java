// Stand-in for the Pangle/CSJ mediation (GroMore) MediationNativeManager (not served here): the
// stand-in's feed ads are express (rendered) ads.
package com.bytedance.sdk.openadsdk.mediation.manager;

public class MediationNativeManager extends MediationBaseManager {

    public MediationNativeManager(String slotId) {
        super(slotId);
    }

    public boolean isExpress() {
        // Always true here, unlike GroMore, which reports this per loaded ad.
        return true;
    }
}
