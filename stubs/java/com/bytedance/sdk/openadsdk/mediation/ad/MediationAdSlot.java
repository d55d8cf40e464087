// Stand-in for the Pangle/CSJ mediation (GroMore) MediationAdSlot (not served here): slot
// options for the mediated networks; the stand-in loader reads none of them.
package com.bytedance.sdk.openadsdk.mediation.ad;

public class MediationAdSlot {

    public static class Builder {

        public Builder setExtraObject(String key, Object value) {
            return this;
        }

        public Builder setMuted(boolean muted) {
            return this;
        }

        public MediationAdSlot build() {
            return new MediationAdSlot();
        }
    }
}
