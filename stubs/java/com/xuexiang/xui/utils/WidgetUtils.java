// Stand-in for XUI's WidgetUtils (JitPack-only library, not served here): tab font and the
// transparent bottom sheet background.
package com.xuexiang.xui.utils;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.tabs.TabLayout;

public final class WidgetUtils {

    private WidgetUtils() {
    }

    /**
     * 设置TabLayout选项卡的字体为XUI的默认字体。
     * 本应用没有配置XUI默认字体（XUI只在设置了字体时才改写），所以选项卡保持原字体。
     */
    public static void setTabLayoutTextFont(TabLayout tabLayout) {
    }

    /**
     * 隐藏底部弹窗容器的背景颜色(用于显示圆角）
     */
    public static void transparentBottomSheetDialogBackground(BottomSheetDialog dialog) {
        if (dialog != null && dialog.getWindow() != null) {
            View sheet = dialog.getWindow().findViewById(com.google.android.material.R.id.design_bottom_sheet);
            if (sheet != null) {
                sheet.setBackgroundResource(android.R.color.transparent);
            }
        }
    }
}
