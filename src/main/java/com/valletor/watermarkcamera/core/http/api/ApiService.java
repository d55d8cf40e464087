/*
 * Static client for the app server, built on plain HttpURLConnection. Every call goes through
 * request, which may show a loading dialog, runs the exchange on a new thread, turns the response
 * into a Message and posts the callback to the main looper. The typed helpers wrap it: login
 * parses the data object into UserInfo and updates the local user under lock, the VIP call parses
 * two JSON arrays, and the report calls pass a null callback. Server paths are resolved against a
 * base URL that a system property can override.
 */
package com.valletor.watermarkcamera.core.http.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.xuexiang.xui.utils.XToastUtils;
import com.valletor.watermarkcamera.MyApp;
import com.valletor.watermarkcamera.R;
import com.valletor.watermarkcamera.ad.EcpmData;
import com.valletor.watermarkcamera.common.dao.DbConfigHelper;
import com.valletor.watermarkcamera.common.dao.DbHelper;
import com.valletor.watermarkcamera.common.dao.UserInfo;
import com.valletor.watermarkcamera.common.dialog.LoadingDialog;
import com.valletor.watermarkcamera.common.entity.BuyPackage;
import com.valletor.watermarkcamera.common.entity.MineInfo;
import com.valletor.watermarkcamera.common.entity.PayWays;
import com.valletor.watermarkcamera.common.utils.SettingUtils;
import com.valletor.watermarkcamera.common.utils.UniqueDeviceIdTool;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 应用服务器接口：请求在工作线程里用 HttpURLConnection 发出，结果回到主线程。
 * 服务器返回 {"code":0,"msg":"","data":{}}，code 为 0 时 what = 1、obj = data（JSONObject），
 * 否则 what = 0、obj = 错误信息。
 */
public class ApiService {

    /**
     * 写用户信息时的锁
     */
    public static final Object lock = new Object();

    /**
     * Gson instances are thread-safe, so one instance is shared by worker-thread serialization and
     * main-thread parsing.
     */
    private static final Gson GSON = new Gson();

    public interface HttpCallBack {
        void onResult(Message msg);
    }

    public interface HttpUserCallback {
        void onUser(int loginState, UserInfo userInfo);
    }

    public interface HttpVipPackageCallBack {
        void onPackages(int code, List<BuyPackage> vipPackageList, List<PayWays> payWaysList);
    }

    /**
     * 服务器地址，系统属性 api.base.url 优先，否则取 R.string.api_base_url
     */
    public static String getBaseUrl() {
        return getUrl("api.base.url", R.string.api_base_url);
    }

    /**
     * 地址设置：系统属性优先，否则取字符串资源（应用服务器、支付与订单查询地址）
     */
    public static String getUrl(String property, int resId) {
        // Any non-null property wins over the resource. The resource is read through
        // MyApp.getInstance(), so the application must already exist.
        String url = System.getProperty(property);
        return url != null ? url : MyApp.getInstance().getString(resId);
    }

    /**
     * 获取应用配置
     */
    public static void getAppConfig(HttpCallBack callBack) {
        // A null context means no loading dialog for this call.
        request(null, api("/api/app/getConfig"), "get", null, true, true, callBack);
    }

    public static void loadUserInfo(Context context, HttpUserCallback callback) {
        loginByUserCode(context, callback);
    }

