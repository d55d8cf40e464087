/*
 * A dialog-styled activity that says the download is slow and asks whether to switch to another
 * download source. Choosing "yes" opens a fixed download address through Utils.openUrl. showTip
 * starts it with optional message text, and closing the dialog finishes the activity.
 */
package com.valletor.watermarkcamera.utils.update;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.xuexiang.xupdate.XUpdate;
import com.valletor.watermarkcamera.utils.Utils;

public class UpdateTipDialog extends AppCompatActivity implements DialogInterface.OnDismissListener {
    /**
     * Intent extra key for the message text, shared by showTip and onCreate.
     */
    private static final String KEY_CONTENT = "com.valletor.bookkeeping.utils.update.KEY_CONTENT";

    private void onConfirmClick(DialogInterface dialog, int which) {
        // The dialog is dismissed before leaving the app, and that dismissal also finishes this
        // activity through onDismiss.
        dialog.dismiss();
        Utils.openUrl(this, "https://downloads.example/app/app-release.apk");
    }

    public static void showTip(String content) {
        Intent intent = new Intent(XUpdate.getContext(), UpdateTipDialog.class);
        intent.putExtra(KEY_CONTENT, content);
        // NEW_TASK is required because the activity is started from XUpdate's context rather than
        // from an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        XUpdate.getContext().startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String content = getIntent().getStringExtra(KEY_CONTENT);
        // Null or empty content, as CustomUpdateFailureListener sends, falls back to the default
        // slow-download prompt.
        if (TextUtils.isEmpty(content)) {
            content = "应用下载速度太慢了，是否考虑切换蒲公英下载？";
        }
        // Registering this as the dismiss listener ties the activity's lifetime to the dialog, so
        // no empty screen is left behind.
        DialogLoader.getInstance().showConfirmDialog(this, content, "是", this::onConfirmClick, "否").setOnDismissListener(this);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        finish();
    }
}
