/*
 * Runs the ad paths with ads switched on through AppServer's config and the SDK's fill set by
 * TTAdSdk's test switches. Ads appear as views added to an activity's content: the tests click the
 * top one to earn a reward, and long-click it to close or skip it. AppServer's eCPM reports,
 * matched by place text, confirm which ads were shown. The server keeps reports across the class's
 * tests, so each test reads only the reports after its starting count.
 */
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
import com.valletor.watermarkcamera.ad.utils.InterstitialAd;
import com.valletor.watermarkcamera.ad.utils.RewardAd;
import com.valletor.watermarkcamera.common.dialog.LoadingDialog;
import com.valletor.watermarkcamera.common.dialog.VipDialog;
import com.valletor.watermarkcamera.common.utils.UniqueDeviceIdTool;
import com.valletor.watermarkcamera.utils.MMKVUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import stubserver.AppServer;

/**
 * Ads switched on by the server config: with no fill the app goes on without ads; with a fill the
 * splash, banner and interstitial show, the VIP prompt follows the interstitial, rewarded ads climb
 * the free-VIP ladder, and eCPM reports reach the server; a splash ad that fails to render leads
 * on to main, and shows made while a preload runs are served by it.
 */
public class AdsTest extends AppTestBase {

    /** The eCPM reports the server stand-in holds from earlier tests of this class. */
    private static int earlierReports;

    /**
     * The rewarded and interstitial ads' statics as a new process has them (none showing, cached,
     * loading or parked), and no eCPM report yet.
     */
    @Before
    public void noAdsHeld() {
        // Counted before each test because AppServer runs once per class and its report list keeps
        // growing.
        earlierReports = AppServer.ecpmReports().size();
        AdManager.adShowing = false;
        // These private statics are named by string, so renaming them in AdManager, RewardAd or
        // InterstitialAd breaks this reset only at run time.
        ReflectionHelpers.setStaticField(AdManager.class, "lastAdTime", 0L);
        for (Class<?> ad : new Class<?>[]{RewardAd.class, InterstitialAd.class}) {
            ReflectionHelpers.setStaticField(ad, "cachedAd", null);
            ReflectionHelpers.setStaticField(ad, "loading", false);
            ReflectionHelpers.setStaticField(ad, "pendingActivity", null);
            ReflectionHelpers.setStaticField(ad, "pendingListener", null);
        }
    }

    @Test
    public void adsWithoutAndWithFill() {
        AppServer.setConfig("isOpenAd", "1");
        AppServer.setConfig("chaping", "1");
        MainActivity main = toMain(true);
        // Three seconds of looper time runs past main's 1 s interstitial timer, which finds no
        // fill.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(0, banner(main).getChildCount());
        // With no fill nothing is shown, so nothing is reported.
        assertTrue(ecpmReports().isEmpty());

        TTAdSdk.setFillForTest(true);
        Activity splash = launch().get();
        // The splash's first content child is the container the splash ad is added to; one child
        // means the ad view has arrived.
        ViewGroup splashContainer = (ViewGroup) ((ViewGroup) splash.findViewById(android.R.id.content)).getChildAt(0);
        await(() -> splashContainer.getChildCount() == 1);
        splashContainer.getChildAt(0).performLongClick(); // skip
        await(splash::isFinishing);
        MainActivity main2 = startedMain();
        await(() -> banner(main2).getChildCount() == 1);

        // After the splash, main shows an interstitial by itself, seen here through its report.
        await(() -> reported("插屏广告展示"));
        top(main2).performLongClick(); // close the interstitial
        await(() -> main2.findViewById(R.id.btn_open_ad) != null);
        // The open-ad button starts the first rewarded ad.
        main2.findViewById(R.id.btn_open_ad).performClick();
        watchRewardAd(main2, 1);
        // One reward is not enough for VIP; the loop below shows that VIP holds from the second
        // reward on.
        assertFalse(VipDialog.hasVip());
        // no screen offers a further reward ad in this process (interstitials stop after the
        // first reward, main hides ads from the second), so the next two go through AdManager
        for (int count = 2; count <= 3; count++) {
            AdManager.showRewardAd(main2, result -> { });
            watchRewardAd(main2, count);
            assertTrue(VipDialog.hasVip());
        }
        // 86,400,000 ms is 24 h; the lower bound of 86,000,000 leaves 400 s for the time passed
        // since the validity was stored.
        long day = MMKVUtils.getLong("free_vip_validity", 0) - System.currentTimeMillis();
        assertTrue(day > 86_000_000 && day <= 86_400_000);
        assertTrue(reported("开屏广告展示") && reported("Banner广告展示") && reported("激励视频点击"));
        // each report carries the app's version and the device id
        assertTrue(ecpmReports().stream().allMatch(report -> report.contains("\"appVersion\":\"1.0.0\"")
                && report.contains("\"deviceId\":\"" + UniqueDeviceIdTool.uniqueDeviceId + "\"")));
    }

