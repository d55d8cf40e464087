/*
 * Exercises the splash screen's privacy flow. Agreeing loads the server's config and opens main.
 * Declining leads through the basic-mode offer into BasicActivity and, from there, back to the
 * agreement. With ads switched on in the config, the ad branch still reaches main. Each test
 * follows the activities the app starts through the base class's intent helpers, and it reads the
 * resulting state from SettingUtils, VipDialog, MMKVUtils and the view tree.
 */
package com.valletor.watermarkcamera.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.xuexiang.xui.adapter.FragmentAdapter;
import com.xuexiang.xui.widget.button.switchbutton.SwitchButton;

import com.valletor.watermarkcamera.AppTestBase;
import com.valletor.watermarkcamera.R;
import com.valletor.watermarkcamera.ad.AdUtils;
import com.valletor.watermarkcamera.common.dialog.VipDialog;
import com.valletor.watermarkcamera.common.fragment.PowerDescFragment;
import com.valletor.watermarkcamera.common.utils.SettingUtils;
import com.valletor.watermarkcamera.fragment.business.HomeFragment;
import com.valletor.watermarkcamera.fragment.business.StickerFragment;
import com.valletor.watermarkcamera.utils.MMKVUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

import stubserver.AppServer;

public class LaunchTest extends AppTestBase {

    /** Taps the confirm dialog's negative button, the one the page gives its "确认..." action. */
    private static void confirmDialog() {
        // The latest AlertDialog is the most recent one shown; idling right after runs whatever
        // the click posted before the caller checks the result.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void firstLaunchAgreeLoadsConfigAndOpensMain() {
        SplashActivity splash = launch().get();
        view(splash, R.id.power_btn_agree).performClick();
        // The config assertions below rely on waiting until the splash has finished.
        await(splash::isFinishing);
        assertEquals(1, SettingUtils.getPrivacyAgreed());
        // the server's config (recharge and SMS login on, ads off) is in VipDialog's flags and stored
        assertTrue(VipDialog.isRechargeOpen() && VipDialog.isLoginOpen() && !VipDialog.isAdOpen());
        assertTrue(MMKVUtils.getBoolean("isOpenRecharge", false));
        // Takes main's intent off the started queue and checks its class; main itself is not built
        // here.
        nextStarted(MainActivity.class);

        // A second launch with the agreement already stored finishes without adding the agree
        // button.
        SplashActivity again = launch().get();
        await(again::isFinishing);
        assertNull(again.getWindow().getDecorView().findViewById(R.id.power_btn_agree));
    }

    @Test
    public void declineOffersBasicModeThatRelaunchesIntoBasicActivity() {
        SplashActivity splash = launch().get();
        view(splash, R.id.power_btn_disagree).performClick();
        // 300 ms later the basic-mode dialog takes the privacy dialog's place
        BooleanSupplier basicShown = () -> {
            // Both dialogs use the same button id, so only its text tells the basic-mode dialog
            // apart from the privacy dialog.
            Button basic = splash.findViewById(R.id.power_btn_disagree);
            return basic != null && "仅使用基本功能模式".contentEquals(basic.getText());
        };
        await(basicShown);
        // its guide link shows the privacy dialog again, and declining that offers basic mode again
        TextView info = splash.findViewById(R.id.power_text_info);
        ((Spanned) info.getText()).getSpans(0, info.length(), ClickableSpan.class)[0].onClick(info);
        // This means the privacy dialog is back: the disagree button exists but no longer shows
        // the basic-mode text.
        await(() -> !basicShown.getAsBoolean() && splash.findViewById(R.id.power_btn_disagree) != null);
        splash.findViewById(R.id.power_btn_disagree).performClick();
        await(basicShown);
        // Declining on the basic-mode dialog a second time opens PowerDescFragment in a page
        // container.
        splash.findViewById(R.id.power_btn_disagree).performClick();
        SwitchButton basicMode = view(openedPage(PowerDescFragment.class).requireActivity(), R.id.sb_state);
        assertFalse(basicMode.isChecked());
        // Turning the switch on only asks for confirmation; the stored value changes once
        // confirmDialog taps the dialog.
        basicMode.setChecked(true);
        // "确认开启" stores basic mode and relaunches the app
        confirmDialog();
        assertEquals(2, SettingUtils.getPrivacyAgreed());
        // The relaunch intent's class is not checked here; it is built directly as a
        // SplashActivity.
        SplashActivity relaunched = Robolectric.buildActivity(SplashActivity.class, nextStarted()).setup().get();
        await(relaunched::isFinishing);
        // With the stored value 2, the splash sends the app to BasicActivity instead of
        // MainActivity.
        BasicActivity basic = Robolectric.buildActivity(BasicActivity.class, nextStarted(BasicActivity.class)).setup().get();
        ViewPager pager = basic.findViewById(R.id.view_pager);
        await(() -> pager.getAdapter() != null);
        FragmentAdapter<?> tabs = (FragmentAdapter<?>) pager.getAdapter();
        assertEquals(3, tabs.getCount());
        assertTrue(tabs.getItem(0) instanceof HomeFragment);
        assertTrue(tabs.getItem(1) instanceof StickerFragment);
        assertTrue(tabs.getItem(2) instanceof PowerDescFragment);
        // switching basic mode off on the description tab asks for the agreement again
        BottomNavigationView nav = basic.findViewById(R.id.bottom_navigation);
        nav.setSelectedItemId(R.id.nav_desc);
        // The assertion right after shows that selecting a nav item moves the pager synchronously.
        assertEquals(2, pager.getCurrentItem());
        SwitchButton on = view(basic, R.id.sb_state);
        assertTrue(on.isChecked());
        on.setChecked(false);
        confirmDialog();
        // 0 means no agreement, so the next splash shows the privacy dialog again, which the
        // view() call below waits for.
        assertEquals(0, SettingUtils.getPrivacyAgreed());
        SplashActivity asks = Robolectric.buildActivity(SplashActivity.class, nextStarted()).setup().get();
        view(asks, R.id.power_btn_agree);
    }

    @Test
    public void adsOnInConfigRunTheAdBranchAndWithNoAdGoOnToMain() {
        // AppServer keeps its config across tests, so the finally block turns ads back off for the
        // tests that follow.
        AppServer.setConfig("isOpenAd", "1");
        try {
            MainActivity main = toMain(false);
            assertTrue(VipDialog.isAdOpen());
            assertTrue(AdUtils.initialized);
            ViewGroup banner = main.findViewById(R.id.ll_home_ad_container);
            assertEquals(View.VISIBLE, banner.getVisibility());
            // A visible banner container with no children shows that the ad branch ran but got no
            // fill, since freshProcess turned fill off.
            assertEquals(0, ((ViewGroup) banner.findViewById(R.id.ad_container)).getChildCount());
        } finally {
            AppServer.setConfig("isOpenAd", "0");
        }
    }
}
