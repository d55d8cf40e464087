package com.valletor.watermarkcamera.common.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.valletor.watermarkcamera.MainPageTestBase;
import com.valletor.watermarkcamera.R;
import com.valletor.watermarkcamera.common.dao.DbHelper;
import com.valletor.watermarkcamera.common.dialog.LoadingDialog;
import com.valletor.watermarkcamera.common.dialog.VipDialog;
import com.valletor.watermarkcamera.common.entity.UserInfo;
import com.valletor.watermarkcamera.common.utils.CountdownManager;
import com.valletor.watermarkcamera.common.utils.SettingUtils;
import com.valletor.watermarkcamera.core.BaseActivity;
import com.valletor.watermarkcamera.fragment.other.LoginFragment;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import stubserver.AppServer;

/**
 * Buying VIP from Mine: a guest is sent to login; a signed-in user gets the server's packages,
 * and each order made on the server goes to its payment, which answers nothing paid.
 */
public class RechargeTest extends MainPageTestBase {

    /** The package list's countdown is a process singleton that outlives the page: start the next test afresh. */
    @After
    public void freshCountdown() throws Exception {
        Field instance = CountdownManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @Test
    public void loggedOutUserIsSentToLogin() {
        UserInfo user = new UserInfo();
        user.setVerified(false); // as Mine's logout leaves it
        SettingUtils.setUserInfo(user);
        BaseActivity<?> page = openFrom(toMain(), R.id.iv_join_vip);
        assertEquals("请先登录...", ShadowToast.getTextOfLatestToast());
        await(() -> page.getSupportFragmentManager().findFragmentByTag(LoginFragment.class.getName()) != null);
    }

    @Test
    public void ordersGoToWechatAndAlipayAndStayUnpaid() throws Exception {
        UserInfo user = new UserInfo();
        user.setVerified(true);
        user.setPhone("用户1234");
        SettingUtils.setUserInfo(user);
        BaseActivity<?> page = openFrom(toMain(), R.id.iv_join_vip);
        RecyclerView packages = (RecyclerView) view(page, R.id.recycler_view);
        await(() -> packages.getAdapter().getItemCount() == 3 && !LoadingDialog.isShowing());

        view(page, R.id.pay_rb_wx).performClick();
        view(page, R.id.btn_recharge).performClick();
        await(() -> "您为安装微信APP".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));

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
