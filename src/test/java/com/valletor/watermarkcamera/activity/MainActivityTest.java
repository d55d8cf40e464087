/*
 * Checks that MainActivity's bottom bar and view pager stay in step whichever side changes, and
 * that back needs two presses to finish the activity, the first only showing a toast. It starts as
 * a returning user through toMain(false).
 */
package com.valletor.watermarkcamera.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.valletor.watermarkcamera.AppTestBase;
import com.valletor.watermarkcamera.R;
import com.valletor.watermarkcamera.fragment.business.HomeFragment;
import com.valletor.watermarkcamera.fragment.business.MineFragment;
import com.valletor.watermarkcamera.fragment.business.StickerFragment;
import com.xuexiang.xui.adapter.FragmentAdapter;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class MainActivityTest extends AppTestBase {

    @Test
    public void tabsFollowBottomBarAndSwipesAndBackTwiceExits() {
        MainActivity main = toMain(false);
        ViewPager pager = main.findViewById(R.id.view_pager);
        BottomNavigationView nav = main.findViewById(R.id.bottom_navigation);
        FragmentAdapter<?> tabs = (FragmentAdapter<?>) pager.getAdapter();
        assertEquals(3, tabs.getCount());
        assertTrue(tabs.getItem(0) instanceof HomeFragment);
        assertTrue(tabs.getItem(1) instanceof StickerFragment);
        assertTrue(tabs.getItem(2) instanceof MineFragment);

        nav.setSelectedItemId(R.id.nav_sticker);
        assertEquals(1, pager.getCurrentItem());
        // A smooth scroll plays out over looper frames, so the nav selection only follows once
        // await has pumped the looper.
        pager.setCurrentItem(2, true);
        await(() -> nav.getSelectedItemId() == R.id.nav_mine);
        nav.setSelectedItemId(R.id.nav_home);
        assertEquals(0, pager.getCurrentItem());
        pager.setCurrentItem(1, true);
        await(() -> nav.getSelectedItemId() == R.id.nav_sticker);

        // Only the down event is sent; the assertions show the app acts on it without a matching
        // up event.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // No looper time passes between the two presses.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }
}
