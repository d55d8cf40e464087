/*
 * Decides when interstitial ads may show and drives them, and passes banner, preload and reward
 * calls on to the ad classes. After each close, tryShowInterstitial asks VipDialog.checkVipAccess
 * and queues another try one interval later unless that returns 1. adShowing is shared with
 * InterstitialAd, which sets it when an ad goes on screen; the close callback here clears it.
 */
package com.valletor.watermarkcamera.ad;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.ViewGroup;

import com.xuexiang.xpage.base.XPageActivity;
import com.valletor.watermarkcamera.MyApp;
import com.valletor.watermarkcamera.ad.utils.BannerAd;
import com.valletor.watermarkcamera.ad.utils.InterstitialAd;
import com.valletor.watermarkcamera.ad.utils.RewardAd;
import com.valletor.watermarkcamera.common.dao.DbHelper;
import com.valletor.watermarkcamera.common.dialog.VipDialog;
import com.valletor.watermarkcamera.common.entity.UserInfo;
import com.valletor.watermarkcamera.utils.MMKVUtils;

public class AdManager {
    /**
     * Raised by grantFreeVip; any value of 1 or more makes canShowAd refuse.
     */
    public static int rewardCount;
    /**
     * Read only by tryShowInterstitial, which waits one interval and retries while it is true.
     */
    public static boolean waitingForAd;
    public static boolean adShowing = false;
    /**
     * Time of the last interstitial close in ms; at 0 the gap check passes at once.
     */
    private static long lastAdTime = 0;

    /**
     * Checks run in order and the first failing one decides; z true skips only the final time-gap
     * check.
     */
    public static boolean canShowAd(Context context, boolean z) {
        if (!VipDialog.isAdOpen()) {
            return false;
        }
        UserInfo userInfo2 = DbHelper.currentUser;
        if (userInfo2 != null && userInfo2.getVipLevel() == 1) {
            return false;
        }
        // Once the counter reaches 1, the cached interstitial is dropped as well.
        if (rewardCount >= 1) {
            InterstitialAd.reset();
            return false;
        } else if (adShowing) {
            return false;
        } else {
            if (z) {
                return true;
            }
            // Example with the default 10000 ms: after a close at t, a call at t+9000 gives false
            // and a call at t+10000 gives true.
            return System.currentTimeMillis() - lastAdTime >= AdUtils.adIntervalMillis;
        }
    }

    /**
     * Only the third, fourth and fifth calls write an expiry: now plus 86400000 ms (one day),
     * 604800000 ms (seven days) or 2592000000 ms (thirty days), each with its own type value.
     */
    public static void grantFreeVip() {
        int i = rewardCount + 1;
        rewardCount = i;
        if (i == 3) {
            MMKVUtils.put("free_vip_validity", System.currentTimeMillis() + 86400000);
            MMKVUtils.put("free_vip_type", 0);
        } else if (i == 4) {
            MMKVUtils.put("free_vip_validity", System.currentTimeMillis() + 604800000);
            MMKVUtils.put("free_vip_type", 1);
        } else if (i == 5) {
            // The L suffix is required because 2592000000 is above Integer.MAX_VALUE.
            MMKVUtils.put("free_vip_validity", System.currentTimeMillis() + 2592000000L);
            MMKVUtils.put("free_vip_type", 2);
        }
    }

    public static void showBanner(final Activity activity, ViewGroup viewGroup) {
        BannerAd.loadAd(activity, viewGroup);
    }

    public static void preloadInterstitial(Context context) {
        InterstitialAd.preload(context);
    }

    public static void preloadReward(Context context) {
        RewardAd.preloadAd(context);
    }

    public static void tryShowInterstitial(final boolean z) {
        // A non-positive interval, or a ratio outside 1 to 99, turns interstitials off; the
        // defaults (1 and 10000 ms) pass.
        if (AdUtils.adIntervalMillis <= 0 || AdUtils.adRatio <= 0 || AdUtils.adRatio >= 100) {
            return;
        }
        final XPageActivity currentActivity = MyApp.getCurrentActivity();
        if (currentActivity == null) {
            //当前没有可用的 Activity 时，延迟后重试
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Retries pass true, so the gap check is skipped for them.
                    tryShowInterstitial(true);
                }
            }, AdUtils.adIntervalMillis);
            return;
        }
        //广告显示校验，校验不过则不再尝试
        if (canShowAd(currentActivity, z)) {
            if (waitingForAd) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        tryShowInterstitial(true);
                    }
                }, AdUtils.adIntervalMillis);
                return;
            }

            InterstitialAd.show(currentActivity, new AdListener() {
                @Override
                public void onResult(int i) {
                }

                @Override
                public void onClose() {
                    // The gap is counted from the close, not from the show.
                    adShowing = false;
                    lastAdTime = System.currentTimeMillis();
                    VipDialog.checkVipAccess(currentActivity, new AdUtils.RewardAdListener() {
                        @Override
                        public void onResult(int i) {
                            // Any result but 1 queues another attempt, so the chain ends only when
                            // that result is 1 or canShowAd fails.
                            if (i != 1) {
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        tryShowInterstitial(true);
                                    }
                                }, AdUtils.adIntervalMillis);
                            }
                        }
                    });
                }
            });
        }
    }

    public static void showRewardAd(Activity activity, AdUtils.RewardAdListener rewardAdListener) {
        RewardAd.showRewardAd(activity, rewardAdListener);
    }
}
