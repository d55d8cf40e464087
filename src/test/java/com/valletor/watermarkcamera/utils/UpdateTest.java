/*
 * Drives the update entry on MainActivity through three rounds against AppServer: first with no
 * update offered, then with an update whose package is missing, then with a five-byte package. The
 * upgrade helper clicks the entry, waits until a new prompt appears, checks that it shows the note
 * and accepts it. Each round after the first calls AppServer.setUpdate before upgrade, so the
 * prompt and the download follow what the server was last given.
 */
package com.valletor.watermarkcamera.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.valletor.watermarkcamera.AppTestBase;
import com.valletor.watermarkcamera.R;
import com.valletor.watermarkcamera.activity.MainActivity;
import com.valletor.watermarkcamera.utils.update.UpdateTipDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;

import stubserver.AppServer;

/**
 * Mine's "check update": the same version says it is the newest; a newer one prompts and
 * downloads the package the server serves, and a failed download shows the tip, whose "是" opens
 * the package's HTTPS address.
 */
public class UpdateTest extends AppTestBase {

    @Test
    public void checkUpdateFromMine() throws Exception {
        MainActivity main = toMain(true);
        view(main, R.id.ll_update).performClick();
        // No update has been set on AppServer yet, so the check must end with the newest-version
        // toast.
        awaitToast("已是最新版本");

        // a newer version whose package is missing: the download fails and the tip shows
        AppServer.setUpdate("1.0.1", "修复已知问题", null);
        upgrade(main);
        // The failed download starts UpdateTipDialog as an activity; building it from the intent
        // that was actually started gives the test the dialog it shows.
        UpdateTipDialog tip = Robolectric.buildActivity(UpdateTipDialog.class, nextStarted(UpdateTipDialog.class)).setup().get();
        assertEquals("应用下载速度太慢了，是否考虑切换蒲公英下载？",
                String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()));
        // "是" opens the package's address in the browser, over HTTPS
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the click's queued work before the tip's next started
        // activity is read.
        ShadowLooper.idleMainLooper();
        assertEquals("https", shadowOf(tip).getNextStartedActivity().getData().getScheme());

        // Five known bytes let the downloaded file be compared byte for byte.
        byte[] apk = {1, 2, 3, 4, 5};
        AppServer.setUpdate("1.0.1", "修复已知问题", apk);
        upgrade(main);
        // The downloaded package is expected at xupdate/download under the activity's cache
        // directory.
        File file = new File(main.getCacheDir(), "xupdate/download");
        await(file::exists);
        // Waiting for the full length as well as for the file to exist keeps the test from reading
        // a file that is still being written.
        await(() -> file.length() == apk.length);
        assertArrayEquals(apk, Files.readAllBytes(file.toPath()));
    }

    /** Checks for an update from Mine and accepts the prompt for 1.0.1. */
    private static void upgrade(MainActivity main) {
        // Kept so that the wait can tell a newly shown prompt from one left by an earlier round,
        // because getLatestAlertDialog keeps returning the last dialog shown.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        main.findViewById(R.id.ll_update).performClick();
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != before);
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        // The prompt's message must be the note given to AppServer.setUpdate.
        assertEquals("修复已知问题", String.valueOf(shadowOf(prompt).getMessage()));
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }
}
