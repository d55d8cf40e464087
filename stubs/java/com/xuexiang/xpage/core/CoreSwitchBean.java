// Stand-in for XPage's CoreSwitchBean (JitPack-only library, not served here): what page to
// open (its class name), with which arguments, and how; sent to a new container activity in
// its intent under KEY_SWITCH_BEAN.
package com.xuexiang.xpage.core;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public class CoreSwitchBean implements Parcelable {

    public static final String KEY_SWITCH_BEAN = "SwitchBean";

    private final String mPageName;
    private final Bundle mBundle;
    private boolean mAddToBackStack = true;
    private boolean mNewActivity;

    public CoreSwitchBean(Class<?> clazz, Bundle bundle) {
        mPageName = clazz.getName();
        mBundle = bundle;
    }

    protected CoreSwitchBean(Parcel in) {
        mPageName = in.readString();
        mBundle = in.readBundle(getClass().getClassLoader());
        mAddToBackStack = in.readInt() == 1;
        mNewActivity = in.readInt() == 1;
    }

    public String getPageName() {
        return mPageName;
    }

    public Bundle getBundle() {
        return mBundle;
    }

    public boolean isAddToBackStack() {
        return mAddToBackStack;
    }

    public CoreSwitchBean setAddToBackStack(boolean addToBackStack) {
        mAddToBackStack = addToBackStack;
        return this;
    }

    public boolean isNewActivity() {
        return mNewActivity;
    }

    public CoreSwitchBean setNewActivity(boolean newActivity) {
        mNewActivity = newActivity;
        return this;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mPageName);
        dest.writeBundle(mBundle);
        dest.writeInt(mAddToBackStack ? 1 : 0);
        dest.writeInt(mNewActivity ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CoreSwitchBean> CREATOR = new Creator<CoreSwitchBean>() {
        @Override
        public CoreSwitchBean createFromParcel(Parcel in) {
            return new CoreSwitchBean(in);
        }

        @Override
        public CoreSwitchBean[] newArray(int size) {
            return new CoreSwitchBean[size];
        }
    };
}
