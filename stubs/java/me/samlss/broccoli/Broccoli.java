// Stand-in for Broccoli (me.samlss.broccoli, not served here): shows grey placeholder blocks on
// the views added to it and puts their own look back when the placeholders are removed.
package me.samlss.broccoli;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps each added view once. show() saves each view's background, text colours and image, then
 * greys the view and hides its text or image; it does nothing while already shown.
 * removeAllPlaceholders() restores the saved looks and forgets every view.
 */
public class Broccoli {

    private static final int PLACEHOLDER_COLOR = Color.parseColor("#DDDDDD");

    private final List<View> mViews = new ArrayList<>();
    private final List<Object[]> mSaved = new ArrayList<>();

    public Broccoli addPlaceholders(View... views) {
        for (View view : views) {
            if (view != null && !mViews.contains(view)) {
                mViews.add(view);
            }
        }
        return this;
    }

    /**
     * 显示占位：背景变灰，文字透明，图片隐藏
     */
    public void show() {
        if (!mSaved.isEmpty()) {
            return;
        }
        for (View view : mViews) {
            Object[] saved = new Object[]{view.getBackground(),
                    view instanceof TextView ? ((TextView) view).getTextColors() : null,
                    view instanceof ImageView ? ((ImageView) view).getDrawable() : null};
            mSaved.add(saved);
            view.setBackgroundColor(PLACEHOLDER_COLOR);
            if (view instanceof TextView) {
                ((TextView) view).setTextColor(Color.TRANSPARENT);
            } else if (view instanceof ImageView) {
                ((ImageView) view).setImageDrawable(null);
            }
        }
    }

    /**
     * 移除全部占位，恢复控件原样
     */
    public void removeAllPlaceholders() {
        for (int i = 0; i < mSaved.size(); i++) {
            View view = mViews.get(i);
            Object[] saved = mSaved.get(i);
            view.setBackground((Drawable) saved[0]);
            if (view instanceof TextView) {
                ((TextView) view).setTextColor((ColorStateList) saved[1]);
            } else if (view instanceof ImageView) {
                ((ImageView) view).setImageDrawable((Drawable) saved[2]);
            }
        }
        mSaved.clear();
        mViews.clear();
    }
}
