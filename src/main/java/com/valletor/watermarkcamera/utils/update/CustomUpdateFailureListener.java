/*
 * Handles XUpdate failures by optionally showing a toast, then opening UpdateTipDialog with its
 * default message when the failure is a failed download. The download check runs even when toasts
 * are off.
 */
package com.valletor.watermarkcamera.utils.update;

import com.xuexiang.xui.utils.XToastUtils;
import com.xuexiang.xupdate.entity.UpdateError;
import com.xuexiang.xupdate.listener.OnUpdateFailureListener;

/**
 * 更新失败监听器
 */
public class CustomUpdateFailureListener implements OnUpdateFailureListener {

    private boolean toastEnabled;

    public CustomUpdateFailureListener(boolean toastEnabled) {
        this.toastEnabled = toastEnabled;
    }

    public CustomUpdateFailureListener() {
        this(true);
    }

    @Override
    public void onFailure(UpdateError error) {
        if (toastEnabled){
            String versionInfo = "最新版本";
            // A message containing the "already the latest version" text gets a success toast
            // instead of an error. A null message would throw here.
            if (error.getMessage().contains("已是" + versionInfo)) {
                XToastUtils.success("已是" + versionInfo);
            } else {
                XToastUtils.error(error);
            }
        }

        if(error.getCode() == UpdateError.ERROR.DOWNLOAD_FAILED){
            // Empty content makes UpdateTipDialog fall back to its built-in prompt.
            UpdateTipDialog.showTip("");
        }
    }
}
