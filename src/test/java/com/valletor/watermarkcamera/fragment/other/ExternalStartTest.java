/*
 * Starts each activity from an explicit component intent, the way another app would; external
 * first asserts that the manifest marks the activity exported. Robolectric's setup runs the
 * activity through create, start and resume. TempActivity's "type" extra picks the template
 * pager's page. CustomAdActivity reads its URL under the long key and loads it into a WebView, or
 * toasts an error and finishes when the extra is absent.
 */
package com.valletor.watermarkcamera.fragment.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.viewpager2.widget.ViewPager2;

import com.valletor.watermarkcamera.AppTestBase;
import com.valletor.watermarkcamera.R;
import com.valletor.watermarkcamera.activity.CustomAdActivity;
import com.valletor.watermarkcamera.activity.TempActivity;
import com.valletor.watermarkcamera.fragment.business.TemplateFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Activities other apps start by an explicit intent: TempActivity opens the template page with the
 * extras given; CustomAdActivity shows the web page of its URL extra, or its error and closes.
 */
public class ExternalStartTest extends AppTestBase {

    private static Intent external(Class<?> cls) throws Exception {
        ComponentName name = new ComponentName(RuntimeEnvironment.getApplication(), cls);
        // The test fails at once if the activity is not exported to other apps.
        assertTrue(RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(name, 0).exported);
        return new Intent().setComponent(name);
    }

    @Test
    public void tempActivityOpensTemplatePageWithExtras() throws Exception {
        TempActivity temp = Robolectric.buildActivity(TempActivity.class, external(TempActivity.class).putExtra("type", 3)).setup().get();
        // The template page is found by its class-name tag.
        TemplateFragment page = (TemplateFragment) temp.getSupportFragmentManager().findFragmentByTag(TemplateFragment.class.getName());
        // A type of 3 shows page index 3 of the category pager.
        assertEquals(3, ((ViewPager2) page.requireView().findViewById(R.id.category_view_pager)).getCurrentItem());
    }

    @Test
    public void customAdActivityShowsUrlOrClosesWithError() throws Exception {
        Intent intent = external(CustomAdActivity.class).putExtra("com.xuexiang.xuidemo.base.webview.key_url", "http://www.vendor.example/ad.html");
        CustomAdActivity ad = Robolectric.buildActivity(CustomAdActivity.class, intent).setup().get();
        ViewGroup page = (ViewGroup) ad.getSupportFragmentManager().findFragmentById(R.id.container_frame_layout).requireView();
        // The WebView is the last child of the web fragment's view.
        assertEquals("http://www.vendor.example/ad.html", shadowOf((WebView) page.getChildAt(page.getChildCount() - 1)).getLastLoadedUrl());

        // With no URL extra, the activity toasts the data error and finishes during setup.
        CustomAdActivity empty = Robolectric.buildActivity(CustomAdActivity.class, external(CustomAdActivity.class)).setup().get();
        assertEquals("数据出错！", ShadowToast.getTextOfLatestToast());
        assertTrue(empty.isFinishing());
    }
}
