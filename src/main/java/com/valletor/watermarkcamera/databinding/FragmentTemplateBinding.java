/*
 * Holds typed references to the views of the fragment_template layout: a TabLayout and ViewPager2
 * pair, a search EditText with its icon and container, a back icon, and the LinearLayout root.
 * inflate builds the tree and passes the root to bind. bind finds six children by ID, then takes
 * llContainer from the root itself before constructing the instance. getRoot and llContainer
 * therefore refer to the same view.
 */
package com.valletor.watermarkcamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.valletor.watermarkcamera.R;

public final class FragmentTemplateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout categoryTabLayout;

  @NonNull
  public final ViewPager2 categoryViewPager;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final LinearLayout llChildSearch;

  @NonNull
  public final LinearLayout llContainer;

  /**
   * The constructor only stores its arguments, so order in bind decides which view each field
   * gets. The two ImageViews and the three LinearLayouts, counting rootView, share types, and a
   * swap among them would compile silently.
   */
  private FragmentTemplateBinding(@NonNull LinearLayout rootView,
      @NonNull TabLayout categoryTabLayout, @NonNull ViewPager2 categoryViewPager,
      @NonNull EditText etSearch, @NonNull ImageView ivBack, @NonNull ImageView ivSearch,
      @NonNull LinearLayout llChildSearch, @NonNull LinearLayout llContainer) {
    this.rootView = rootView;
    this.categoryTabLayout = categoryTabLayout;
    this.categoryViewPager = categoryViewPager;
    this.etSearch = etSearch;
    this.ivBack = ivBack;
    this.ivSearch = ivSearch;
    this.llChildSearch = llChildSearch;
    this.llContainer = llContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching so parent only supplies layout parameters. addView
    // attaches on request, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTemplateBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // The tab layout and pager are checked first, so a layout lacking both reports
      // category_tab_layout.
      id = R.id.category_tab_layout;
      TabLayout categoryTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (categoryTabLayout == null) {
        break missingId;
      }

      id = R.id.category_view_pager;
      ViewPager2 categoryViewPager = ViewBindings.findChildViewById(rootView, id);
      if (categoryViewPager == null) {
        break missingId;
      }

      id = R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.ll_child_search;
      LinearLayout llChildSearch = ViewBindings.findChildViewById(rootView, id);
      if (llChildSearch == null) {
        break missingId;
      }

      // This is done after every lookup, so a non-LinearLayout root surfaces as ClassCastException
      // only once all six children have been found.
      LinearLayout llContainer = (LinearLayout) rootView;

      return new FragmentTemplateBinding((LinearLayout) rootView, categoryTabLayout,
          categoryViewPager, etSearch, ivBack, ivSearch, llChildSearch, llContainer);
    }
    // Example: with category_tab_layout and category_view_pager present but et_search absent, id
    // holds R.id.et_search. The message names that resource in package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
