/*
 * Shared harness for the Robolectric tests: one AppServer per class with the app's address
 * properties pointed at it, a reset of process statics around each test, and helpers that launch
 * the app, follow started-activity intents into real activities, and find views and fragments.
 * Every helper blocks through await(), which pumps the main looper until a condition holds, so
 * tests can call them in sequence without idling by hand. mainController and lastPage keep the
 * screens opened, so tests can pause, stop or resume them later.
 */
package com.valletor.watermarkcamera;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.valletor.watermarkcamera.activity.MainActivity;
import com.valletor.watermarkcamera.activity.SplashActivity;
import com.valletor.watermarkcamera.ad.AdManager;
import com.valletor.watermarkcamera.ad.AdUtils;
import com.valletor.watermarkcamera.common.dao.DbConfigHelper;
import com.valletor.watermarkcamera.common.dao.DbHelper;
import com.valletor.watermarkcamera.common.dialog.VipDialog;
import com.valletor.watermarkcamera.common.utils.CountdownManager;
import com.valletor.watermarkcamera.common.utils.PowerUtil;
import com.valletor.watermarkcamera.common.utils.SettingUtils;
import com.valletor.watermarkcamera.common.utils.UniqueDeviceIdTool;
import com.valletor.watermarkcamera.core.BaseActivity;
import com.valletor.watermarkcamera.core.BaseFragment;
import com.valletor.watermarkcamera.core.db.DataBaseRepository;
import com.valletor.watermarkcamera.core.db.entity.WatermarkSticker;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Set;
import java.util.function.BooleanSupplier;

import stubserver.AppServer;

