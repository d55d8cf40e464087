/*
 * Drives a VIP purchase from Mine's join button through RechargeFragment and checks what the app
 * sends to AppServer's order and billing endpoints and how it handles unpaid results. Each test
 * sets the user through SettingUtils before toMain so Mine sees that user, picks a pay way, and
 * reads the server's recorded orders as JSON and billing requests as maps. WeChat is simulated by
 * installing a package with the SDK's expected signature and by starting WXPayEntryActivity with a
 * PayResp bundle. staysNotVip checks the common ending.
 */
package com.valletor.watermarkcamera.common.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.valletor.watermarkcamera.AppTestBase;
import com.valletor.watermarkcamera.R;
import com.valletor.watermarkcamera.common.dialog.LoadingDialog;
import com.valletor.watermarkcamera.common.dialog.VipDialog;
import com.valletor.watermarkcamera.common.entity.UserInfo;
import com.valletor.watermarkcamera.common.utils.SettingUtils;
import com.valletor.watermarkcamera.fragment.business.MineFragment;
import com.valletor.watermarkcamera.fragment.other.LoginFragment;
import com.valletor.watermarkcamera.wxapi.WXPayEntryActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

import stubserver.AppServer;

/**
 * Buying VIP from Mine: a guest is sent to login; a signed-in user gets the server's packages,
 * each order made on the server goes to its pay leg (Alipay's PayTask, or WeChat through its SDK),
 * and the billing stand-in answers every order query as not paid.
 */
public class RechargeTest extends AppTestBase {

