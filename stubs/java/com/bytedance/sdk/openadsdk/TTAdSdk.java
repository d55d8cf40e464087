// Stand-in for the Pangle/CSJ ad SDK entry class TTAdSdk (com.pangle.cn:ads-sdk-pro, not served
// here): init and start report success; every load answers "no ad" through the listener's error
// callback, unless a test calls setFillForTest(true): then loads deliver ads whose plain View,
// once shown, reports show; a click on it reports a click, a long press closes/skips/dislikes it.
// setSplashRenderFailForTest(true) makes a delivered splash ad fail to render.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

public final class TTAdSdk {
    // 回调都在主线程发出（加载可在子线程发起）
    static final Handler MAIN = new Handler(Looper.getMainLooper());
    static final int NO_AD = 20001;
    static boolean fill;
    static boolean splashRenderFail;
    private static final TTAdManager AD_MANAGER = new TTAdManager();

    public interface Callback {
        void success();

        void fail(int code, String msg);
    }

    /**
     * Does nothing here, so no setting made through TTAdConfig has any effect.
     */
    public static void init(Context context, TTAdConfig config) {
    }

    /**
     * Always reports success on a later main-loop turn; fail is never called, whereas the SDK can
     * report a start failure.
     */
    public static void start(final Callback callback) {
        MAIN.post(callback::success);
    }

    public static TTAdManager getAdManager() {
        return AD_MANAGER;
    }

    /**
     * Test-only switch: true makes every load fill.
     */
    public static void setFillForTest(boolean fillForTest) {
        fill = fillForTest;
    }

    /**
     * Test-only switch: true makes a delivered splash ad report a render failure.
     */
    public static void setSplashRenderFailForTest(boolean renderFail) {
        splashRenderFail = renderFail;
    }

    // 广告视图：贴到窗口后回调展示，点击即点击广告，长按即关闭
    static View adView(Context context, final Runnable show, final Runnable click, final Runnable close) {
        View view = new View(context);
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                MAIN.post(show);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        view.setOnClickListener(v -> click.run());
        view.setOnLongClickListener(v -> {
            close.run();
            return true;
        });
        return view;
    }

    /**
     * Shows a full-screen video ad over the activity: show, then the video completes after 15 s;
     * a long press closes it, skipping the video if it has not completed.
     */
    static void showVideoAd(Activity activity, Runnable show, Runnable complete, Runnable click, Runnable skip, Runnable close) {
        boolean[] completedClosed = new boolean[2];
        View[] view = new View[1];
        view[0] = adView(activity, () -> {
            show.run();
            MAIN.postDelayed(() -> {
                if (!completedClosed[1]) {
                    completedClosed[0] = true;
                    complete.run();
                }
            }, 15000);
        }, click, () -> {
            if (completedClosed[1]) {
                return;
            }
            completedClosed[1] = true;
            if (!completedClosed[0]) {
                skip.run();
            }
            ((ViewGroup) view[0].getParent()).removeView(view[0]);
            close.run();
        });
        activity.addContentView(view[0], new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
