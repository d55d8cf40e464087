// Stand-in for XUI's SlideBack (JitPack-only library, not served here): registers an edge
// swipe on an activity that calls back when the swipe is long enough.
package com.xuexiang.xui.widget.slideback;

import android.app.Activity;

import java.util.WeakHashMap;

public class SlideBack {

    /**
     * 侧滑返回模式 左
     */
    public static final int EDGE_LEFT = 0;
    /**
     * 侧滑返回模式 右
     */
    public static final int EDGE_RIGHT = 1;

    private static final WeakHashMap<Activity, SlideBackManager> MANAGERS = new WeakHashMap<>();

    private SlideBack() {
    }

    public static SlideBackManager with(Activity activity) {
        SlideBackManager manager = new SlideBackManager(activity);
        MANAGERS.put(activity, manager);
        return manager;
    }

    public static void unregister(Activity activity) {
        SlideBackManager manager = MANAGERS.remove(activity);
        if (manager != null) {
            manager.unregister();
        }
    }
}
