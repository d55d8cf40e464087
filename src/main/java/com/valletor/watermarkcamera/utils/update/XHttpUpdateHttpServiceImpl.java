/*
 * Implements XUpdate's HTTP service on XHttp. GET and POST update checks carry headers from
 * ApiService.buildHeaders and pass the raw JSON text to XUpdate's callback. Downloads are
 * registered with XHttpSDK under their URL, so cancelDownload can stop one using that same URL.
 * Only the GET path checks the server's "code" field: anything other than 0 is reported as an
 * error carrying "msg".
 */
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
    public void asyncGet(@NonNull String url, @NonNull Map<String, Object> params, @NonNull final Callback callback) {
        HttpHeaders headers = new HttpHeaders();
        // 添加必要请求头
        Map<String, String> header = ApiService.buildHeaders(url, "");
        // Headers are built for this URL with an empty second argument and copied one by one into
        // XHttp's header type.
        for (Map.Entry<String, String> entry : header.entrySet()) {
            headers.put(entry.getKey(), entry.getValue());
        }

        XHttp.get(url)
                .headers(headers)
                .params(params)
                .keepJson(true)
                .execute(new SimpleCallBack<String>() {

                    @Override
                    public void onError(ApiException e) {
                        Logger.eTag(TAG, e);
                        callback.onError(e);
                    }

                    @Override
                    public void onSuccess(String response) throws Throwable {
                        Logger.iTag(TAG, response);
                        JSONObject json = new JSONObject(response);
                        // getString and getInt throw when a field is absent, even on success, so
                        // neither callback is called in that case.
                        String msg = json.getString("msg");
                        // For example, {"code":0,...} passes the whole string on, while
                        // {"code":1,"msg":"x"} reports an Exception with message "x".
                        if(json.getInt("code") == 0){
                            callback.onSuccess(response);
                        } else{
                            callback.onError(new Exception(msg));
                        }
                    }

                });
    }

    @Override
    public void asyncPost(@NonNull String url, @NonNull Map<String, Object> params, @NonNull final Callback callback) {
        HttpHeaders headers = new HttpHeaders();
        // 添加必要请求头
        Map<String, String> header = ApiService.buildHeaders(url, "");
        for (Map.Entry<String, String> entry : header.entrySet()) {
            headers.put(entry.getKey(), entry.getValue());
        }
        XHttp.post(url)
                .headers(headers)
                .upJson(JsonUtil.toJson(params))
                .keepJson(true)
                .execute(new SimpleCallBack<String>() {

                    @Override
                    public void onError(ApiException e) {
                        Logger.eTag(TAG, e);
                        callback.onError(e);
                    }

                    @Override
                    public void onSuccess(String s) throws Throwable {
                        Logger.iTag(TAG, s);
                        callback.onSuccess(s);
                    }
                });
    }

    @Override
    public void download(@NonNull String url, @NonNull String path, @NonNull String fileName, @NonNull final DownloadCallback callback) {
        // The request is stored under its URL, the key cancelDownload uses. isUseBaseUrl(false)
        // uses the URL as given instead of joining it to a configured base.
        XHttpSDK.addRequest(url, XHttp.downLoad(url)
                .savePath(path)
                .saveName(fileName)
                .isUseBaseUrl(false)
                .execute(new DownloadProgressCallBack<String>() {

                    @Override
                    public void onError(ApiException e) {
                        callback.onError(e);
                    }

                    @Override
                    public void onComplete(String filePath) {
                        // The saved path is turned into a File for XUpdate.
                        callback.onSuccess(FileUtils.getFileByPath(filePath));
                    }

                    @Override
                    public void onStart() {
                        callback.onStart();
                    }

                    @Override
                    public void update(long bytesRead, long contentLength, boolean done) {
                        // Gives a fraction from 0 to 1, so 512 of 2048 bytes is 0.25. An unknown
                        // length of 0 gives NaN or Infinity, and -1 gives a negative value.
                        float progress = bytesRead / (float) contentLength;
                        callback.onProgress(progress, contentLength);
                    }
                }));
    }

    @Override
    public void cancelDownload(@NonNull String url) {
        // Works only for downloads started by download, which stored their request under this URL.
        XHttpSDK.cancelRequest(url);
    }
}
