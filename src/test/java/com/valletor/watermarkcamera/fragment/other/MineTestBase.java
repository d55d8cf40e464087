/*
 * Gets to the Mine page the way a first user does, and supplies the helpers the Mine-page tests
 * share. backToMain waits for a sub-page's activity to finish, then restarts and resumes
 * MainActivity through mainController. After that, a test can await the refreshed labels that text
 * reads.
 */
package com.valletor.watermarkcamera.fragment.other;

import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.valletor.watermarkcamera.AppTestBase;
import com.valletor.watermarkcamera.R;
import com.valletor.watermarkcamera.activity.MainActivity;
import com.valletor.watermarkcamera.common.utils.UniqueDeviceIdTool;
import com.valletor.watermarkcamera.fragment.business.MineFragment;

/**
 * Reaches the Mine page the way a first user does: agree to the privacy dialog, MainActivity
 * once the device id is read, third tab.
 */
public abstract class MineTestBase extends AppTestBase {

    protected static MineFragment openMine() {
        MainActivity activity = toMain(true);
        // The Mine tab is tapped only after UniqueDeviceIdTool holds a non-empty id.
        await(() -> !UniqueDeviceIdTool.uniqueDeviceId.isEmpty());
        activity.findViewById(R.id.nav_mine).performClick();
        return find(activity, MineFragment.class);
    }

    /** The page left its container: MainActivity comes to the front again. */
    protected static void backToMain(Fragment page) {
        await(() -> page.requireActivity().isFinishing());
        // Restarting and resuming MainActivity brings the Mine page back so it can show the
        // changed account.
        mainController.restart().resume();
    }

    protected static String text(Fragment page, int viewId) {
        // String.valueOf keeps the result a String even when the view's text is null.
        return String.valueOf(((TextView) page.requireView().findViewById(viewId)).getText());
    }
}
