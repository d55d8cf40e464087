// Stand-in for the Pangle/CSJ ad SDK's TTAdNative (not served here): each load answers "no ad"
// (error 20001) on the main thread, unless TTAdSdk.setFillForTest(true): then it delivers
// ad(s) through the success callbacks in the SDK's order (a splash ad's render fails if
// TTAdSdk.setSplashRenderFailForTest(true)).
package com.bytedance.sdk.openadsdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class TTAdNative {
    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    public interface CSJSplashAdListener {
        void onSplashLoadSuccess(CSJSplashAd ad);

        void onSplashLoadFail(CSJAdError error);

        void onSplashRenderSuccess(CSJSplashAd ad);

        void onSplashRenderFail(CSJSplashAd ad, CSJAdError error);
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface FeedAdListener {
        void onError(int code, String message);

        void onFeedAdLoad(List<TTFeedAd> ads);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();

        void onFullScreenVideoCached(TTFullScreenVideoAd ad);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();

        void onRewardVideoCached(TTRewardVideoAd ad);
    }

    /**
     * timeout is ignored: the answer always comes on a later main-loop turn, while the SDK reports
     * a failure once that many milliseconds pass.
     */
    public void loadSplashAd(AdSlot slot, CSJSplashAdListener listener, int timeout) {
        TTAdSdk.MAIN.post(() -> {
            if (!TTAdSdk.fill) {
                listener.onSplashLoadFail(new CSJAdError());
                return;
            }
            CSJSplashAd ad = new CSJSplashAd(context, slot.codeId);
            listener.onSplashLoadSuccess(ad);
            if (TTAdSdk.splashRenderFail) {
                listener.onSplashRenderFail(ad, new CSJAdError());
                return;
            }
            listener.onSplashRenderSuccess(ad);
        });
    }

    public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        TTAdSdk.MAIN.post(() -> {
            if (!TTAdSdk.fill) {
                listener.onError(TTAdSdk.NO_AD, "no ad");
                return;
            }
            List<TTNativeExpressAd> ads = new ArrayList<>();
            for (int i = 0; i < slot.adCount; i++) {
                ads.add(new TTNativeExpressAd(context, slot.codeId));
            }
            listener.onNativeExpressAdLoad(ads);
        });
    }

    public void loadFeedAd(AdSlot slot, FeedAdListener listener) {
        TTAdSdk.MAIN.post(() -> {
            if (!TTAdSdk.fill) {
                listener.onError(TTAdSdk.NO_AD, "no ad");
                return;
            }
            List<TTFeedAd> ads = new ArrayList<>();
            for (int i = 0; i < slot.adCount; i++) {
                ads.add(new TTFeedAd(context, slot));
            }
            listener.onFeedAdLoad(ads);
        });
    }

    public void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener listener) {
        TTAdSdk.MAIN.post(() -> {
            if (!TTAdSdk.fill) {
                listener.onError(TTAdSdk.NO_AD, "no ad");
                return;
            }
            TTFullScreenVideoAd ad = new TTFullScreenVideoAd(slot.codeId);
            listener.onFullScreenVideoAdLoad(ad);
            listener.onFullScreenVideoCached();
            listener.onFullScreenVideoCached(ad);
        });
    }

    public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
        TTAdSdk.MAIN.post(() -> {
            if (!TTAdSdk.fill) {
                listener.onError(TTAdSdk.NO_AD, "no ad");
                return;
            }
            TTRewardVideoAd ad = new TTRewardVideoAd(slot.codeId);
            listener.onRewardVideoAdLoad(ad);
            listener.onRewardVideoCached();
            listener.onRewardVideoCached(ad);
        });
    }
}
