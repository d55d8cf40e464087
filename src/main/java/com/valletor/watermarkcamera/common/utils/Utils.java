/*
 * Gathers static helpers that share no state: time formatting for offset-bearing timestamp strings
 * and epoch milliseconds, a wrapping flexbox layout manager, layout lookup by name, an image
 * picker setup, opening a URL in AgentWebActivity, hiding the keyboard and a network check. The
 * formatting methods return "" instead of throwing.
 */
package com.valletor.watermarkcamera.common.utils;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.valletor.watermarkcamera.R;
import com.valletor.watermarkcamera.core.webview.AgentWebActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class Utils {
    public static String formatUtcTime(String fullTime) {
        // Null or empty input and unparsable text all give "", so callers cannot tell these cases
        // apart from the result.
        if (fullTime == null || fullTime.isEmpty()) {
            return "";
        }

        // 定义输入格式（UTC时间）
        SimpleDateFormat sdfInput = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US);
        // 定义输出格式（本地时间）
        SimpleDateFormat sdfOutput = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);

        sdfInput.setTimeZone(TimeZone.getTimeZone("UTC")); // 设置输入时区为UTC

        // sdfOutput keeps the default time zone, so the parsed instant is printed in the device's
        // local time, without the milliseconds.
        try {
            // 解析时间
            Date date = sdfInput.parse(fullTime);
            // 格式化并设置默认时区（本地）
            return sdfOutput.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Lays items out left to right and wraps them onto new lines, aligned to the start;
     * BaseSearchFragment uses it for its record tags.
     */
    public static FlexboxLayoutManager createFlexboxLayoutManager(Context context) {
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(context);
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
        flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
        flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
        return flexboxLayoutManager;
    }

    /**
     * getIdentifier returns 0 when no layout has that name, so 0 marks every failure here,
     * including a null name, an empty name or a null context.
     */
    public static int getLayoutId(Context context, String layoutName) {
        if (layoutName == null || layoutName.isEmpty()) {
            return 0;
        }

        if (context == null) {
            return 0;
        }
        return context.getResources().getIdentifier(layoutName, "layout", context.getPackageName());
    }

    /**
     * Returns the configured model without starting it, so the caller still launches the picker;
     * it allows 1 to 8 images, shows a camera entry and compresses but does not crop.
     */
    public static PictureSelectionModel openPictureSelector(Fragment fragment) {
        return PictureSelector.create(fragment)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.XUIPictureStyle_Custom)
                .maxSelectNum(8)
                .minSelectNum(1)
                .selectionMode(2)
                .previewImage(true)
                .isCamera(true)
                .enableCrop(false)
                .compress(true)
                .previewEggs(true);
    }

    public static void openWebPage(Context context, String pageUrl) {
        // From a context that is not an Activity, Android requires FLAG_ACTIVITY_NEW_TASK, which
        // this intent does not set, so pass an Activity.
        Intent intent = new Intent(context, AgentWebActivity.class);
        intent.putExtra(AgentWebActivity.KEY_URL, pageUrl);
        context.startActivity(intent);
    }

    public static void hideKeyboard(Context context, TextView textView) {
        InputMethodManager imm = (InputMethodManager)
                context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the text view's window token, so the view should be attached to a window for the
        // keyboard to be hidden.
        imm.hideSoftInputFromWindow(textView.getWindowToken(), 0);
    }

    public static boolean isNetworkConnected(Context context) {
        // A null context and no active network both give false.
        if (null != context) {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm.getActiveNetworkInfo();
            if (null != info) {
                return info.isConnected();
            }
        }
        return false;
    }

    /**
     * ts is in milliseconds since the epoch, as new Date(long) expects; both branches print
     * yyyy-MM-dd HH:mm:ss in the device's default zone, with java.time from API 26 and
     * SimpleDateFormat below that.
     */
    public static String formatTimestamp(long ts) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                // Java 8+ 方法
                DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                LocalDateTime localDateTime = LocalDateTime.ofInstant(
                        new Date(ts).toInstant(),
                        ZoneId.systemDefault()
                );
                return localDateTime.format(formatter);
            } catch (Exception e) {
                e.printStackTrace();
                return "";
            }
        } else {
            // Java 7 及以下兼容方法
            try {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                return sdf.format(new Date(ts));
            } catch (Exception e) {
                e.printStackTrace();
                return "";
            }
        }
    }
}
