// Stand-in for XUtil's JsonUtil (JitPack-only library, not served here): JSON through Gson.
package com.xuexiang.xutil.net;

import com.google.gson.Gson;

public final class JsonUtil {

    private static final Gson sGson = new Gson();

    private JsonUtil() {
    }

    public static <T> T fromJson(String json, Class<T> classOfT) {
        return sGson.fromJson(json, classOfT);
    }

    public static String toJson(Object src) {
        return sGson.toJson(src);
    }
}
