// Stand-in for XUI's TitleUtils (JitPack-only library, not served here): puts a TitleBar with
// a back arrow at the top of a container.
package com.xuexiang.xui.widget.actionbar;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.content.res.AppCompatResources;

import com.xuexiang.xui.utils.DrawableUtils;
import com.xuexiang.xui.utils.ThemeUtils;

public final class TitleUtils {

    private TitleUtils() {
    }

    /**
     * 动态添加标题栏到容器的第一个位置
     */
    public static TitleBar addTitleBarDynamic(ViewGroup viewGroup, String title, View.OnClickListener listener) {
        TitleBar titleBar = new TitleBar(viewGroup.getContext());
        titleBar.setBackgroundColor(ThemeUtils.resolveColor(viewGroup.getContext(), androidx.appcompat.R.attr.colorPrimary));
        titleBar.setTitle(title)
                .setLeftImageDrawable(DrawableUtils.setTint(AppCompatResources.getDrawable(viewGroup.getContext(),
                        androidx.appcompat.R.drawable.abc_ic_ab_back_material), Color.WHITE))
                .setLeftClickListener(listener);
        viewGroup.addView(titleBar, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return titleBar;
    }
}
