/*
 * Runs the privacy consent flow as two modal AnyLayer dialogs that report to a PowerListener. The
 * privacy dialog shows guide text with clickable user-agreement and privacy-policy links; agreeing
 * calls onAgree, while declining dismisses it and opens the basic-mode dialog 300 ms later. The
 * basic-mode dialog links back to the privacy dialog and offers onAgree or onDisagree. Static
 * flags keep each dialog from showing twice at once, and each exit path clears its flag before the
 * next dialog may open.
 */
package com.valletor.watermarkcamera.common.utils;

import android.content.Context;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.xuexiang.xui.utils.DensityUtils;
import com.valletor.watermarkcamera.R;
import com.valletor.watermarkcamera.common.widget.NoLineClickSpan;

import per.goweii.anylayer.AnyLayer;

public class PowerUtil {
    /**
     * Set when a dialog opens and cleared only by its button or link handlers, since neither
     * dialog can be cancelled by touching outside or by the back key.
     */
    public static boolean privacyDialogShowing = false; // 隐私协议弹框互斥标志
    public static boolean basicDialogShowing = false; // 基础模式互斥标志

    @NonNull
    private static SpannableStringBuilder buildPrivacyGuideText(Context context) {
        return new SpannableStringBuilder().append("本个人信息保护指引将通过").append(buildUserAgreementSpan(context, "http://www.app-docs.example/camera/account_protocol.html")).
                append("与").append(buildPrivacyPolicySpan(context, "http://www.app-docs.example/camera/privacy_protocol.html")).append("，如果您是14周岁以下的未成年人，您需要和您的监护人一起仔细阅读，并征的您的监护人同意后，使用我们的产品。").
                append("1.为了保证软件的安全运行和账号安全，我们会申请收集您的设备信息。（包括：IMEI、Android ID、IDFA、设备Mac地址、设备IP）。\n")
                .append("2.水印相机功能，需要使用您的相机权限与麦克风权限。\n").
                append("3.保存功能，需要使用您的相册写入权限。\n").
                append("4.模版水印相机功能，需要使用您的定位权限获取你拍照的实时地址。\n").
                append("5.您同意隐私政策仅代表您已了解应用提供的功能，以及功能运行所需的必要个人信息，并不代表您已同意我们可以收集非必要个人信息，非必要个人信息会根据您使用过程中的授权情况单独征求您的同意。\n");

    }

