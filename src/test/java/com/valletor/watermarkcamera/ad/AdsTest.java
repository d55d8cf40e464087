package com.valletor.watermarkcamera.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.valletor.watermarkcamera.AppTestBase;
import com.valletor.watermarkcamera.R;
import com.valletor.watermarkcamera.activity.MainActivity;
import com.valletor.watermarkcamera.common.dialog.VipDialog;
import com.valletor.watermarkcamera.utils.MMKVUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import stubserver.AppServer;

/**
 * Ads switched on by the server config: with no fill the app goes on without ads; with a fill the
 * splash, banner and interstitial show, the VIP prompt follows the interstitial, rewarded ads climb
 * the free-VIP ladder, and eCPM reports reach the server.
 */
public class AdsTest extends AppTestBase {

    @Test
    public void adsWithoutAndWithFill() {
        AppServer.setConfig("isOpenAd", "1");
        AppServer.setConfig("chaping", "1");
        MainActivity main = toMain(true);
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(0, banner(main).getChildCount());
        assertTrue(AppServer.ecpmReports().isEmpty());

        TTAdSdk.setFillForTest(true);
        Activity splash = launch().get();
        ViewGroup splashContainer = (ViewGroup) ((ViewGroup) splash.findViewById(android.R.id.content)).getChildAt(0);
        await(() -> splashContainer.getChildCount() == 1);
        splashContainer.getChildAt(0).performLongClick(); // skip
        await(splash::isFinishing);
        MainActivity main2 = startedMain();
        await(() -> banner(main2).getChildCount() == 1);

        await(() -> reported("插屏广告展示"));
        top(main2).performLongClick(); // close the interstitial
        await(() -> main2.findViewById(R.id.btn_open_ad) != null);
        main2.findViewById(R.id.btn_open_ad).performClick();
        watchRewardAd(main2, 1);
        assertFalse(VipDialog.hasVip());
        // no screen offers a further reward ad in this process (interstitials stop after the
        // first reward, main hides ads from the second), so the next two go through AdManager
        for (int count = 2; count <= 3; count++) {
            AdManager.showRewardAd(main2, result -> { });
            watchRewardAd(main2, count);
            assertTrue(VipDialog.hasVip());
        }
        long day = MMKVUtils.getLong("free_vip_validity", 0) - System.currentTimeMillis();
        assertTrue(day > 86_000_000 && day <= 86_400_000);
        assertTrue(reported("开屏广告展示") && reported("Banner广告展示") && reported("激励视频点击"));
    }

    /** Clicks the rewarded ad, waits for its reward and closes it. */
    private static void watchRewardAd(Activity activity, int count) {
        await(() -> reports("激励视频展示") == count);
        View ad = top(activity);
        ad.performClick();
        await(() -> AdManager.rewardCount == count);
        ad.performLongClick();
    }

    private static boolean reported(String place) {
        return reports(place) > 0;
    }

    private static long reports(String place) {
        return AppServer.ecpmReports().stream().filter(report -> report.contains(place)).count();
    }

    private static ViewGroup banner(Activity main) {
        return main.findViewById(R.id.ll_home_ad_container).findViewById(R.id.ad_container);
    }

    private static View top(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        return content.getChildAt(content.getChildCount() - 1);
    }
}
