/*
 * Holds typed references to the views of the fragment_sticker_photo_full layout, whose root is a
 * LinearLayout. inflate builds the view tree from the layout resource and passes the root to bind.
 * bind can also be called directly on a root inflated elsewhere; it finds each required child by
 * ID, takes llContainer from the root itself, and hands everything to the private constructor.
 * Callers then reach the views through the public final fields and the whole tree through getRoot.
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

public final class FragmentStickerPhotoFullBinding implements ViewBinding {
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

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final ImageView watermark;

  private FragmentStickerPhotoFullBinding(@NonNull LinearLayout rootView,
      @NonNull RoundButton btnSave, @NonNull FrameLayout flContainer, @NonNull ImageView ivBack,
      @NonNull ImageView ivContainer, @NonNull LinearLayout llContainer,
      @NonNull ImageView watermark) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.flContainer = flContainer;
    this.ivBack = ivBack;
    this.ivContainer = ivContainer;
    this.llContainer = llContainer;
    this.watermark = watermark;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStickerPhotoFullBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached, so parent only supplies layout parameters.
    // Attaching happens through addView below, so parent must be non-null whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.fragment_sticker_photo_full, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStickerPhotoFullBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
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

      // llContainer is not searched for: it is the root cast to LinearLayout, so llContainer and
      // getRoot() return the same view. A root of any other type fails with ClassCastException,
      // not the missing-view exception.
      LinearLayout llContainer = (LinearLayout) rootView;

      id = R.id.watermark;
      ImageView watermark = ViewBindings.findChildViewById(rootView, id);
      if (watermark == null) {
        break missingId;
      }

      return new FragmentStickerPhotoFullBinding((LinearLayout) rootView, btnSave, flContainer,
          ivBack, ivContainer, llContainer, watermark);
    }
    // id still holds the value set just before the failed lookup. If iv_back is absent while
    // btn_save and fl_container were found, the message names the iv_back resource in
    // package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
