/*
 * Holds the RelativeLayout root of a grid item and returns it from getRoot; no child views or
 * factory methods are declared.
 */
package com.valletor.watermarkcamera.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class AdapterSelectImageGridItemBinding implements ViewBinding {
  @NonNull
  private RelativeLayout rootView;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
