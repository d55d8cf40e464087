// Stand-in for the Pangle/CSJ ad SDK's TTNativeExpressAd (not served here), delivered only when a
// test makes loads fill: its view reports show each time it is put on screen, a click reports a
// click, a long press is the dislike button (dislike dialog shown, first reason chosen).
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

public class TTNativeExpressAd {
    private final Context context;
    private final MediationBaseManager mediationManager;
    private ExpressAdInteractionListener listener;
    private TTAdDislike.DislikeInteractionCallback dislikeCallback;
    private View expressAdView;

    /**
     * Neither onRenderSuccess nor onRenderFail is ever called here, and the class has no render(),
     * so an express ad here never reports a render result.
     */
    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    TTNativeExpressAd(Context context, String codeId) {
        this.context = context;
        this.mediationManager = new MediationBaseManager(codeId);
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        this.dislikeCallback = callback;
    }

    public View getExpressAdView() {
        if (expressAdView == null) {
            expressAdView = TTAdSdk.adView(context, () -> {
                if (listener != null) {
                    listener.onAdShow(expressAdView, 0);
                }
            }, () -> {
                if (listener != null) {
                    listener.onAdClicked(expressAdView, 0);
                }
            }, () -> {
                if (dislikeCallback != null) {
                    dislikeCallback.onShow();
                    dislikeCallback.onSelected(0, "", false);
                }
            });
        }
        return expressAdView;
    }

    public MediationBaseManager getMediationManager() {
        return mediationManager;
    }
}
