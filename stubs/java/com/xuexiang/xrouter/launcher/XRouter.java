// Stand-in for XRouter's XRouter (JitPack-only library, not served here): builds routes to URIs
// and hands out services (a Gson-backed SerializationService).
package com.xuexiang.xrouter.launcher;

import android.net.Uri;

import com.google.gson.Gson;
import com.xuexiang.xrouter.facade.Postcard;
import com.xuexiang.xrouter.facade.service.SerializationService;

public final class XRouter {

    private static final XRouter sInstance = new XRouter();

    private final SerializationService mSerializationService = new Gson()::toJson;

    private XRouter() {
    }

    public static XRouter getInstance() {
        return sInstance;
    }

    public Postcard build(Uri uri) {
        return new Postcard(uri);
    }

    /**
     * @return 对应类型的服务，没有时为null
     */
    public <T> T navigation(Class<? extends T> service) {
        // Only the Gson serializer is served here; XRouter returns any registered provider.
        return service.isInstance(mSerializationService) ? service.cast(mSerializationService) : null;
    }
}
