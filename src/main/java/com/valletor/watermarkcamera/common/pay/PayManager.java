/*
 * Starts a paid VIP order through WeChat Pay or Alipay and reports the outcome to one shared
 * PayCallback. pay stores the callback, shows a loading dialog and hands off to a provider method.
 * Each provider method first requires DbHelper.currentUser, then asks the pay server for order
 * data with the same query and a different provider value. Alipay feeds the returned order string
 * to the SDK on a background thread and posts the result to the main-thread handler. WeChat turns
 * the returned object into a PayReq and sends it through DbConfigHelper.wxApi.
 */
package com.valletor.watermarkcamera.common.pay;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.valletor.watermarkcamera.MyApp;
import com.valletor.watermarkcamera.R;
import com.valletor.watermarkcamera.common.dao.DbConfigHelper;
import com.valletor.watermarkcamera.common.dao.DbHelper;
import com.valletor.watermarkcamera.common.dialog.LoadingDialog;
import com.valletor.watermarkcamera.core.http.api.ApiService;

import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

public class PayManager {
    private static volatile PayManager instance;
    private Context context;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Main-looper handler; the Alipay worker thread posts its result here so dialog dismissal and
     * payCallback run on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Each call replaces payCallback, so a result from an earlier payment still in flight goes to
     * the newest callback. The loading dialog opened here must be closed by the chosen branch on
     * each of its exits.
     */
    public void pay(Activity activity, PayType payType, String tradeNo, int amountInCents, String description, int vipDuration, PayCallback payCallback) {
        this.payCallback = payCallback;
        ApiService.showLoading(activity, "正在发起支付...");
        switch (payType) {
            case WECHAT_PAY:
                startWechatPay(tradeNo, amountInCents, description, vipDuration);
                break;
            case ALIPAY_PAY:
                startAlipayPay(activity, tradeNo, amountInCents, description, vipDuration);
                break;
        }
    }

    private PayManager(Context context) {
        this.context = context.getApplicationContext();
        // 在这里替换为你的微信AppID
        String appId = "你的微信AppID";
        // This instance-level client is registered here, but the WeChat flow below sends its
        // requests through DbConfigHelper.wxApi instead.
        wxApi = WXAPIFactory.createWXAPI(this.context, appId, true);
        wxApi.registerApp(appId);
    }

    /**
     * Double-checked creation: only the first call uses the context argument; later calls return
     * the existing instance and ignore it.
     */
    public static PayManager getInstance(Context context) {
        if (instance == null) {
            synchronized (PayManager.class) {
                if (instance == null) {
                    instance = new PayManager(context);
                }
            }
        }
        return instance;
    }

    public enum PayType {
        WECHAT_PAY, ALIPAY_PAY
    }

    public static class WechatPayParams {
        /**
         * Maps the JSON key package, a Java keyword, onto packageInfo.
         */
        @SerializedName("package")
        private String packageInfo;


    }

    public static class AliPayResult {
        @SerializedName("a")
        private String message;

        public String getMessage() {
            return message;
        }


    }

    /**
     * Outer Gson target for the Alipay result string; its inner AliPayResult supplies the message
     * shown in the failure toast.
     */
    public static class AliPayParentResult {
        @SerializedName("a")
        private AliPayResult alipayResult;

        public AliPayResult getAlipayResult() {
            return alipayResult;
        }
    }

    /**
     * Single slot shared by both providers and overwritten by every pay call.
     */
    private PayCallback payCallback;

    public interface PayCallback {

        void onPaySuccess(PayType type, String orderNo);

        void onPayFailed(PayType type, String error);
    }

