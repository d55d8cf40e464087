/*
 * Feeds ViewPager2 a growing list of fragments with titles. Each page gets a stable id from a
 * counter, which FragmentStateAdapter uses to match saved fragment state to pages. The three lists
 * grow in step, one entry per added fragment.
 */
package com.valletor.watermarkcamera.adapter.business;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

public class FragmentStateViewPager2Adapter extends FragmentStateAdapter {
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    private List<Long> itemIds = new ArrayList<>();
    /**
     * Starts at 0 and is incremented before use, so the first id handed out is 1.
     */
    private AtomicLong idGenerator = new AtomicLong(0L);

    private long nextItemId() {
        return idGenerator.incrementAndGet();
    }

    public FragmentStateViewPager2Adapter(@NonNull Fragment fragment) {
        super(fragment);
    }

    /**
     * 添加显示界面
     */
    public FragmentStateViewPager2Adapter addFragment(Fragment fragment, String title) {
        // Null fragments are dropped without notice, which keeps the three lists aligned.
        if (fragment != null) {
            fragments.add(fragment);
            titles.add(title);
            itemIds.add(nextItemId());
        }
        return this;
    }

    /**
     * 每个Item的id标识
     */
    @Override
    public long getItemId(int position) {
        return itemIds.get(position);
    }

    /**
     * 是否包含指定id的item
     */
    @Override
    public boolean containsItem(long itemId) {
        // FragmentStateAdapter uses this to decide whether a fragment it created earlier still
        // belongs to the data set.
        return itemIds.contains(itemId);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Returns the stored instance rather than creating a new one.
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }
}
