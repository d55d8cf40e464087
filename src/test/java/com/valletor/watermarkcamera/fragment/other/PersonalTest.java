/*
 * Edits the account from the personal page, opened from the Mine page, and checks the results
 * against the server. confirm fills and confirms whichever input dialog the page has open. The
 * nickname and phone are each checked on the personal page after their toast. Then the test goes
 * back to MainActivity to see the server's nickname, reopens the page to check the bound phone,
 * and quits to the guest state.
 */
package com.valletor.watermarkcamera.fragment.other;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;

import com.valletor.watermarkcamera.R;
import com.valletor.watermarkcamera.fragment.business.MineFragment;
import com.valletor.watermarkcamera.fragment.business.PersonalFragment;

import org.junit.Test;

/**
 * Personal info: the nickname and the bound phone go to the server (the Mine page then shows the
 * server's nickname), a malformed phone is refused, and quit logs out.
 */
public class PersonalTest extends MineTestBase {

    /** Types into the open dialog of the page and confirms it. */
    private static void confirm(PersonalFragment page, String input) {
        // The input dialog's views are not in the fragment's view, so they are found through the
        // activity window's decor view.
        View layer = page.requireActivity().getWindow().getDecorView();
        ((EditText) layer.findViewById(R.id.et_number)).setText(input);
        layer.findViewById(R.id.btn_confirm).performClick();
    }

    @Test
    public void nicknameAndPhoneReachServerAndQuitLogsOut() {
        MineFragment mine = openMine();
        await(() -> "用户0718".equals(text(mine, R.id.tv_username)));

        PersonalFragment personal = open(mine.requireActivity(), R.id.iv_head, PersonalFragment.class);
        personal.requireView().findViewById(R.id.ll_nickname).performClick();
        confirm(personal, "小明");
        awaitToast("设置成功");
        assertEquals("小明", text(personal, R.id.tv_nickname));

        personal.requireView().findViewById(R.id.tv_mobile).performClick();
        // Ten digits are refused, and the dialog stays open, so the next confirm types into the
        // same dialog.
        confirm(personal, "1390013900");
        awaitToast("手机号格式不正确");
        confirm(personal, "13900139000");
        awaitToast("绑定成功");
        assertEquals("13900139000", text(personal, R.id.tv_mobile));
        personal.requireView().findViewById(R.id.iv_back).performClick();
        backToMain(personal);
        // The Mine page shows the nickname the server now holds.
        await(() -> "小明".equals(text(mine, R.id.tv_username)));

        personal = open(mine.requireActivity(), R.id.tv_username, PersonalFragment.class);
        assertEquals("13900139000", text(personal, R.id.tv_phone));
        // Once a phone is bound, it shows in tv_phone and the bind entry is hidden.
        assertEquals(View.GONE, personal.requireView().findViewById(R.id.tv_mobile).getVisibility());
        personal.requireView().findViewById(R.id.tv_quit).performClick();
        backToMain(personal);
        await(() -> "点击立即登录".equals(text(mine, R.id.tv_username)));
    }
}
