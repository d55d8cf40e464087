/*
 * Handles the answer to an overlay-permission prompt: agreement opens the system screen for
 * granting this package draw-over-apps permission, otherwise an error toast is shown.
 */
package com.valletor.watermarkcamera.common.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.xuexiang.xui.utils.XToastUtils;

class OverlayPermissionListener implements PowerUtil.PermissionListener {

    /**
     * Must be set before onResult is called.
     */
    Context context;

    @Override
    public void onResult(boolean agreed) {
        if (agreed) {
            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + context.getPackageName()));
            context.startActivity(intent);
        } else {
            XToastUtils.error("如不授权，将会导致相关功能无法正常使用");
        }

    }
}
