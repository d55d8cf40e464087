/*
 * Holds a typed reference to the single view that the watermark removal layout exposes, the back
 * button. inflate creates the layout and passes it to bind. bind looks the button up and either
 * returns a binding or throws, naming the missing id. The root must be a LinearLayout, because
 * bind casts it.
 */
package com.valletor.watermarkcamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valletor.watermarkcamera.R;

/**
 * Binding for fragment_watermark_remove: only the back button is read.
 */
public final class FragmentWatermarkRemoveBinding implements ViewBinding {
  /**
   * Root of the watermark removal layout; bind requires it to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  private FragmentWatermarkRemoveBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivBack) {
    this.rootView = rootView;
    this.ivBack = ivBack;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWatermarkRemoveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is added to the parent only when attachToParent is true, and the parent must then
    // be non-null.
    View root = inflater.inflate(R.layout.fragment_watermark_remove, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWatermarkRemoveBinding bind(@NonNull View rootView) {
    int id;
    // With only one lookup, a break here always means iv_back is missing, and the message below
    // names it.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      return new FragmentWatermarkRemoveBinding((LinearLayout) rootView, ivBack);
    }
    // Resolves the missing id to its resource name for the exception message instead of reporting
    // a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
