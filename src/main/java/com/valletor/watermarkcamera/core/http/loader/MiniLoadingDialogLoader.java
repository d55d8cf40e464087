/*
 * Shows a small untitled dialog with a transparent window background while a request runs, meeting
 * the progress-loader contract by mapping isLoading, showLoading and dismissLoading directly onto
 * one Dialog. The constructor builds that dialog and fills in the message once, so the text cannot
 * change after construction.
 */
package com.valletor.watermarkcamera.core.http.loader;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xuexiang.xhttp2.subsciber.impl.IProgressLoader;
import com.valletor.watermarkcamera.databinding.DialogLoadingMiniBinding;

/**
 * 小型加载框（dialog_loading_mini），文字为构造时给出的提示
 */
public class MiniLoadingDialogLoader implements IProgressLoader {

    /**
     * Built once in the constructor and reused for every show and dismiss, so repeated requests
     * share the same dialog and message.
     */
    private final Dialog dialog;

    public MiniLoadingDialogLoader(Context context, String msg) {
        LinearLayout root = DialogLoadingMiniBinding.inflate(LayoutInflater.from(context), null, false).getRoot();
        // Only direct children of the root are scanned, so a TextView nested inside another group
        // keeps its layout text; every direct TextView child receives the same message.
        for (int i = 0; i < root.getChildCount(); i++) {
            if (root.getChildAt(i) instanceof TextView) {
                ((TextView) root.getChildAt(i)).setText(msg);
            }
        }
        dialog = new Dialog(context);
        // The title feature has to be requested before setContentView, because the platform
        // rejects window feature requests once content has been added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        // Replacing the default dialog background with a transparent one leaves only the inflated
        // layout visible, without the usual dialog frame around it.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public boolean isLoading() {
        return dialog.isShowing();
    }

    @Override
    public void showLoading() {
        dialog.show();
    }

    @Override
    public void dismissLoading() {
        dialog.dismiss();
    }
}
