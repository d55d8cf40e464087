/*
 * Keeps at most one full-screen video ad preloaded and serves show requests from it. show takes
 * one of three paths: show the cached ad, park the request while a load is running, or start a
 * load that shows its result directly. preload fills the cache and, when a request is parked,
 * shows it on arrival. Every ad shown through any of these paths is followed by a preload on a new
 * thread, so the next request usually finds an ad ready. showAd sets AdManager.adShowing when the
 * ad goes on screen.
 */
package com.valletor.watermarkcamera.ad.utils;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;
import com.xuexiang.xutil.XUtil;
import com.valletor.watermarkcamera.ad.AdListener;
import com.valletor.watermarkcamera.ad.AdManager;
import com.valletor.watermarkcamera.ad.AdUtils;

public class InterstitialAd {
    /**
     * Loaded ad not yet shown; set to null whenever it is handed to showAd.
     */
    private static TTFullScreenVideoAd cachedAd;
    /**
     * True while a preload or direct load is in flight; preload does nothing while it is set.
     */
    private static boolean loading;
    /**
     * Set together with pendingListener by show while a load is running; the next successful
     * preload shows into it and clears both. A later show overwrites an earlier parked pair.
     */
    private static Activity pendingActivity;
    private static AdListener pendingListener;

    public static AdSlot buildSlot() {
        return new AdSlot.Builder().setCodeId("YOUR_INTERSTITIAL_SLOT_ID").setOrientation(1).setMediationAdSlot(new MediationAdSlot.Builder().setMuted(true).build()).build();
    }

    /**
     * Called by AdManager.canShowAd once rewards are counted. It leaves any parked request in
     * place, so the next successful preload still shows it.
     */
    public static void reset() {
        cachedAd = null;
        loading = false;
    }

    private static void preloadAd(Activity activity) {
        preload(activity);
    }

    private static void loadAndShow(final Activity activity, final AdListener adListener) {
        // Set before the request, so show calls made meanwhile park instead of starting a second
        // load.
        loading = true;
        TTAdSdk.getAdManager().createAdNative(activity).loadFullScreenVideoAd(buildSlot(), new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd tTFullScreenVideoAd) {
                // The ad goes straight to showAd without touching cachedAd; a request parked
                // during this load is served by the preload started next.
                InterstitialAd.loading = false;
                InterstitialAd.showAd(activity, tTFullScreenVideoAd, adListener);
                new Thread(() -> preloadNext(activity)).start();
            }

            private static void preloadNext(Activity activity) {
                InterstitialAd.preload(activity);
            }

            public void onError(int i, String str) {
                // On failure the listener gets 2 and nothing is shown.
                InterstitialAd.loading = false;
                if (adListener != null) {
                    adListener.onResult(2);
                }
            }

            public void onFullScreenVideoCached() {
            }

            public void onFullScreenVideoCached(TTFullScreenVideoAd tTFullScreenVideoAd) {
                // The listener gets 1 when the SDK reports the video cached.
                if (adListener != null) {
                    adListener.onResult(1);
                }
            }
        });
    }

    public static void preload(Context context) {
        // At most one load runs and at most one ad is kept.
        if (cachedAd == null && !loading) {
            loading = true;
            TTAdSdk.getAdManager().createAdNative(context).loadFullScreenVideoAd(buildSlot(), new TTAdNative.FullScreenVideoAdListener() {
                private static void preloadNext(Activity activity) {
                    InterstitialAd.preload(activity);
                }

                @Override
                public void onFullScreenVideoAdLoad(TTFullScreenVideoAd tTFullScreenVideoAd) {
                    InterstitialAd.cachedAd = tTFullScreenVideoAd;
                    InterstitialAd.loading = false;
                    // A show parked during the load is served now, without waiting for another
                    // show call.
                    if (InterstitialAd.pendingActivity != null && InterstitialAd.pendingListener != null) {
                        InterstitialAd.showAd(InterstitialAd.pendingActivity, InterstitialAd.cachedAd, InterstitialAd.pendingListener);
                        // Cleared before the next preload starts, since preload skips while an ad
                        // is cached.
                        InterstitialAd.cachedAd = null;
                        // Copied to a local because the thread runs later, after the field below
                        // is set to null.
                        Activity activity = InterstitialAd.pendingActivity;
                        new Thread(() -> preloadNext(activity)).start();
                        InterstitialAd.pendingActivity = null;
                        InterstitialAd.pendingListener = null;
                    }
                }

                public void onError(int i, String str) {
                    // Only the flag is cleared; a parked request waits for a later successful
                    // preload.
                    InterstitialAd.loading = false;
                }

                public void onFullScreenVideoCached() {
                }

                public void onFullScreenVideoCached(TTFullScreenVideoAd tTFullScreenVideoAd) {
                }
            });
        }
    }

    public static void show(Activity activity, AdListener adListener) {
        TTFullScreenVideoAd tTFullScreenVideoAd = cachedAd;
        if (tTFullScreenVideoAd != null) {
            showAd(activity, tTFullScreenVideoAd, adListener);
            cachedAd = null;
            // cachedAd is already null here, so this preload is not skipped.
            new Thread(() -> preloadAd(activity)).start();
        } else if (loading) {
            pendingActivity = activity;
            pendingListener = adListener;
        } else {
            loadAndShow(activity, adListener);
        }
    }

    public static void showAd(final Activity activity, final TTFullScreenVideoAd tTFullScreenVideoAd, final AdListener adListener) {
        if (activity != null && tTFullScreenVideoAd != null) {
            // Reports use adType 0 on show, 1 on a click of the video bar and 2 on completed
            // playback.
            tTFullScreenVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                public void onAdVideoBarClick() {
                    MediationBaseManager mediationManager = tTFullScreenVideoAd.getMediationManager();
                    if (mediationManager != null && mediationManager.getShowEcpm() != null) {
                        AdUtils.reportEcpm(mediationManager.getShowEcpm(), "插屏广告点击", 1);
                    }
                }

                public void onAdClose() {
                    if (adListener != null) {
                        // In AdManager, this close callback clears adShowing.
                        adListener.onClose();
                    }
                }

                public void onSkippedVideo() {
                }

                public void onVideoComplete() {
                    MediationBaseManager mediationManager = tTFullScreenVideoAd.getMediationManager();
                    if (mediationManager != null && mediationManager.getShowEcpm() != null) {
                        AdUtils.reportEcpm(mediationManager.getShowEcpm(), "插屏广告播放完成", 2);
                    }
                }

                public void onAdShow() {
                    MediationBaseManager mediationManager = tTFullScreenVideoAd.getMediationManager();
                    if (mediationManager != null && mediationManager.getShowEcpm() != null) {
                        AdUtils.reportEcpm(mediationManager.getShowEcpm(), "插屏广告展示", 0);
                    }
                }
            });

            // The show call and the adShowing change run together on the UI thread, whichever
            // thread delivered the ad; a null activity or ad skips both.
            XUtil.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    tTFullScreenVideoAd.showFullScreenVideoAd(activity);
                    AdManager.adShowing = true;
                }
            });
        }
    }
}
