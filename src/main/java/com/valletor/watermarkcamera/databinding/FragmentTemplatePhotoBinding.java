/*
 * Inflates fragment_template_photo or wraps an existing root, and holds its views, including a
 * nested Temp1Binding for the included block. bind checks each required id in order and builds the
 * nested binding as soon as its container view is found. Only after that does it build this
 * object. Any missing id ends with a NullPointerException naming it.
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

public final class FragmentTemplatePhotoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final RoundButton btnSave;

  @NonNull
  public final FrameLayout flContainer;

  /**
   * Built by Temp1Binding.bind from the view with id include_temp, so anything from the included
   * block is accessed through that binding rather than through fields here.
   */
  @NonNull
  public final Temp1Binding includeTemp;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivContainer;

  @NonNull
  public final LinearLayout llParent;

  /**
   * Same object as the one getRoot returns; both are the root view cast to LinearLayout.
   */
  @NonNull
  public final LinearLayout rootLayout;

  private FragmentTemplatePhotoBinding(@NonNull LinearLayout root, @NonNull RoundButton btnSave,
      @NonNull FrameLayout flContainer, @NonNull Temp1Binding includeTemp,
      @NonNull ImageView ivBack, @NonNull ImageView ivContainer, @NonNull LinearLayout llParent,
      @NonNull LinearLayout rootLayout) {
    this.root = root;
    this.btnSave = btnSave;
    this.flContainer = flContainer;
    this.includeTemp = includeTemp;
    this.ivBack = ivBack;
    this.ivContainer = ivContainer;
    this.llParent = llParent;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentTemplatePhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so inflate returns the layout's own root, not parent, while parent
    // still supplies layout params. Attaching happens below only on request, and then parent must
    // be non-null.
    View root = inflater.inflate(R.layout.fragment_template_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTemplatePhotoBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block with its id for the error message.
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

      id = R.id.include_temp;
      View includeTemp = ViewBindings.findChildViewById(rootView, id);
      if (includeTemp == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups here, so if it throws, iv_back and later
      // ids are never checked.
      Temp1Binding binding_includeTemp = Temp1Binding.bind(includeTemp);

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

      id = R.id.ll_parent;
      LinearLayout llParent = ViewBindings.findChildViewById(rootView, id);
      if (llParent == null) {
        break missingId;
      }

      // The root view itself is also exposed as a field.
      LinearLayout rootLayout = (LinearLayout) rootView;

      // Only reached with all six lookups satisfied; the same root object fills both the root and
      // rootLayout parameters.
      return new FragmentTemplatePhotoBinding((LinearLayout) rootView, btnSave, flContainer,
          binding_includeTemp, ivBack, ivContainer, llParent, rootLayout);
    }
    // Example of the text that follows the prefix: "com.valletor.watermarkcamera:id/fl_container".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
