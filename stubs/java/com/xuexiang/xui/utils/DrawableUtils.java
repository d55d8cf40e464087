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
     * 把View画成Bitmap：ScrollView、NestedScrollView取整个内容（子View高度之和）画在白底上，其他View使用当前的宽高
     */
    public static Bitmap createBitmapFromView(View view) {
        boolean scrollView = view instanceof ScrollView || view instanceof NestedScrollView;
        int height = scrollView ? 0 : view.getHeight();
        for (int i = 0; scrollView && i < ((ViewGroup) view).getChildCount(); i++) {
            height += ((ViewGroup) view).getChildAt(i).getHeight();
        }
        Bitmap bitmap = Bitmap.createBitmap(Math.max(view.getWidth(), 1), Math.max(height, 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        if (!scrollView) {
            view.draw(canvas);
            return bitmap;
        }
        canvas.drawColor(Color.WHITE);
        // 子View逐个画在上一个的下方，不受滚动位置和ScrollView自身高度的裁剪
        int top = 0;
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            View child = ((ViewGroup) view).getChildAt(i);
            canvas.save();
            canvas.translate(child.getLeft(), top);
            child.draw(canvas);
            canvas.restore();
            top += child.getHeight();
        }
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
