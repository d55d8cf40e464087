// Stand-in for XRouter's Postcard (JitPack-only library, not served here): a route to a URI.
// The app's routes are its own activities that answer the URI (ACTION_VIEW in this package).
package com.xuexiang.xrouter.facade;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.xuexiang.xrouter.facade.callback.NavCallback;

public final class Postcard {

    private final Uri mUri;

    public Postcard(Uri uri) {
        mUri = uri;
    }

    public Object navigation(Context context, NavCallback callback) {
        Intent intent = new Intent(Intent.ACTION_VIEW, mUri).setPackage(context.getPackageName());
        // Matched by intent filter here; XRouter itself looks the URI up in its route table.
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            if (callback != null) {
                callback.onLost(this);
            }
            return null;
        }
        context.startActivity(intent);
        if (callback != null) {
            callback.onArrival(this);
        }
        return null;
    }
}
