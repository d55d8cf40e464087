/*
 * Loads a splash ad sized to the screen, or to three quarters of it. Once the ad renders, it
 * places the ad's view in a container the caller supplies and forwards the ad's events to an
 * AdListener. showSplashAd is loadSplashAd with fullscreen true. On render success the load
 * callback dismisses the loading dialog and calls bindSplashAd; on load or render failure it
 * reports 2. bindSplashAd reports 1 when the ad shows and calls onClose on any close. It also
 * reports eCPM for show, click and a type 2 close whenever the mediation manager has a value.
 */
package com.valletor.watermarkcamera.ad.utils;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;
import com.xuexiang.xui.utils.DensityUtils;
import com.valletor.watermarkcamera.ad.AdListener;
import com.valletor.watermarkcamera.ad.AdUtils;
import com.valletor.watermarkcamera.common.dialog.LoadingDialog;
import com.valletor.watermarkcamera.common.utils.UIUtils;

public class SplashAd {

    /**
     * Builds both a pixel size and a DensityUtils.px2dp size from the screen. When not full screen,
     * all four values are scaled by 0.75 and truncated, e.g. 1080x2340 px becomes 810x1755.
     */
    public static AdSlot createSplashSlot(Activity activity, boolean fullscreen) {
        int screenWidth = UIUtils.getScreenWidth(activity);
        int screenHeight = UIUtils.getScreenHeight(activity);
        int densityWidth = DensityUtils.px2dp(activity, screenWidth);
        int densityHeight = DensityUtils.px2dp(activity, screenHeight);
        if (!fullscreen) {
            screenWidth = (int) (screenWidth * 0.75);
            screenHeight = (int) (screenHeight * 0.75);
            densityWidth = (int) (densityWidth * 0.75);
            densityHeight = (int) (densityHeight * 0.75);
        }
        // The pixel sizes go to setImageAcceptedSize and the px2dp sizes to
        // setExpressViewAcceptedSize, each given height first and width second in this call.
        return new AdSlot.Builder()
                .setCodeId("YOUR_SPLASH_AD_CODE_ID")
                .setImageAcceptedSize(screenHeight, screenWidth)
                .setExpressViewAcceptedSize(densityHeight, densityWidth)
                .build();
    }

    /**
     * Always asks for a full-screen slot; the 0.75-scaled size is reached only by calling
     * loadSplashAd with fullscreen false.
     */
    public static void showSplashAd(Activity activity, ViewGroup container, AdListener listener) {
        loadSplashAd(activity, true, container, listener);
    }

    public static void loadSplashAd(Activity activity, boolean fullscreen, ViewGroup container, AdListener listener) {
        TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(activity);
        // Render success dismisses the loading dialog and binds the ad. Load fail and render fail report 2.
        // Load success is ignored.
        adNative.loadSplashAd(createSplashSlot(activity, fullscreen), new TTAdNative.CSJSplashAdListener() {
            @Override
            public void onSplashRenderSuccess(CSJSplashAd splashAd) {
                // The dialog is dismissed before the view is attached, so it does not cover the
                // splash.
                LoadingDialog.dismiss();
                bindSplashAd(splashAd, container, listener);
            }

            @Override
            public void onSplashLoadFail(CSJAdError error) {
                // A failed load never reaches bindSplashAd, so on this path the listener gets 2
                // and never onClose.
                if (listener != null) {
                    listener.onResult(2);
                }
            }

            @Override
            public void onSplashLoadSuccess(CSJSplashAd splashAd) {
            }

            @Override
            public void onSplashRenderFail(CSJSplashAd splashAd, CSJAdError error) {
                // A failed render is handled like a failed load: the view is not attached and the
                // listener gets 2.
                if (listener != null) {
                    listener.onResult(2);
                }
            }
        }, 3500);
    }

    /**
     * Does nothing when splashAd or container is null, so the listener then hears neither 1 nor
     * onClose.
     */
    public static void bindSplashAd(CSJSplashAd splashAd, ViewGroup container, AdListener listener) {
        if (splashAd != null && container != null) {
            View splashView = splashAd.getSplashView();
            // An Android View can have only one parent and addView throws if it already has one,
            // so the view is detached from any earlier parent first.
            UIUtils.removeFromParent(splashView);
            // The container is cleared so the splash view is its only child.
            container.removeAllViews();
            container.addView(splashView);
            splashAd.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
                @Override
                public void onSplashAdClick(CSJSplashAd ad) {
                    MediationBaseManager manager = splashAd.getMediationManager();
                    if (manager != null && manager.getShowEcpm() != null) {
                        AdUtils.reportEcpm(manager.getShowEcpm(), "\u5f00\u5c4f\u5e7f\u544a\u70b9\u51fb", 1);
                    }
                }

                @Override
                public void onSplashAdShow(CSJSplashAd ad) {
                    // 1 goes to the listener before the eCPM report, and only once the ad has
                    // actually shown, not when it renders.
                    if (listener != null) {
                        listener.onResult(1);
                    }
                    MediationBaseManager manager = splashAd.getMediationManager();
                    if (manager != null && manager.getShowEcpm() != null) {
                        AdUtils.reportEcpm(manager.getShowEcpm(), "\u5f00\u5c4f\u5e7f\u544a\u5c55\u793a", 0);
                    }
                }

                @Override
                public void onSplashAdClose(CSJSplashAd ad, int type) {
                    // Every onSplashAdClose ends with onClose. Only type 2 also reports eCPM, and type 1 adds
                    // nothing.
                    if (type == 1) {
                    } else if (type == 2) {
                        MediationBaseManager manager = splashAd.getMediationManager();
                        if (manager != null && manager.getShowEcpm() != null) {
                            AdUtils.reportEcpm(manager.getShowEcpm(), "\u5f00\u5c4f\u5e7f\u544a\u64ad\u653e\u5b8c\u6210", 2);
                        }
                    }

                    if (listener != null) {
                        listener.onClose();
                    }
                }
            });
        }
    }

}
