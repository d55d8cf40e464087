// Stand-in for XUI's DrawableUtils (JitPack-only library, not served here): draws a view (a
// scroll view's whole content) into a bitmap and tints drawables.
package com.xuexiang.xui.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.widget.NestedScrollView;

public final class DrawableUtils {

    private DrawableUtils() {
    }

    /**
     * 把View画成Bitmap：ScrollView、NestedScrollView取它唯一的子View的整个高度画在白底上，其他View使用当前的宽高
     */
    public static Bitmap createBitmapFromView(View view) {
        boolean scrollView = (view instanceof ScrollView || view instanceof NestedScrollView) && ((ViewGroup) view).getChildCount() > 0;
        View content = scrollView ? ((ViewGroup) view).getChildAt(0) : view;
        Bitmap bitmap = Bitmap.createBitmap(Math.max(view.getWidth(), 1), Math.max(content.getHeight(), 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        if (scrollView) {
            // 不受滚动位置和ScrollView自身高度的裁剪
            canvas.drawColor(Color.WHITE);
            canvas.translate(content.getLeft(), 0);
        }
        content.draw(canvas);
        return bitmap;
    }

    public static Drawable setTint(Drawable drawable, int color) {
        if (drawable == null) {
            return null;
        }
        Drawable wrapped = DrawableCompat.wrap(drawable.mutate());
        DrawableCompat.setTint(wrapped, color);
        return wrapped;
    }
}
