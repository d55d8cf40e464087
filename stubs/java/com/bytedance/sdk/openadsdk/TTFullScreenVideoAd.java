// Stand-in for the Pangle/CSJ ad SDK's TTFullScreenVideoAd (not served here), delivered only
// when a test makes loads fill: shown as a plain View over the activity; it reports show, a click
// is the video bar click, the video completes after 15 s, and a long press closes it (skipping the
// video if it has not completed).
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

public class TTFullScreenVideoAd {
    static final long VIDEO_MILLIS = 15000;
    private final MediationBaseManager mediationManager;
    private FullScreenVideoAdInteractionListener listener;
    private View view;
    private boolean completed;
    private boolean closed;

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

    public void showFullScreenVideoAd(Activity activity) {
        view = TTAdSdk.adView(activity, () -> {
            listener.onAdShow();
            TTAdSdk.MAIN.postDelayed(() -> {
                if (!closed) {
                    completed = true;
                    listener.onVideoComplete();
                }
            }, VIDEO_MILLIS);
        }, () -> listener.onAdVideoBarClick(), () -> {
            if (closed) {
                return;
            }
            closed = true;
            if (!completed) {
                listener.onSkippedVideo();
            }
            ((ViewGroup) view.getParent()).removeView(view);
            listener.onAdClose();
        });
        activity.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public MediationBaseManager getMediationManager() {
        return mediationManager;
    }
}
