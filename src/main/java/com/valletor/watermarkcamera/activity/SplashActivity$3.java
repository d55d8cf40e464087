package com.valletor.watermarkcamera.activity;

import android.os.Handler;

import com.github.gzuliyujiang.oaid.DeviceIdentifier;
import com.xuexiang.xpage.core.PageOption;
import com.valletor.watermarkcamera.MyApp;
import com.valletor.watermarkcamera.common.fragment.PowerDescFragment;
import com.valletor.watermarkcamera.common.utils.PowerUtil;
import com.valletor.watermarkcamera.common.utils.SettingUtils;
import com.valletor.watermarkcamera.common.utils.UniqueDeviceIdTool;
import com.valletor.watermarkcamera.utils.sdkinit.XUpdateInit;

import per.goweii.anylayer.AnyLayer;

/**
 * Privacy listener that goes straight to the main page on consent without requesting config, and
 * does not touch launchStage. activity must be set before either callback runs.
 */
class SplashActivity$3 implements PowerUtil.PowerListener {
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
        XUpdateInit.init(MyApp.getInstance());
        // 获取oaid
        DeviceIdentifier.register(MyApp.getInstance(), false, (oaid, e) -> {
            UniqueDeviceIdTool.initDeviceId(oaid);
        });
        anyLayer.dismiss();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // 进入主页
                activity.navigateToMain();
            }
        },300);
    }
}
