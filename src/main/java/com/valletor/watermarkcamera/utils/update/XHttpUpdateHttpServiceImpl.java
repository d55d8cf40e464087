package com.valletor.watermarkcamera.utils.update;

import androidx.annotation.NonNull;

import com.xuexiang.xhttp2.XHttp;
import com.xuexiang.xhttp2.XHttpSDK;
import com.xuexiang.xhttp2.callback.DownloadProgressCallBack;
import com.xuexiang.xhttp2.callback.SimpleCallBack;
import com.xuexiang.xhttp2.exception.ApiException;
import com.xuexiang.xhttp2.model.HttpHeaders;
import com.xuexiang.xupdate.proxy.IUpdateHttpService;
import com.xuexiang.xutil.common.logger.Logger;
import com.xuexiang.xutil.file.FileUtils;
import com.xuexiang.xutil.net.JsonUtil;
import com.valletor.watermarkcamera.core.http.api.ApiService;

import java.util.Map;

import org.json.JSONObject;

/**
 * xhttp 版本更新服务接口实现
 */
public class XHttpUpdateHttpServiceImpl implements IUpdateHttpService {

    private static final String TAG = XHttpUpdateHttpServiceImpl.class.getSimpleName();

    @Override
    public void a(@NonNull String url, @NonNull Map<String, Object> params, @NonNull final Callback callback) {
        HttpHeaders headers = new HttpHeaders();
        // 添加必要请求头
        Map<String, String> header = ApiService.buildHeaders(url, "");
        for (Map.Entry<String, String> entry : header.entrySet()) {
            headers.put(entry.getKey(), entry.getValue());
        }

        XHttp.e(url)
                .q(headers)
                .u(params)
                .s(true)
                .i(new SimpleCallBack<String>() {

                    @Override
                    public void e(ApiException e) {
                        Logger.g(TAG, e);
                        callback.onError(e);
                    }

                    @Override
                    public void g(String response) throws Throwable {
                        Logger.j(TAG, response);
                        JSONObject json = new JSONObject(response);
                        String msg = json.getString("msg");
                        if(json.getInt("code") == 0){
                            callback.onSuccess(response);
                        } else{
                            callback.onError(new Exception(msg));
                        }
                    }

                });
    }

    @Override
    public void b(@NonNull String url, @NonNull Map<String, Object> params, @NonNull final Callback callback) {
        HttpHeaders headers = new HttpHeaders();
        // 添加必要请求头
        Map<String, String> header = ApiService.buildHeaders(url, "");
        for (Map.Entry<String, String> entry : header.entrySet()) {
            headers.put(entry.getKey(), entry.getValue());
        }
        XHttp.B(url)
                .q(headers)
                .C(JsonUtil.c(params))
                .s(true)
                .i(new SimpleCallBack<String>() {

                    @Override
                    public void e(ApiException e) {
                        Logger.g(TAG, e);
                        callback.onError(e);
                    }

                    @Override
                    public void g(String s) throws Throwable {
                        Logger.j(TAG, s);
                        callback.onSuccess(s);
                    }
                });
    }

    @Override
    public void c(@NonNull String url, @NonNull String path, @NonNull String fileName, @NonNull final DownloadCallback callback) {
        XHttpSDK.a(url, XHttp.d(url)
                .C(path)
                .B(fileName)
                .A(false)
                .i(new DownloadProgressCallBack<String>() {

                    @Override
                    public void e(ApiException e) {
                        callback.onError(e);
                    }

                    @Override
                    public void h(String filePath) {
                        callback.b(FileUtils.a(filePath));
                    }

                    @Override
                    public void f() {
                        callback.onStart();
                    }

                    @Override
                    public void i(long bytesRead, long contentLength, boolean done) {
                        float progress = bytesRead / (float) contentLength;
                        callback.a(progress, contentLength);
                    }
                }));
    }

    @Override
    public void d(@NonNull String url) {
        XHttpSDK.b(url);
    }
}
