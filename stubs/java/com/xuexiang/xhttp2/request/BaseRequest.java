// Stand-in for XHttp2's BaseRequest (JitPack-only library, not served here): the settings shared
// by every request, and execute(), which runs the request on a worker over HttpURLConnection and
// calls the CallBack on the main thread; the returned Future cancels it (no callback follows).
package com.xuexiang.xhttp2.request;

import android.os.Handler;
import android.os.Looper;

import com.xuexiang.xhttp2.XHttpSDK;
import com.xuexiang.xhttp2.callback.CallBack;
import com.xuexiang.xhttp2.exception.ApiException;
import com.xuexiang.xhttp2.model.HttpHeaders;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

@SuppressWarnings("unchecked")
public abstract class BaseRequest<R extends BaseRequest<R>> {

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final int TIMEOUT = 15000;

    private final String url;
    private final HttpHeaders headers = new HttpHeaders();
    private boolean keepJson;
    private boolean isUseBaseUrl = true;

    BaseRequest(String url) {
        this.url = url;
    }

    public R headers(HttpHeaders headers) {
        this.headers.headersMap.putAll(headers.headersMap);
        return (R) this;
    }

    /**
     * true：回调原样的响应文本；false：响应是 {code, msg, data}，code 为 0 时回调 data，否则报 msg
     */
    public R keepJson(boolean keepJson) {
        this.keepJson = keepJson;
        return (R) this;
    }

    /**
     * 相对地址是否拼在 XHttpSDK 的 base url 之后
     */
    public R isUseBaseUrl(boolean isUseBaseUrl) {
        this.isUseBaseUrl = isUseBaseUrl;
        return (R) this;
    }

    /**
     * Each call opens one HttpURLConnection with no caching or retry, both of which the library's
     * requests can be set to use.
     */
    public <T> Future<?> execute(final CallBack<T> callBack) {
        MAIN.post(callBack::onStart);
        FutureTask<Object> task = new FutureTask<Object>(() -> call(callBack)) {
            @Override
            protected void done() {
                MAIN.post(() -> {
                    if (isCancelled()) {
                        return;
                    }
                    try {
                        callBack.onSuccess((T) get());
                    } catch (ExecutionException e) {
                        Throwable cause = e.getCause();
                        callBack.onError(cause instanceof ApiException ? (ApiException) cause : new ApiException(cause, -1));
                    } catch (Throwable e) {
                        callBack.onError(new ApiException(e, -1));
                    }
                });
            }
        };
        EXECUTOR.execute(task);
        return task;
    }

    /** 请求地址（相对地址按需拼上 base url） */
    String buildUrl() {
        return isUseBaseUrl && !url.startsWith("http") ? XHttpSDK.getBaseUrl() + url : url;
    }

    /** 写请求体，默认没有 */
    void writeBody(HttpURLConnection connection) throws IOException {
    }

    /** 读响应，默认读成文本 */
    Object readResponse(InputStream in, long contentLength, CallBack<?> callBack) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        String body = new String(out.toByteArray(), StandardCharsets.UTF_8);
        if (keepJson) {
            return body;
        }
        JSONObject json = new JSONObject(body);
        if (json.optInt("code") != 0) {
            throw new ApiException(new IOException(json.optString("msg")), json.optInt("code"));
        }
        return json.optString("data");
    }

    static void runOnMain(Runnable runnable) {
        MAIN.post(runnable);
    }

    private Object call(CallBack<?> callBack) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(buildUrl()).openConnection();
        try {
            connection.setConnectTimeout(TIMEOUT);
            connection.setReadTimeout(TIMEOUT);
            for (Map.Entry<String, String> entry : headers.headersMap.entrySet()) {
                connection.setRequestProperty(entry.getKey(), entry.getValue());
            }
            writeBody(connection);
            int code = connection.getResponseCode();
            if (code >= 400) {
                throw new ApiException(new IOException("HTTP " + code + " " + connection.getResponseMessage()), code);
            }
            try (InputStream in = connection.getInputStream()) {
                return readResponse(in, connection.getContentLengthLong(), callBack);
            }
        } finally {
            connection.disconnect();
        }
    }
}