    @NonNull
    private static SpannableString buildPrivacyPolicySpan(final Context context, @NonNull final String url) {
        SpannableString spannableString = new SpannableString("《隐私政策》");
        NoLineClickSpan clickableSpan = new NoLineClickSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                if (!TextUtils.isEmpty(url))
                    Utils.openWebPage(context, url);
            }
        };
        // The span covers indices 0 to 6, the whole six-character label, so all of 《隐私政策》 is
        // clickable; an empty url makes the click do nothing.
        spannableString.setSpan(clickableSpan, 0, 6, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    @NonNull
    private static SpannableString buildGuideLinkSpan(final Context context, @NonNull final AnyLayer layer, @NonNull final PowerListener listener) {
        SpannableString spannableString = new SpannableString("个人信息保护指引");
        NoLineClickSpan clickableSpan = new NoLineClickSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // Clears the basic-mode flag before dismissing and opening the privacy dialog, so
                // declining there later can show basic mode again.
                basicDialogShowing = false;
                layer.dismiss();
                showPrivacyDialog(context, listener);
            }
        };
        // Indices 0 to 8 cover all eight characters of the label.
        spannableString.setSpan(clickableSpan, 0, 8, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    @NonNull
    private static SpannableStringBuilder buildBasicModeText(Context context, @NonNull AnyLayer layer, @NonNull PowerListener listener) {
        // The link in the middle reopens the privacy dialog; the app name comes from resources.
        return new SpannableStringBuilder().append("如果你不同意").append(buildGuideLinkSpan(context, layer, listener))
                .append("，我们将无法为你提供" + context.getString(R.string.app_name) + "APP完整功能，你可以现在使用基本功能模式或直接退出应用");

    }

    @NonNull
    private static SpannableString buildUserAgreementSpan(final Context context, @NonNull final String url) {
        SpannableString spannableString = new SpannableString("《用户协议》");
        NoLineClickSpan clickableSpan = new NoLineClickSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                if (!TextUtils.isEmpty(url))
                    Utils.openWebPage(context, url);
            }
        };
        spannableString.setSpan(clickableSpan, 0, 6, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * 基本版模式选择弹窗
     */
    public static void showBasicModeDialog(final Context context, final PowerListener listener) {
        // A second call while this dialog is up is ignored.
        if (basicDialogShowing) return;
        basicDialogShowing = true;
        AnyLayer.with(context)
                .contentView(R.layout.dailog_power2)
                .backgroundColorRes(R.color.black_500)
                .cancelableOnTouchOutside(false)
                .cancelableOnClickKeyBack(false)
                .bindData((AnyLayer layer) -> {

                    TextView textView = layer.getView(R.id.power_text_info);
                    textView.setText(buildBasicModeText(context, layer, listener));
                    textView.setLineSpacing(DensityUtils.dp2px(context, 3), 1.0f);
                    // LinkMovementMethod is required for the ClickableSpan in the text to receive
                    // taps.
                    textView.setMovementMethod(LinkMovementMethod.getInstance());
                    Button disagreeBtn = layer.getView(R.id.power_btn_disagree);
                    disagreeBtn.setText("仅使用基本功能模式");
                    Button agreeBtn = layer.getView(R.id.power_btn_agree);
                    agreeBtn.setText("同意并继续");

                })
                .onClickToDismiss((AnyLayer layer, View v) -> {
                    // A null listener is tolerated on this path, but the decline button calls
                    // onDisagree without a check.
                    basicDialogShowing = false;
                    // 同意并继续
                    layer.dismiss();
                    if (listener != null)
                        listener.onAgree(layer);
                }, R.id.power_btn_agree)
                .onClick((layer, v) -> {
                    // onClick, unlike onClickToDismiss, leaves the dialog open; the listener
                    // receives the layer and decides whether to dismiss it or exit.
                    basicDialogShowing = false;
                    listener.onDisagree(layer);
                }, R.id.power_btn_disagree)
                .show();

    }

    /**
     * 隐私政策弹窗
     */
    public static void showPrivacyDialog(final Context context, final PowerListener listener) {
        // Ignored while the privacy dialog is already showing; this flag is independent of
        // basicDialogShowing.
        if (privacyDialogShowing) return;
        privacyDialogShowing = true;
        AnyLayer.with(context).contentView(R.layout.dailog_power).backgroundColorRes(R.color.black_500).gravity(android.view.Gravity.CENTER)
                .cancelableOnTouchOutside(false).cancelableOnClickKeyBack(false)
                .bindData(layer -> {

                    TextView textView = layer.getView(R.id.power_text_info);
                    textView.setText(buildPrivacyGuideText(context));
                    textView.setLineSpacing(DensityUtils.dp2px(context, 3), 1.0f);
                    textView.setMovementMethod(LinkMovementMethod.getInstance());

                })
                .onClickToDismiss((layer, v) -> {
                    // Agreeing closes the dialog and reports at once, without going through basic
                    // mode.
                    privacyDialogShowing = false;
                    // 同意并继续
                    if (listener != null)
                        listener.onAgree(layer);
                }, R.id.power_btn_agree)
                // 不同意时延迟弹出基本功能模式弹窗
                .onClickToDismiss((layer, v) -> {
                    privacyDialogShowing = false;
                    // new Handler() binds to the calling thread's looper, the UI thread for a
                    // click, so the basic-mode dialog appears 300 ms after the privacy dialog is
                    // dismissed.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            showBasicModeDialog(context, listener);
                        }
                    }, 300);
                }, R.id.power_btn_disagree)
                .show();


    }

    public interface PowerListener {
        void onAgree(AnyLayer anyLayer);

        void onDisagree(AnyLayer anyLayer);
    }

    /**
     * Yes/no answer used by the permission prompt listeners.
     */
    public interface PermissionListener {
        void onResult(boolean agreed);
    }
}
