// Stand-in for the Pangle/CSJ ad SDK's TTRewardVideoAd (not served here), delivered only when a
// test makes loads fill: shown as a plain View over the activity; it reports show, a click is the
// video bar click, after 15 s the video completes and the reward arrives, and a long press closes
// it (skipping the video, with no reward, if it has not completed).
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

public class TTRewardVideoAd {
    private final MediationBaseManager mediationManager;
    private RewardAdInteractionListener listener;
    private View view;
    private boolean completed;
    private boolean closed;

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg);

        void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo);

        void onSkippedVideo();
    }

    TTRewardVideoAd(String codeId) {
        this.mediationManager = new MediationBaseManager(codeId);
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity) {
        view = TTAdSdk.adView(activity, () -> {
            listener.onAdShow();
            TTAdSdk.MAIN.postDelayed(() -> {
                if (!closed) {
                    completed = true;
                    listener.onVideoComplete();
                    listener.onRewardArrived(true, 0, new Bundle());
                }
            }, TTFullScreenVideoAd.VIDEO_MILLIS);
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
