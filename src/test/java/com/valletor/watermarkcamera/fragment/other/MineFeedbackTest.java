/*
 * Checks the Mine page's tip dialogs, the feedback form and the About page. The form is checked
 * against the stub AppServer, which records feedback that gets through. submit types the contact
 * and content, taps submit and waits for the expected toast. The first three submissions each
 * break one check and must leave the server's list empty. The About links open AgentWebActivity,
 * and loadedUrl builds that activity from the captured intent to read the URL its WebView loaded.
 */
package com.valletor.watermarkcamera.fragment.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;

import com.valletor.watermarkcamera.R;
import com.valletor.watermarkcamera.core.webview.AgentWebActivity;
import com.valletor.watermarkcamera.fragment.business.MineFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import stubserver.AppServer;

/**
 * Mine page tips and feedback (contact and content checked, a good one reaches the server), and
 * the About page (the app's version, agreement and privacy web pages).
 */
public class MineFeedbackTest extends MineTestBase {

    /**
     * The toast is the only sign of which check passed or failed.
     */
    private static void submit(FeedbackFragment page, String contacts, String content, String toast) {
        ((EditText) page.requireView().findViewById(R.id.et_contacts)).setText(contacts);
        ((EditText) page.requireView().findViewById(R.id.et_feedback_content)).setText(content);
        page.requireView().findViewById(R.id.feedback_submit).performClick();
        awaitToast(toast);
    }

    private static String tip(MineFragment mine, int viewId) {
        mine.requireView().findViewById(viewId).performClick();
        // Reads the message of the latest alert dialog the tap opened.
        return String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }

    @Test
    public void tipsAndFeedbackReachServer() {
        MineFragment mine = openMine();
        assertEquals("请联系管理员微信demo_user", tip(mine, R.id.ll_service));
        assertEquals("备案号：蜀ICP备2024117482号-7A", tip(mine, R.id.ll_record_message));

        FeedbackFragment feedback = open(mine.requireActivity(), R.id.ll_feedback, FeedbackFragment.class);
        // In order: an empty contact, a contact that is not a phone, WeChat id or email, and
        // content that is too short.
        submit(feedback, "", "拍照后水印位置不对，请修复", "请输入联系手机号或微信号或邮箱，方便我们联系");
        submit(feedback, "ab1", "拍照后水印位置不对，请修复", "联系方式必须为手机号、微信号、邮箱，中的一种");
        submit(feedback, "me@mail.example", "太慢了", "您输入的内容太少，我们很难处理");
        // None of the refused submissions reached the server.
        assertTrue(AppServer.feedbacks().isEmpty());
        submit(feedback, "me@mail.example", "拍照后水印位置不对，请修复", "提交成功，感谢您的宝贵意见");
        assertTrue(AppServer.feedbacks().get(0).contains("拍照后水印位置不对，请修复"));
        // A good submission also finishes the feedback page.
        assertTrue(feedback.requireActivity().isFinishing());
    }

    @Test
    public void aboutShowsVersionAndOpensAgreementPages() throws Exception {
        MineFragment mine = openMine();
        AboutFragment about = open(mine.requireActivity(), R.id.ll_about, AboutFragment.class);
        // The expected version is the package's versionName, prefixed with "V".
        String version = about.requireContext().getPackageManager().getPackageInfo(about.requireContext().getPackageName(), 0).versionName;
        assertEquals("版本号：V" + version, text(about, R.id.tv_app_version));

        about.requireView().findViewById(R.id.tv_user_agreement).performClick();
        // nextStarted returns the intent the click started; loadedUrl runs it.
        assertEquals("http://www.vendor.example/camera/account_protocol.html", loadedUrl(nextStarted(AgentWebActivity.class)));
        about.requireView().findViewById(R.id.tv_privacy).performClick();
        assertEquals("http://www.vendor.example/camera/privacy_protocol.html", loadedUrl(nextStarted(AgentWebActivity.class)));
    }

    /** Opens the web page activity and returns the URL its WebView loaded. */
    static String loadedUrl(Intent intent) {
        AgentWebActivity web = Robolectric.buildActivity(AgentWebActivity.class, intent).setup().get();
        ViewGroup page = (ViewGroup) web.getSupportFragmentManager().findFragmentById(R.id.container_frame_layout).requireView();
        // The WebView is the last child of the web fragment's view.
        return shadowOf((WebView) page.getChildAt(page.getChildCount() - 1)).getLastLoadedUrl();
    }
}
