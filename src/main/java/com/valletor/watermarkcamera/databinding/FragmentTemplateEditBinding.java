/*
 * Inflates the fragment_template_edit layout, or wraps an already inflated root, and holds direct
 * references to its views so callers skip repeated lookups. inflate builds the view tree and hands
 * it to bind. bind looks up fifteen required views by id in a fixed order and, once all are found,
 * passes them with the root to the private constructor. Every field is final and set only there,
 * so a binding either has every view or is never created. The first id that finds nothing ends
 * bind with a NullPointerException naming that resource.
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

import com.valletor.watermarkcamera.R;

public final class FragmentTemplateEditBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot; bind casts the passed view to FrameLayout, so the
   * layout's top view must be one or a ClassCastException follows.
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
  public final ImageView ivEditTime;

  @NonNull
  public final ImageView ivEditTitle;

  @NonNull
  public final ImageView ivNotes;

  @NonNull
  public final ImageView ivSwitch;

  @NonNull
  public final LinearLayout llAddress;

  @NonNull
  public final LinearLayout llNotes;

  @NonNull
  public final LinearLayout llTime;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvNotes;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private so bind is the only path in; it receives views already checked non-null and stores
   * them unchanged, in the same order bind looks them up.
   */
  private FragmentTemplateEditBinding(@NonNull FrameLayout root, @NonNull Button btnSave,
      @NonNull ImageView ivBack, @NonNull ImageView ivEditAddress, @NonNull ImageView ivEditTime,
      @NonNull ImageView ivEditTitle, @NonNull ImageView ivNotes, @NonNull ImageView ivSwitch,
      @NonNull LinearLayout llAddress, @NonNull LinearLayout llNotes, @NonNull LinearLayout llTime,
      @NonNull LinearLayout llTitle, @NonNull TextView tvAddress, @NonNull TextView tvNotes,
      @NonNull TextView tvTime, @NonNull TextView tvTitle) {
    this.root = root;
    this.btnSave = btnSave;
    this.ivBack = ivBack;
    this.ivEditAddress = ivEditAddress;
    this.ivEditTime = ivEditTime;
    this.ivEditTitle = ivEditTitle;
    this.ivNotes = ivNotes;
    this.ivSwitch = ivSwitch;
    this.llAddress = llAddress;
    this.llNotes = llNotes;
    this.llTime = llTime;
    this.llTitle = llTitle;
    this.tvAddress = tvAddress;
    this.tvNotes = tvNotes;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  /**
   * Narrows the ViewBinding return type to FrameLayout, so callers can use layout-specific methods
   * without a cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentTemplateEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attach as false still lets parent supply layout params but makes inflate return the
    // inflated root rather than parent, which is what bind must receive and cast.
    View root = inflater.inflate(R.layout.fragment_template_edit, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTemplateEditBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block with its id for the error message.
    int id;
    // Example: if both iv_back and tv_title are absent, the lookup stops at iv_back, so only that
    // id is reported and the later ones are never searched.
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

      id = R.id.iv_edit_time;
      ImageView ivEditTime = ViewBindings.findChildViewById(rootView, id);
      if (ivEditTime == null) {
        break missingId;
      }

      id = R.id.iv_edit_title;
      ImageView ivEditTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivEditTitle == null) {
        break missingId;
      }

      id = R.id.iv_notes;
      ImageView ivNotes = ViewBindings.findChildViewById(rootView, id);
      if (ivNotes == null) {
        break missingId;
      }

      id = R.id.iv_switch;
      ImageView ivSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitch == null) {
        break missingId;
      }

      id = R.id.ll_address;
      LinearLayout llAddress = ViewBindings.findChildViewById(rootView, id);
      if (llAddress == null) {
        break missingId;
      }

      id = R.id.ll_notes;
      LinearLayout llNotes = ViewBindings.findChildViewById(rootView, id);
      if (llNotes == null) {
        break missingId;
      }

      id = R.id.ll_time;
      LinearLayout llTime = ViewBindings.findChildViewById(rootView, id);
      if (llTime == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_notes;
      TextView tvNotes = ViewBindings.findChildViewById(rootView, id);
      if (tvNotes == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned a view; the cast requires the root itself
      // to be a FrameLayout.
      return new FragmentTemplateEditBinding((FrameLayout) rootView, btnSave, ivBack,
          ivEditAddress, ivEditTime, ivEditTitle, ivNotes, ivSwitch, llAddress, llNotes, llTime,
          llTitle, tvAddress, tvNotes, tvTime, tvTitle);
    }
    // The name carries package, type and entry, for example "com.valletor.watermarkcamera:id/btn_save".
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is an unchecked NullPointerException, so callers get no compile-time prompt to
    // handle an incomplete layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
