/*
 * Holds typed references to the watermark use layout's use button and back button. inflate builds
 * the layout, attaches it to the parent only when asked, and passes it to bind. bind checks both
 * ids in order and returns a binding with both fields set, or throws with the resource name of the
 * first one that is absent. The root must be a LinearLayout, because bind casts it.
 */
package com.valletor.watermarkcamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valletor.watermarkcamera.R;

/**
 * Binding for fragment_watermark_use: the use button and the back button.
 */
public final class FragmentWatermarkUseBinding implements ViewBinding {
  /**
   * Root of the watermark use layout, returned unchanged by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnUseWatermark;

  @NonNull
  public final ImageView ivBack;

  private FragmentWatermarkUseBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnUseWatermark, @NonNull ImageView ivBack) {
    this.rootView = rootView;
    this.btnUseWatermark = btnUseWatermark;
    this.ivBack = ivBack;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWatermarkUseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is done without attaching so that attachToParent alone controls whether the view
    // is added. A true value with a null parent is not allowed.
    View root = inflater.inflate(R.layout.fragment_watermark_use, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWatermarkUseBinding bind(@NonNull View rootView) {
    int id;
    // Two lookups run in order: the use button, then the back button. If both are missing, the use
    // button is the one named.
    missingId: {
      id = R.id.btn_use_watermark;
      Button btnUseWatermark = ViewBindings.findChildViewById(rootView, id);
      if (btnUseWatermark == null) {
        break missingId;
      }

      // The back button is found under this layout's root only, so the same id in other layouts
      // has no effect here.
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      // Both views were found, so the binding is built. The cast requires the root element of the
      // layout to be a LinearLayout.
      return new FragmentWatermarkUseBinding((LinearLayout) rootView, btnUseWatermark, ivBack);
    }
    // The id still held after the break is turned into its readable resource name, so the thrown
    // exception tells which of the two buttons the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
