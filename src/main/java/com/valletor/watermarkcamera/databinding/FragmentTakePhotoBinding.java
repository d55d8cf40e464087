/*
 * Holds typed references to the views of the fragment_take_photo layout: two Buttons and three
 * ImageViews under a LinearLayout root. inflate builds the tree from the layout resource and
 * passes the root to bind. bind finds all five children by ID and fails with the first missing one
 * before any instance is built.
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

public final class FragmentTakePhotoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnChangePhoto;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final ImageView ivWatermark;

  /**
   * Parameter order must match the call in bind. The two Buttons and the three ImageViews share
   * types, so a swap would compile but attach the wrong view to a field.
   */
  private FragmentTakePhotoBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnChangePhoto, @NonNull Button btnSave, @NonNull ImageView ivBack,
      @NonNull ImageView ivPhoto, @NonNull ImageView ivWatermark) {
    this.rootView = rootView;
    this.btnChangePhoto = btnChangePhoto;
    this.btnSave = btnSave;
    this.ivBack = ivBack;
    this.ivPhoto = ivPhoto;
    this.ivWatermark = ivWatermark;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTakePhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached so parent only contributes layout parameters.
    // Attaching is done separately, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_take_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTakePhotoBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.btn_change_photo;
      Button btnChangePhoto = ViewBindings.findChildViewById(rootView, id);
      if (btnChangePhoto == null) {
        break missingId;
      }

      id = R.id.btn_save;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_photo;
      ImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.iv_watermark;
      ImageView ivWatermark = ViewBindings.findChildViewById(rootView, id);
      if (ivWatermark == null) {
        break missingId;
      }

      // Every lookup has succeeded by this point; only the cast of the root to LinearLayout can
      // still fail, with ClassCastException.
      return new FragmentTakePhotoBinding((LinearLayout) rootView, btnChangePhoto, btnSave, ivBack,
          ivPhoto, ivWatermark);
    }
    // If btn_save is missing while btn_change_photo was found, id holds R.id.btn_save and the
    // message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
