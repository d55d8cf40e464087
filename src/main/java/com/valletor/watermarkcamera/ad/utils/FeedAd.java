/*
 * Loads feed ads in batches of up to three, sized to the screen width less margins, and shows them
 * one at a time in a container, reloading once a batch is used up. Only ads that mediation marks
 * as express are drawn, and each appears only when its render succeeds, so the rotation step and
 * the on-screen change happen separately. The batch, index and Handler are static and shared by
 * every caller.
 */
package com.valletor.watermarkcamera.ad.utils;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationNativeManager;
import com.qq.e.ads.cfg.VideoOption;
import com.xuexiang.xui.utils.DensityUtils;
import com.xuexiang.xutil.common.logger.Logger;
import com.valletor.watermarkcamera.common.utils.UIUtils;

import java.util.List;

/**
 * Same 10 s rotation as BannerAd, for feed ads. There is no reset, so a queued step cannot be
 * cancelled here; it stops once its activity is finishing or destroyed.
 */
public class FeedAd {
    private static int adIndex;
    private static List<TTFeedAd> adList;
    /**
     * Bound to the Looper of the thread that first initialises the class.
     */
    private static Handler handler = new Handler();

    public static AdSlot buildSlot(Activity activity) {
        // Screen width less 32 dp, converted back to dp. Example: 1080 px at density 3 gives 1080
        // − 96 = 984 px, which is 328 dp; a height of 0 goes with it.
        int width = DensityUtils.px2dp(activity, UIUtils.getScreenWidth(activity) - DensityUtils.dp2px(activity, 32.0f));
        DensityUtils.px2dp(activity, 150);
        // The mediation extra asks video ads to autoplay muted under policy value 1.
        return new AdSlot.Builder().setCodeId("").setExpressViewAcceptedSize(width, 0.0f).setAdLoadType(TTAdLoadType.PRELOAD).setAdCount(3).setMediationAdSlot(new MediationAdSlot.Builder().setExtraObject("key_gdt_video_option", new VideoOption.Builder().setAutoPlayMuted(true).setAutoPlayPolicy(1).build()).build()).build();
    }

    public static void loadAd(final Activity activity, final ViewGroup viewGroup) {
        TTAdSdk.getAdManager().createAdNative(activity).loadFeedAd(buildSlot(activity), new TTAdNative.FeedAdListener() {
            // Errors and empty batches queue no rotation step, which ends the rotation.
            @Override
            public void onError(int i, String str) {
            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> list) {
                if (list != null && list.size() > 0) {
                    FeedAd.adList = list;
                    FeedAd.adIndex = 0;
                    FeedAd.showAd(activity, list.get(0), viewGroup);
                    FeedAd.scheduleRotation(activity, viewGroup);
                }
            }
        });
    }

    private static void showAd(final Activity activity, final TTFeedAd tTFeedAd, final ViewGroup viewGroup) {
        // A null ad only logs. Non-express ads, or ones without a mediation manager, are not
        // drawn, yet the rotation still moves on.
        if (tTFeedAd == null) {
            Logger.iTag("FeedAd", "请先加载广告或等待广告加载完毕后再调用show方法");
            return;
        }
        tTFeedAd.uploadDislikeEvent("mediation_dislike_event");
        MediationNativeManager mediationManager = tTFeedAd.getMediationManager();
        if (mediationManager != null && mediationManager.isExpress()) {
            tTFeedAd.setExpressRenderListener(new TTNativeAd.ExpressRenderListener() {
                @Override public void onRenderSuccess(View view, float f, float f2, boolean z) {
                    View adView = tTFeedAd.getAdView();
                    // A View may have only one parent, and addView throws if it already has one,
                    // so the ad view is detached first.
                    UIUtils.removeFromParent(adView);
                    viewGroup.removeAllViews();
                    viewGroup.addView(adView);
                }
            });
            // The container changes only on render success, so a failed render leaves the previous
            // ad showing.
            tTFeedAd.render();
        }
    }

    private static void scheduleRotation(final Activity activity, final ViewGroup viewGroup) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Rotation ends with the activity that started it, so neither it nor its
                // container is kept.
                if (activity.isFinishing() || activity.isDestroyed()) {
                    return;
                }
                // Example with three ads: ad 0 shows on load, then ads 1 and 2 at the next two
                // steps. At the third step the index is 3, equal to the size, so a new batch is
                // loaded.
                FeedAd.adIndex = FeedAd.adIndex + 1;
                if (FeedAd.adIndex < FeedAd.adList.size()) {
                    FeedAd.showAd(activity, FeedAd.adList.get(FeedAd.adIndex), viewGroup);
                    FeedAd.scheduleRotation(activity, viewGroup);
                    return;
                }
                FeedAd.loadAd(activity, viewGroup);
            }
        }, 10000);
    }
}
