// Stand-in for XPage's PageOption (JitPack-only library, not served here): builds the page
// arguments and opens the page in the current activity or in a new container activity.
package com.xuexiang.xpage.core;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.xuexiang.xpage.base.XPageActivity;
import com.xuexiang.xpage.base.XPageFragment;

import java.io.Serializable;

public class PageOption {

    private final Class<? extends XPageFragment> mPageClazz;
    private final Bundle mBundle = new Bundle();
    private boolean mAddToBackStack = true;
    private boolean mNewActivity;

    public PageOption(@NonNull Class<? extends XPageFragment> clazz) {
        mPageClazz = clazz;
    }

    public PageOption setAddToBackStack(boolean addToBackStack) {
        mAddToBackStack = addToBackStack;
        return this;
    }

    public PageOption setNewActivity(boolean newActivity) {
        mNewActivity = newActivity;
        return this;
    }

    public PageOption putBoolean(String key, boolean value) {
        mBundle.putBoolean(key, value);
        return this;
    }

    public PageOption putDouble(String key, double value) {
        mBundle.putDouble(key, value);
        return this;
    }

    public PageOption putFloat(String key, float value) {
        mBundle.putFloat(key, value);
        return this;
    }

    public PageOption putInt(String key, int value) {
        mBundle.putInt(key, value);
        return this;
    }

    public PageOption putLong(String key, long value) {
        mBundle.putLong(key, value);
        return this;
    }

    public PageOption putParcelable(String key, Parcelable value) {
        mBundle.putParcelable(key, value);
        return this;
    }

    public PageOption putSerializable(String key, Serializable value) {
        mBundle.putSerializable(key, value);
        return this;
    }

    public PageOption putString(String key, String value) {
        mBundle.putString(key, value);
        return this;
    }

    /**
     * 在activity中打开页面
     *
     * @return 打开的页面，新开activity时为null
     */
    public Fragment open(@NonNull XPageActivity activity) {
        return activity.openPage(new CoreSwitchBean(mPageClazz, mBundle)
                .setAddToBackStack(mAddToBackStack)
                .setNewActivity(mNewActivity));
    }

    /**
     * 从页面中打开页面
     */
    public Fragment open(@NonNull XPageFragment fragment) {
        return open((XPageActivity) fragment.requireActivity());
    }
}
