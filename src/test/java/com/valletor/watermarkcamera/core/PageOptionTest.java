package com.valletor.watermarkcamera.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.viewpager2.widget.ViewPager2;

import com.valletor.watermarkcamera.R;
import com.valletor.watermarkcamera.fragment.business.TemplateFragment;
import com.xuexiang.xpage.core.PageOption;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A page opened through PageOption in a new activity: the container registered at app start
 * (MyApp's init chain) hosts it, the page reads its argument, and its back button pops it.
 */
@RunWith(RobolectricTestRunner.class)
public class PageOptionTest {

    @Test
    public void templatePageOpensInNewContainerOnItsTabAndPopsBack() {
        BaseActivity<?> host = Robolectric.buildActivity(BaseActivity.class).setup().get();
        assertNull(new PageOption(TemplateFragment.class).putInt("type", 2).setNewActivity(true).open(host));

        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(BaseActivity.class.getName(), intent.getComponent().getClassName());
        BaseActivity<?> container = Robolectric.buildActivity(BaseActivity.class, intent).setup().get();
        TemplateFragment page = (TemplateFragment) container.getSupportFragmentManager()
                .findFragmentByTag(TemplateFragment.class.getName());
        ViewPager2 pager = page.requireView().findViewById(R.id.category_view_pager);
        assertEquals(2, pager.getCurrentItem());

        page.requireView().findViewById(R.id.iv_back).performClick();
        assertTrue(container.isFinishing());
    }
}
