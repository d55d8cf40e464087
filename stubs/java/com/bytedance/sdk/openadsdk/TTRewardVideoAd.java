// Stand-in for the Pangle/CSJ ad SDK's TTRewardVideoAd (not served here), delivered only when a
// test makes loads fill: shown as a plain View over the activity; it reports show, a click is the
// video bar click, after 15 s the video completes and the reward arrives, and a long press closes
// it (skipping the video, with no reward, if it has not completed).
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Bundle;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

public class TTRewardVideoAd {
    private final MediationBaseManager mediationManager;
    private RewardAdInteractionListener listener;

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
        // The reward always arrives valid, with type 0 and an empty extras bundle; onRewardVerify
        // and onVideoError are never called here.
        TTAdSdk.showVideoAd(activity, listener::onAdShow, () -> {
            listener.onVideoComplete();
            listener.onRewardArrived(true, 0, new Bundle());
        }, listener::onAdVideoBarClick, listener::onSkippedVideo, listener::onAdClose);
    }

    public MediationBaseManager getMediationManager() {
        return mediationManager;
    }
}
