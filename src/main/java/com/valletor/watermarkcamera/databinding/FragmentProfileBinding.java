/*
 * Binds the fragment_profile layout, whose top element is a SmartRefreshLayout, and exposes two
 * SuperTextView menu rows and a RadiusImageView. inflate produces the unattached root and
 * delegates to bind. bind finds the three children, then casts the root and constructs the
 * binding. Any missing child ends in a NullPointerException naming its resource id, so callers
 * never see a half-filled binding.
 */
package com.valletor.watermarkcamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.xuexiang.xui.widget.imageview.RadiusImageView;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;
import com.valletor.watermarkcamera.R;

public final class FragmentProfileBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final SuperTextView menuAbout;

  @NonNull
  public final SuperTextView menuSettings;

  @NonNull
  public final RadiusImageView rivHeadPic;

  private FragmentProfileBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull SuperTextView menuAbout, @NonNull SuperTextView menuSettings,
      @NonNull RadiusImageView rivHeadPic) {
    this.rootView = rootView;
    this.menuAbout = menuAbout;
    this.menuSettings = menuSettings;
    this.rivHeadPic = rivHeadPic;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout's own root.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, breaks out with its id.
    int id;
    missingId: {
      id = R.id.menu_about;
      SuperTextView menuAbout = ViewBindings.findChildViewById(rootView, id);
      if (menuAbout == null) {
        break missingId;
      }

      id = R.id.menu_settings;
      SuperTextView menuSettings = ViewBindings.findChildViewById(rootView, id);
      if (menuSettings == null) {
        break missingId;
      }

      id = R.id.riv_head_pic;
      RadiusImageView rivHeadPic = ViewBindings.findChildViewById(rootView, id);
      if (rivHeadPic == null) {
        break missingId;
      }

      // The cast happens only after all three lookups pass. If the layout's top element were
      // another type, this throws ClassCastException rather than the missing-view error.
      return new FragmentProfileBinding((SmartRefreshLayout) rootView, menuAbout, menuSettings,
          rivHeadPic);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
