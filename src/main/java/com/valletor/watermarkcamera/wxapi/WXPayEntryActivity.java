/*
 * Receives the payment result that the WeChat SDK delivers to this activity, and finishes itself
 * on every path. onCreate creates and registers the shared API object only when none exists yet.
 * It then passes the launching intent to handleIntent, which calls back onResp with this activity
 * as the handler. Only a successful pay response leads to more work: an order-query request runs
 * first. If it succeeds, the code clears a shared text field, sets a shared flag and makes a login
 * call before finishing.
 */
package com.valletor.watermarkcamera.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.WindowManager;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.xuexiang.xutil.common.logger.Logger;
import com.valletor.watermarkcamera.MyApp;
import com.valletor.watermarkcamera.R;
import com.valletor.watermarkcamera.common.dao.DbConfigHelper;
import com.valletor.watermarkcamera.core.BaseActivity;
import com.valletor.watermarkcamera.core.BaseFragment;
import com.valletor.watermarkcamera.core.http.api.ApiService;

public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The API object lives in a shared static field, so it is built once and reused by later
        // launches of this activity.
        if (DbConfigHelper.wxApi == null) {
            DbConfigHelper.wxApi = WXAPIFactory.createWXAPI(MyApp.getInstance(), "", true);
            DbConfigHelper.wxApi.registerApp("");
        }
        DbConfigHelper.wxApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp resp) {
        Logger.iTag("",
                "resp.getType()=" + resp.getType()
                        + ",resp.errCode==0=" + resp.errCode
                        + ",resp.transaction=" + resp.transaction);
        // Only pay responses are handled; a response of any other type closes the activity at
        // once.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            switch (resp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    // The URL is the configured payment base address plus the order-query path;
                    // the three placeholders take the stored trade number, the provider name and
                    // the platform. The activity stays open until the callback finishes it.
                    ApiService.fetchString(this, String.format(ApiService.getUrl("pay.url", R.string.pay_url) + "http/order-query?outTradeNo=%1$s&provider=%2$s&platform=%3$s&myAppId=5", DbConfigHelper.emptyText, "wxpay", ""), new ApiService.HttpCallBack() {
                        @Override
                        public void onResult(Message msg) {
                            // A what value of 1 is treated as a successful query; any other value
                            // shows the message object's text as a toast.
                            if (msg.what == 1) {
                                String orderResultStr = "";
                                ApiService.showErrorToast(orderResultStr);
                                DbConfigHelper.emptyText = "";
                                BaseFragment.flagEnabled = true;
                                ApiService.loginByUserCode(null, null);
                                WXPayEntryActivity.this.finish();
                            } else {
                                ApiService.showToast(msg.obj.toString());
                                WXPayEntryActivity.this.finish();
                            }
                        }
                    });
                    break;
                // Cancellation and all other error codes close the activity without querying the
                // order.
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    this.finish();
                    break;
                default:
                    this.finish();
                    break;
            }
        } else {
            this.finish();
        }
    }
}
