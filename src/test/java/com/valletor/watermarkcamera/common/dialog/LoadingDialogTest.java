/*
 * Checks that LoadingDialog, shown and then dismissed from a worker thread, leaves nothing showing
 * once the main looper has run what those calls posted.
 */
package com.valletor.watermarkcamera.common.dialog;

import static org.junit.Assert.assertFalse;

import com.valletor.watermarkcamera.AppTestBase;
import com.valletor.watermarkcamera.activity.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

/** The shared loading dialog as request threads use it: shown and closed again off the main thread. */
public class LoadingDialogTest extends AppTestBase {

    @Test
    public void showThenDismissOffTheMainThreadLeavesNoDialog() throws Exception {
        MainActivity main = toMain(false);
        Thread request = new Thread(() -> {
            LoadingDialog.show(main, "");
            LoadingDialog.dismiss();
        });
        request.start();
        // join ensures both calls have returned before the looper is idled.
        request.join();
        // Any UI work the two calls posted runs here, before the check.
        ShadowLooper.idleMainLooper();
        assertFalse(LoadingDialog.isShowing());
    }
}
