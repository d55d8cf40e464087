package com.valletor.watermarkcamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xuexiang.xui.widget.button.switchbutton.SwitchButton;
import com.valletor.watermarkcamera.R;

public final class FragmentPowerDescBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llThemeTitle;

  @NonNull
  public final SwitchButton sbState;

  @NonNull
  public final TextView tvCopyright;

  private FragmentPowerDescBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llThemeTitle, @NonNull SwitchButton sbState,
      @NonNull TextView tvCopyright) {
    this.rootView = rootView;
    this.llThemeTitle = llThemeTitle;
    this.sbState = sbState;
    this.tvCopyright = tvCopyright;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPowerDescBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed here only for layout params. Attaching happens through addView, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_power_desc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPowerDescBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, breaks out with its id.
    int id;
    missingId: {
      id = R.id.ll_theme_title;
      LinearLayout llThemeTitle = ViewBindings.findChildViewById(rootView, id);
      if (llThemeTitle == null) {
        break missingId;
      }

      id = R.id.sb_state;
      SwitchButton sbState = ViewBindings.findChildViewById(rootView, id);
      if (sbState == null) {
        break missingId;
      }

      id = R.id.tv_copyright;
      TextView tvCopyright = ViewBindings.findChildViewById(rootView, id);
      if (tvCopyright == null) {
        break missingId;
      }

      return new FragmentPowerDescBinding((LinearLayout) rootView, llThemeTitle, sbState,
          tvCopyright);
    }
    // id is overwritten before each lookup. A missing sb_state therefore leaves id at
    // R.id.sb_state, and the message names that entry, not ll_theme_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
