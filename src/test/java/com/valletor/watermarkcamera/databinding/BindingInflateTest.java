/*
 * Lists the compiled-class directory that holds FragmentHomeBinding and keeps every name ending in
 * Binding.class. For each, it calls the static inflate(LayoutInflater, ViewGroup, boolean) by
 * reflection against a context themed with AppTheme. Failures are gathered by class name instead
 * of stopping at the first, so one run reports every broken layout at once. Classes without that
 * three-argument inflate are skipped, and the final count pins how many were inflated.
 */
package com.valletor.watermarkcamera.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.valletor.watermarkcamera.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Every binding class of the app that has an inflate() inflates its layout through it and finds
 * all its views (a missing one throws "Missing required view with ID").
 */
@RunWith(RobolectricTestRunner.class)
public class BindingInflateTest {

    @Test
    public void everyBindingInflates() throws Exception {
        // Wrapping the application in AppTheme lets theme attributes used in the layouts resolve
        // during inflation.
        ContextThemeWrapper context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(context);
        // This needs the binding classes to sit as files in a directory: new File(URI) only
        // accepts a hierarchical file URI, not one inside a jar.
        File dir = new File(FragmentHomeBinding.class.getResource("FragmentHomeBinding.class").toURI()).getParentFile();
        List<String> failed = new ArrayList<>();
        int inflated = 0;
        for (String name : dir.list()) {
            if (!name.endsWith("Binding.class")) {
                continue;
            }
            // For example, FragmentHomeBinding.class becomes this test's package name plus
            // ".FragmentHomeBinding", because the test shares the binding classes' package.
            Class<?> binding = Class.forName(getClass().getPackage().getName() + "." + name.replace(".class", ""));
            Method inflate;
            try {
                inflate = binding.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class);
            } catch (NoSuchMethodException rootOnly) {
                // Classes lacking the three-argument inflate are left out of both the failure list
                // and the count.
                continue;
            }
            try {
                ViewBinding result = (ViewBinding) inflate.invoke(null, inflater, new FrameLayout(context), false);
                assertTrue(result.getRoot() != null);
                inflated++;
            } catch (Exception e) {
                // Reflection wraps a thrown error in InvocationTargetException, so its cause is
                // recorded; that is where a message such as a missing view ID appears.
                failed.add(name + ": " + (e.getCause() != null ? e.getCause() : e));
            }
        }
        // Comparing against the list's text puts every failure into the assertion message.
        assertEquals("[]", failed.toString());
        // This count moves with the layouts: adding or removing one that has the three-argument
        // inflate means changing it.
        assertEquals(36, inflated);
    }
}
