// Stand-in for XRouter's NavCallback (JitPack-only library, not served here): the outcome of a
// navigation.
package com.xuexiang.xrouter.facade.callback;

import com.xuexiang.xrouter.facade.Postcard;

public abstract class NavCallback {

    /**
     * 找不到路由
     */
    public void onLost(Postcard postcard) {
    }

    /**
     * 已打开路由目标
     */
    public abstract void onArrival(Postcard postcard);
}
