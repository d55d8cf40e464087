/*
 * Opens TemplateFragment through PageOption in a new activity from a bare BaseActivity host. It
 * then reaches the page inside that new container through openedPage, since the open call itself
 * hands nothing back. Two things are checked: the "type" argument picks the pager's current item,
 * and the back button finishes the container activity.
 */
package com.valletor.watermarkcamera.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.viewpager2.widget.ViewPager2;

import com.valletor.watermarkcamera.AppTestBase;
import com.valletor.watermarkcamera.R;
import com.valletor.watermarkcamera.fragment.business.TemplateFragment;
import com.xuexiang.xpage.core.PageOption;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * A page opened through PageOption in a new activity: the container registered at app start
 * (MyApp's init chain) hosts it, the page reads its argument, and its back button pops it.
 */
public class PageOptionTest extends AppTestBase {

    @Test
    public void templatePageOpensInNewContainerOnItsTabAndPopsBack() {
        BaseActivity<?> host = Robolectric.buildActivity(BaseActivity.class).setup().get();
        // The assertion expects open to return null for a new-activity launch, so the page can
        // only be reached through openedPage on the next line.
        assertNull(new PageOption(TemplateFragment.class).putInt("type", 2).setNewActivity(true).open(host));

        TemplateFragment page = openedPage(TemplateFragment.class);
        ViewPager2 pager = page.requireView().findViewById(R.id.category_view_pager);
        // A "type" of 2 is expected to leave the pager on item 2, the third tab.
        assertEquals(2, pager.getCurrentItem());

        page.requireView().findViewById(R.id.iv_back).performClick();
        // The page is the only one in its new container, so its back button is checked by the
        // container activity finishing.
        assertTrue(page.requireActivity().isFinishing());
    }
}
