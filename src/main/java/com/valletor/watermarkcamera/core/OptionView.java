/*
 * A vertical row holding a title TextView above a divider line that starts hidden. setOption
 * labels the row with the option's simple class name, and setHasDivider toggles the divider.
 * Callback's generic method ties an Option<T> to a value of the same T together with a name.
 */
package com.valletor.watermarkcamera.core;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * 相机设置面板的一行：显示设置项名称，底部可带分割线；Callback 是新值交给 BaseUseFragment.applyOption 的接口。
 */
public class OptionView extends LinearLayout {

    public interface Callback {
        <T> boolean onValueChanged(@NonNull Option<T> option, @NonNull T value, @NonNull String name);
    }

    private final TextView title;
    private final View divider;

    public OptionView(@NonNull Context context) {
        super(context);
        setOrientation(VERTICAL);
        title = new TextView(context);
        addView(title, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        divider = new View(context);
        divider.setBackgroundColor(Color.LTGRAY);
        divider.setVisibility(GONE);
        // The divider's height of 1 is in pixels, not dp.
        addView(divider, LayoutParams.MATCH_PARENT, 1);
    }

    public void setOption(@NonNull Option<?> option, @NonNull Callback callback) {
        // 取值列表不在本类：面板从未挂到界面上（BaseUseFragment.initCameraOptions），这里只显示名称
        title.setText(option.getClass().getSimpleName());
    }

    public void setHasDivider(boolean hasDivider) {
        divider.setVisibility(hasDivider ? VISIBLE : GONE);
    }
}
