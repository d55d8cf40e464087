// Stand-in for XUI's SlideBackCallBack (JitPack-only library, not served here).
package com.xuexiang.xui.widget.slideback.callback;

public interface SlideBackCallBack {

    /**
     * 侧滑返回触发
     */
    void onSlideBack();
}
