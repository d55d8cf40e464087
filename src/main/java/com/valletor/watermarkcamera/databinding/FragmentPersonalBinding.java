/*
 * Holds typed references to the personal info layout: the back button, the avatar, the nickname
 * and mobile rows, and the account, phone, logout and quit texts. inflate builds the layout and
 * hands it to bind. bind checks ten ids in order and either returns a binding with all fields
 * filled or throws with the name of the first missing view. The root must be a LinearLayout,
 * because bind casts it.
 */
package com.valletor.watermarkcamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valletor.watermarkcamera.R;

/**
 * Binding for fragment_personal: the back button, the nickname, account and phone rows, and the
 * quit and logout buttons.
 */
public final class FragmentPersonalBinding implements ViewBinding {
  /**
   * Root of the personal info layout, returned as is by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Back button reference; the owning screen is expected to attach its own click handling to it.
   */
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final LinearLayout llMobile;

  @NonNull
  public final LinearLayout llNickname;

  @NonNull
  public final TextView tvAccount;

  @NonNull
  public final TextView tvLogout;

  @NonNull
  public final TextView tvMobile;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvQuit;

  /**
   * Receives the root and the ten child views in the same order bind supplies them, so the
   * parameter order must stay aligned with the call at the end of bind.
   */
  private FragmentPersonalBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivHead, @NonNull LinearLayout llMobile, @NonNull LinearLayout llNickname,
      @NonNull TextView tvAccount, @NonNull TextView tvLogout, @NonNull TextView tvMobile,
      @NonNull TextView tvNickname, @NonNull TextView tvPhone, @NonNull TextView tvQuit) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivHead = ivHead;
    this.llMobile = llMobile;
    this.llNickname = llNickname;
    this.tvAccount = tvAccount;
    this.tvLogout = tvLogout;
    this.tvMobile = tvMobile;
    this.tvNickname = tvNickname;
    this.tvPhone = tvPhone;
    this.tvQuit = tvQuit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPersonalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to give the inflated root matching layout params. It is added to the
    // parent solely when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_personal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPersonalBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup stores its id before searching, so a break always carries the id of the view
    // that was not found.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      // Uses the id iv_head, which also appears in the profile layout. Each binding searches only
      // its own root, so the two do not interfere.
      id = R.id.iv_head;
      ImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.ll_mobile;
      LinearLayout llMobile = ViewBindings.findChildViewById(rootView, id);
      if (llMobile == null) {
        break missingId;
      }

      id = R.id.ll_nickname;
      LinearLayout llNickname = ViewBindings.findChildViewById(rootView, id);
      if (llNickname == null) {
        break missingId;
      }

      id = R.id.tv_account;
      TextView tvAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvAccount == null) {
        break missingId;
      }

      id = R.id.tv_logout;
      TextView tvLogout = ViewBindings.findChildViewById(rootView, id);
      if (tvLogout == null) {
        break missingId;
      }

      id = R.id.tv_mobile;
      TextView tvMobile = ViewBindings.findChildViewById(rootView, id);
      if (tvMobile == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      // The quit text is the last required view. Reaching the constructor call means all ten
      // lookups succeeded.
      id = R.id.tv_quit;
      TextView tvQuit = ViewBindings.findChildViewById(rootView, id);
      if (tvQuit == null) {
        break missingId;
      }

      // The cast to LinearLayout fails if the layout root is a different type.
      return new FragmentPersonalBinding((LinearLayout) rootView, ivBack, ivHead, llMobile,
          llNickname, tvAccount, tvLogout, tvMobile, tvNickname, tvPhone, tvQuit);
    }
    // Converts the id left by the break into its resource name, so the exception says which
    // personal info view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
