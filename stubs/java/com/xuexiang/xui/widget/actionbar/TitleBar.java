// Stand-in for XUI's TitleBar (JitPack-only library, not served here): a title bar built in
// code, with a left image/click area, a centred title and an optional status-bar inset.
package com.xuexiang.xui.widget.actionbar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.xuexiang.xui.utils.DensityUtils;
import com.xuexiang.xui.utils.StatusBarUtils;

public class TitleBar extends FrameLayout {

    private final TextView mLeftText;
    private final TextView mCenterText;
    private final int mBarHeight;

    public TitleBar(Context context) {
        this(context, null);
    }

    /**
     * Layout attributes go only to FrameLayout, so XUI TitleBar attributes such as tb_titleText or
     * tb_immersive are ignored here, unlike XUI, which reads them. Title and status-bar padding
     * come only from setTitle and setImmersive.
     */
    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBarHeight = DensityUtils.dp2px(context, 52);
        int padding = DensityUtils.dp2px(context, 12);
        mLeftText = new TextView(context);
        mLeftText.setGravity(Gravity.CENTER_VERTICAL);
        mLeftText.setPadding(padding, 0, padding, 0);
        addView(mLeftText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.START));
        mCenterText = new TextView(context);
        mCenterText.setTextColor(Color.WHITE);
        mCenterText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        mCenterText.setSingleLine();
        addView(mCenterText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(mBarHeight + getPaddingTop(), MeasureSpec.EXACTLY));
    }

    /**
     * 沉浸式：为状态栏留出高度
     */
    public TitleBar setImmersive(boolean immersive) {
        setPadding(0, immersive ? StatusBarUtils.getStatusBarHeight(getContext()) : 0, 0, 0);
        return this;
    }

    public TitleBar setTitle(CharSequence title) {
        mCenterText.setText(title);
        return this;
    }

    public TitleBar setLeftImageDrawable(Drawable drawable) {
        mLeftText.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null);
        return this;
    }

    public TitleBar setLeftClickListener(View.OnClickListener listener) {
        mLeftText.setOnClickListener(listener);
        return this;
    }

    /**
     * 动作文字颜色（本标题栏只有左侧动作）
     */
    public TitleBar setActionTextColor(int color) {
        mLeftText.setTextColor(color);
        return this;
    }
}
