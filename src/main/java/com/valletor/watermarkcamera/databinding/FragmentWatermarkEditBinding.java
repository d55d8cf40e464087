/*
 * Inflates fragment_watermark_edit or wraps an existing root, and holds references to its save
 * button, back icon, and four groups of views whose ids end in address, reporter, subtitle and
 * title. Each group holds a LinearLayout, an edit ImageView, a SwitchButton and a TextView, each
 * exposed as its own final field. bind looks up all eighteen required ids in a fixed order: save
 * and back first, then the edit icons, containers, switches and labels, each kind in the order
 * address, reporter, subtitle, title. The first absent id stops the process with a
 * NullPointerException naming it.
 */
package com.valletor.watermarkcamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xuexiang.xui.widget.button.switchbutton.SwitchButton;
import com.valletor.watermarkcamera.R;

public final class FragmentWatermarkEditBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the passed root to FrameLayout, so a layout whose top view is
   * another type fails with ClassCastException after every lookup has succeeded.
   */
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivEditAddress;

  @NonNull
  public final ImageView ivEditReporter;

  @NonNull
  public final ImageView ivEditSubtitle;

  @NonNull
  public final ImageView ivEditTitle;

  @NonNull
  public final LinearLayout llAddress;

  @NonNull
  public final LinearLayout llReporter;

  @NonNull
  public final LinearLayout llSubtitle;

  @NonNull
  public final LinearLayout llTitle;

  /**
   * SwitchButton here is the XUI library widget, not the platform Switch, so reading or setting
   * its checked state goes through that library's methods.
   */
  @NonNull
  public final SwitchButton switchAddress;

  @NonNull
  public final SwitchButton switchReporter;

  @NonNull
  public final SwitchButton switchSubtitle;

  @NonNull
  public final SwitchButton switchTitle;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvReporter;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private so bind is the only way to create an instance; parameters arrive in the same order
   * bind looks them up, grouped by view type.
   */
  private FragmentWatermarkEditBinding(@NonNull FrameLayout root, @NonNull Button btnSave,
      @NonNull ImageView ivBack, @NonNull ImageView ivEditAddress,
      @NonNull ImageView ivEditReporter, @NonNull ImageView ivEditSubtitle,
      @NonNull ImageView ivEditTitle, @NonNull LinearLayout llAddress,
      @NonNull LinearLayout llReporter, @NonNull LinearLayout llSubtitle,
      @NonNull LinearLayout llTitle, @NonNull SwitchButton switchAddress,
      @NonNull SwitchButton switchReporter, @NonNull SwitchButton switchSubtitle,
      @NonNull SwitchButton switchTitle, @NonNull TextView tvAddress, @NonNull TextView tvReporter,
      @NonNull TextView tvSubtitle, @NonNull TextView tvTitle) {
    this.root = root;
    this.btnSave = btnSave;
    this.ivBack = ivBack;
    this.ivEditAddress = ivEditAddress;
    this.ivEditReporter = ivEditReporter;
    this.ivEditSubtitle = ivEditSubtitle;
    this.ivEditTitle = ivEditTitle;
    this.llAddress = llAddress;
    this.llReporter = llReporter;
    this.llSubtitle = llSubtitle;
    this.llTitle = llTitle;
    this.switchAddress = switchAddress;
    this.switchReporter = switchReporter;
    this.switchSubtitle = switchSubtitle;
    this.switchTitle = switchTitle;
    this.tvAddress = tvAddress;
    this.tvReporter = tvReporter;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentWatermarkEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflated root, not parent, is returned and passed to bind, while
    // parent still provides layout params for it.
    View root = inflater.inflate(R.layout.fragment_watermark_edit, parent, false);
    // With attachToParent true the parent must be non-null, since addView is called on it without
    // a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWatermarkEditBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block with its id for the error message.
    int id;
    // Example: a layout lacking switch_reporter and tv_address stops at switch_reporter, because
    // switches are looked up before labels, and tv_address is never searched.
    missingId: {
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

      id = R.id.iv_edit_address;
      ImageView ivEditAddress = ViewBindings.findChildViewById(rootView, id);
      if (ivEditAddress == null) {
        break missingId;
      }

      id = R.id.iv_edit_reporter;
      ImageView ivEditReporter = ViewBindings.findChildViewById(rootView, id);
      if (ivEditReporter == null) {
        break missingId;
      }

      id = R.id.iv_edit_subtitle;
      ImageView ivEditSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (ivEditSubtitle == null) {
        break missingId;
      }

      id = R.id.iv_edit_title;
      ImageView ivEditTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivEditTitle == null) {
        break missingId;
      }

      id = R.id.ll_address;
      LinearLayout llAddress = ViewBindings.findChildViewById(rootView, id);
      if (llAddress == null) {
        break missingId;
      }

      id = R.id.ll_reporter;
      LinearLayout llReporter = ViewBindings.findChildViewById(rootView, id);
      if (llReporter == null) {
        break missingId;
      }

      id = R.id.ll_subtitle;
      LinearLayout llSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (llSubtitle == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      // The four switches are checked only after all containers are found, so a missing container
      // id is reported ahead of any missing switch.
      id = R.id.switch_address;
      SwitchButton switchAddress = ViewBindings.findChildViewById(rootView, id);
      if (switchAddress == null) {
        break missingId;
      }

      id = R.id.switch_reporter;
      SwitchButton switchReporter = ViewBindings.findChildViewById(rootView, id);
      if (switchReporter == null) {
        break missingId;
      }

      id = R.id.switch_subtitle;
      SwitchButton switchSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (switchSubtitle == null) {
        break missingId;
      }

      id = R.id.switch_title;
      SwitchButton switchTitle = ViewBindings.findChildViewById(rootView, id);
      if (switchTitle == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_reporter;
      TextView tvReporter = ViewBindings.findChildViewById(rootView, id);
      if (tvReporter == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // All eighteen lookups succeeded to reach this point. The argument order must match the
      // constructor's parameter list exactly, since many neighbours share a type and a swap would
      // still compile.
      return new FragmentWatermarkEditBinding((FrameLayout) rootView, btnSave, ivBack,
          ivEditAddress, ivEditReporter, ivEditSubtitle, ivEditTitle, llAddress, llReporter,
          llSubtitle, llTitle, switchAddress, switchReporter, switchSubtitle, switchTitle,
          tvAddress, tvReporter, tvSubtitle, tvTitle);
    }
    // The name carries package, type and entry, for example
    // "com.valletor.watermarkcamera:id/switch_title".
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so nothing forces callers to handle it; it surfaces wherever bind or inflate is
    // first called with an incomplete layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
