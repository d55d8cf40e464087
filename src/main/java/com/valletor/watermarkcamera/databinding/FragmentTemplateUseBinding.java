/*
 * Inflates fragment_template_use or wraps an existing root, and holds references to its camera
 * preview, a nested Temp1Binding for the included block, and the surrounding buttons, images,
 * labels and containers. bind looks up each required id in a fixed order, creating the nested
 * binding as soon as its container is found. It passes everything to the private constructor only
 * when every lookup succeeds. The first absent id aborts with a NullPointerException naming it, so
 * no partially filled binding is ever returned. The root LinearLayout is reachable both through
 * getRoot and the rootLayout field.
 */
package com.valletor.watermarkcamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.otaliastudios.cameraview.CameraView;
import com.xuexiang.xui.widget.imageview.RadiusImageView;
import com.valletor.watermarkcamera.R;

public final class FragmentTemplateUseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  /**
   * A CameraView from the otaliastudios camera library; this class only holds the reference and
   * does not start or stop it.
   */
  @NonNull
  public final CameraView cameraView;

  /**
   * Created by Temp1Binding.bind on the include_temp view, so anything from the included block is
   * accessed through that binding.
   */
  @NonNull
  public final Temp1Binding includeTemp;

  @NonNull
  public final RadiusImageView ivAlbum;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivFlash;

  @NonNull
  public final ImageView ivTakePhotoBtn;

  @NonNull
  public final LinearLayout llAddress;

  @NonNull
  public final LinearLayout llAlbum;

  @NonNull
  public final LinearLayout llParent;

  /**
   * Holds the same object as getRoot; no lookup is made for it, the root view is simply cast.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final LinearLayout llSwitch;

  @NonNull
  public final LinearLayout llWatermark;

  @NonNull
  public final ImageButton toggleCamera;

  @NonNull
  public final TextView tvTakePhoto;

  @NonNull
  public final TextView tvTitle;

  private FragmentTemplateUseBinding(@NonNull LinearLayout root, @NonNull CameraView cameraView,
      @NonNull Temp1Binding includeTemp, @NonNull RadiusImageView ivAlbum,
      @NonNull ImageView ivBack, @NonNull ImageView ivFlash, @NonNull ImageView ivTakePhotoBtn,
      @NonNull LinearLayout llAddress, @NonNull LinearLayout llAlbum, @NonNull LinearLayout llParent,
      @NonNull LinearLayout rootLayout, @NonNull LinearLayout llSwitch,
      @NonNull LinearLayout llWatermark, @NonNull ImageButton toggleCamera,
      @NonNull TextView tvTakePhoto, @NonNull TextView tvTitle) {
    this.root = root;
    this.cameraView = cameraView;
    this.includeTemp = includeTemp;
    this.ivAlbum = ivAlbum;
    this.ivBack = ivBack;
    this.ivFlash = ivFlash;
    this.ivTakePhotoBtn = ivTakePhotoBtn;
    this.llAddress = llAddress;
    this.llAlbum = llAlbum;
    this.llParent = llParent;
    this.rootLayout = rootLayout;
    this.llSwitch = llSwitch;
    this.llWatermark = llWatermark;
    this.toggleCamera = toggleCamera;
    this.tvTakePhoto = tvTakePhoto;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentTemplateUseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the inflated root instead of parent, which bind needs.
    // The manual addView keeps attaching optional and requires parent to be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_template_use, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTemplateUseBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.cameraView;
      CameraView cameraView = ViewBindings.findChildViewById(rootView, id);
      if (cameraView == null) {
        break missingId;
      }

      id = R.id.include_temp;
      View includeTemp = ViewBindings.findChildViewById(rootView, id);
      if (includeTemp == null) {
        break missingId;
      }
      // Runs before the later lookups, so an exception from the nested bind leaves ids from
      // iv_album onward unchecked.
      Temp1Binding binding_includeTemp = Temp1Binding.bind(includeTemp);

      id = R.id.iv_album;
      RadiusImageView ivAlbum = ViewBindings.findChildViewById(rootView, id);
      if (ivAlbum == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_flash;
      ImageView ivFlash = ViewBindings.findChildViewById(rootView, id);
      if (ivFlash == null) {
        break missingId;
      }

      id = R.id.iv_take_photo_btn;
      ImageView ivTakePhotoBtn = ViewBindings.findChildViewById(rootView, id);
      if (ivTakePhotoBtn == null) {
        break missingId;
      }

      id = R.id.ll_address;
      LinearLayout llAddress = ViewBindings.findChildViewById(rootView, id);
      if (llAddress == null) {
        break missingId;
      }

      id = R.id.ll_album;
      LinearLayout llAlbum = ViewBindings.findChildViewById(rootView, id);
      if (llAlbum == null) {
        break missingId;
      }

      id = R.id.ll_parent;
      LinearLayout llParent = ViewBindings.findChildViewById(rootView, id);
      if (llParent == null) {
        break missingId;
      }

      // No id is assigned here, so the lookup order and any failure message are unaffected. A root
      // that is not a LinearLayout throws ClassCastException at this point, before ll_switch is
      // checked.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.ll_switch;
      LinearLayout llSwitch = ViewBindings.findChildViewById(rootView, id);
      if (llSwitch == null) {
        break missingId;
      }

      id = R.id.ll_watermark;
      LinearLayout llWatermark = ViewBindings.findChildViewById(rootView, id);
      if (llWatermark == null) {
        break missingId;
      }

      id = R.id.toggleCamera;
      ImageButton toggleCamera = ViewBindings.findChildViewById(rootView, id);
      if (toggleCamera == null) {
        break missingId;
      }

      id = R.id.tv_take_photo;
      TextView tvTakePhoto = ViewBindings.findChildViewById(rootView, id);
      if (tvTakePhoto == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups returned views; the root fills both the root and
      // rootLayout parameters.
      return new FragmentTemplateUseBinding((LinearLayout) rootView, cameraView,
          binding_includeTemp, ivAlbum, ivBack, ivFlash, ivTakePhotoBtn, llAddress, llAlbum,
          llParent, rootLayout, llSwitch, llWatermark, toggleCamera, tvTakePhoto, tvTitle);
    }
    // Example of the text that follows the prefix: "com.valletor.watermarkcamera:id/cameraView".
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so a layout lacking any of these ids fails at runtime when the
    // binding is created.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
