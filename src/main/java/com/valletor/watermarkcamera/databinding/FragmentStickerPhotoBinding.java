/*
 * Binds the fragment_sticker_photo layout, exposing a save RoundButton, a FrameLayout container,
 * back and container images, a watermark image, and the root LinearLayout. inflate produces an
 * unattached root and calls bind. bind resolves five children by id in order and takes rootLayout
 * directly from the root. A missing child makes bind throw with that id's resource name.
 */
package com.valletor.watermarkcamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xuexiang.xui.widget.button.roundbutton.RoundButton;
import com.valletor.watermarkcamera.R;

public final class FragmentStickerPhotoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundButton btnSave;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivContainer;

  /**
   * The same object that getRoot returns; it is set from the root itself, not from a lookup.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final ImageView watermark;

  private FragmentStickerPhotoBinding(@NonNull LinearLayout rootView,
      @NonNull RoundButton btnSave, @NonNull FrameLayout flContainer, @NonNull ImageView ivBack,
      @NonNull ImageView ivContainer, @NonNull LinearLayout rootLayout,
      @NonNull ImageView watermark) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.flContainer = flContainer;
    this.ivBack = ivBack;
    this.ivContainer = ivContainer;
    this.rootLayout = rootLayout;
    this.watermark = watermark;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStickerPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_sticker_photo, parent, false);
    // Needs a non-null parent when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStickerPhotoBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, breaks out with its id.
    int id;
    missingId: {
      id = R.id.btn_save;
      RoundButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.fl_container;
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_container;
      ImageView ivContainer = ViewBindings.findChildViewById(rootView, id);
      if (ivContainer == null) {
        break missingId;
      }

      // No lookup or null check is needed, because the root is the view being bound. A root of
      // another type throws ClassCastException here, before watermark is checked. id still holds
      // R.id.iv_container at this point, but the next statement reassigns it before any break can
      // occur.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.watermark;
      ImageView watermark = ViewBindings.findChildViewById(rootView, id);
      if (watermark == null) {
        break missingId;
      }

      // rootView is cast twice, once here and once for rootLayout, so both constructor arguments
      // refer to the same LinearLayout.
      return new FragmentStickerPhotoBinding((LinearLayout) rootView, btnSave, flContainer, ivBack,
          ivContainer, rootLayout, watermark);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
