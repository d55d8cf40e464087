// Stand-in for XUI's DialogLoader (JitPack-only library, not served here): tip and confirm
// dialogs shown as platform AlertDialogs.
package com.xuexiang.xui.widget.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

public class DialogLoader {

    private static final DialogLoader INSTANCE = new DialogLoader();

    private DialogLoader() {
    }

    public static DialogLoader getInstance() {
        return INSTANCE;
    }

    /**
     * 显示提示框（只有一个确定按钮，点击关闭）
     */
    public Dialog showTipDialog(Context context, String title, String content, String submitText) {
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(content)
                .setPositiveButton(submitText, null)
                .show();
    }

    /**
     * 显示确认框（取消按钮只关闭弹窗）
     */
    public Dialog showConfirmDialog(Context context, String content, String submitText, DialogInterface.OnClickListener listener, String cancelText) {
        return showConfirmDialog(context, content, submitText, listener, cancelText, null);
    }

    /**
     * 显示确认框
     */
    public Dialog showConfirmDialog(Context context, String content, String submitText, DialogInterface.OnClickListener submitListener,
                                    String cancelText, DialogInterface.OnClickListener cancelListener) {
        return new AlertDialog.Builder(context)
                .setMessage(content)
                .setPositiveButton(submitText, submitListener)
                .setNegativeButton(cancelText, cancelListener)
                .show();
    }
}
