/*
 * Loads banner express ads in batches of up to three and rotates them in one container. loadAd
 * shows the first ad of a batch, scheduleRotation moves to the next every 10 s, and once a batch
 * is used up it loads a new one, which starts the cycle again. The batch, the index of the ad on
 * screen and the Handler that queues rotation steps are static and shared by every caller; reset
 * drops queued steps and the batch.
 */
package com.valletor.watermarkcamera.ad.utils;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;
import com.xuexiang.xui.utils.DensityUtils;
import com.valletor.watermarkcamera.ad.AdUtils;

import java.util.List;

public class BannerAd {
    private static int adIndex;
    private static List<TTNativeExpressAd> adList;
    /**
     * Created when the class initialises, on that thread's Looper, so the class must first be used
     * from a Looper thread such as the main one.
     */
    private static Handler handler = new Handler();

    public static void reset() {
        if (handler != null) {
            // Removes every queued rotation step, so none runs later against the cleared list.
            handler.removeCallbacksAndMessages(null);
        }
        adList = null;
        adIndex = 0;
    }

    public static AdSlot buildSlot(Activity activity) {
        // Asks for up to three ads per load; image size is 300 by 150 dp converted to pixels, and
        // express size is the plain 300 by 150.
        return new AdSlot.Builder().setCodeId("YOUR_BANNER_SLOT_ID").setImageAcceptedSize(DensityUtils.dp2px(activity, 300.0f), DensityUtils.dp2px(activity, 150.0f)).setExpressViewAcceptedSize(300.0f, 150.0f).setAdLoadType(TTAdLoadType.PRELOAD).setAdCount(3).build();
    }

    public static void loadAd(final Activity activity, final ViewGroup viewGroup) {
        TTAdSdk.getAdManager().createAdNative(activity).loadBannerExpressAd(buildSlot(activity), new TTAdNative.NativeExpressAdListener() {
            // A failed or empty load queues nothing, so rotation stops until loadAd is called
            // again.
            @Override
            public void onError(int i, String str) {
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                if (list != null && list.size() > 0) {
                    BannerAd.adList = list;
                    BannerAd.adIndex = 0;
                    BannerAd.showAd(activity, list.get(0), viewGroup);
                    BannerAd.scheduleRotation(activity, viewGroup);
                }
            }
        });
    }

    public static void showAd(Activity activity, final TTNativeExpressAd tTNativeExpressAd, final ViewGroup viewGroup) {
        if (tTNativeExpressAd != null && viewGroup != null) {
            tTNativeExpressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                public void onRenderFail(View view, String str, int i) {
                }

                public void onRenderSuccess(View view, float f, float f2) {
                }

                public void onAdClicked(View view, int i) {
                }

                // Reports the eCPM with adType 0 each time an ad is displayed.
                public void onAdShow(View view, int i) {
                    MediationBaseManager mediationManager = tTNativeExpressAd.getMediationManager();
                    if (mediationManager != null && mediationManager.getShowEcpm() != null) {
                        AdUtils.reportEcpm(mediationManager.getShowEcpm(), "Banner广告展示", 0);
                    }
                }
            });
            tTNativeExpressAd.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
                public void onShow() {
                }

                // Dislike empties the container; any queued rotation step still puts the next ad
                // in.
                public void onSelected(int i, String str, boolean z) {
                    viewGroup.removeAllViews();
                }

                public void onCancel() {
                }
            });
            View expressAdView = tTNativeExpressAd.getExpressAdView();
            if (expressAdView != null) {
                // Cleared first so the container holds a single ad.
                viewGroup.removeAllViews();
                viewGroup.addView(expressAdView);
            }
        }
    }

    private static void scheduleRotation(final Activity activity, final ViewGroup viewGroup) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Example with three ads: ad 0 shows on load, ad 1 at 10 s and ad 2 at 20 s. At 30
                // s the index is 3, equal to the size, so a new batch is requested and its success
                // queues the next step.
                BannerAd.adIndex = BannerAd.adIndex + 1;
                if (BannerAd.adIndex < BannerAd.adList.size()) {
                    BannerAd.showAd(activity, BannerAd.adList.get(BannerAd.adIndex), viewGroup);
                    BannerAd.scheduleRotation(activity, viewGroup);
                    return;
                }
                BannerAd.loadAd(activity, viewGroup);
            }
        }, 10000);
    }
}
