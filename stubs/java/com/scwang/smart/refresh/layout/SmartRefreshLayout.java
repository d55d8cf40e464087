// Stand-in for SmartRefreshLayout (Central's build refers to the support library and does not
// load beside AndroidX): the layout type the bindings name, laying out its content like a
// FrameLayout.
package com.scwang.smart.refresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Offers no pull-to-refresh or load-more gesture or header, unlike the library layout.
 */
public class SmartRefreshLayout extends FrameLayout {

    public SmartRefreshLayout(Context context) {
        super(context);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
