/*
 * Forwards a dialog button click to the assigned PermissionListener as agreement (true).
 */
package com.valletor.watermarkcamera.common.utils;

import android.view.View;

import per.goweii.anylayer.AnyLayer;

class PermissionAgreeListener implements AnyLayer.OnLayerClickListener {

    PowerUtil.PermissionListener listener;

    @Override
    public void onClick(AnyLayer layer, View v) {

        listener.onResult(true);

    }
}
