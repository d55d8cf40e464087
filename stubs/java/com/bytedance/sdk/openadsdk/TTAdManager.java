// Stand-in for the Pangle/CSJ ad SDK's TTAdManager (not served here): hands out the ad loader,
// which, as the SDK's, needs a context.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

import java.util.Objects;

public class TTAdManager {

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(Objects.requireNonNull(context));
    }
}
