package com.valletor.watermarkcamera.core.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.sun.net.httpserver.HttpServer;
import com.xuexiang.xhttp2.XHttp;
import com.xuexiang.xhttp2.callback.DownloadProgressCallBack;
import com.xuexiang.xhttp2.callback.SimpleCallBack;
import com.xuexiang.xhttp2.exception.ApiException;
import com.xuexiang.xhttp2.model.HttpHeaders;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

/**
 * XHttp (stand-in over HttpURLConnection) against a loopback server: a GET gets its JSON in the
 * callback on the main thread, and a download saves the file and reports progress.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class XHttpLoopbackTest {

    private HttpServer server;
    private String baseUrl;

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/api/echo", exchange -> {
            String body = "{\"code\":0,\"msg\":\"ok\",\"query\":\"" + exchange.getRequestURI().getRawQuery()
                    + "\",\"userCode\":\"" + exchange.getRequestHeaders().getFirst("userCode") + "\"}";
            reply(exchange, body.getBytes(StandardCharsets.UTF_8));
        });
        server.createContext("/files/app.apk", exchange -> reply(exchange, new byte[100000]));
        server.start();
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    private static void reply(com.sun.net.httpserver.HttpExchange exchange, byte[] bytes) throws java.io.IOException {
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private static void waitFor(Object[] result) throws InterruptedException {
        for (int i = 0; i < 500 && result[0] == null; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void getReturnsJsonToCallback() throws Exception {
        HttpHeaders headers = new HttpHeaders();
        headers.put("userCode", "u-1");
        Map<String, Object> params = new HashMap<>();
        params.put("versionCode", 12);
        final Object[] result = new Object[1];
        XHttp.get(baseUrl + "/api/echo")
                .headers(headers)
                .params(params)
                .keepJson(true)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onSuccess(String response) {
                        result[0] = response;
                    }

                    @Override
                    public void onError(ApiException e) {
                        result[0] = e;
                    }
                });
        waitFor(result);
        JSONObject json = new JSONObject(String.valueOf(result[0]));
        assertEquals(0, json.getInt("code"));
        assertEquals("versionCode=12", json.getString("query"));
        assertEquals("u-1", json.getString("userCode"));
    }

    @Test
    public void missingPageIsReportedAsError() throws Exception {
        final Object[] result = new Object[1];
        XHttp.get(baseUrl + "/none").keepJson(true).execute(new SimpleCallBack<String>() {
            @Override
            public void onSuccess(String response) {
                result[0] = response;
            }

            @Override
            public void onError(ApiException e) {
                result[0] = e;
            }
        });
        waitFor(result);
        assertEquals(404, ((ApiException) result[0]).getCode());
    }

    @Test
    public void downloadSavesFile() throws Exception {
        File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "xupdate");
        final Object[] result = new Object[1];
        final long[] progress = new long[1];
        XHttp.downLoad(baseUrl + "/files/app.apk")
                .savePath(dir.getPath())
                .saveName("app.apk")
                .isUseBaseUrl(false)
                .execute(new DownloadProgressCallBack<String>() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void update(long bytesRead, long contentLength, boolean done) {
                        progress[0] = bytesRead;
                    }

                    @Override
                    public void onComplete(String path) {
                        result[0] = path;
                    }

                    @Override
                    public void onError(ApiException e) {
                        result[0] = e;
                    }
                });
        waitFor(result);
        assertEquals(new File(dir, "app.apk").getPath(), result[0]);
        assertEquals(100000, Files.size(new File(dir, "app.apk").toPath()));
        assertTrue(progress[0] == 100000);
    }
}
