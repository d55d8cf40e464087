/*
 * Splash screen that routes the user by privacy-consent stage once the entry animation ends. Stage
 * 1 fetches the remote app config, stores the ad, recharge and login switches in VipDialog,
 * AdUtils and MMKV, then either starts the ad SDK and may play a splash ad, or goes straight to
 * MainActivity. Stage 0 shows the privacy dialog: agreeing saves consent, starts the updater and
 * device id, and continues as stage 1, while disagreeing opens the privacy-description page in a
 * new activity. Stage 2 opens the restricted BasicActivity. Every route to MainActivity passes
 * through navigateToMain.
 */
package com.valletor.watermarkcamera.activity;

import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;

import com.github.gzuliyujiang.oaid.DeviceIdentifier;
import com.xuexiang.xpage.core.PageOption;
import com.xuexiang.xui.utils.KeyboardUtils;
import com.xuexiang.xui.utils.StatusBarUtils;
import com.xuexiang.xutil.XUtil;
import com.xuexiang.xutil.app.ActivityUtils;
import com.valletor.watermarkcamera.MyApp;
import com.valletor.watermarkcamera.R;
import com.valletor.watermarkcamera.ad.AdListener;
import com.valletor.watermarkcamera.ad.AdUtils;
import com.valletor.watermarkcamera.ad.utils.SplashAd;
import com.valletor.watermarkcamera.common.dialog.LoadingDialog;
import com.valletor.watermarkcamera.common.dialog.VipDialog;
import com.valletor.watermarkcamera.common.fragment.PowerDescFragment;
import com.valletor.watermarkcamera.common.utils.PowerUtil;
import com.valletor.watermarkcamera.common.utils.SettingUtils;
import com.valletor.watermarkcamera.common.utils.UniqueDeviceIdTool;
import com.valletor.watermarkcamera.core.BaseSplashActivity;
import com.valletor.watermarkcamera.core.http.api.ApiService;
import com.valletor.watermarkcamera.utils.MMKVUtils;
import com.valletor.watermarkcamera.utils.sdkinit.XUpdateInit;

import me.jessyan.autosize.internal.CancelAdapt;

import org.json.JSONObject;

import per.goweii.anylayer.AnyLayer;

public class SplashActivity extends BaseSplashActivity implements CancelAdapt {
    /**
     * 启动阶段：
     * 0：尚未同意隐私协议，
     * 1：已同意隐私协议，
     * 2：未同意隐私协议，进入基础模式
     */
    public static int launchStage;

    @Override
    protected long getAnimationDuration() {
        return 500L;
    }

    @Override
    protected void initSplash() {
        StatusBarUtils.translucent(this);
        /*设置背景*/
        applyBackground(R.drawable.xui_config_bg_splash);
        // 读取隐私协议的同意状态
        launchStage = SettingUtils.getPrivacyAgreed();
        // launchStage is read before the animation starts because onSplashFinished dispatches on
        // it.
        playEntryAnimation(false);
    }

