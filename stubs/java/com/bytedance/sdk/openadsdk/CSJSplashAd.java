// Stand-in for the Pangle/CSJ ad SDK's CSJSplashAd (not served here), delivered only when a test
// makes loads fill: its view reports show once on screen, a click reports a click, a long press
// is the skip button (close type 1), and the 5 s countdown ends it (close type 2).
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

public class CSJSplashAd {
    private static final long COUNTDOWN_MILLIS = 5000;
    private final Context context;
    private final MediationBaseManager mediationManager;
    private SplashAdListener listener;
    private View splashView;
    private boolean closed;

    public interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);

        void onSplashAdClick(CSJSplashAd ad);

        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }

    CSJSplashAd(Context context, String codeId) {
        this.context = context;
        this.mediationManager = new MediationBaseManager(codeId);
    }

    public View getSplashView() {
        if (splashView == null) {
            splashView = TTAdSdk.adView(context, () -> {
                if (listener != null) {
                    listener.onSplashAdShow(this);
                }
                TTAdSdk.MAIN.postDelayed(() -> close(2), COUNTDOWN_MILLIS);
            }, () -> {
                if (listener != null) {
                    listener.onSplashAdClick(this);
                }
            }, () -> close(1));
        }
        return splashView;
    }

    public void setSplashAdListener(SplashAdListener listener) {
        this.listener = listener;
    }

    public MediationBaseManager getMediationManager() {
        return mediationManager;
    }

    private void close(int closeType) {
        if (!closed && listener != null) {
            closed = true;
            listener.onSplashAdClose(this, closeType);
        }
    }
}
