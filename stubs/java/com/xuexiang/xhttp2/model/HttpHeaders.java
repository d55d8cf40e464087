// Stand-in for XHttp2's HttpHeaders (JitPack-only library, not served here): request headers by
// name, sent as given.
package com.xuexiang.xhttp2.model;

import java.util.LinkedHashMap;

public class HttpHeaders {

    public final LinkedHashMap<String, String> headersMap = new LinkedHashMap<>();

    public void put(String key, String value) {
        headersMap.put(key, value);
    }
}