/**
 * Base of the job tests: the server stand-in runs on loopback and the app's address settings
 * point at it; the app is started the way Android does, through the launcher intent, and the
 * pages it opens in new container activities are followed through their intents.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    /** The MainActivity toMain() reached and the last page container opened, to pause and resume them. */
    protected static ActivityController<MainActivity> mainController;
    /**
     * Each openedPage() call replaces this, so only the newest container can be paused or resumed.
     */
    protected static ActivityController<BaseActivity> lastPage;
    /** The settings of the app server's and the billing hosts' addresses, all answered by the server stand-in. */
    private static final String[] URLS = {"api.base.url", "pay.api.url", "pay.query.url", "pay.url"};
    /** The threads alive when the test started. */
    private static Set<Thread> running;

    @BeforeClass
    public static void startServer() throws Exception {
        // The URLs are built from the port start() returns, so they always match the port the
        // server actually uses.
        int port = AppServer.start(0);
        for (String url : URLS) {
            System.setProperty(url, "http://localhost:" + port + "/");
        }
    }

    @AfterClass
    public static void stopServer() {
        AppServer.stop();
        for (String url : URLS) {
            // Clearing the properties keeps later test classes in the same JVM from reaching the
            // stopped server's port.
            System.clearProperty(url);
        }
    }

    /**
     * Each test starts with the process statics as a new process has them (Robolectric keeps
     * statics from test to test), on a device with an ANDROID_ID (Robolectric's is unset; the app
     * takes its device account from it).
     */
    @Before
    public void freshProcess() {
        // settle() compares against this snapshot, so it waits only for threads started during the
        // test.
        running = Thread.getAllStackTraces().keySet();
        UniqueDeviceIdTool.uniqueDeviceId = "";
        DbHelper.currentUser = null;
        DbConfigHelper.wxApi = null;
        BaseFragment.flagEnabled = false;
        PowerUtil.privacyDialogShowing = PowerUtil.basicDialogShowing = false;
        VipDialog.cachedOpenAd = VipDialog.cachedOpenRecharge = VipDialog.cachedOpenLogin = null;
        AdUtils.initialized = AdManager.waitingForAd = false;
        AdManager.rewardCount = 0;
        // Every test starts with no ad fill; tests that need ads turn it on themselves.
        TTAdSdk.setFillForTest(false);
        // These private fields are set by name through reflection, so renaming them in the app
        // breaks this reset at run time, not at compile time.
        ReflectionHelpers.setStaticField(CountdownManager.class, "instance", null);
        ReflectionHelpers.setStaticField(DataBaseRepository.class, "sInstance", null);
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
    }

    /**
     * The app's request threads the test started end before the next test (what they post is
     * dropped with the looper's queue, as with a process), and the statics are left fresh.
     */
    @After
    public void settle() {
        // "Thread-N" is the default name of an unnamed java.lang.Thread. A thread that already
        // existed when the test started is ignored, but one the test started that is still running
        // holds this wait for up to 10 s and then fails the test.
        await(() -> Thread.getAllStackTraces().keySet().stream()
                .noneMatch(thread -> thread.getName().startsWith("Thread-") && !running.contains(thread)));
        // Resetting again after those threads have ended overwrites any static they wrote late,
        // before the next test runs.
        freshProcess();
    }

    /** Starts SplashActivity through the launcher intent of the app's package. */
    protected static ActivityController<SplashActivity> launch() {
        // The intent carries the launcher action and category, as the home screen sends it; it is
        // null if the manifest declares no launcher activity.
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // setup() runs create, start, post-create, resume and visible, so the returned splash is
        // on screen.
        return Robolectric.buildActivity(SplashActivity.class, intent).setup();
    }

    /**
     * Launches the app once its start-up seeding is done (sticker 36 is written last) and opens the
     * MainActivity the splash starts: on a first run by agreeing to the privacy dialog (which also
     * sets up the update check and the device id), else as a user who agreed before.
     */
    protected static MainActivity toMain(boolean firstRun) {
        // Waiting first keeps the launch from overlapping the seeding thread's writes.
        await(() -> WatermarkSticker.findById(36) != null);
        if (!firstRun) {
            // 1 is the value agreeing stores (LaunchTest shows 2 for basic mode and 0 for asking
            // again), so the splash skips the privacy dialog.
            SettingUtils.setPrivacyAgreed(1);
        }
        SplashActivity splash = launch().get();
        if (firstRun) {
            view(splash, R.id.power_btn_agree).performClick();
        }
        return startedMain();
    }

    /** Opens the MainActivity started next, once its three tabs are in. */
    protected static MainActivity startedMain() {
        // Main is built from the intent the splash started, so any extras the splash put on it
        // reach main as they would in a real start.
        mainController = Robolectric.buildActivity(MainActivity.class, nextStarted(MainActivity.class)).setup();
        // The wait ends once the fragment manager holds at least three fragments, one for each
        // tab.
        await(() -> mainController.get().getSupportFragmentManager().getFragments().size() >= 3);
        return mainController.get();
    }

    /** The next activity started, or null. */
    protected static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Waits for the next activity started, checks its class and returns its intent. */
    protected static Intent nextStarted(Class<? extends Activity> cls) {
        // A one-element array lets the lambda keep the intent it polled. getNextStartedActivity
        // removes the intent from the queue, so a second poll would lose it.
        Intent[] next = new Intent[1];
        await(() -> (next[0] = nextStarted()) != null);
        // Class names are compared, e.g. "com.valletor.watermarkcamera.activity.MainActivity"; any
        // other activity fails here with both names shown.
        assertEquals(cls.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    /** Taps the view with this id and returns the page it opens in a new container (MainActivity left stops). */
    protected static <T extends Fragment> T open(Activity from, int id, Class<T> page) {
        view(from, id).performClick();
        // Only MainActivity is paused and stopped, as a new container would cover it in a real
        // task; staysNotVip later brings it back with restart().resume().
        if (from == mainController.get()) {
            mainController.pause().stop();
        }
        return openedPage(page);
    }

    /** Opens the page container activity started next and returns its page of this class. */
    protected static <T extends Fragment> T openedPage(Class<T> page) {
        // Every page runs in BaseActivity, so find() is what checks the page class, not the
        // intent.
        lastPage = Robolectric.buildActivity(BaseActivity.class, nextStarted(BaseActivity.class)).setup();
        // The fragment can arrive after setup() through a posted transaction, hence the wait.
        await(() -> find(lastPage.get(), page) != null);
        return find(lastPage.get(), page);
    }

    /** The first fragment of this class in the activity, or null. */
    protected static <T extends Fragment> T find(FragmentActivity activity, Class<T> page) {
        // isInstance also matches subclasses; when several fragments match, the first in the
        // manager's list wins.
        return activity.getSupportFragmentManager().getFragments().stream()
                .filter(page::isInstance).map(page::cast).findFirst().orElse(null);
    }

    /** Waits for the view with this id in the activity's window and returns it. */
    protected static <T extends View> T view(Activity activity, int id) {
        // findViewById returns null until the view is inflated, which can happen after a posted
        // step.
        await(() -> activity.findViewById(id) != null);
        return activity.findViewById(id);
    }

    /** Runs the main looper until the latest toast says this. */
    protected static void awaitToast(String text) {
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Runs the main looper (and its delayed tasks) until the condition holds, or fails after 10 s. */
    protected static void await(BooleanSupplier condition) {
        // The deadline is wall-clock time. Each pass advances the looper by 100 ms and sleeps 10
        // ms of real time, so background request threads get to run between checks.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not reached");
            }
            // Advances the idle main looper's clock by 100 ms and runs whatever falls due, so a
            // task posted with a 300 ms delay runs after about three passes.
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // The interrupt flag is restored; the loop still continues until the condition
                // holds or the deadline passes.
                Thread.currentThread().interrupt();
            }
        }
    }
}
