/*
 * A synchronous startup step that always sets up the basic libraries, the local database and XUI
 * debug mode. Update checks, device-identifier lookup and, when ads are on, the ad SDK are set up
 * only after the user has agreed to the privacy terms. Until then none of these three runs.
 */
package com.valletor.watermarkcamera.utils.task;

import android.app.Application;

import androidx.annotation.NonNull;

import com.github.gzuliyujiang.oaid.DeviceIdentifier;
import com.github.gzuliyujiang.oaid.IRegisterCallback;
import com.xuexiang.xtask.api.step.SimpleTaskStep;
import com.xuexiang.xtask.core.ThreadType;
import com.xuexiang.xui.XUI;
import com.valletor.watermarkcamera.MyApp;
import com.valletor.watermarkcamera.ad.AdUtils;
import com.valletor.watermarkcamera.common.dao.DbHelper;
import com.valletor.watermarkcamera.common.dialog.VipDialog;
import com.valletor.watermarkcamera.common.utils.SettingUtils;
import com.valletor.watermarkcamera.common.utils.UniqueDeviceIdTool;
import com.valletor.watermarkcamera.utils.sdkinit.XBasicLibInit;
import com.valletor.watermarkcamera.utils.sdkinit.XUpdateInit;

public class MainInitTask extends SimpleTaskStep {

    private Application application;

    public MainInitTask(Application application) {
        this.application = application;
    }

    @Override
    public void doTask() throws Exception {
        XBasicLibInit.init(application);

        DbHelper.initData();

        // Only the stored value 1 counts as agreement. Any other value skips update, device-ID and
        // ad setup.
        if (SettingUtils.getPrivacyAgreed() == 1) {

            XUpdateInit.init(application);

            DeviceIdentifier.register(application, false, new IRegisterCallback() {
                @Override
                public void onComplete(String oaId, Exception exception) {
                    // The ID is passed on as delivered and the exception is ignored, so
                    // initDeviceId may get a null or empty oaId.
                    UniqueDeviceIdTool.initDeviceId(oaId);
                }
            });

            if (VipDialog.isAdOpen()) {
                // The result code is ignored, so a failed ad SDK start has no effect on the rest
                // of this step.
                AdUtils.initAdSdk(application, new AdUtils.InitAdListener() {
                    @Override
                    public void onResult(int code) {
                    }
                });
            }

        }

        // This runs whether or not the privacy terms were accepted.
        initXui();

    }

    @Override
    public String getName() {
        return "MainInitTask";
    }

    @NonNull
    @Override
    public ThreadType getThreadType() {
        // SYNC runs doTask on the calling thread, so every initialisation above has finished when
        // the step returns.
        return ThreadType.SYNC;
    }

    private void initXui() {
        XUI.debug(MyApp.isDebugMode());
    }
}
