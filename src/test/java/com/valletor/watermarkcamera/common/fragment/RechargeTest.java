package com.valletor.watermarkcamera.common.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.valletor.watermarkcamera.AppTestBase;
import com.valletor.watermarkcamera.R;
import com.valletor.watermarkcamera.common.dao.DbHelper;
import com.valletor.watermarkcamera.common.dialog.LoadingDialog;
import com.valletor.watermarkcamera.common.dialog.VipDialog;
import com.valletor.watermarkcamera.common.entity.UserInfo;
import com.valletor.watermarkcamera.common.utils.SettingUtils;
import com.valletor.watermarkcamera.fragment.other.LoginFragment;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import stubserver.AppServer;

/**
 * Buying VIP from Mine: a guest is sent to login; a signed-in user gets the server's packages,
 * and each order made on the server goes to its payment, which answers nothing paid.
 */
public class RechargeTest extends AppTestBase {

    @Test
    public void loggedOutUserIsSentToLogin() {
        UserInfo user = new UserInfo();
        user.setVerified(false); // as Mine's logout leaves it
        SettingUtils.setUserInfo(user);
        open(toMain(true), R.id.iv_join_vip, LoginFragment.class);
        assertEquals("请先登录...", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void ordersGoToWechatAndAlipayAndStayUnpaid() throws Exception {
        UserInfo user = new UserInfo();
        user.setVerified(true);
        user.setPhone("用户1234");
        SettingUtils.setUserInfo(user);
        Activity page = open(toMain(true), R.id.iv_join_vip, RechargeFragment.class).requireActivity();
        RecyclerView packages = view(page, R.id.recycler_view);
        await(() -> packages.getAdapter().getItemCount() == 3 && !LoadingDialog.isShowing());

        view(page, R.id.pay_rb_wx).performClick();
        view(page, R.id.btn_recharge).performClick();
        awaitToast("您为安装微信APP");

        view(page, R.id.pay_rb_alipay).performClick();
        view(page, R.id.btn_recharge).performClick();
        await(() -> AppServer.orders().size() == 2 && !LoadingDialog.isShowing());
        for (int i = 0; i < 2; i++) {
            JSONObject order = new JSONObject(AppServer.orders().get(i));
            assertEquals("1", order.getString("payPriceId"));
            assertEquals(990, order.getInt("money"));
            assertEquals(String.valueOf(i + 1), order.getString("payWayId"));
        }

        // back on the page, the order query finds no payment: the page says so and closes
        lastPage.pause().resume();
        await(page::isFinishing);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("网络请求失败"));
        assertEquals(0, DbHelper.currentUser.getVipLevel());
        assertFalse(VipDialog.hasVip());
    }
}
