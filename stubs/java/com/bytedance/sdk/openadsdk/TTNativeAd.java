// Stand-in for the Pangle/CSJ ad SDK's TTNativeAd (not served here): only its render callback.
package com.bytedance.sdk.openadsdk;

import android.view.View;

public interface TTNativeAd {

    interface ExpressRenderListener {
        void onRenderSuccess(View view, float width, float height, boolean isExpress);
    }
}
