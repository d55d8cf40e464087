// Stand-in for XUI's XToast (JitPack-only library, not served here): builds (does not show)
// a short toast; the caller shows it.
package com.xuexiang.xui.widget.toast;

import android.content.Context;
import android.widget.Toast;

public class XToast {

    private XToast() {
    }

    public static Toast info(Context context, CharSequence message) {
        // This stub returns a plain system toast with no icon or tint, whereas XUI's info toast
        // has its own styled look.
        return Toast.makeText(context, message, Toast.LENGTH_SHORT);
    }
}
