/*
 * Runs account jobs on the Mine page that MineTestBase opens, against the stub AppServer, which
 * issues SMS codes and holds the config. Both tests start with logout, which confirms the dialog
 * and checks the guest labels. The second test changes the server's isSmsLogin config and the
 * api.base.url system property. It restores both in finally so later tests talk to the stub again.
 */
package com.valletor.watermarkcamera.fragment.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.widget.CheckBox;
import android.widget.EditText;

import com.valletor.watermarkcamera.R;
import com.valletor.watermarkcamera.common.dialog.LoadingDialog;
import com.valletor.watermarkcamera.common.utils.SettingUtils;
import com.valletor.watermarkcamera.fragment.business.MineFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import stubserver.AppServer;

/**
 * Mine page account jobs: logout to guest, login by SMS code (number checked, code from the
 * server, a wrong code refused, the agreement withdrawn when unticked), the user shown again on
 * the Mine page; with the login gate closed, a tap on the guest's name that cannot log in stays guest.
 */
public class LoginTest extends MineTestBase {

    /**
     * The name the stub server's account shows once logged in.
     */
    private static final String USER = "用户0718";

    /** Logs the shown user out from the Mine page: the guest state shows. */
    private static void logout(MineFragment mine) {
        // Logout waits until the logged-in name is on screen.
        await(() -> USER.equals(text(mine, R.id.tv_username)));
        mine.requireView().findViewById(R.id.ll_logout).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling the main looper lets the guest labels apply before they are checked.
        ShadowLooper.idleMainLooper();
        assertEquals("点击立即登录", text(mine, R.id.tv_username));
        assertEquals("游客", text(mine, R.id.tv_vip_desc));
    }

    @Test
    public void logoutThenSmsLoginFromMinePage() {
        MineFragment mine = openMine();
        logout(mine);

        LoginFragment login = open(mine.requireActivity(), R.id.tv_username, LoginFragment.class);
        // unticking the agreement withdraws it; login needs it ticked
        CheckBox agreed = login.requireView().findViewById(R.id.cb_protocol);
        agreed.setChecked(false);
        // Unticking stores 0 for the agreement at once.
        assertEquals(0, SettingUtils.getPrivacyAgreed());
        agreed.setChecked(true);
        EditText phone = login.requireView().findViewById(R.id.et_phone_number);
        EditText code = login.requireView().findViewById(R.id.et_verify_code);
        // Ten digits fail the phone check, so no code is requested and the server has none for
        // this number.
        phone.setText("1380013800");
        login.requireView().findViewById(R.id.btn_get_verify_code).performClick();
        assertEquals("请输入正确的手机号", String.valueOf(phone.getError()));
        assertNull(AppServer.lastCode("1380013800"));

        phone.setText("13800138000");
        login.requireView().findViewById(R.id.btn_get_verify_code).performClick();
        awaitToast("验证码已发送请查收");
        String issued = AppServer.lastCode("13800138000");
        // Swapping the first digit always gives a wrong code. For example, 123456 becomes 223456
        // and 456789 becomes 156789.
        code.setText(issued.startsWith("1") ? "2" + issued.substring(1) : "1" + issued.substring(1));
        login.requireView().findViewById(R.id.btn_login).performClick();
        awaitToast("验证码错误");

        code.setText(issued);
        login.requireView().findViewById(R.id.btn_login).performClick();
        awaitToast("登录成功！");
        // The login page finishes, and MainActivity resumes so the Mine page can show the user.
        backToMain(login);
        await(() -> USER.equals(text(mine, R.id.tv_username)));
    }

    @Test
    public void withLoginGateClosedAFailedLoginFromTheNameStaysGuest() {
        // With isSmsLogin at 0, tapping the guest's name tries to log in directly instead of
        // opening the SMS page.
        AppServer.setConfig("isSmsLogin", "0");
        String server = System.getProperty("api.base.url");
        try {
            MineFragment mine = openMine();
            logout(mine);
            System.setProperty("api.base.url", "http://localhost:1/"); // nothing listens there
            mine.requireView().findViewById(R.id.tv_username).performClick();
            // The loading dialog shows as soon as the tap lands. The attempt then fails, the
            // dialog closes, and the guest labels stay.
            assertTrue(LoadingDialog.isShowing());
            await(() -> !LoadingDialog.isShowing());
            assertEquals("点击立即登录", text(mine, R.id.tv_username));
            assertEquals("游客", text(mine, R.id.tv_vip_desc));
        } finally {
            System.setProperty("api.base.url", server);
            AppServer.setConfig("isSmsLogin", "1");
        }
    }
}