    @Override
    protected void onSplashFinished() {
        // Called once the entry animation has finished.
        dispatchLaunch();
    }
    /**
     * 统一处理进入跳转逻辑
     */
    private void dispatchLaunch() {
        // A stage value other than 0, 1 or 2 matches no branch and leaves the splash on screen
        // with no navigation.
        if (launchStage == 1) {
            // 检索是否开启了广告
            requestConfig();
        }else if (launchStage == 0) {
            PowerUtil.showPrivacyDialog(this, new PowerUtil.PowerListener() {
                @Override
                public void onDisagree(AnyLayer anyLayer) {
                    // Only the static field changes and nothing is saved, so the next launch reads
                    // the stored stage again.
                    launchStage = 2;
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            new PageOption(PowerDescFragment.class)
                                    .setNewActivity(true)
                                    .open(SplashActivity.this);
                        }
                    },300);
                }

                @Override
                public void onAgree(AnyLayer anyLayer) {
                    // 设置已经赞同了隐私协议
                    launchStage = 1;
                    // Saving 1 makes the next launch read stage 1 in initSplash and skip the
                    // dialog.
                    SettingUtils.setPrivacyAgreed(1);
                    XUpdateInit.init(MyApp.getInstance());
                    // 获取oaid
                    DeviceIdentifier.register(MyApp.getInstance(), false, (oaid, e) -> {
                        // Runs from the OAID lookup callback; the second callback argument is not
                        // used.
                        UniqueDeviceIdTool.initDeviceId(oaid);
                    });
                    anyLayer.dismiss();
                    // The 300 ms delay separates the privacy dialog's dismissal from the loading
                    // dialog that requestConfig shows.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // 检索是否开启了广告
                            requestConfig();
                        }
                    },300);
                }
            });
        }else if (launchStage == 2) {
            // 进入基础模式页面
            ActivityUtils.startActivity(BasicActivity.class);
            // Finishing keeps back from returning to the splash screen.
            finish();
        }
    }

    private void loadSplashAd() {
        // Avoids opening a second loading dialog when requestConfig's dialog is still showing.
        if (!LoadingDialog.isShowing()) {
            LoadingDialog.show(this,"");
        }
        XUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SplashAd.showSplashAd(SplashActivity.this, container, new AdListener() {
                    @Override
                    public void onResult(int status) {
                        // Any status other than 1 counts as failure and opens the main screen at
                        // once; on success the main screen opens only from onClose.
                        if (status != 1) {
                            // 如果广告加载失败，则跳转主页
                            navigateToMain();
                        }

                        // Dismissed on success as well, once the ad has reported its result.
                        LoadingDialog.dismiss();
                    }

                    @Override
                    public void onClose() {
                        // 广告关闭
                        navigateToMain();
                    }
                });
            }
        });

    }

    private void requestConfig (){
        LoadingDialog.show(this,"");
        ApiService.getAppConfig(new ApiService.HttpCallBack(){
            @Override
            public void onResult(Message msg) {
                // Only a what value of 1 parses the config. Any other value keeps the previous
                // switch values and still runs the routing below.
                if (msg.what == 1) {
                    try {
                        // A missing key or a non-numeric value throws and skips the rest of this
                        // block, and earlier assignments stay set. Example: with reward "abc", the
                        // three VipDialog flags and splashAdEnabled are updated, but adRatio and
                        // adIntervalMillis keep their old values.
                        JSONObject obj =(JSONObject) msg.obj;
                        //充值接口开关是否打开 1:开启; 0:关闭
                        VipDialog.cachedOpenRecharge = obj.getString("isOpenRecharge").equals("1");
                        //广告开关是否打开 1:开启; 0:关闭
                        VipDialog.cachedOpenAd = obj.getString("isOpenAd").equals("1");

                        //是否开启验证码登录 1:开启; 0:关闭
                        VipDialog.cachedOpenLogin = obj.getString("isSmsLogin").equals("1");

                        // 是否开启开屏广告
                        AdUtils.splashAdEnabled = obj.getString("kaiping").equals("1");
                        // 插屏/激励广告类型
                        AdUtils.adRatio = Integer.valueOf(obj.getString("reward"));
                        // 插屏延迟时长，并转换为ms
                        AdUtils.adIntervalMillis = Integer.valueOf(obj.getString("chaping")) * 1000;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The three flags are saved even after a parse failure, with whatever values
                    // they hold at that point.
                    MMKVUtils.put(
                            "isOpenAd", VipDialog.cachedOpenAd);
                    MMKVUtils.put("isOpenRecharge", VipDialog.cachedOpenRecharge);
                    MMKVUtils.put("isOpenLogin", VipDialog.cachedOpenLogin);
                }
                // Routing is moved onto the UI thread because it shows dialogs and starts
                // activities, and the HTTP callback may not run there.
                XUtil.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // 全局广告是否开启
                        if (VipDialog.isAdOpen()) {
                            initAdSdk();
                        } else {
                            navigateToMain();
                        }
                    }
                });
            }
        });
    }

    /**
     * 初始化广告sdk
     */
    private void initAdSdk() {
        AdUtils.initAdSdk(this,new AdUtils.InitAdListener (){
            @Override
            public void onResult(int status) {
                // A status of 1 means the SDK started. Any other status goes to the main screen
                // without a splash ad.
                if (status == 1) {
                    // sdk初始化成功后，按开关决定是否播放开屏广告
                    if (AdUtils.splashAdEnabled) {
                        loadSplashAd();
                    }else {
                        navigateToMain();
                    }
                }else {
                    // 如果初始化失败，则跳转主页
                    navigateToMain();
                }

            }
        });
    }

    /**
     * Package-private so MainPagePrivacyListener can call it. Finishing keeps back from returning to the
     * splash screen; the loading dialog is dismissed so it does not outlive it.
     */
    final void navigateToMain() {
        LoadingDialog.dismiss();
        ActivityUtils.startActivity(MainActivity.class);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key events reach super only when KeyboardUtils.onDisableBackKeyDown(keyCode) is true; otherwise false is
        // returned.
        return KeyboardUtils.onDisableBackKeyDown(keyCode) && super.onKeyDown(keyCode, event);
    }

    /**
     * Privacy listener that, unlike the inline one in dispatchLaunch, goes straight to the main
     * screen after consent, without fetching config or changing launchStage. The activity field
     * has to be assigned before either callback runs, because both callbacks use it.
     */
    static class MainPagePrivacyListener implements PowerUtil.PowerListener {
        SplashActivity activity;

        @Override
        public void onDisagree(AnyLayer anyLayer) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    new PageOption(PowerDescFragment.class)
                            .setNewActivity(true)
                            .open(activity);
                }
            },300);
        }

        @Override
        public void onAgree(AnyLayer anyLayer) {
            // 设置已经赞同了隐私协议
            SettingUtils.setPrivacyAgreed(1);
            // These are the same consent steps as in the inline listener: save consent, start the
            // updater, then register for the OAID.
            XUpdateInit.init(MyApp.getInstance());
            // 获取oaid
            DeviceIdentifier.register(MyApp.getInstance(), false, (oaid, e) -> {
                UniqueDeviceIdTool.initDeviceId(oaid);
            });
            anyLayer.dismiss();
            // After 300 ms, navigateToMain runs on the stored activity, which skips requestConfig
            // and all ad setup.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // 进入主页
                    activity.navigateToMain();
                }
            },300);
        }
    }
}
