/*
 * Loads and shows rewarded video ads, keeping at most one preloaded ad in static state that every
 * caller shares. preloadAd fills cachedAd. showRewardAd shows a cached ad at once, parks the
 * caller in pendingActivity and pendingListener while a load is running, or else starts
 * loadAndShowRewardAd. Every path that gets an ad hands it to bindAdAndShow and then starts a
 * fresh preload on a new thread. bindAdAndShow resets rewardFlags, attaches the interaction
 * listener and shows the ad on the UI thread. The listener hears 1 once both a click and a
 * verified reward are recorded, and 2 on errors, skips, unverified rewards and closes without that
 * grant.
 */
package com.valletor.watermarkcamera.ad.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;
import com.xuexiang.xutil.XUtil;
import com.valletor.watermarkcamera.ad.AdManager;
import com.valletor.watermarkcamera.ad.AdUtils;
import com.valletor.watermarkcamera.ad.ToastUtils;
import com.valletor.watermarkcamera.common.dialog.LoadingDialog;

public class RewardAd {

    // [0]: ad clicked, [1]: reward verified
    private static boolean[] rewardFlags = {false, false};

    /**
     * Holds at most one loaded ad; each consumer sets it back to null after passing it to
     * bindAdAndShow, so a cached ad is shown only once.
     */
    private static TTRewardVideoAd cachedAd;
    /**
     * Bound to the main looper so the delayed toast posted in onAdShow runs on the UI thread.
     */
    private static Handler mainHandler = new Handler(Looper.getMainLooper());
    private static Context appContext;
    /**
     * True while a request from preloadAd or loadAndShowRewardAd is outstanding; it makes
     * preloadAd return early and makes showRewardAd park its caller instead of starting a second
     * load.
     */
    private static boolean loading = false;
    /**
     * Set only by showRewardAd while loading is true; preloadAd's onRewardVideoCached or onError
     * consumes and clears it together with pendingListener.
     */
    private static Activity pendingActivity;
    private static AdUtils.RewardAdListener pendingListener;

    /**
     * Every load in this class uses this slot, with orientation value 1 and muted mediation
     * playback.
     */
    public static AdSlot buildAdSlot() {
        return new AdSlot.Builder()
                .setCodeId("YOUR_REWARD_AD_CODE_ID")
                .setOrientation(1)
                .setMediationAdSlot(new MediationAdSlot.Builder()
                        .setMuted(true)
                        .build())
                .build();
    }