    @Test
    public void splashAdThatFailsToRenderGoesOnToMain() {
        AppServer.setConfig("isOpenAd", "1");
        TTAdSdk.setFillForTest(true);
        // freshProcess resets only the fill switch, so the render-fail switch is turned off in
        // finally.
        TTAdSdk.setSplashRenderFailForTest(true);
        try {
            toMain(false);
            // Main is reached with no loading dialog left over from the failed splash ad.
            assertFalse(LoadingDialog.isShowing());
        } finally {
            TTAdSdk.setSplashRenderFailForTest(false);
        }
    }

    /**
     * A rewarded show made while a preload runs is answered by that preload, with no ad too; the
     * preload the served show starts serves the next one; a watched reward reports 1 only.
     */
    @Test
    public void rewardShowParkedBehindAPreload() {
        MainActivity main = mainWithoutFill();
        List<Integer> results = new ArrayList<>();
        AdManager.preloadReward(main);
        // Fill is still off, so this show waits on the running preload, which answers with no ad.
        AdManager.showRewardAd(main, results::add);
        await(() -> !results.isEmpty());
        assertFalse(LoadingDialog.isShowing());

        TTAdSdk.setFillForTest(true);
        AdManager.preloadReward(main);
        // This show waits on the new preload, which now has fill and serves it; the preload
        // started after that show serves the next show.
        AdManager.showRewardAd(main, results::add);
        watchRewardAd(main, 1);
        AdManager.showRewardAd(main, results::add);
        watchRewardAd(main, 2);
        // 2 is the no-ad answer from the first round, followed by 1 for each watched reward.
        assertEquals(Arrays.asList(2, 1, 1), results);
    }

    /** The same for an interstitial: the next one, queued by closing the VIP prompt, shows. */
    @Test
    public void interstitialParkedBehindAPreload() {
        MainActivity main = mainWithoutFill();
        TTAdSdk.setFillForTest(true);
        AdManager.preloadInterstitial(main);
        AdManager.tryShowInterstitial(true);
        await(() -> reports("插屏广告展示") == 1);
        // Closing the interstitial brings up the VIP prompt, whose close button queues the next
        // interstitial.
        top(main).performLongClick();
        view(main, R.id.iv_close).performClick();
        await(() -> reports("插屏广告展示") == 2);
    }

    /** Opens main with ads on and no fill, once its timed interstitial (1 s) has found no ad. */
    private static MainActivity mainWithoutFill() {
        AppServer.setConfig("isOpenAd", "1");
        AppServer.setConfig("chaping", "1");
        MainActivity main = toMain(false);
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        return main;
    }

    /** Clicks the rewarded ad, waits for its reward and closes it. */
    private static void watchRewardAd(Activity activity, int count) {
        // Reports count from the start of the test, so count is the nth rewarded show of this
        // test.
        await(() -> reports("激励视频展示") == count);
        View ad = top(activity);
        ad.performClick();
        // freshProcess sets rewardCount to 0, so it counts only this test's rewards.
        await(() -> AdManager.rewardCount == count);
        ad.performLongClick();
    }

    private static boolean reported(String place) {
        return reports(place) > 0;
    }

    /** The eCPM reports of this test. */
    private static List<String> ecpmReports() {
        List<String> reports = AppServer.ecpmReports();
        // Skips the first earlierReports entries: with 5 earlier reports and 8 now, this returns
        // the last 3.
        return reports.subList(earlierReports, reports.size());
    }

    private static long reports(String place) {
        // Counts the reports whose text contains the place name anywhere.
        return ecpmReports().stream().filter(report -> report.contains(place)).count();
    }

    private static ViewGroup banner(Activity main) {
        // Looks up the home ad area first, then the inner ad container inside it that holds the
        // banner view.
        return main.findViewById(R.id.ll_home_ad_container).findViewById(R.id.ad_container);
    }

    private static View top(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The last content child is the one added most recently, where the ad view sits;
        // getChildAt(-1) returns null when content is empty.
        return content.getChildAt(content.getChildCount() - 1);
    }
}
