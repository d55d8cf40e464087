// Stand-in for XHttp2's GetRequest (JitPack-only library, not served here): a GET whose params go
// into the query string, URL-encoded.
package com.xuexiang.xhttp2.request;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

public class GetRequest extends BaseRequest<GetRequest> {

    private final Map<String, Object> params = new LinkedHashMap<>();

    public GetRequest(String url) {
        super(url);
    }

    public GetRequest params(Map<String, Object> params) {
        this.params.putAll(params);
        return this;
    }

    @Override
    String buildUrl() {
        StringBuilder url = new StringBuilder(super.buildUrl());
        try {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                url.append(url.indexOf("?") < 0 ? '?' : '&')
                        .append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return url.toString();
    }
}
