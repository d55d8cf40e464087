// Stand-in for XPage's PageConfig (JitPack-only library, not served here): holds the activity
// class that hosts pages opened in a new activity.
package com.xuexiang.xpage;

import androidx.annotation.NonNull;

import com.xuexiang.xpage.base.XPageActivity;

public class PageConfig {

    private static final PageConfig sInstance = new PageConfig();

    private String mContainActivityClassName = XPageActivity.class.getName();

    public static PageConfig getInstance() {
        return sInstance;
    }

    /**
     * 设置页面的容器Activity
     */
    public PageConfig setContainActivityClazz(@NonNull Class<? extends XPageActivity> containActivityClazz) {
        mContainActivityClassName = containActivityClazz.getName();
        return this;
    }

    public static String getContainActivityClassName() {
        return sInstance.mContainActivityClassName;
    }
}
