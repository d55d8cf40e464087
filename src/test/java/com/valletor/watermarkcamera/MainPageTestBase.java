package com.valletor.watermarkcamera;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.valletor.watermarkcamera.activity.MainActivity;
import com.valletor.watermarkcamera.core.BaseActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Reaches the main screen from the launcher on a first run (privacy dialog agreed, which also sets
 * up the update check and the device id), and follows pages the app opens in new container
 * activities.
 */
public abstract class MainPageTestBase extends AppTestBase {

    /** Launches the app, agrees to the privacy dialog and returns the main screen the splash hands over to. */
    protected static MainActivity toMain() {
        // a device has an ANDROID_ID (the app's device id when no OAID service answers)
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "5a1d2c3b4e6f7089");
        Activity splash = launch().get();
        await(() -> splash.findViewById(R.id.power_btn_agree) != null);
        splash.findViewById(R.id.power_btn_agree).performClick();
        await(splash::isFinishing);
        return Robolectric.buildActivity(MainActivity.class, nextStarted()).setup().get();
    }

    /** Clicks the view with this id in the activity and opens the page container it starts. */
    protected static BaseActivity<?> openFrom(Activity activity, int id) {
        await(() -> activity.findViewById(id) != null);
        activity.findViewById(id).performClick();
        return open(nextStarted());
    }

    /** The controller of the last page container opened, to pause and resume it. */
    protected static ActivityController<BaseActivity> lastPage;

    protected static BaseActivity<?> open(Intent intent) {
        lastPage = Robolectric.buildActivity(BaseActivity.class, intent).setup();
        return lastPage.get();
    }

    protected static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    protected static View view(Activity activity, int id) {
        return activity.findViewById(id);
    }
}
