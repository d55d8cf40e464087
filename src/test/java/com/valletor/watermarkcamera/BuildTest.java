package com.valletor.watermarkcamera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.valletor.watermarkcamera.common.utils.CountdownManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BuildTest {
    @Test
    public void linkedResourcesAndCodeLoad() {
        Application app = org.robolectric.RuntimeEnvironment.getApplication();
        assertEquals("水印相机", app.getString(R.string.app_name));
        final String[] text = new String[1];
        CountdownManager.getInstance().addListener(t -> text[0] = t);
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertTrue(text[0] != null && !text[0].isEmpty());
    }
}
