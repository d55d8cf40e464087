/*
 * Gives typed access to the root LinearLayout of the temp_1 layout. The root comes either from
 * inflate, which delegates to bind, or from an already inflated view passed to bind directly.
 */
package com.valletor.watermarkcamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valletor.watermarkcamera.R;

/**
 * Binding for temp_1, the template included as include_temp in the template camera and photo
 * pages. No child view is read, so it holds only the root.
 */
public final class Temp1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private Temp1Binding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Temp1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.temp_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Temp1Binding bind(@NonNull View rootView) {
    // Without this check a null view would pass the cast below and be stored; instead it fails
    // here with a NullPointerException naming rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // Throws ClassCastException if the root is not a LinearLayout.
    return new Temp1Binding((LinearLayout) rootView);
  }
}
