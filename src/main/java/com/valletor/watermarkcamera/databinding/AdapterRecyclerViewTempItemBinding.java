/*
 * Holds the LinearLayout root of a list item and returns it from getRoot; the class declares no
 * child views or inflate and bind methods.
 */
package com.valletor.watermarkcamera.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class AdapterRecyclerViewTempItemBinding implements ViewBinding {
  @NonNull
  private LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
