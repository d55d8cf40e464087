// Stand-in for XUI's SuperTextView (JitPack-only library, not served here): a clickable row
// showing android:text on its left, reporting clicks to OnSuperTextViewClickListener.
package com.xuexiang.xui.widget.textview.supertextview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A frame holding one left-aligned TextView that shows the layout's android:text. The listener
 * gets clicks on the whole row, and passing null removes it.
 */
public class SuperTextView extends FrameLayout {

    private final TextView mLeftTextView;

    public SuperTextView(Context context) {
        this(context, null);
    }

    public SuperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        mLeftTextView = new TextView(context);
        mLeftTextView.setText(a.getText(0));
        a.recycle();
        addView(mLeftTextView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.START | Gravity.CENTER_VERTICAL));
    }

    public SuperTextView setOnSuperTextViewClickListener(final OnSuperTextViewClickListener listener) {
        setOnClickListener(listener == null ? null : v -> listener.onClick(SuperTextView.this));
        return this;
    }

    /**
     * 整行点击监听
     */
    public interface OnSuperTextViewClickListener {
        void onClick(SuperTextView superTextView);
    }
}