    @Test
    public void loggedOutUserIsSentToLogin() {
        UserInfo user = new UserInfo();
        user.setVerified(false); // as Mine's logout leaves it
        SettingUtils.setUserInfo(user);
        // An unverified user lands on LoginFragment, with the toast checked below.
        open(toMain(true), R.id.iv_join_vip, LoginFragment.class);
        assertEquals("请先登录...", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void alipayAsksThePayHostAndPayTaskAnswersUnpaid() throws Exception {
        Activity page = rechargePage();
        view(page, R.id.pay_rb_alipay).performClick();
        view(page, R.id.btn_recharge).performClick();
        // the failure branch logs the PayTask stand-in's result and closes the loading
        await(() -> !ShadowLog.getLogsForTag("支付宝").isEmpty() && !LoadingDialog.isShowing());
        JSONObject order = new JSONObject(last(AppServer.orders()));
        assertEquals("2", order.getString("payWayId"));
        // The count is taken before returning to the page, so the resume's order query is counted
        // as one more request.
        int asked = AppServer.billingRequests().size();
        Map<String, String> pay = last(AppServer.billingRequests());
        assertEquals("/http/pay", pay.get("path"));
        assertEquals("alipay", pay.get("provider"));
        assertEquals(order.getString("orderNo"), pay.get("outTradeNo"));
        assertEquals("990", pay.get("totalFee"));

        // back on the page the order query finds the trade waiting for payment: the page stays
        lastPage.pause().resume();
        await(() -> AppServer.billingRequests().size() == asked + 1 && !LoadingDialog.isShowing());
        assertEquals("/http/order-query", last(AppServer.billingRequests()).get("path"));
        assertFalse(page.isFinishing());
        view(page, R.id.iv_back).performClick();
        staysNotVip(page);
    }

    @Test
    public void wechatSendsThePayReqAndEveryAnswerLeavesTheOrderUnpaid() throws Exception {
        Activity page = rechargePage();
        view(page, R.id.pay_rb_wx).performClick();
        view(page, R.id.btn_recharge).performClick();
        // The first tap comes before WeChat is installed, so the app refuses with a toast.
        awaitToast("您为安装微信APP");

        // with WeChat installed, the stand-in's order info becomes a signed PayReq sent to it
        installWechat();
        view(page, R.id.btn_recharge).performClick();
        Intent[] sent = new Intent[1];
        await(() -> (sent[0] = nextStarted()) != null);
        // The SDK delivers the request by starting an activity in WeChat's package, which the
        // install above made resolvable.
        assertEquals("com.tencent.mm", sent[0].getComponent().getPackageName());
        PayReq request = new PayReq();
        request.fromBundle(sent[0].getExtras());
        // The prepay id is "wx" followed by the order number, so order "123" gives "wx123".
        assertEquals("wx" + new JSONObject(last(AppServer.orders())).getString("orderNo"), request.prepayId);
        assertTrue(request.checkArgs());

        // WeChat answers through WXPayEntryActivity: a cancel closes it; OK queries the order,
        // which is not paid, says so and closes
        assertTrue(wechatAnswers(BaseResp.ErrCode.ERR_USER_CANCEL).isFinishing());
        WXPayEntryActivity answered = wechatAnswers(BaseResp.ErrCode.ERR_OK);
        await(answered::isFinishing);
        assertEquals("网络请求失败：HTTP 402 订单未支付", ShadowToast.getTextOfLatestToast());

        // back on the page the order query answers not paid: the page says so and closes
        ShadowToast.reset();
        // The reset above clears the same toast from the OK path, so awaitToast passes only on a
        // new one.
        lastPage.pause().resume();
        awaitToast("网络请求失败：HTTP 402 订单未支付");
        staysNotVip(page);
    }

    private static <T> T last(List<T> list) {
        // Throws IndexOutOfBoundsException on an empty list, which fails the test.
        return list.get(list.size() - 1);
    }

    /** A signed-in user's recharge page, from Mine, with the server's packages in. */
    private static Activity rechargePage() {
        UserInfo user = new UserInfo();
        user.setVerified(true);
        user.setPhone("用户1234");
        SettingUtils.setUserInfo(user);
        Activity page = open(toMain(true), R.id.iv_join_vip, RechargeFragment.class).requireActivity();
        RecyclerView packages = view(page, R.id.recycler_view);
        // The page is ready once three packages are listed and the loading dialog has closed.
        await(() -> packages.getAdapter().getItemCount() == 3 && !LoadingDialog.isShowing());
        return page;
    }

    /** The page closed; no order is paid, and the user is no VIP on the server nor on Mine. */
    private static void staysNotVip(Activity page) throws Exception {
        await(page::isFinishing);
        // This covers every order the server holds, including earlier tests' orders, since
        // AppServer stays up for the whole class.
        for (String order : AppServer.orders()) {
            assertFalse(new JSONObject(order).getBoolean("paid"));
        }
        assertFalse(VipDialog.hasVip());
        // open() stopped main, so restart().resume() brings it back and lets Mine show the current
        // user state.
        mainController.restart().resume();
        MineFragment mine = find(mainController.get(), MineFragment.class);
        await(() -> "游客".contentEquals(((TextView) mine.requireView().findViewById(R.id.tv_vip_desc)).getText()));
    }

    /** A WeChat app the SDK accepts: its package with the signature the SDK checks, and its pay page. */
    private static void installWechat() throws Exception {
        // The SDK's own expected signature is read by reflection so the installed package passes
        // its check; if an SDK update renames the class or field, the lookup throws.
        Field signature = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        signature.setAccessible(true);
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        wechat.signatures = new Signature[]{new Signature((String) signature.get(null))};
        wechat.applicationInfo = new ApplicationInfo();
        wechat.applicationInfo.packageName = "com.tencent.mm";
        wechat.applicationInfo.metaData = new Bundle();
        // The SDK reads this metadata to find WeChat's pay entry class.
        wechat.applicationInfo.metaData.putString("com.tencent.mm.BuildInfo.OPEN_SDK_PAY_ENTRY_CLASSNAME", "com.tencent.mm.PayEntry");
        // Registering the package with the shadow package manager makes the SDK treat WeChat as
        // installed.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
    }

    /** WeChat starts the app's WXPayEntryActivity with its pay result, in a message the SDK checks. */
    private static WXPayEntryActivity wechatAnswers(int errCode) {
        PayResp result = new PayResp();
        result.errCode = errCode;
        Bundle extras = new Bundle();
        result.toBundle(extras);
        // The checksum comes from the SDK's own helper over the same SDK version and package, so
        // it matches what the SDK recomputes when it checks the message.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WXPayEntryActivity.class).putExtras(extras)
                .putExtra(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG)
                .putExtra(ConstantsAPI.SDK_VERSION, Build.SDK_INT)
                .putExtra(ConstantsAPI.APP_PACKAGE, "com.tencent.mm")
                .putExtra(ConstantsAPI.CHECK_SUM, com.tencent.mm.opensdk.channel.a.a.a(null, Build.SDK_INT, "com.tencent.mm"));
        // setup() runs onCreate, where the response in the intent is handled.
        return Robolectric.buildActivity(WXPayEntryActivity.class, intent).setup().get();
    }
}
