/*
 * Starts the ad SDK and reports ad earnings. initAdSdk builds its config from buildConfig and
 * createCustomController, starts the SDK once and, on success, preloads interstitial and reward
 * ads through AdManager. reportEcpm turns the mediation eCPM info of a shown ad into an EcpmData
 * and submits it through ApiService. AdManager reads adRatio and adIntervalMillis to gate and pace
 * interstitials.
 */
package com.valletor.watermarkcamera.ad;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTCustomController;
import com.bytedance.sdk.openadsdk.mediation.init.MediationPrivacyConfig;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.valletor.watermarkcamera.R;
import com.valletor.watermarkcamera.core.http.api.ApiService;

public class AdUtils {
    public static int adRatio = 1;
    /**
     * Serves as both the minimum gap between interstitial closes and the delay before each retry.
     */
    public static long adIntervalMillis = 10000;
    /**
     * Set only after a successful start, so a failed start lets the next call try again.
     */
    public static boolean initialized = false;
    public static boolean splashAdEnabled = true;

    /**
     * Mediation and debug mode are on and the SDK runs in a single process; the app name is read
     * from the context's resources.
     */
    public static TTAdConfig buildConfig(Context context) {
        return new TTAdConfig.Builder().appId("YOUR_APP_ID").appName(context.getString(R.string.app_name)).useMediation(true).debug(true).themeStatus(0).supportMultiProcess(false).customController(createCustomController()).build();
    }

    /**
     * Allows Android ID, location, phone state and Wi-Fi state but not external storage writes,
     * and tells mediation to limit personalised ads.
     */
    public static TTCustomController createCustomController() {
        return new TTCustomController() {
            @Override
            public boolean isCanUseAndroidId() {
                return true;
            }

            @Override
            public boolean isCanUseLocation() {
                return true;
            }

            @Override
            public boolean isCanUsePhoneState() {
                return true;
            }

            @Override
            public boolean isCanUseWifiState() {
                return true;
            }

            @Override
            public boolean isCanUseWriteExternal() {
                return false;
            }

            @Override
            public MediationPrivacyConfig getMediationPrivacyConfig() {
                return new MediationPrivacyConfig() {
                    @Override
                    public boolean isLimitPersonalAds() {
                        return true;
                    }

                    @Override
                    public boolean isProgrammaticRecommend() {
                        return false;
                    }
                };
            }
        };
    }


    /**
     * Reports 1 on success and 2 on failure. When the SDK is already initialised, it reports 1 at
     * once on the caller's thread without starting the SDK again.
     */
    public static void initAdSdk(Context context, final InitAdListener initAdListener) {
        if (initialized) {
            initAdListener.onResult(1);
            return;
        }
        TTAdSdk.init(context, buildConfig(context));
        TTAdSdk.start(new TTAdSdk.Callback() {
            @Override
            public void success() {
                initialized = true;
                // Preloading starts before the listener hears of success.
                preloadAllAds(context);
                initAdListener.onResult(1);
            }

            @Override
            public void fail(int i, String str) {
                initAdListener.onResult(2);
            }
        });
    }

    private static void preloadInterstitialAds(Context context) {
        AdManager.preloadInterstitial(context);
    }

    private static void preloadRewardAds(Context context) {
        AdManager.preloadReward(context);
    }

    public static void reportEcpm(MediationAdEcpmInfo mediationAdEcpmInfo, String showPlace, int adType) {
        try {
            // subType is always 0 here. Any exception from reading, parsing or submitting is
            // printed and swallowed, so reporting never breaks the ad callback that called it.
            ApiService.submitEcpmData(new EcpmData(mediationAdEcpmInfo.getSlotId(), showPlace, Double.valueOf(mediationAdEcpmInfo.getEcpm()).doubleValue(), adType, 0));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void preloadAllAds(final Context context) {
        // Each kind loads on its own new thread, so the caller returns without waiting.
        new Thread(() -> preloadInterstitialAds(context)).start();
        new Thread(() -> preloadRewardAds(context)).start();
    }

    public interface InitAdListener {
        void onResult(int status);
    }

    public interface RewardAdListener {
        void onResult(int status);
    }


}
