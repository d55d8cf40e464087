/*
 * Holds typed references to the views of the fragment_sticker_use layout: a CameraView, image and
 * text controls, several LinearLayout groups and a watermark ImageView. inflate creates the view
 * tree and passes the root to bind. bind looks up thirteen children by ID, takes llContainer from
 * the root itself, and hands all fourteen views plus the root to the private constructor. Callers
 * then reach each view through a public final field, and getRoot returns the LinearLayout root.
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

public final class FragmentStickerUseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CameraView cameraView;

  /**
   * Declared as the XUI RadiusImageView, so the view with ID iv_album in the layout must be of
   * that class. A plain ImageView there would make the assignment in bind fail with
   * ClassCastException.
   */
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
  public final LinearLayout llContainer;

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

  @NonNull
  public final ImageView watermark;

  /**
   * The constructor only stores its arguments, so argument order in bind is what pairs each view
   * with its field. Several parameters share a type: six LinearLayouts counting rootView, four
   * ImageViews and two TextViews. Swapping two of those would still compile but bind the wrong
   * views.
   */
  private FragmentStickerUseBinding(@NonNull LinearLayout rootView, @NonNull CameraView cameraView,
      @NonNull RadiusImageView ivAlbum, @NonNull ImageView ivBack, @NonNull ImageView ivFlash,
      @NonNull ImageView ivTakePhotoBtn, @NonNull LinearLayout llAddress,
      @NonNull LinearLayout llAlbum, @NonNull LinearLayout llContainer,
      @NonNull LinearLayout llSwitch, @NonNull LinearLayout llWatermark,
      @NonNull ImageButton toggleCamera, @NonNull TextView tvTakePhoto, @NonNull TextView tvTitle,
      @NonNull ImageView watermark) {
    this.rootView = rootView;
    this.cameraView = cameraView;
    this.ivAlbum = ivAlbum;
    this.ivBack = ivBack;
    this.ivFlash = ivFlash;
    this.ivTakePhotoBtn = ivTakePhotoBtn;
    this.llAddress = llAddress;
    this.llAlbum = llAlbum;
    this.llContainer = llContainer;
    this.llSwitch = llSwitch;
    this.llWatermark = llWatermark;
    this.toggleCamera = toggleCamera;
    this.tvTakePhoto = tvTakePhoto;
    this.tvTitle = tvTitle;
    this.watermark = watermark;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStickerUseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached, so parent only provides layout parameters. addView then
    // attaches the root only on request, and parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_sticker_use, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStickerUseBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // The CameraView is looked up first, so when several views are missing, cameraView is the
      // one reported.
      id = R.id.cameraView;
      CameraView cameraView = ViewBindings.findChildViewById(rootView, id);
      if (cameraView == null) {
        break missingId;
      }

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

      // The root is reused here rather than searched for, and id is left untouched. A failure in a
      // later lookup still reports that lookup's own ID, and llContainer is the same object as
      // getRoot().
      LinearLayout llContainer = (LinearLayout) rootView;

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

      id = R.id.watermark;
      ImageView watermark = ViewBindings.findChildViewById(rootView, id);
      if (watermark == null) {
        break missingId;
      }

      // The root is cast again for the rootView argument; a root that is not a LinearLayout would
      // already have failed at the llContainer cast above.
      return new FragmentStickerUseBinding((LinearLayout) rootView, cameraView, ivAlbum, ivBack,
          ivFlash, ivTakePhotoBtn, llAddress, llAlbum, llContainer, llSwitch, llWatermark,
          toggleCamera, tvTakePhoto, tvTitle, watermark);
    }
    // Example: if every view up to ll_album is found but ll_switch is absent, id holds
    // R.id.ll_switch. The message then ends with that resource's package:id/ll_switch name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
