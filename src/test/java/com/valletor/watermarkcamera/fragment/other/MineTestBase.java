package com.valletor.watermarkcamera.fragment.other;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.valletor.watermarkcamera.AppTestBase;
import com.valletor.watermarkcamera.R;
import com.valletor.watermarkcamera.activity.MainActivity;
import com.valletor.watermarkcamera.activity.SplashActivity;
import com.valletor.watermarkcamera.common.dao.DbHelper;
import com.valletor.watermarkcamera.common.utils.UniqueDeviceIdTool;
import com.valletor.watermarkcamera.core.BaseActivity;
import com.valletor.watermarkcamera.core.BaseFragment;
import com.valletor.watermarkcamera.fragment.business.MineFragment;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Reaches the Mine page the way a first user does: agree to the privacy dialog, MainActivity,
 * third tab; pages opened from it are followed into their new container activities.
 */
public abstract class MineTestBase extends AppTestBase {

    protected static ActivityController<MainActivity> main;

    /** The state a new process starts with (Robolectric keeps statics from test to test). */
    @Before
    public void freshProcess() {
        UniqueDeviceIdTool.uniqueDeviceId = "";
        DbHelper.currentUser = null;
        BaseFragment.flagEnabled = false;
    }

    protected static MineFragment openMine() {
        // the device's own id (Robolectric's device has none)
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        SplashActivity splash = launch().get();
        await(() -> splash.findViewById(R.id.power_btn_agree) != null);
        splash.findViewById(R.id.power_btn_agree).performClick();
        main = Robolectric.buildActivity(MainActivity.class, nextStarted(MainActivity.class)).setup();
        MainActivity activity = main.get();
        await(() -> !UniqueDeviceIdTool.uniqueDeviceId.isEmpty() && ((ViewPager) activity.findViewById(R.id.view_pager)).getAdapter() != null);
        activity.findViewById(R.id.nav_mine).performClick();
        return (MineFragment) activity.getSupportFragmentManager().getFragments().get(2);
    }

    /** Waits for the next activity started, checks its class and returns its intent. */
    protected static Intent nextStarted(Class<? extends Activity> cls) {
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(cls.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    /** Clicks a view of the page and returns the page opened in a new container. */
    @SuppressWarnings("unchecked")
    protected static <T extends Fragment> T open(Fragment from, int viewId, Class<T> page) {
        from.requireView().findViewById(viewId).performClick();
        if (from.requireActivity() == main.get()) {
            main.pause().stop();
        }
        BaseActivity<?> container = Robolectric.buildActivity(BaseActivity.class, nextStarted(BaseActivity.class)).setup().get();
        return (T) container.getSupportFragmentManager().findFragmentByTag(page.getName());
    }

    /** The page left its container: MainActivity comes to the front again. */
    protected static void backToMain(Fragment page) {
        await(() -> page.requireActivity().isFinishing());
        main.restart().resume();
    }

    protected static String text(Fragment page, int viewId) {
        return String.valueOf(((TextView) page.requireView().findViewById(viewId)).getText());
    }
}