    /**
     * 启动支付宝支付的具体流程
     */
    private void startAlipayPay(final Activity currentActivity, String order, int amountInCents, String description, int vipDuration) {
        // Without a logged-in user the loading dialog is hidden and payCallback is never called,
        // so the caller receives no result.
        if (DbHelper.currentUser == null) {
            ApiService.hideLoading();
            return;
        }

        // Positional placeholders: description fills subject, body is fixed text, and duration
        // fills payid. For example, trade T1, 990 cents and 30 give
        // outTradeNo=T1&totalFee=990&subject=<description>&body=VIP会员&payid=30.
        String url = String.format(ApiService.getUrl("pay.api.url", R.string.pay_api_url) + "http/pay?provider=%1$s&myAppId=5&outTradeNo=%2$s&totalFee=%3$s&subject=%4$s&body=%5$s&payid=%6$s", "alipay", order, amountInCents + "", description, "VIP会员", vipDuration + "");
        ApiService.fetchString(null, url, new ApiService.HttpCallBack() {

            @Override
            public void onResult(Message msg) {
                // A what of 1 marks a server response to parse; any other value is treated as
                // failure, and msg.obj is passed on as the error text.
                int what = msg.what;
                switch (what) {
                    case 1:
                        try {
                            // The server must return orderInfo as a string; a missing key or a
                            // non-JSON body throws JSONException and lands in the catch below.
                            final String payInfo = new JSONObject(msg.obj.toString()).getString("orderInfo");
                            Runnable payRunnable = new Runnable() {
                                @Override
                                public void run() {
                                    // payV2 blocks until the user leaves the Alipay flow, which is
                                    // why it runs on this separate thread; true asks the SDK to
                                    // show its own loading UI.
                                    PayTask alipay = new PayTask(currentActivity);
                                    Map<String, String> result = alipay.payV2(payInfo, true);
                                    AliPay.PayResult payResult = new AliPay.PayResult(result);

                                    String resultInfo = payResult.getResult();
                                    String resultStatus = payResult.getResultStatus();

                                    // the result is handled on the main thread
                                    handler.post(() -> {
                                        // The loading dialog is dismissed before either callback,
                                        // so the UI is cleared whatever the outcome.
                                        LoadingDialog.dismiss();
                                        // 判断resultStatus 为9000则代表支付成功
                                        if (TextUtils.equals(resultStatus, "9000")) {
                                            // Success reports the trade number the caller
                                            // supplied, not anything read from the SDK result.
                                            payCallback.onPaySuccess(PayType.ALIPAY_PAY, order);
                                        } else {

                                            Log.i("支付宝", resultInfo);

                                            // 获取错误信息并显示
                                            Gson gson = new Gson();
                                            // The toast appears only when resultInfo parses and
                                            // both the outer and inner objects are present;
                                            // onPayFailed runs either way.
                                            AliPayParentResult parentResult = gson.fromJson(resultInfo, AliPayParentResult.class);
                                            if (null != parentResult && null != parentResult.getAlipayResult()) {
                                                ApiService.showToast("支付失败：" + parentResult.getAlipayResult().getMessage());

                                            }
                                            // 判断resultStatus 为非9000则代表可能支付失败
                                            payCallback.onPayFailed(PayType.ALIPAY_PAY, msg.obj.toString());
                                        }
                                    });
                                }
                            };

                            // A new thread per payment runs the blocking SDK call; its result
                            // reaches payCallback later through handler.
                            Thread payThread = new Thread(payRunnable);
                            payThread.start();

                        } catch (
                                JSONException e) {
                            // Reached when the server response lacks a string orderInfo; the
                            // dialog is closed and the failure is reported at once.
                            LoadingDialog.dismiss();
                            ApiService.showToast("支付失败");
                            Log.e("支付宝", e.getStackTrace().toString());
                            payCallback.onPayFailed(PayType.ALIPAY_PAY, e.getMessage());
                        }
                        break;

                    default:
                        LoadingDialog.dismiss();
                        payCallback.onPayFailed(PayType.ALIPAY_PAY, msg.obj.toString());
                        break;
                }


            }
        });
    }

    // 微信支付相关字段
    private IWXAPI wxApi;

    /**
     * 启动微信支付的具体流程
     */
    private void startWechatPay(String order, int amountInCents, String description, int vipDuration) {
        // 检查用户是否登录
        if (DbHelper.currentUser == null) {
            ApiService.hideLoading();
            return;
        }


        // 初始化微信API
        if (DbConfigHelper.wxApi == null) {
            // Created on the first WeChat payment and kept in DbConfigHelper, so later payments
            // reuse the registered client.
            DbConfigHelper.wxApi = WXAPIFactory.createWXAPI(MyApp.getInstance(), "YOUR_WECHAT_APP_ID", true);
            DbConfigHelper.wxApi.registerApp("YOUR_WECHAT_APP_ID");
        }

        // 检查微信是否安装
        if (!DbConfigHelper.wxApi.isWXAppInstalled()) {
            // Without the WeChat app installed, the flow stops with a toast and no callback.
            ApiService.showToast("您为安装微信APP");
            ApiService.hideLoading();
            return;
        }
        // 请求服务器生成订单
        String url = String.format(ApiService.getUrl("pay.api.url", R.string.pay_api_url) + "http/pay?provider=%1$s&myAppId=5&outTradeNo=%2$s&totalFee=%3$s&subject=%4$s&body=%5$s&payid=%6$s", "wxpay", order, String.valueOf(amountInCents), description, "VIP会员", String.valueOf(vipDuration));
        // Same order request as Alipay except provider=wxpay; here orderInfo is expected to be a
        // JSON object.
        ApiService.fetchString(null, url, new ApiService.HttpCallBack() {
            @Override
            public void onResult(Message msg) {
                if (msg.what == 1) {
                    try {
                        JSONObject entity = new JSONObject(msg.obj.toString());

                        JSONObject paramsObj = entity.getJSONObject("orderInfo");
                        String packageValue = paramsObj.getString("package");
                        // Keeps only the text after the first '=': "k=v" becomes "v" and "a=b=c"
                        // becomes "b". A value without '=', or one ending in '=', is left
                        // unchanged because the split yields a single element.
                        if (packageValue.indexOf("=") >= 0) {
                            String[] spt = packageValue.split("\\=");
                            if (spt.length > 1) {
                                packageValue = spt[1];
                            }
                        }
                        PayReq request = WchatPay.buildPayReq(packageValue);
                        // A true return only means WeChat was launched; this method reports
                        // failures only and never calls onPaySuccess.
                        boolean isSuc = DbConfigHelper.wxApi.sendReq(request);
                        if (!isSuc) {
                            ApiService.showToast("发起微信支付失败");
                            payCallback.onPayFailed(PayType.WECHAT_PAY, "发起支付失败");
                        }
                    } catch (JSONException e) {
                        Log.e("微信支付", e.getStackTrace().toString());
                        ApiService.showToast("解析订单参数失败");
                        payCallback.onPayFailed(PayType.WECHAT_PAY, "参数解析失败：" + e.getMessage());
                    }
                } else {
                    payCallback.onPayFailed(PayType.WECHAT_PAY, msg.obj.toString());
                }
                // Runs after every server-response branch, including the JSON exception path, so
                // the dialog closes even when the SDK was never reached.
                ApiService.hideLoading();
            }
        });

    }

}
