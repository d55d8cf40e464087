// Stand-in for the Pangle/CSJ ad SDK's TTFullScreenVideoAd (not served here), delivered only
// when a test makes loads fill: shown as a plain View over the activity; it reports show, a click
// is the video bar click, the video completes after 15 s, and a long press closes it (skipping the
// video if it has not completed).
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

public class TTFullScreenVideoAd {
    private final MediationBaseManager mediationManager;
    private FullScreenVideoAdInteractionListener listener;

    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }

    TTFullScreenVideoAd(String codeId) {
        this.mediationManager = new MediationBaseManager(codeId);
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * No video plays; completion is a fixed 15-second timer that starts once the view is attached.
     */
    public void showFullScreenVideoAd(Activity activity) {
        TTAdSdk.showVideoAd(activity, listener::onAdShow, listener::onVideoComplete, listener::onAdVideoBarClick,
                listener::onSkippedVideo, listener::onAdClose);
    }

    public MediationBaseManager getMediationManager() {
        return mediationManager;
    }
}
