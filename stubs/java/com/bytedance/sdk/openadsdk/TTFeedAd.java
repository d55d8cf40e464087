// Stand-in for the Pangle/CSJ ad SDK's TTFeedAd (not served here), delivered only when a test
// makes loads fill: an express feed ad whose render() reports its plain View rendered at the
// slot's express size.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationNativeManager;

/**
 * A class here with a package-private constructor, while the SDK's TTFeedAd is an interface;
 * render here always reports success.
 */
public class TTFeedAd implements TTNativeAd {
    private final Context context;
    private final AdSlot slot;
    private final MediationNativeManager mediationManager;
    private ExpressRenderListener renderListener;
    private View adView;

    TTFeedAd(Context context, AdSlot slot) {
        this.context = context;
        this.slot = slot;
        this.mediationManager = new MediationNativeManager(slot.codeId);
    }

    public void uploadDislikeEvent(String event) {
    }

    public MediationNativeManager getMediationManager() {
        return mediationManager;
    }

    public void setExpressRenderListener(ExpressRenderListener listener) {
        this.renderListener = listener;
    }

    public void render() {
        TTAdSdk.MAIN.post(() -> {
            if (renderListener != null) {
                renderListener.onRenderSuccess(getAdView(), slot.expressWidth, slot.expressHeight, true);
            }
        });
    }

    public View getAdView() {
        if (adView == null) {
            adView = new View(context);
        }
        return adView;
    }
}
