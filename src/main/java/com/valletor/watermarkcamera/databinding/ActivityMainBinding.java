/*
 * Binds the activity_main layout, whose RelativeLayout root contains an ad FrameLayout and an
 * included layout that is wrapped in a nested LayoutMainContentBinding. inflate creates the tree
 * and passes it to bind. bind finds each required child by ID and stops at the first one missing,
 * throwing a NullPointerException that names it.
 */
package com.valletor.watermarkcamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valletor.watermarkcamera.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final LayoutMainContentBinding includeMain;

  private ActivityMainBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout adContainer,
      @NonNull RelativeLayout mainLayout, @NonNull LayoutMainContentBinding includeMain) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.mainLayout = mainLayout;
    this.includeMain = includeMain;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ad_container;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      // mainLayout is the root itself, so it needs no lookup and cannot be missing; it and
      // rootView refer to the same view.
      RelativeLayout mainLayout = (RelativeLayout) rootView;

      id = R.id.include_main;
      // The include is found as a plain View and handed to LayoutMainContentBinding.bind, which
      // returns the nested binding stored in includeMain.
      View includeMain = ViewBindings.findChildViewById(rootView, id);
      if (includeMain == null) {
        break missingId;
      }
      LayoutMainContentBinding binding_includeMain = LayoutMainContentBinding.bind(includeMain);

      return new ActivityMainBinding((RelativeLayout) rootView, adContainer, mainLayout,
          binding_includeMain);
    }
    // This line is reached only through a break, with id holding the lookup that failed. For
    // example, id is R.id.include_main when the include is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