    /**
     * Starts at most one request: it returns without loading when an ad is already cached or a
     * load is in flight, so the refill started after each show cannot stack requests.
     */
    public static void preloadAd(Context context) {
        if (null != cachedAd) {
            return;
        }
        if (loading) {
            return;
        }
        // Set before the request so that a showRewardAd arriving before the callback parks its
        // caller instead of loading again.
        loading = true;
        TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(context);
        adNative.loadRewardVideoAd(buildAdSlot(), new TTAdNative.RewardVideoAdListener() {
            private static void preloadAgain(Activity activity) {
                preloadAd(activity);
            }

            @Override
            public void onRewardVideoCached() {

            }

            @Override
            public void onError(int i, String s) {
                // Clearing loading lets the next preload or show start a new request. A parked
                // request is answered like a failed direct load and cleared.
                loading = false;
                if (pendingActivity != null) {
                    LoadingDialog.dismiss();
                    if (null != pendingListener) {
                        pendingListener.onResult(2);
                    }
                }
                pendingActivity = null;
                pendingListener = null;
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {

            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd ttRewardVideoAd) {
                // The ad is stored first. With a parked caller it goes straight to that caller and
                // the cache is emptied again; otherwise it waits in cachedAd for the next
                // showRewardAd.
                cachedAd = ttRewardVideoAd;
                loading = false;
                // 如果之前有等待中的请求，直接处理
                if (pendingActivity != null && pendingListener != null) {
                    bindAdAndShow(pendingActivity, cachedAd, pendingListener);
                    cachedAd = null; // 使用后清除缓存
                    // Copied to a local because pendingActivity is cleared just below and the
                    // lambda can only capture an effectively final local.
                    Activity activity = pendingActivity;
                    new Thread(() -> preloadAgain(activity)).start();
                    pendingActivity = null;
                    pendingListener = null;
                }
            }
        });
    }


    /**
     * Does nothing for a missing or finishing activity. Otherwise it shows the loading dialog,
     * which the load or ad callbacks dismiss later. A second call while a caller is parked
     * replaces pendingActivity and pendingListener, so only the latest caller hears from the
     * preload.
     */
    public static void showRewardAd(Activity activity, AdUtils.RewardAdListener listener) {
        if (activity == null || activity.isFinishing()) return;
        LoadingDialog.show(activity, "");
        // 尝试使用预加载的广告直接展示
        if (cachedAd != null) {
            bindAdAndShow(activity, cachedAd, listener);
            cachedAd = null; // 使用后清除缓存
            // cachedAd was just cleared, so this preloadAd passes its first check and starts a
            // request unless one is already loading.
            new Thread(() -> requestPreload(activity)).start();
        } else {
            if (loading) {
                pendingActivity = activity;
                pendingListener = listener;
                return;
            }
            // 无缓存广告且未在加载，立即发起新请求
            loadAndShowRewardAd(activity, listener);
        }
    }

    private static void requestPreload(Activity activity) {
        preloadAd(activity);
    }

    /**
     * Shares loading with preloadAd, so a preload during this request returns early. On success
     * the ad goes straight to bindAdAndShow and is never stored in cachedAd.
     */
    private static void loadAndShowRewardAd(Activity activity, AdUtils.RewardAdListener listener) {
        loading = true;
        // 1. 获取 TTAdNative 对象
        TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(activity);
        adNative.loadRewardVideoAd(buildAdSlot(), new TTAdNative.RewardVideoAdListener() {

            private static void preloadAgain(Activity activity) {
                preloadAd(activity);
            }

            @Override
            public void onRewardVideoCached() {

            }

            @Override
            public void onError(int type, String msg) {
                loading = false;
                LoadingDialog.dismiss();
                if (null != listener) {
                    listener.onResult(2);
                }
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {

            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd ttRewardVideoAd) {
                loading = false;
                LoadingDialog.dismiss();
                bindAdAndShow(activity, ttRewardVideoAd, listener);
                new Thread(() -> preloadAgain(activity)).start();
            }
        });
    }

    private static void showRewardVideo(TTRewardVideoAd ttRewardVideoAd, Activity activity) {
        ttRewardVideoAd.showRewardVideoAd(activity);
    }

    /**
     * When the activity is gone or finishing, or the ad is null, this reports 2 and returns
     * without showing.
     */
    private static void bindAdAndShow(Activity activity, TTRewardVideoAd ttRewardVideoAd, AdUtils.RewardAdListener listener) {
        if (activity == null || activity.isFinishing() || ttRewardVideoAd == null) {
            LoadingDialog.dismiss();
            if (listener != null) {
                listener.onResult(2);
            }
            return;
        }
        // The flags are static, so they are reset here; otherwise a click or reward from an
        // earlier ad would combine with this one.
        rewardFlags[0] = false;
        rewardFlags[1] = false;
        ttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
            @Override
            public void onRewardVerify(boolean b, int i, String s, int i1, String s1) {
            }

            @Override
            public void onAdShow() {
                // appContext is kept so the toast posted 2000 ms later, and the one in onRewardArrived, do not
                // hold the activity. onRewardArrived reads appContext without setting it, so it relies on this
                // running first.
                appContext = activity.getApplicationContext();
                mainHandler.postDelayed(() -> ToastUtils.showToast(appContext, "\u70b9\u51fb\u5e7f\u544a\u6d4f\u89c8\uff0c\u5373\u53ef\u9886\u53d6\u5956\u52b1"), 2000);
                // eCPM is reported only when the mediation manager has a show value. The third
                // argument is 0 here, 1 on click and 2 on reward arrival.
                MediationBaseManager manager = ttRewardVideoAd.getMediationManager();
                if (manager != null && manager.getShowEcpm() != null) {
                    AdUtils.reportEcpm(manager.getShowEcpm(), "\u6fc0\u52b1\u89c6\u9891\u5c55\u793a", 0);
                }
            }

            @Override
            public void onAdVideoBarClick() {
                rewardFlags[0] = true;
                MediationBaseManager manager = ttRewardVideoAd.getMediationManager();
                if (manager != null && manager.getShowEcpm() != null) {
                    AdUtils.reportEcpm(manager.getShowEcpm(), "\u6fc0\u52b1\u89c6\u9891\u70b9\u51fb", 1);
                }
                // The grant happens in whichever of onAdVideoBarClick and onRewardArrived sets the second flag, so either
                // callback order leads to it.
                if (rewardFlags[0] && rewardFlags[1]) {
                    AdManager.grantFreeVip();
                    if (null != listener) {
                        listener.onResult(1);
                    }
                }
            }

            @Override
            public void onVideoError() {
                LoadingDialog.dismiss();
                if (null != listener) {
                    listener.onResult(2);
                }
            }

            @Override
            public void onRewardArrived(boolean verify, int type, Bundle bundle) {
                LoadingDialog.dismiss();
                if (verify) {
                    // For example, with no click yet this sets only rewardFlags[1], so the toast
                    // below shows; a later onAdVideoBarClick then finds both flags set and grants.
                    rewardFlags[1] = true;
                    if (rewardFlags[0] && rewardFlags[1]) {
                        AdManager.grantFreeVip();
                        if (null != listener) {
                            listener.onResult(1);
                        }
                    } else {
                        // Prompts at once instead of after 2000 ms, because the grant still waits
                        // on rewardFlags[0].
                        ToastUtils.showToast(appContext, "\u70b9\u51fb\u5e7f\u544a\u6d4f\u89c8\uff0c\u5373\u53ef\u9886\u53d6\u5956\u52b1");
                    }
                } else {
                    if (null != listener) {
                        listener.onResult(2);
                    }
                }
                // Reported on every reward arrival, whether verified or not.
                MediationBaseManager manager = ttRewardVideoAd.getMediationManager();
                if (manager != null && manager.getShowEcpm() != null) {
                    AdUtils.reportEcpm(manager.getShowEcpm(), "\u6fc0\u52b1\u89c6\u9891\u5b8c\u6210", 2);
                }
            }

            @Override
            public void onVideoComplete() {
            }

            @Override
            public void onAdClose() {
                LoadingDialog.dismiss();
                // A granted reward has already reported 1.
                if (null != listener && !(rewardFlags[0] && rewardFlags[1])) {
                    listener.onResult(2);
                }
            }

            @Override
            public void onSkippedVideo() {
                LoadingDialog.dismiss();
                if (null != listener) {
                    listener.onResult(2);
                }
            }
        });
        // The interaction listener is attached before the show starts, and XUtil.runOnUiThread
        // puts the show on the UI thread whichever thread reached bindAdAndShow.
        XUtil.runOnUiThread(() -> showRewardVideo(ttRewardVideoAd, activity));
    }

}
