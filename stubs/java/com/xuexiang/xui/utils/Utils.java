// Stand-in for XUI's internal Utils (JitPack-only library, not served here): null check and
// bitmap backgrounds set on and released from a view.
package com.xuexiang.xui.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

public final class Utils {

    private Utils() {
    }

    public static <T> T checkNotNull(T t, String message) {
        if (t == null) {
            throw new NullPointerException(message);
        }
        return t;
    }

    /**
     * 用图片资源解码出的Bitmap作为View背景
     */
    public static void setBackground(Context context, View view, int resId) {
        if (view == null) {
            return;
        }
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
        if (bitmap != null) {
            view.setBackground(new BitmapDrawable(context.getResources(), bitmap));
        } else {
            // 非位图资源（如xml drawable）直接设置
            view.setBackgroundResource(resId);
        }
    }

    /**
     * 移除背景并回收其中的Bitmap
     */
    public static void recycleBackground(View view) {
        Drawable d = view.getBackground();
        view.setBackground(null);
        if (d instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) d).getBitmap();
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
        if (d != null) {
            d.setCallback(null);
        }
    }
}