    /**
     * 按设备用户码登录，同时提交当前用户的昵称（phone）和手机号（avatar），并用服务器返回的会员信息更新本地用户
     */
    public static void loginByUserCode(Context context, final HttpUserCallback callback) {
        JSONObject data = new JSONObject();
        try {
            // org.json's put with a null value removes the key, so if uniqueDeviceId is not yet
            // set the request carries no userCode at all.
            data.put("userCode", UniqueDeviceIdTool.uniqueDeviceId);
            if (DbHelper.currentUser != null) {
                data.put("nickName", DbHelper.currentUser.getPhone());
                data.put("mobile", DbHelper.currentUser.getAvatar());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        request(context, api("/api/user/loginByUserCode"), "post", data.toString(), true, true, new HttpCallBack() {
            @Override
            public void onResult(Message msg) {
                UserInfo userInfo = null;
                int loginState = 0;
                if (msg.what == 1) {
                    // On success msg.obj is the data JSONObject; its string form is parsed into
                    // UserInfo, and isLogin is read from the same object.
                    userInfo = GSON.fromJson(msg.obj.toString(), UserInfo.class);
                    loginState = ((JSONObject) msg.obj).optInt("isLogin");
                }
                // Only an isLogin of 1 updates the local user; any other value, including a failed
                // request where loginState stays 0, just goes to the callback.
                if (loginState == 1) {
                    if (DbHelper.currentUser == null) {
                        // initUser is called when no user exists, so that currentUser can be
                        // updated on the next line.
                        DbHelper.initUser(UniqueDeviceIdTool.uniqueDeviceId);
                    }
                    // Any positive vipIsValid maps to level 1 and zero or below to 0; e.g. 3 gives
                    // 1.
                    DbHelper.currentUser.setVipLevel(userInfo.getVipIsValid() > 0 ? 1 : 0);
                    // Only this write is shown taking the lock; other writers of the user info
                    // must synchronize on the same ApiService.lock to be serialized with it.
                    synchronized (lock) {
                        SettingUtils.setUserInfo(DbHelper.currentUser);
                    }
                }
                if (callback != null) {
                    callback.onUser(loginState, userInfo);
                }
            }
        });
    }

    /**
     * 会员套餐和支付方式
     */
    public static void getVipPackages(Context context, final HttpVipPackageCallBack callBack) {
        request(context, api("/api/pay/getVipPackages"), "get", null, true, true, new HttpCallBack() {
            @Override
            public void onResult(Message msg) {
                List<BuyPackage> packages = new ArrayList<>();
                List<PayWays> payWays = new ArrayList<>();
                if (msg.what == 1) {
                    JSONObject data = (JSONObject) msg.obj;
                    // A missing key falls back to "[]", so an absent array parses as an empty list
                    // instead of failing.
                    packages = GSON.fromJson(data.optString("packages", "[]"), new TypeToken<List<BuyPackage>>() {}.getType());
                    payWays = GSON.fromJson(data.optString("payWays", "[]"), new TypeToken<List<PayWays>>() {}.getType());
                }
                // callBack is invoked without a null check, so callers must always pass one; on
                // failure it receives what 0 and the two empty lists.
                callBack.onPackages(msg.what, packages, payWays);
            }
        });
    }

    /**
     * req: url（相对服务器地址）、method（get/post）、isApp（带上应用请求头）、data（post 的 JSON）
     */
    public static void sendRequest(Map<String, Object> req, HttpCallBack callBack) {
        Object data = req.get("data");
        // url is a path relative to the server base. Any method other than "post" (in any case) is
        // sent as GET, and envelope parsing is always on.
        request(null, api(String.valueOf(req.get("url"))), String.valueOf(req.get("method")),
                data != null ? data.toString() : null, Boolean.TRUE.equals(req.get("isApp")), true, callBack);
    }

    /**
     * 按完整地址 GET 文本，obj 为响应文本
     */
    public static void fetchString(Context context, String url, HttpCallBack callBack) {
        // The URL is used as given, not joined to the base, and without envelope parsing, so on
        // success obj is the raw response text.
        request(context, url, "get", null, false, false, callBack);
    }

    public static void submitEcpmData(EcpmData ecpmData) {
        // With a null callback the result is dropped once the worker finishes, so nothing reports
        // a failed upload.
        request(null, api("/api/ad/reportEcpm"), "post", GSON.toJson(ecpmData), true, true, null);
    }

    public static void submitFlows(MineInfo mineInfo) {
        request(null, api("/api/user/submitFlows"), "post", GSON.toJson(mineInfo), true, true, null);
    }

    /**
     * 应用请求头：设备用户码和版本号
     */
    public static Map<String, String> buildHeaders(String url, String body) {
        Map<String, String> headers = new HashMap<>();
        headers.put("userCode", UniqueDeviceIdTool.uniqueDeviceId);
        headers.put("appVersion", DbConfigHelper.getAppVersionName());
        return headers;
    }

    public static void showLoading(Activity activity, String text) {
        LoadingDialog.show(activity, text);
    }

    public static void hideLoading() {
        LoadingDialog.dismiss();
    }

    public static void showToast(final String text) {
        // Posting to the main looper lets worker threads call these toast helpers.
        runOnMain(new Runnable() {
            @Override
            public void run() {
                XToastUtils.toast(text);
            }
        });
    }

    public static void showErrorToast(final String text) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                XToastUtils.error(text);
            }
        });
    }

    private static String api(String path) {
        // Removes one leading slash before joining, so the base URL must end with "/"; e.g. a base
        // ending in "v1/" plus "/api/x" gives "v1/api/x".
        return getBaseUrl() + (path.startsWith("/") ? path.substring(1) : path);
    }

    private static void runOnMain(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /**
     * context 不为空时显示加载框；envelope 为 true 时按 code/msg/data 解析
     */
    private static void request(Context context, final String url, final String method, final String body,
                                final boolean isApp, final boolean envelope, final HttpCallBack callBack) {
        // The dialog shown here is dismissed in this request's main-thread callback on both
        // success and failure.
        final boolean loading = context != null;
        if (loading) {
            LoadingDialog.show(context, "");
        }
        // Each request gets its own thread with no pool or cancellation; the callback still runs
        // if the screen that started the request has gone.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The Message is filled on the worker and read only after it is posted to the main
                // looper, so its fields are written before they are read.
                final Message msg = new Message();
                try {
                    boolean post = "post".equalsIgnoreCase(method);
                    // 与 Android 的网络栈一样，地址中的非 ASCII 字符按 UTF-8 百分号编码后发出
                    HttpURLConnection conn = (HttpURLConnection) new URL(new URI(url).toASCIIString()).openConnection();
                    // Connect and read each time out after 15 seconds; a timeout becomes an
                    // exception and a what = 0 result.
                    conn.setConnectTimeout(15000);
                    conn.setReadTimeout(15000);
                    conn.setRequestMethod(post ? "POST" : "GET");
                    if (isApp) {
                        for (Map.Entry<String, String> entry : buildHeaders(url, body).entrySet()) {
                            conn.setRequestProperty(entry.getKey(), entry.getValue());
                        }
                    }
                    if (post) {
                        conn.setDoOutput(true);
                        conn.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
                        try (OutputStream out = conn.getOutputStream()) {
                            // A POST with a null body sends "{}", so the server always receives a
                            // JSON object.
                            out.write((body != null ? body : "{}").getBytes(StandardCharsets.UTF_8));
                        }
                    }
                    int status = conn.getResponseCode();
                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    // Non-200 statuses read the error stream, which can be null; the loop's null
                    // check then leaves the text empty. Any status other than 200, including
                    // another 2xx such as 201, takes the failure path.
                    try (InputStream in = status == HttpURLConnection.HTTP_OK ? conn.getInputStream() : conn.getErrorStream()) {
                        byte[] buffer = new byte[4096];
                        for (int n; in != null && (n = in.read(buffer)) > 0; ) {
                            bytes.write(buffer, 0, n);
                        }
                    }
                    String text = bytes.toString("UTF-8");
                    // 失败的回答带上它的说明
                    if (status != HttpURLConnection.HTTP_OK) {
                        // e.g. a 500 response whose body is "oops" ends as the message
                        // "网络请求失败：HTTP 500 oops".
                        throw new Exception("HTTP " + status + (text.isEmpty() ? "" : " " + text));
                    }
                    msg.what = 1;
                    msg.obj = text;
                    if (envelope) {
                        JSONObject json = new JSONObject(text);
                        // A missing code reads as -1 and counts as failure. On success obj is the
                        // data object, or the whole envelope when data is absent or not an object.
                        if (json.optInt("code", -1) == 0) {
                            msg.obj = json.optJSONObject("data") != null ? json.getJSONObject("data") : json;
                        } else {
                            msg.what = 0;
                            // optString returns "" when msg is missing, so a failure message can
                            // be empty.
                            msg.obj = json.optString("msg");
                        }
                    }
                } catch (Exception e) {
                    msg.what = 0;
                    // Bad URLs, IO errors, timeouts, invalid JSON and non-200 statuses all end
                    // here with what = 0.
                    msg.obj = "网络请求失败：" + e.getMessage();
                }
                runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        if (loading) {
                            LoadingDialog.dismiss();
                        }
                        if (callBack != null) {
                            callBack.onResult(msg);
                        }
                    }
                });
            }
        }).start();
    }
}
