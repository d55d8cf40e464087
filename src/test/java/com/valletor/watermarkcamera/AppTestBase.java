package com.valletor.watermarkcamera;

import android.content.Intent;
import android.provider.Settings;

import com.valletor.watermarkcamera.activity.SplashActivity;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

import stubserver.AppServer;

/**
 * Base of the job tests: the server stand-in runs on loopback and the app's base URL setting
 * points at it; the app is started the way Android does, through the launcher intent.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    @BeforeClass
    public static void startServer() throws Exception {
        int port = AppServer.start(0);
        System.setProperty("api.base.url", "http://localhost:" + port + "/");
    }

    @AfterClass
    public static void stopServer() {
        AppServer.stop();
        System.clearProperty("api.base.url");
    }

    /** A device has an ANDROID_ID (Robolectric's is unset); the app takes its device account from it. */
    @Before
    public void deviceId() {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
    }

    /** Starts SplashActivity through the launcher intent of the app's package. */
    protected static ActivityController<SplashActivity> launch() {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return Robolectric.buildActivity(SplashActivity.class, intent).setup();
    }

    /** Runs the main looper (and its delayed tasks) until the condition holds, or fails after 10 s. */
    protected static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not reached");
            }
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }
}
