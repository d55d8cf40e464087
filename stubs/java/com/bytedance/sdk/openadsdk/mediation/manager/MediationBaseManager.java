// Stand-in for the Pangle/CSJ mediation (GroMore) MediationBaseManager (not served here): the
// stand-in's ads are not bid on, so their eCPM is "0".
package com.bytedance.sdk.openadsdk.mediation.manager;

public class MediationBaseManager {
    private final MediationAdEcpmInfo showEcpm;

    public MediationBaseManager(String slotId) {
        // The eCPM is fixed at "0" here; the GroMore SDK reports the shown ad's own eCPM.
        this.showEcpm = new MediationAdEcpmInfo(slotId, "0");
    }

    public MediationAdEcpmInfo getShowEcpm() {
        return showEcpm;
    }
}
