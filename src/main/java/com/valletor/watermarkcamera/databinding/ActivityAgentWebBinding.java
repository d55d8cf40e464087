/*
 * Wraps the FrameLayout root of activity_agent_web so that callers can inflate or bind it and
 * reach it through getRoot. bind only casts the root and looks up no child views.
 */
package com.valletor.watermarkcamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valletor.watermarkcamera.R;

public final class ActivityAgentWebBinding implements ViewBinding {
  @NonNull
  private FrameLayout rootView;

  private ActivityAgentWebBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAgentWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps parent's layout params on the inflated root but leaves attachment to the
    // explicit addView below.
    View root = inflater.inflate(R.layout.activity_agent_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAgentWebBinding bind(@NonNull View rootView) {
    // Throws ClassCastException if the view is not a FrameLayout.
    return new ActivityAgentWebBinding((FrameLayout) rootView);
  }
}
