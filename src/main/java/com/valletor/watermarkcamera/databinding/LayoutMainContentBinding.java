/*
 * Binds the main content layout. inflate creates the view tree detached and passes it to bind,
 * which looks up four required children by id and fails at once if any is absent. The fields are
 * final, so a binding always refers to the views found at bind time.
 */
package com.valletor.watermarkcamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.valletor.watermarkcamera.R;

/**
 * Binding for layout_main_content, included by activity_main as include_main: the pager, the
 * home ad area with its container, and the bottom navigation.
 */
public final class LayoutMainContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final BottomNavigationView bottomNavigation;

  @NonNull
  public final LinearLayout llHomeAdContainer;

  @NonNull
  public final ViewPager viewPager;

  private LayoutMainContentBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout adContainer, @NonNull BottomNavigationView bottomNavigation,
      @NonNull LinearLayout llHomeAdContainer, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.bottomNavigation = bottomNavigation;
    this.llHomeAdContainer = llHomeAdContainer;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMainContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the root returned is the inflated layout
    // itself.
    View root = inflater.inflate(R.layout.layout_main_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMainContentBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so when a view is missing the block is left with id still
    // naming the view that failed. The labeled block lets every failed lookup share one error
    // path.
    int id;
    missingId: {
      id = R.id.ad_container;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.bottom_navigation;
      BottomNavigationView bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = R.id.ll_home_ad_container;
      LinearLayout llHomeAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (llHomeAdContainer == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; the root is cast, so a non-LinearLayout root
      // throws ClassCastException.
      return new LayoutMainContentBinding((LinearLayout) rootView, adContainer, bottomNavigation,
          llHomeAdContainer, viewPager);
    }
    // Example: if bottom_navigation is absent, id still holds R.id.bottom_navigation and the
    // message names that resource. The ad container found earlier is simply discarded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
