// Stand-in for XHttp2's XHttpSDK (JitPack-only library, not served here): the base url that
// relative request urls are joined to, and running requests kept by tag so they can be cancelled.
package com.xuexiang.xhttp2;

import android.app.Application;
import android.content.Context;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Future;

public final class XHttpSDK {

    private static Context sContext;
    private static volatile String sBaseUrl = "";
    private static final Map<Object, Future<?>> REQUESTS = new ConcurrentHashMap<>();

    private XHttpSDK() {
    }

    /**
     * 保存应用上下文
     */
    public static void init(Application application) {
        // Only the context is kept; the library's init also sets up its OkHttp and Retrofit
        // client.
        sContext = application;
    }

    public static Context getContext() {
        return sContext;
    }

    public static void setBaseUrl(String baseUrl) {
        sBaseUrl = baseUrl;
    }

    public static String getBaseUrl() {
        return sBaseUrl;
    }

    /**
     * 记录请求，以便按 tag 取消
     */
    public static void addRequest(Object tagKey, Future<?> disposable) {
        REQUESTS.put(tagKey, disposable);
    }

    /**
     * 取消 tag 对应的请求，之后不再回调
     */
    public static void cancelRequest(Object tagKey) {
        Future<?> request = REQUESTS.remove(tagKey);
        if (request != null) {
            request.cancel(true);
        }
    }
}
