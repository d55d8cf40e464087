package com.valletor.watermarkcamera.fragment.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.AlertDialog;
import android.widget.EditText;

import com.valletor.watermarkcamera.R;
import com.valletor.watermarkcamera.fragment.business.MineFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import stubserver.AppServer;

/**
 * Mine page account jobs: logout to guest, login by SMS code (number checked, code from the
 * server, a wrong code refused), the user shown again on the Mine page.
 */
public class LoginTest extends MineTestBase {

    private static final String USER = "用户0718";

    @Test
    public void logoutThenSmsLoginFromMinePage() {
        MineFragment mine = openMine();
        await(() -> USER.equals(text(mine, R.id.tv_username)));

        mine.requireView().findViewById(R.id.ll_logout).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("点击立即登录", text(mine, R.id.tv_username));
        assertEquals("游客", text(mine, R.id.tv_vip_desc));

        LoginFragment login = open(mine.requireActivity(), R.id.tv_username, LoginFragment.class);
        EditText phone = login.requireView().findViewById(R.id.et_phone_number);
        EditText code = login.requireView().findViewById(R.id.et_verify_code);
        phone.setText("1380013800");
        login.requireView().findViewById(R.id.btn_get_verify_code).performClick();
        assertEquals("请输入正确的手机号", String.valueOf(phone.getError()));
        assertNull(AppServer.lastCode("1380013800"));

        phone.setText("13800138000");
        login.requireView().findViewById(R.id.btn_get_verify_code).performClick();
        awaitToast("验证码已发送请查收");
        String issued = AppServer.lastCode("13800138000");
        code.setText(issued.startsWith("1") ? "2" + issued.substring(1) : "1" + issued.substring(1));
        login.requireView().findViewById(R.id.btn_login).performClick();
        awaitToast("验证码错误");

        code.setText(issued);
        login.requireView().findViewById(R.id.btn_login).performClick();
        awaitToast("登录成功！");
        backToMain(login);
        await(() -> USER.equals(text(mine, R.id.tv_username)));
    }
}
