/*
 * Wraps the root of the include_toolbar_web layout so callers can reach it through the ViewBinding
 * interface. inflate always inflates the layout detached, adds it to the parent itself when asked,
 * and then hands the view to bind.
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
 * Binding for include_toolbar_web, included by fragment_agentweb as include_title. No child view
 * is read, so it holds only the root.
 */
public final class IncludeToolbarWebBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private IncludeToolbarWebBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeToolbarWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so that the returned view is the layout root rather than
    // the parent. When attaching is requested, the view is added by hand below, so a null parent
    // with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.include_toolbar_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeToolbarWebBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The cast throws ClassCastException if the view is not a LinearLayout, so bind only suits
    // this layout's root.
    return new IncludeToolbarWebBinding((LinearLayout) rootView);
  }
}
