/*
 * Exposes a SmartRefreshLayout as the root of a view binding. getRoot returns whatever the private
 * rootView field currently holds.
 */
package com.valletor.watermarkcamera.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentPulldownWebBinding implements ViewBinding {
  @NonNull
  private SmartRefreshLayout rootView;

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }
}
